// Stand-in for the app's backend, the water-delivery endpoints: water types, coupons and vouchers, delivery orders, records, ratings, delivery packages.
// The backend's own data (water types, voucher packages, couriers, delivery packages, the package area's page) is in delivery.json.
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
import java.util.Random;

public class DeliveryApi {

    /** A delivery order, in the form the records and the detail read it. send_status: 0 waiting, 1 on the way, 2 to rate, 3 done. */
    public static class Record {
        public int id;
        public String order_sn;
        public int num;
        public int send_status;
        public long createtime;
        public String user_name;
        public String user_address;
        public String user_mobile;
        public String remark;
        public String water_fee;
        public String send_fee;
        public String deposit_fee;
        public int deposit_num;
        public String money;
        public String balance_fee;
        public int coupon_num;
        public String confirm_code = "";
        public Map<String, Object> watercate;
        public Map<String, Object> delivery = map("name", "", "mobile", "");
        public Map<String, Object> comment;
        public transient Backend.User user;
    }

    /** A bought delivery package: water left to request, and the deliveries requested from it. */
    public static class Pack {
        public String name;
        public String number;
        public int water_number;
        public String date;
        public List<Map<String, Object>> rich_order = new ArrayList<>();
    }

    public static class Data {
        public List<Map<String, Object>> waters = new ArrayList<>();
        public Map<String, Object> voucher;
        public List<Map<String, Object>> voucherPackages = new ArrayList<>();
        public List<Map<String, Object>> couriers = new ArrayList<>();
        public List<Map<String, Object>> richPackages = new ArrayList<>();
        public Map<String, Object> richHome;
        public String hallLink;
        public Map<String, Object> miniProgram;
    }

    private final Backend backend;
    public final Data data = Backend.load("delivery", Data.class);
    /** Paid delivery orders, newest first. */
    public final List<Record> records = new ArrayList<>();
    /** Delivery orders waiting for their payment, by order number. */
    private final Map<String, Record> unpaid = new HashMap<>();
    public final Map<Backend.User, Integer> vouchers = new HashMap<>();
    public final Map<Backend.User, Pack> packs = new HashMap<>();
    private int nextId = 1;

