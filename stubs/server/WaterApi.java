// Stand-in for the app's backend, the water-card endpoints: cards, balances, packages, dispensers, points to balance, the agent list, records.
// The backend's own data (cards, their records, packages, dispensers) is in water.json beside this file.
package server;

import static server.Backend.map;
import static server.Backend.ok;
import static server.Backend.page;
import static server.Backend.refuse;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Predicate;

public class WaterApi {

    /** A water card, electronic (electron 1) or physical. */
    public static class Card {
        public String id;
        public String number;
        public int electron;
        public String money = "0.00";
        public String buy_money = "0.00";
        /** The owner's mobile; empty while nobody has bound the card. */
        public String owner = "";
        /** 0 in use, 1 reported lost, 2 moved to a physical card. */
        public String status = "0";
        public long createtime;
        public String aging_type = "0";
        public String aging_money = "0.00";
        public long aging_end_time;
    }

    /** One line of a card's history: type 1 money in, 2 money spent. */
    public static class Record {
        public String number;
        public String type;
        public String memo;
        public String money;
        public long createtime;
    }

    public static class Device {
        public String device_id;
        public String device_type;
        public String device_name;
        public String agent_phone;
        public List<Map<String, Object>> water_list = new ArrayList<>();
    }

    public static class Data {
        public String scoreratio;
        public String watercard_open;
        public String scan_open;
        public List<Card> cards = new ArrayList<>();
        public List<Record> records = new ArrayList<>();
        public List<Map<String, Object>> packages = new ArrayList<>();
        public List<Device> devices = new ArrayList<>();
    }

    private final Backend backend;
    public final Data data;
    /** The card number each dispenser was last started with, by device id. */
    public final Map<String, String> started = new HashMap<>();

