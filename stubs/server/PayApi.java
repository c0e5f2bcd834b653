// Stand-in for the backend's orders and its WeChat / Alipay payment calls. An order is made by Wechat/createOrder or
// Ali/createOrder and stays unpaid: the payment services are stand-ins that answer unpaid, so no payment notice
// ever arrives. paid() is what such a notice would do (the areas register what a paid order of their type gives).
package server;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

public class PayApi {

    /** An order as the backend keeps it. */
    public static class Order {
        public String orderNum;
        public Backend.User user;
        /** 1 card recharge, 2 delivery, 3 lease, 4 vouchers, 5 card package (the app's "type"). */
        public String type;
        public Map<String, Object> fields;
        public boolean paid;
    }

    private final Backend backend;
    public final Map<String, Order> orders = new LinkedHashMap<>();
    /** What a paid order of each type gives the user, registered by the areas. */
    public final Map<String, Consumer<Order>> onPaid = new HashMap<>();

    PayApi(Backend backend) {
        this.backend = backend;
        backend.route("Wechat/createOrder", this::createOrder);
        backend.route("Ali/createOrder", this::createOrder);
        backend.route("Wechat/wxPay", r -> backend.withUser(r, u -> {
            Order o = orders.get(r.str("orderNo"));
            if (o == null || o.user != u) return Backend.refuse("订单不存在");
            if (o.paid) return Backend.map("code", 3, "msg", "订单已支付");
            String nonce = UUID.randomUUID().toString().replace("-", "");
            return Backend.ok(Backend.map("partnerid", "stub-merchant", "prepayid", "wx" + o.orderNum, "noncestr", nonce,
                    "timestamp", System.currentTimeMillis() / 1000, "sign", Integer.toHexString((o.orderNum + nonce).hashCode())));
        }));
        backend.route("Ali/AliPay", r -> backend.withUser(r, u -> {
            Order o = orders.get(r.str("orderNo"));
            if (o == null || o.user != u) return Backend.refuse("订单不存在");
            if (o.paid) return Backend.map("code", 3, "msg", "订单已支付");
            return Backend.ok("out_trade_no=" + o.orderNum + "&total_amount=" + o.fields.get("money"));
        }));
        // Whether an order is paid yet (asked on return from a payment app).
        backend.route("Index/queryOrder", r -> backend.withUser(r, u -> {
            Order o = orders.get(r.str("order_num"));
            if (o == null || o.user != u) return Backend.refuse("订单不存在");
            return o.paid ? Backend.map("code", Backend.OK, "msg", "支付成功") : Backend.refuse("订单未支付");
        }));
    }

    /** Makes an unpaid order for the user from the request's fields. */
    public Order create(Backend.User u, String type, Map<String, Object> fields) {
        Order o = new Order();
        o.orderNum = "Q" + System.currentTimeMillis() + (orders.size() + 1);
        o.user = u;
        o.type = type;
        o.fields = fields;
        orders.put(o.orderNum, o);
        return o;
    }

    private Object createOrder(ApiServer.Request r) {
        return backend.withUser(r, u -> {
            double money;
            try {
                money = Double.parseDouble(r.str("money"));
            } catch (NumberFormatException e) {
                return Backend.refuse("金额不正确");
            }
            if (money <= 0) return Backend.refuse("金额不正确");
            Order o = create(u, r.str("type"), new LinkedHashMap<>(r.params));
            return Backend.ok(Backend.map("order_num", o.orderNum));
        });
    }

    /** What the payment service's notice does: marks the order paid and gives what its type gives. */
    public void paid(String orderNum) {
        Order o = orders.get(orderNum);
        if (o == null || o.paid) return;
        o.paid = true;
        Consumer<Order> effect = onPaid.get(o.type);
        if (effect != null) effect.accept(o);
    }
}