    DeliveryApi(Backend backend) {
        this.backend = backend;
        backend.route("Watercard/couponList", r -> backend.withUser(r, u -> ok(map("data", page(data.voucherPackages, r)))));
        backend.route("Watercard/waterCateList", r -> backend.withUser(r, u -> ok(map("data", data.waters))));
        backend.route("Wechat/deliveryOrder", this::deliveryOrder);
        backend.route("Ali/deliveryOrder", this::deliveryOrder);
        backend.route("Watercard/sendList", r -> backend.withUser(r, u -> {
            List<Record> mine = new ArrayList<>();
            for (Record rec : records) {
                if (rec.user == u && ("all".equals(r.str("status")) || String.valueOf(rec.send_status).equals(r.str("status")))) mine.add(rec);
            }
            return ok(map("total", mine.size(), "per_page", 10, "current_page", r.num("page", 1), "data", page(mine, r)));
        }));
        backend.route("Watercard/orderInfo", r -> backend.withUser(r, u -> {
            Record rec = record(u, r.str("order_id"));
            return rec == null ? refuse("订单不存在") : ok(rec);
        }));
        backend.route("Rich/orderComment", r -> backend.withUser(r, u -> {
            Record rec = record(u, r.str("order_id"));
            if (rec == null || !"1".equals(r.str("type"))) return refuse("订单不存在");
            if (r.str("content").trim().isEmpty()) return refuse("请输入评语");
            if (rec.send_status != 2) return refuse(rec.send_status == 3 ? "该订单已评价" : "订单还未送达");
            rec.comment = map("content", r.str("content").trim(), "goods_level", level(r.str("goods_level")),
                    "service_level", level(r.str("service_level")), "send_level", level(r.str("send_level")), "createtime", now());
            rec.send_status = 3;
            return map("code", Backend.OK, "msg", "评价成功");
        }));
        backend.pay.onPaid.put("2", o -> {
            Record rec = unpaid.remove(o.orderNum);
            backend.water.addBalance(o.user, new BigDecimal(rec.balance_fee).negate());
            vouchers.put(o.user, vouchers.getOrDefault(o.user, 0) - rec.coupon_num);
            records.add(0, rec);
        });
        backend.pay.onPaid.put("4", o -> {
            Map<String, Object> p = find(data.voucherPackages, String.valueOf(o.fields.get("goods_id")));
            if (p != null) vouchers.put(o.user, vouchers.getOrDefault(o.user, 0) + ((Number) p.get("num")).intValue());
        });

        // the delivery-package area (送水业务宝)
        backend.route("Rich/RichPackList", r -> backend.withUser(r, u -> ok(data.richPackages)));
        backend.route("Rich/index", r -> backend.withUser(r, u -> ok(data.richHome)));
        backend.route("Rich/hallLink", r -> backend.withUser(r, u -> ok(map("link", data.hallLink))));
        backend.route("Rich/richIndex", r -> backend.withUser(r, u -> {
            Pack p = packs.getOrDefault(u, new Pack());
            return ok(map("name", p.name, "number", p.number, "water_number", String.valueOf(p.water_number), "date", p.date,
                    "rich_order", page(p.rich_order, r)));
        }));
        backend.route("Rich/richPay", r -> backend.withUser(r, u -> {
            Map<String, Object> p = find(data.richPackages, r.str("goods_id"));
            if (p == null) return refuse("套餐不存在");
            if (!amount((String) p.get("money")).equals(amount(r.str("money")))) return refuse("金额不正确");
            if (!"1".equals(r.str("pay_type")) && !"2".equals(r.str("pay_type"))) return refuse("请选择支付方式");
            PayApi.Order o = backend.pay.create(u, "rich", new HashMap<>(r.params));
            String payData = "1".equals(r.str("pay_type")) ? "pages/pay/index?order_num=" + o.orderNum
                    : "https://openapi.alipay.com/gateway.do?out_trade_no=" + o.orderNum;
            return ok(map("wx_appid", data.miniProgram.get("wx_appid"), "xcx_ysid", data.miniProgram.get("xcx_ysid"),
                    "pay_data", payData, "order_num", o.orderNum));
        }));
        backend.pay.onPaid.put("rich", o -> {
            Map<String, Object> bought = find(data.richPackages, String.valueOf(o.fields.get("goods_id")));
            Pack p = packs.computeIfAbsent(o.user, u -> new Pack());
            if (p.number == null) p.number = "R" + (100000 + new Random().nextInt(900000));
            p.name = (String) bought.get("name");
            p.water_number += ((Number) bought.get("water_number")).intValue();
            p.date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        });
        backend.route("Rich/richSend", r -> backend.withUser(r, u -> {
            Pack p = packs.get(u);
            int num = r.num("num", 0);
            if (p == null) return refuse("请先购买送水套餐");
            if (r.str("user_address").trim().isEmpty() || r.str("user_mobile").isEmpty()) return refuse("请选择收货地址");
            if (num < 1) return refuse("请添加数量");
            if (num > p.water_number) return refuse("套餐剩余水量不足");
            p.water_number -= num;
            p.rich_order.add(0, map("id", String.valueOf(nextId++), "createtime", now(), "num", num, "send_status", 0,
                    "user_name", r.str("user_name"), "user_mobile", r.str("user_mobile"), "user_address", r.str("user_address"), "remark", r.str("remark")));
            return map("code", Backend.OK, "msg", "下单成功");
        }));
        backend.route("Rich/confirmOrder", r -> backend.withUser(r, u -> {
            Pack p = packs.get(u);
            Map<String, Object> order = p == null ? null : find(p.rich_order, r.str("id"));
            if (order == null) return refuse("订单不存在");
            if ((int) order.get("send_status") == 2) return refuse("该订单已收货");
            order.put("send_status", 2);
            return map("code", Backend.OK, "msg", "已确认收货");
        }));
    }

