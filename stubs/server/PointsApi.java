// Stand-in for the app's backend, the points endpoints: reward ads, points history, invitations, the points shop and redemption, the video list.
// The balance is Backend.User.score; each change is written to the user's points log. Goods, the reward per video, the
// daily number of videos and the seeded history are in points.json.
package server;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class PointsApi {

    /** The points backend's own data, read from points.json. */
    public static class Data {
        public int videoScore;
        public int advNum;
        public int inviteScore;
        public List<Map<String, Object>> goods = new ArrayList<>();
        public List<Map<String, Object>> logs = new ArrayList<>();
        public List<Map<String, Object>> orders = new ArrayList<>();
    }

    private static final ZoneId ZONE = ZoneId.of("GMT+08:00");

    private final Backend backend;
    public final Data data;
    /** Each user's points log, newest first (memo, score, createtime, type). */
    public final Map<Integer, List<Map<String, Object>>> logs = new HashMap<>();
    /** Each user's points-shop orders, newest first. */
    public final Map<Integer, List<Map<String, Object>>> orders = new HashMap<>();
    /** The videos each user watched on each day ("userId/yyyy-MM-dd" -> video ids). */
    public final Map<String, TreeSet<Integer>> watched = new HashMap<>();

    PointsApi(Backend backend) {
        this.backend = backend;
        data = Backend.load("points", Data.class);
        for (Map<String, Object> l : data.logs) listOf(logs, ((Number) l.remove("user")).intValue()).add(0, l);
        for (Map<String, Object> o : data.orders) listOf(orders, ((Number) o.remove("user")).intValue()).add(0, o);

        backend.route("Advert/advList", r -> backend.withUser(r, u -> advList(r, u)));
        backend.route("Advert/notify", r -> backend.withUser(r, u -> notify(r, u)));
        backend.route("Video/index", r -> backend.withUser(r, this::videoIndex));
        backend.route("User/scoreIndex", r -> backend.withUser(r, u -> Backend.ok(Backend.map("score", u.score))));
        backend.route("User/scoreList", r -> backend.withUser(r, u -> Backend.ok(Backend.map("score_list", Backend.page(listOf(logs, u.id), r)))));
        backend.route("User/rewardLoglist", r -> backend.withUser(r, u -> Backend.ok(Backend.map("reward_log_list", Backend.page(invites(u), r)))));
        backend.route("share/register", r -> backend.withUser(r, u -> Backend.ok(Backend.map("shareCode", shareCode(u), "userId", String.valueOf(u.id)))));
        backend.route("Index/goodsList", r -> Backend.ok(Backend.map("goods_list", Backend.page(data.goods, r))));
        backend.route("Index/goodsinfo", this::goodsInfo);
        backend.route("Index/payDetail", r -> backend.withUser(r, u -> payDetail(r, u)));
        backend.route("Index/pay", r -> backend.withUser(r, u -> pay(r, u)));
        backend.route("User/orderList", r -> backend.withUser(r, u -> Backend.ok(Backend.map("order_list", Backend.page(listOf(orders, u.id), r)))));
    }

    private static List<Map<String, Object>> listOf(Map<Integer, List<Map<String, Object>>> all, int userId) {
        return all.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    /** The videos the user watched today (China time). */
    public TreeSet<Integer> watchedToday(Backend.User u) {
        return watched.computeIfAbsent(u.id + "/" + LocalDate.now(ZONE), k -> new TreeSet<>());
    }

    /** Points count double until the user's doubletime (yyyy-MM-dd) begins. */
    private boolean doubled(Backend.User u) {
        return u.doubletime != null && !u.doubletime.isEmpty() && LocalDate.parse(u.doubletime).isAfter(LocalDate.now(ZONE));
    }

    private int videoScore(Backend.User u) {
        return doubled(u) ? data.videoScore * 2 : data.videoScore;
    }

    private String shareCode(Backend.User u) {
        return "QML" + Integer.toString(u.id, 36).toUpperCase();
    }

    private List<Map<String, Object>> invites(Backend.User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : listOf(logs, u.id)) if ("invite".equals(l.get("type"))) out.add(l);
        return out;
    }

    /** Adds points (negative to take) to the balance and writes the change to the log. */
    private void addPoints(Backend.User u, BigDecimal points, String memo, String type) {
        u.score = new BigDecimal(u.score).add(points).setScale(2).toPlainString();
        String signed = (points.signum() >= 0 ? "+" : "") + points.toPlainString();
        listOf(logs, u.id).add(0, Backend.map("memo", memo, "score", signed, "createtime", System.currentTimeMillis() / 1000, "type", type));
    }

    /** The day's videos (score_list: those watched); with adv_id it is the check before an ad, refused when none are left. */
    private Object advList(ApiServer.Request r, Backend.User u) {
        TreeSet<Integer> seen = watchedToday(u);
        if (!r.str("adv_id").isEmpty() && seen.size() >= data.advNum) return Backend.refuse("今日视频已看完，请明天再来");
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : seen) list.add(Backend.map("name", "视频" + id, "checked", "1", "video_score", String.valueOf(videoScore(u))));
        return Backend.ok(videoData(u, list));
    }

    private Map<String, Object> videoData(Backend.User u, List<Map<String, Object>> list) {
        boolean twice = doubled(u);
        return Backend.map("video_score", String.valueOf(videoScore(u)), "user_reward_num", String.valueOf(twice ? data.inviteScore * 2 : data.inviteScore),
                "adv_num", String.valueOf(data.advNum), "score_list", list, "is_shuang", twice ? "1" : "0",
                "begin", LocalDate.now(ZONE).toString(), "end", twice ? u.doubletime : "",
                // no rest between videos: all of the day's videos may be watched in one go
                "endtime", "0", "agentnum", String.valueOf(data.advNum), "agentminute", "0");
    }

    /** The older video list: one row per video of the day, "checked" 1 when watched. */
    private Object videoIndex(Backend.User u) {
        TreeSet<Integer> seen = watchedToday(u);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id = 1; id <= data.advNum; id++) {
            list.add(Backend.map("name", "视频" + id, "checked", seen.contains(id) ? "1" : "0", "video_score", String.valueOf(videoScore(u))));
        }
        return Backend.ok(videoData(u, list));
    }

    /** The ad or video video_id was watched to the end: its points, once a day per video. */
    private Object notify(ApiServer.Request r, Backend.User u) {
        int video = r.num("video_id", 0);
        if (video < 1 || video > data.advNum) return Backend.refuse("视频不存在");
        TreeSet<Integer> seen = watchedToday(u);
        if (seen.contains(video)) return Backend.refuse("该视频奖励已领取");
        seen.add(video);
        int points = videoScore(u);
        addPoints(u, BigDecimal.valueOf(points), "观看视频奖励", "video");
        return Backend.ok(Backend.map("score", String.valueOf(points)));
    }

    private Map<String, Object> goods(String id) {
        for (Map<String, Object> g : data.goods) if (g.get("id").equals(id)) return g;
        return null;
    }

    private Object goodsInfo(ApiServer.Request r) {
        Map<String, Object> g = goods(r.str("id"));
        if (g == null) return Backend.refuse("商品不存在");
        return Backend.ok(Backend.map("goods_info", g));
    }

    private Object payDetail(ApiServer.Request r, Backend.User u) {
        Map<String, Object> g = goods(r.str("id"));
        if (g == null) return Backend.refuse("商品不存在");
        if (r.num("num", 0) < 1) return Backend.refuse("兑换数量不正确");
        // the user's default shipping address, or an empty one when the user has none
        Map<String, Object> address = Backend.map("id", "", "name", "", "mobile", "", "address", "", "address_detail", "");
        List<AddressApi.Address> shipping = backend.address.list(u, "1");
        AddressApi.Address a = shipping.isEmpty() ? null : shipping.get(0);
        if (a != null && "1".equals(a.is_default)) {
            address = Backend.map("id", a.id, "name", a.name, "mobile", a.mobile, "address", a.address, "address_detail", a.address_detail);
        }
        return Backend.ok(Backend.map("address_info", address, "goods_info",
                Backend.map("name", g.get("name"), "image", g.get("image"), "score", g.get("score"), "num", r.str("num"))));
    }

    /** Redeems num of goods id with points, after the payment password. */
    private Object pay(ApiServer.Request r, Backend.User u) {
        Map<String, Object> g = goods(r.str("id"));
        int num = r.num("num", 0);
        if (g == null) return Backend.refuse("商品不存在");
        if (num < 1) return Backend.refuse("兑换数量不正确");
        if (r.str("address_id").isEmpty()) return Backend.refuse("请选择收货地址");
        if (r.str("pay_password").isEmpty()) return Backend.refuse("请输入支付密码");
        if (u.payPassword == null || u.payPassword.isEmpty()) return Backend.refuse("请先设置支付密码");
        if (!u.payPassword.equals(r.str("pay_password"))) return Backend.refuse("支付密码错误");
        BigDecimal cost = new BigDecimal((String) g.get("score")).multiply(BigDecimal.valueOf(num));
        if (new BigDecimal(u.score).compareTo(cost) < 0) return Backend.refuse("积分不足");
        addPoints(u, cost.negate(), "积分兑换：" + g.get("name") + " x" + num, "order");
        listOf(orders, u.id).add(0, Backend.map("goods_id", g.get("id"), "name", g.get("name"), "image", g.get("image"), "score", g.get("score"),
                "num", String.valueOf(num), "createtime", System.currentTimeMillis() / 1000, "address_id", r.str("address_id"), "remark", r.str("remark")));
        return Backend.map("code", Backend.OK, "msg", "兑换成功");
    }
}
