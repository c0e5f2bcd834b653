// Stand-in for the app's backend, the account endpoints: register, SMS codes and SMS login, passwords, phone, profile and avatar upload, WeChat binding, cancelling the account.
// It also answers WeChat's sns API (oauth2/access_token, userinfo) for the codes the WeChat stand-in hands out.
package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class AccountApi {

    private final Backend backend;
    private final SecureRandom random = new SecureRandom();
    /** WeChat: codes already traded for a token, access tokens -> openid, the openids WeChat has handed out. */
    private final Set<String> usedWxCodes = new HashSet<>();
    private final Map<String, String> wxTokens = new HashMap<>();
    private final Set<String> wxOpenids = new HashSet<>();
    private int nextWechatId = 1;

    AccountApi(Backend backend) {
        this.backend = backend;
        backend.route("Sms/send", this::sendSms);
        backend.route("User/mobilelogin", this::mobileLogin);
        backend.route("User/register", this::register);
        backend.route("User/resetpwd", this::resetPassword);
        backend.route("User/changemobile", r -> backend.withUser(r, u -> changeMobile(r, u)));
        backend.route("User/logOff", r -> backend.withUser(r, this::logOff));
        backend.route("User/profile", r -> backend.withUser(r, u -> profile(r, u)));
        backend.route("common/uploadapp", this::upload);
        backend.route("User/bindWechat", r -> backend.withUser(r, u -> bindWechat(r, u)));
        backend.route("User/unbindWechat", r -> backend.withUser(r, u -> unbindWechat(r, u)));
        backend.route("sns/oauth2/access_token", this::wxAccessToken);
        backend.route("sns/userinfo", this::wxUserInfo);
    }

    /** Whether CODE is the last code sent to MOBILE for EVENT; a matching code is used up. */
    public boolean checkCode(String mobile, String event, String code) {
        if (!matches(mobile, event, code)) return false;
        backend.smsCodes.remove(mobile + "/" + event);
        return true;
    }

    private boolean matches(String mobile, String event, String code) {
        return !code.isEmpty() && code.equals(backend.smsCodes.get(mobile + "/" + event));
    }

    private static Map<String, Object> done(String msg, Object data) {
        return Backend.map("code", Backend.OK, "msg", msg, "data", data);
    }

    private static boolean isMobile(String mobile) {
        return mobile.matches("1\\d{10}");
    }

    private Object sendSms(ApiServer.Request r) {
        String mobile = r.str("mobile");
        String event = r.str("event");
        if (mobile.isEmpty()) return Backend.refuse("请输入手机号");
        if (!isMobile(mobile)) return Backend.refuse("手机号格式不正确");
        if (event.isEmpty()) return Backend.refuse("参数错误");
        boolean known = backend.users.containsKey(mobile);
        if (("register".equals(event) || "changemobile".equals(event)) && known) return Backend.refuse("该手机号已被注册");
        if (("mobilelogin".equals(event) || "resetpwd".equals(event)) && !known) return Backend.refuse("该手机号未注册");
        int low = (int) Math.pow(10, 3 + random.nextInt(3));
        String code = String.valueOf(low + random.nextInt(9 * low));
        backend.smsCodes.put(mobile + "/" + event, code);
        return done("发送成功", null);
    }

    private Map<String, Object> loggedIn(Backend.User u, String msg) {
        return done(msg, Backend.map("userinfo", Backend.map("token", backend.newToken(u), "user_id", String.valueOf(u.id), "doubletime", u.doubletime)));
    }

    private Object mobileLogin(ApiServer.Request r) {
        String mobile = r.str("mobile");
        if (mobile.isEmpty()) return Backend.refuse("请输入手机号");
        if (r.str("captcha").isEmpty()) return Backend.refuse("请输入验证码");
        Backend.User u = backend.users.get(mobile);
        if (u == null) return Backend.refuse("该手机号未注册");
        if (!checkCode(mobile, "mobilelogin", r.str("captcha"))) return Backend.refuse("验证码不正确");
        return loggedIn(u, "登录成功");
    }

    private Object register(ApiServer.Request r) {
        String mobile = r.str("mobile");
        String password = r.str("password");
        if (mobile.isEmpty()) return Backend.refuse("请输入手机号");
        if (password.length() < 6) return Backend.refuse("密码长度不能少于6位");
        if (backend.users.containsKey(mobile)) return Backend.refuse("该手机号已被注册");
        if (!checkCode(mobile, "register", r.str("captcha"))) return Backend.refuse("验证码不正确");
        Backend.User u = new Backend.User();
        for (Backend.User other : backend.users.values()) u.id = Math.max(u.id, other.id);
        u.id++;
        u.mobile = mobile;
        u.password = password;
        u.username = "";
        backend.users.put(mobile, u);
        return done("注册成功", null);
    }

    /** type 1: the login password of the account with that phone (also when logged out); type 2: the own pay password. */
    private Object resetPassword(ApiServer.Request r) {
        String type = r.str("type");
        if (!"1".equals(type) && !"2".equals(type)) return Backend.refuse("参数错误");
        if ("2".equals(type)) return backend.withUser(r, u -> setPassword(r, u, u.mobile, true));
        Backend.User u = backend.users.get(r.str("phone"));
        if (u == null) return Backend.refuse(r.str("phone").isEmpty() ? "请输入手机号" : "该手机号未注册");
        return setPassword(r, u, u.mobile, false);
    }

    private Object setPassword(ApiServer.Request r, Backend.User u, String mobile, boolean pay) {
        String password = r.str("newpassword");
        if (password.isEmpty()) return Backend.refuse("请输入密码");
        if (!password.equals(r.str("passwordtwo"))) return Backend.refuse("两次密码输入不一致");
        if (!pay && password.length() < 6) return Backend.refuse("密码长度不能少于6位");
        if (!checkCode(mobile, "resetpwd", r.str("captcha"))) return Backend.refuse("验证码不正确");
        if (pay) u.payPassword = password;
        else u.password = password;
        return done("修改成功", null);
    }

    private Object changeMobile(ApiServer.Request r, Backend.User u) {
        String mobile = r.str("mobile");
        if (mobile.isEmpty()) return Backend.refuse("请输入新手机号");
        if (!isMobile(mobile)) return Backend.refuse("手机号格式不正确");
        if (backend.users.containsKey(mobile)) return Backend.refuse("该手机号已被注册");
        if (!matches(u.mobile, "notice", r.str("captcha1"))) return Backend.refuse("旧手机号验证码不正确");
        if (!checkCode(mobile, "changemobile", r.str("captcha2"))) return Backend.refuse("新手机号验证码不正确");
        checkCode(u.mobile, "notice", r.str("captcha1"));
        backend.users.remove(u.mobile);
        u.mobile = mobile;
        backend.users.put(mobile, u);
        return done("修改成功", null);
    }

    private Object logOff(Backend.User u) {
        backend.users.remove(u.mobile);
        backend.tokens.values().removeIf(t -> t == u);
        return done("注销成功", null);
    }

    private Object profile(ApiServer.Request r, Backend.User u) {
        String name = r.str("username").trim();
        String gender = r.str("gender");
        if (name.isEmpty()) return Backend.refuse("请输入名称");
        if (!"0".equals(gender) && !"1".equals(gender)) return Backend.refuse("请选择性别");
        u.username = name;
        u.gender = gender;
        u.avatar = r.str("avatar");
        return done("修改成功", Backend.map("userinfo", backend.userInfo(u)));
    }

    /** Stores the uploaded "file" and serves it back at the URL it answers with. */
    private Object upload(ApiServer.Request r) {
        byte[] file = r.files.get("file");
        if (file == null || file.length == 0) return Backend.refuse("请选择要上传的文件");
        boolean png = file.length > 3 && file[1] == 'P' && file[2] == 'N' && file[3] == 'G';
        String path = "uploads/" + UUID.randomUUID().toString().replace("-", "") + (png ? ".png" : ".jpg");
        backend.route(path, get -> {
            ApiServer.Reply reply = new ApiServer.Reply();
            reply.type = png ? "image/png" : "image/jpeg";
            reply.body = file;
            return reply;
        });
        return done("上传成功", Backend.map("url", "/" + path, "fullurl", "http://" + r.host + "/prod-api/" + path));
    }

    private Object bindWechat(ApiServer.Request r, Backend.User u) {
        String openid = r.str("openid");
        if (openid.isEmpty()) return Backend.refuse("微信授权失败");
        if (!wxOpenids.contains(openid)) return Backend.refuse("微信授权无效");
        for (Backend.User other : backend.users.values()) {
            if (other != u && other.wechat != null && openid.equals(other.wechat.get("openid"))) return Backend.refuse("该微信已绑定其他账号");
        }
        u.wechat = Backend.map("id", nextWechatId++, "openid", openid, "nickname", r.str("nickname"), "headimgurl", r.str("headimgurl"), "unionid", r.str("unionid"));
        return done("绑定成功", null);
    }

    private Object unbindWechat(ApiServer.Request r, Backend.User u) {
        if (u.wechat == null || !String.valueOf(u.wechat.get("id")).equals(r.str("wechat_id"))) return Backend.refuse("未绑定该微信");
        u.wechat = null;
        return done("解绑成功", null);
    }

    private static String hex(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> wxError(int code, String msg) {
        return Backend.map("errcode", code, "errmsg", msg);
    }

    /** WeChat: trades a sign-in code (once) for an access token; the openid is derived from the code. */
    private Object wxAccessToken(ApiServer.Request r) {
        String code = r.str("code");
        // Only checks that appid and secret are present; WeChat also rejects values that do not
        // belong to a registered app.
        if (r.str("appid").isEmpty() || r.str("secret").isEmpty()) return wxError(41002, "appid missing");
        if (!"authorization_code".equals(r.str("grant_type"))) return wxError(40002, "invalid grant_type");
        if (code.isEmpty() || !usedWxCodes.add(code)) return wxError(40029, "invalid code");
        // Each code yields its own openid, so one person signing in twice gets two different
        // openids here, whereas WeChat keeps a single openid per user for an app.
        String openid = "o" + hex("openid:" + code).substring(0, 27);
        String token = hex("token:" + code + random.nextLong());
        wxTokens.put(token, openid);
        wxOpenids.add(openid);
        return Backend.map("access_token", token, "expires_in", 7200, "refresh_token", hex("refresh:" + token),
                "openid", openid, "scope", "snsapi_userinfo", "unionid", "u" + openid.substring(1));
    }

    private Object wxUserInfo(ApiServer.Request r) {
        String openid = wxTokens.get(r.str("access_token"));
        if (openid == null) return wxError(40001, "invalid credential, access_token is invalid");
        if (!openid.equals(r.str("openid"))) return wxError(40003, "invalid openid");
        return Backend.map("openid", openid, "nickname", "微信用户" + openid.substring(openid.length() - 4), "sex", 0,
                "province", "", "city", "", "country", "CN", "headimgurl", "", "privilege", new ArrayList<>(), "unionid", "u" + openid.substring(1));
    }
}