    WaterApi(Backend backend) {
        this.backend = backend;
        data = Backend.load("water", Data.class);

        backend.route("Watercard/index", r -> withCard(r, (u, c) -> ok(cardInfo(u, c))));
        backend.route("Watercard/cardInfo", r -> backend.withUser(r, u -> {
            Card c = owned(u, r.str("number"));
            return c == null ? refuse("水卡不存在") : ok(cardInfo(u, c));
        }));
        backend.route("water/card/GetCardChargeAndConsume", r -> backend.withUser(r, u -> {
            Card c = owned(u, r.str("number"));
            if (c == null) return refuse("水卡不存在");
            String type = r.str("type");
            return ok(map("orde_list", records(rec -> rec.number.equals(c.number) && (type.isEmpty() || type.equals(rec.type)), r)));
        }));
        backend.route("Watercard/rechargeList", r -> backend.withUser(r, u ->
                ok(map("recharge_list", records(rec -> "2".equals(rec.type) && owned(u, rec.number) != null, r)))));
        backend.route("Watercard/lossList", r -> backend.withUser(r, u -> {
            List<Object> lost = new ArrayList<>();
            for (Card c : data.cards) {
                if (c.owner.equals(u.mobile) && !"0".equals(c.status)) {
                    lost.add(map("number", c.number, "status_text", "1".equals(c.status) ? "已挂失" : "已转入实体卡"));
                }
            }
            return ok(map("card_list", page(lost, r)));
        }));
        backend.route("Watercard/add", r -> backend.withUser(r, u -> {
            Object refused = checkFree(u, r.str("number"));
            if (refused != null) return refused;
            if (card(u) != null) return refuse("您已绑定水卡，请先解绑");
            bind(u, find(r.str("number")));
            return done("绑定成功");
        }));
        backend.route("Watercard/cardMutual", r -> withCard(r, (u, e) -> {
            if (e.electron != 1) return refuse("当前不是电子卡");
            Object refused = checkFree(u, r.str("number"));
            if (refused != null) return refused;
            Card p = find(r.str("number"));
            bind(u, p);
            p.money = add(p.money, e.money);
            p.buy_money = add(p.buy_money, e.buy_money);
            record(p, "1", "电子卡余额转入", e.money);
            e.money = "0.00";
            e.buy_money = "0.00";
            e.status = "2";
            return done("绑定成功");
        }));
        backend.route("Watercard/waterCardLossreport", r -> withOwnCard(r, "挂失", c -> c.status = "1"));
        backend.route("Watercard/cancel", r -> withOwnCard(r, "解绑", c -> c.owner = ""));
        backend.route("Watercard/setscoreChange", r -> withCard(r, (u, c) -> {
            BigDecimal score;
            try {
                score = new BigDecimal(r.str("score"));
            } catch (NumberFormatException e) {
                return refuse("请输入转化积分数量");
            }
            if (score.signum() <= 0) return refuse("请输入转化积分数量");
            if (score.compareTo(new BigDecimal(u.score)) > 0) return refuse("积分不足");
            u.score = add(u.score, score.negate().toPlainString());
            String money = score.multiply(new BigDecimal(data.scoreratio)).setScale(2, RoundingMode.HALF_UP).toPlainString();
            c.money = add(c.money, money);
            record(c, "1", "积分转化", money);
            return done("转化成功，" + score.toPlainString() + "积分转为" + money + "元");
        }));
        backend.route("Watercard/waterPackList", r -> backend.withUser(r, u -> ok(map("data", page(data.packages, r)))));
        backend.route("Watercard/getScanCodeWater", r -> backend.withUser(r, u -> {
            Device d = device(r.str("device_id"));
            return d == null ? refuse("设备不存在") : ok(d);
        }));
        backend.route("Watercard/exchange", r -> backend.withUser(r, u -> {
            Device d = device(r.str("device_id"));
            if (d == null) return refuse("设备不存在");
            String score = r.str("score");
            boolean offered = false;
            for (Map<String, Object> w : d.water_list) offered |= score.equals(String.valueOf(w.get("price_score")));
            if (!offered) return refuse("兑换项不存在");
            if (new BigDecimal(score).compareTo(new BigDecimal(u.score)) > 0) return refuse("积分不足");
            u.score = add(u.score, "-" + score);
            return done("兑换成功，请在设备上取水");
        }));
        backend.route("Watercard/startScan", r -> backend.withUser(r, u -> {
            Device d = device(r.str("deviceNo"));
            if (d == null) return refuse("设备不存在");
            Card c = card(u);
            if (c == null || !c.number.equals(r.str("card_id"))) return refuse("水卡不存在");
            if (new BigDecimal(c.money).signum() <= 0) return refuse("余额不足，请充值或者积分转化");
            started.put(d.device_id, c.number);
            return done("已开始取水");
        }));
        backend.route("water/water/getAgenList", r -> {
            List<Map<String, Object>> agents = new ArrayList<>();
            for (MineApi.Agent a : backend.mine.data.agents) agents.add(map("id", a.id, "username", a.username));
            return ok(agents);
        });

        backend.pay.onPaid.put("5", o -> {
            Card c = paidCard(o);
            for (Map<String, Object> p : data.packages) {
                if (c != null && String.valueOf(o.fields.get("goods_id")).equals(String.valueOf(p.get("id")))) {
                    String in = add((String) p.get("card_money"), (String) p.get("give_money"));
                    c.money = add(c.money, in);
                    c.buy_money = add(c.buy_money, (String) p.get("card_money"));
                    record(c, "1", "购买" + p.get("name"), in);
                }
            }
        });
        backend.pay.onPaid.put("1", o -> {
            Card c = paidCard(o);
            if (c == null) return;
            String money = add(String.valueOf(o.fields.get("money")), "0");
            c.money = add(c.money, money);
            c.buy_money = add(c.buy_money, money);
            record(c, "1", "水卡充值", money);
        });
    }

    /** The user's card in use, or null. */
    public Card card(Backend.User u) {
        for (Card c : data.cards) {
            if (c.owner.equals(u.mobile) && "0".equals(c.status)) return c;
        }
        return null;
    }