    /** The user's delivery vouchers as the card centre (Watercard/index) shows them. */
    public Map<String, Object> vouchers(Backend.User u) {
        return map("coupon_id", data.voucher.get("id"), "user_coupon_num", vouchers.getOrDefault(u, 0));
    }

    /** The station sends a courier with the order. */
    public void dispatch(Record rec) {
        rec.delivery = new HashMap<>(data.couriers.get(0));
        rec.confirm_code = String.valueOf(1000 + new Random().nextInt(9000));
        rec.send_status = 1;
    }

    /** The courier has delivered the order: it waits for the user's rating. */
    public void delivered(Record rec) {
        rec.send_status = 2;
    }

    /**
     * Wechat/deliveryOrder and Ali/deliveryOrder: an order for a delivery-service address. The water is paid from the
     * card (water_pay_type 3: all of it; 4: what the balance covers) and "money" through the payment service; with
     * nothing left to pay the order is paid at once.
     */
    private Object deliveryOrder(ApiServer.Request r) {
        return backend.withUser(r, u -> {
            AddressApi.Address a = backend.address.find(u, r.str("address"));
            Map<String, Object> water = find(data.waters, r.str("water_id"));
            int num = r.num("num", 0);
            int depositNum = r.num("deposit_num", 0);
            int coupons = "1".equals(r.str("is_coupon")) ? r.num("coupon_num", 0) : 0;
            BigDecimal money = amount(r.str("money"));
            if (a == null || !"2".equals(a.type)) return refuse("请选择收货地址");
            if (water == null) return refuse("请选择水品");
            if (num < 1) return refuse("请添加数量");
            if (depositNum < 0 || depositNum > num || coupons < 0 || money == null || money.signum() < 0) return refuse("订单金额不正确");
            if (coupons > vouchers.getOrDefault(u, 0)) return refuse("配送券不足");
            BigDecimal waterFee = new BigDecimal(String.valueOf(water.get("price"))).multiply(new BigDecimal(num)).setScale(2, RoundingMode.HALF_UP);
            BigDecimal balance = backend.water.balance(u);
            BigDecimal fromCard = "3".equals(r.str("water_pay_type")) ? waterFee
                    : "4".equals(r.str("water_pay_type")) ? balance.max(BigDecimal.ZERO).min(waterFee) : BigDecimal.ZERO;
            if (fromCard.compareTo(balance) > 0) return refuse("水卡余额不足");
            Record rec = new Record();
            rec.user = u;
            rec.id = nextId++;
            rec.num = num;
            rec.createtime = now();
            rec.user_name = a.name;
            rec.user_mobile = a.mobile;
            rec.user_address = a.address_detail;
            rec.remark = r.str("remark");
            rec.water_fee = waterFee.toPlainString();
            rec.send_fee = r.str("send_fee");
            rec.deposit_fee = r.str("deposit_fee");
            rec.deposit_num = depositNum;
            rec.money = money.toPlainString();
            rec.balance_fee = fromCard.setScale(2, RoundingMode.HALF_UP).toPlainString();
            rec.coupon_num = coupons;
            rec.watercate = map("name", water.get("name"), "unit", water.get("unit"), "image", water.get("image"));
            PayApi.Order o = backend.pay.create(u, "2", new HashMap<>(r.params));
            rec.order_sn = o.orderNum;
            unpaid.put(o.orderNum, rec);
            if (money.signum() == 0) backend.pay.paid(o.orderNum);
            return ok(map("order_num", o.orderNum));
        });
    }

    private Record record(Backend.User u, String id) {
        for (Record rec : records) {
            if (rec.user == u && String.valueOf(rec.id).equals(id)) return rec;
        }
        return null;
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String id) {
        for (Map<String, Object> m : list) {
            Object v = m.get("id");
            if ((v instanceof Number ? String.valueOf(((Number) v).longValue()) : String.valueOf(v)).equals(id)) return m;
        }
        return null;
    }

    private static BigDecimal amount(String s) {
        try {
            return new BigDecimal(s).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static float level(String s) {
        try {
            return Math.max(0, Math.min(5, Float.parseFloat(s)));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
