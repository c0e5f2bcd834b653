// Stand-in for the app's backend: the endpoints the app calls, answered from what it stores (users, tokens, SMS
// codes, ...) and from the backend's own data in data.json beside this file (goods, notices, the app version...).
// Codes follow the app's Contans: 1 success, 401 login no longer valid, 0 refused with a message.
package server;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Backend {

    public static final int OK = 1;
    public static final int EXPIRED = 401;
    public static final int REFUSED = 0;

    /** A user as the backend keeps it. */
    public static class User {
        public int id;
        public String mobile;
        public String password;
        public String username;
        public String avatar = "";
        public String gender = "0";
        public String group = "0";
        public String score = "0.00";
        public String doubletime = "";
        public String payPassword = "";
        /** The bound WeChat account (id, openid, nickname...), or null. */
        public Map<String, Object> wechat;
    }

    /** The backend's own data, read from data.json. */
    public static class Data {
        public List<User> users = new ArrayList<>();
        public Map<String, Object> version;
        public List<Map<String, Object>> notices = new ArrayList<>();
        public Map<String, Object> popUp;
        public List<Map<String, Object>> adverts = new ArrayList<>();
        public List<Map<String, Object>> categories = new ArrayList<>();
        public List<Map<String, Object>> goods = new ArrayList<>();
        public List<Map<String, Object>> mineMenu = new ArrayList<>();
    }

    public final Data data;
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, User> tokens = new HashMap<>();
    /** The shop's sign-on tokens (the app keeps them as SHOP_TOKEN for the H5 shop). */
    public final Map<String, User> shopTokens = new HashMap<>();
    /** The last SMS code sent to each phone for each event ("mobile/event" -> code). */
    public final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Function<ApiServer.Request, Object>> routes = new HashMap<>();
    // the areas: each registers its endpoints and keeps its own state
    public final PayApi pay;
    public final AccountApi account;
    public final AddressApi address;
    public final WaterApi water;
    public final DeliveryApi delivery;
    public final LeaseApi lease;
    public final PointsApi points;
    public final FamilyApi family;
    public final MineApi mine;

    public Backend() {
        data = load("data", Data.class);
        for (User u : data.users) users.put(u.mobile, u);

        route("User/login", this::login);
        route("user/user/accountLogin", this::shopLogin);
        route("User/index", r -> withUser(r, u -> ok(map("userinfo", userInfo(u)))));
        route("Index/index", this::home);
        route("Index/version", r -> r.str("version").isEmpty() ? refuse("缺少版本号") : ok(data.version));
        String download = String.valueOf(data.version.get("downloadurl"));
        route(download.substring(download.indexOf("/prod-api/") + 10), r -> appPackage());
        route("system/notice/list", r -> page(data.notices, r.num("pageNum", 1), r.num("pageSize", 10)));
        route("system/dict/data/list", r -> page("alibaba_product_category".equals(r.str("dictType")) ? data.categories
                : new ArrayList<>(), r.num("pageNum", 1), r.num("pageSize", 10)));
        route("alibaba/product/listLocal", this::goods);
        route("mall/page/getPageInfoApp", r -> ok(map("template", map("user", map("data", data.mineMenu)))));

        pay = new PayApi(this);
        account = new AccountApi(this);
        address = new AddressApi(this);
        water = new WaterApi(this);
        delivery = new DeliveryApi(this);
        lease = new LeaseApi(this);
        points = new PointsApi(this);
        family = new FamilyApi(this);
        mine = new MineApi(this);
    }

    /** Reads the backend's own data file NAME.json beside this file. */
    public static <T> T load(String name, Class<T> type) {
        File dir = new File(System.getProperty("stub.server.data", "stubs/server"));
        try {
            String text = new String(Files.readAllBytes(new File(dir, name + ".json").toPath()), StandardCharsets.UTF_8);
            return new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create().fromJson(text, type);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server data " + name, e);
        }
    }

    public void route(String path, Function<ApiServer.Request, Object> handler) {
        routes.put(path.toLowerCase(Locale.ROOT), handler);
    }

    public ApiServer.Reply handle(ApiServer.Request req) {
        Function<ApiServer.Request, Object> handler = routes.get(req.path.toLowerCase(Locale.ROOT));
        if (handler == null) {
            ApiServer.Reply r = new ApiServer.Reply();
            r.status = 404;
            return r;
        }
        synchronized (this) {
            Object answer = handler.apply(req);
            return answer instanceof ApiServer.Reply ? (ApiServer.Reply) answer : ApiServer.Reply.json(answer);
        }
    }

    // ---- helpers for the handlers

    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    public static Map<String, Object> ok(Object data) {
        return map("code", OK, "msg", "成功", "data", data);
    }

    public static Map<String, Object> refuse(String msg) {
        return map("code", REFUSED, "msg", msg);
    }

    /** The user whose token the request carries (Authorization header or "token" field), or null. */
    public User user(ApiServer.Request r) {
        String token = r.headers.get("authorization");
        if (token == null || token.isEmpty()) token = r.str("token");
        return tokens.get(token);
    }

    /** Runs the handler for a logged-in user, or answers that the login is no longer valid. */
    public Object withUser(ApiServer.Request r, Function<User, Object> handler) {
        User u = user(r);
        if (u == null) return map("code", EXPIRED, "msg", "登录已失效，请重新登录");
        return handler.apply(u);
    }

    /** A page of rows in the shop backend's form: code, total and rows. */
    public static Map<String, Object> page(List<?> all, int pageNum, int pageSize) {
        return map("code", OK, "msg", "成功", "total", all.size(), "rows", slice(all, pageNum, pageSize));
    }

    /** Page "page" (from 1) of the app's own endpoints, 10 rows a page. */
    public static <T> List<T> page(List<T> all, ApiServer.Request r) {
        return slice(all, r.num("page", 1), 10);
    }

    /** Page pageNum (from 1) of pageSize rows; past the end, empty. */
    public static <T> List<T> slice(List<T> all, int pageNum, int pageSize) {
        int from = Math.min(all.size(), Math.max(0, (pageNum - 1) * pageSize));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    public String newToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return token;
    }

    // ---- start and login

    private Object login(ApiServer.Request r) {
        String account = r.str("account");
        String password = r.str("password");
        if (account.isEmpty()) return refuse("请输入手机号");
        if (password.isEmpty()) return refuse("请输入密码");
        User u = users.get(account);
        if (u == null || !u.password.equals(password)) return refuse("账号或密码错误");
        return ok(map("userinfo", map("token", newToken(u), "user_id", String.valueOf(u.id), "doubletime", u.doubletime)));
    }

    /** The shop's sign-on: a known account gets a shop token in the response header "token". */
    private Object shopLogin(ApiServer.Request r) {
        User u = users.get(r.str("account"));
        boolean ok = u != null && "NativeApp".equals(r.str("type")) && "app".equals(r.str("password"));
        ApiServer.Reply reply = ApiServer.Reply.json(ok ? map("code", 200, "msg", "操作成功") : map("code", 500, "msg", u == null ? "用户不存在" : "密码错误"));
        if (ok) {
            String token = "shop-" + UUID.randomUUID().toString().replace("-", "");
            shopTokens.put(token, u);
            reply.headers.put("token", token);
        }
        return reply;
    }

    public Map<String, Object> userInfo(User u) {
        String masked = u.mobile.length() == 11 ? u.mobile.substring(0, 3) + "****" + u.mobile.substring(7) : u.mobile;
        return map("username", u.username == null || u.username.isEmpty() ? masked : u.username, "mobile", u.mobile,
                "avatar", u.avatar, "gender", u.gender, "group", u.group, "score", u.score, "wechat", u.wechat);
    }

    /** The home header: the user's avatar, points and unread dot when logged in; the pop-up and the banners. */
    private Object home(ApiServer.Request r) {
        User u = user(r);
        if (u == null && !r.str("token").isEmpty()) return map("code", EXPIRED, "msg", "登录已失效，请重新登录");
        Map<String, Object> d = map("pop_up", data.popUp, "adv_list", data.adverts);
        if (u != null) d.put("userinfo", map("avatar", u.avatar, "score", u.score, "haveUnread", unread(u)));
        return ok(d);
    }

    /** The package the version's downloadurl names: a small zip made here that holds the version number. */
    private ApiServer.Reply appPackage() {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(buf)) {
            zip.putNextEntry(new ZipEntry("version"));
            zip.write(String.valueOf(data.version.get("newversion")).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ApiServer.Reply reply = new ApiServer.Reply();
        reply.type = "application/vnd.android.package-archive";
        reply.body = buf.toByteArray();
        return reply;
    }

    /** Whether the user has unread messages; the message area decides. */
    public boolean unread(User u) {
        return family.unread(u);
    }

    /** The shop's goods, by category ("categoryId") or all of them, a page at a time (pageNo, pageSize). */
    private Object goods(ApiServer.Request r) {
        String category = r.str("categoryId");
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> g : data.goods) {
            if (category.isEmpty() || category.equals(String.valueOf(g.get("categoryId")))) all.add(g);
        }
        return ok(map("resultList", slice(all, r.num("pageNo", 1), r.num("pageSize", 20))));
    }
}