    public Card find(String number) {
        for (Card c : data.cards) {
            if (c.number.equals(number)) return c;
        }
        return null;
    }

    private Card owned(Backend.User u, String number) {
        Card c = find(number);
        return c != null && c.owner.equals(u.mobile) ? c : null;
    }

    private Device device(String id) {
        for (Device d : data.devices) {
            if (d.device_id.equals(id)) return d;
        }
        return null;
    }

    /** Runs the handler with the user and the card in use; code 3 when there is none. */
    private Object withCard(ApiServer.Request r, BiFunction<Backend.User, Card, Object> handler) {
        return backend.withUser(r, u -> {
            Card c = card(u);
            return c == null ? map("code", 3, "msg", "您还没有绑定水卡") : handler.apply(u, c);
        });
    }

    /** Loss report and unbinding: only the card in use named by "number", and not an electronic one. */
    private Object withOwnCard(ApiServer.Request r, String what, Consumer<Card> change) {
        return withCard(r, (u, c) -> {
            if (!c.number.equals(r.str("number"))) return refuse("水卡不存在");
            if (c.electron == 1) return refuse("电子卡不可以" + what);
            change.accept(c);
            return done(what + "成功");
        });
    }

    /** Refusal for a number that is not a free physical card, or null. */
    private Object checkFree(Backend.User u, String number) {
        if (number.isEmpty()) return refuse("请输入卡号");
        Card c = find(number);
        if (c == null || c.electron == 1) return refuse("卡号不存在");
        if (!c.owner.isEmpty()) return refuse("该卡已被绑定");
        return null;
    }

    private void bind(Backend.User u, Card c) {
        c.owner = u.mobile;
        c.status = "0";
        c.createtime = System.currentTimeMillis() / 1000;
    }

    private Card paidCard(PayApi.Order o) {
        Card c = owned(o.user, String.valueOf(o.fields.get("card_number")));
        return c != null ? c : card(o.user);
    }

    private Map<String, Object> cardInfo(Backend.User u, Card c) {
        Map<String, Object> info = map("id", c.id, "number", c.number, "money", c.money, "buy_money", c.buy_money,
                "username", backend.userInfo(u).get("username"), "avatar", u.avatar,
                "createtime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(c.createtime * 1000)),
                "score", u.score, "scoreratio", data.scoreratio, "watercard_open", data.watercard_open,
                "scan_open", data.scan_open, "electron", c.electron, "aging_type", c.aging_type,
                "aging_money", c.aging_money, "aging_end_time", c.aging_end_time);
        info.putAll(backend.delivery.vouchers(u));
        return info;
    }

    /** The balance of the user's card in use (0 without one); the delivery area pays orders from it. */
    public BigDecimal balance(Backend.User u) {
        Card c = card(u);
        return c == null ? BigDecimal.ZERO : new BigDecimal(c.money);
    }

    /** Adds to the balance of the user's card in use (takes from it when the amount is negative). */
    public void addBalance(Backend.User u, BigDecimal amount) {
        Card c = card(u);
        if (c != null) c.money = add(c.money, amount.toPlainString());
    }

    /** Adds a line to the card's history. */
    public void record(Card c, String type, String memo, String money) {
        Record rec = new Record();
        rec.number = c.number;
        rec.type = type;
        rec.memo = memo;
        rec.money = money;
        rec.createtime = System.currentTimeMillis() / 1000;
        data.records.add(rec);
    }

    /** The matching records, newest first, a page ("page", 10 a page) at a time. */
    private List<Record> records(Predicate<Record> which, ApiServer.Request r) {
        List<Record> all = new ArrayList<>();
        for (Record rec : data.records) {
            if (which.test(rec)) all.add(rec);
        }
        all.sort((a, b) -> Long.compare(b.createtime, a.createtime));
        return page(all, r);
    }

    private static Map<String, Object> done(String msg) {
        return map("code", Backend.OK, "msg", msg);
    }

    private static String add(String a, String b) {
        return new BigDecimal(a).add(new BigDecimal(b)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
