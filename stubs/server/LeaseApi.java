// Stand-in for the app's backend, the lease endpoints: lease goods, lease orders, maintenance.
// Lease types and goods come from lease.json beside this file; a lease is made when a lease order (type "3") is paid.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LeaseApi {

    private static final long MONTH = 30L * 24 * 3600;

    /** A lease type: "type" is the kind of machine ("1" hydrogen engine, "2" water purifier). */
    public static class Type {
        public String id;
        public String type;
        public String name;
    }

    public static class Goods {
        public int id;
        public String type_id;
        public String name;
        public String thumbnail;
        public List<String> atlas = new ArrayList<>();
        public String money;
        public String deposit;
        public int min_duration;
        public String content;
        public Map<String, Object> agent;
        /** The maintenance the lease includes, one entry each for the user to confirm. */
        public List<String> upkeep = new ArrayList<>();
    }

    public static class Data {
        public List<Type> types = new ArrayList<>();
        public List<Goods> goods = new ArrayList<>();
    }

    /** A paid lease as the backend keeps it. */
    public static class Lease {
        public Backend.User user;
        public Goods goods;
        public int months;
        /** 0 not started, 1 running, 2 ended. */
        public int status;
        public long updatetime;
        public long endtime;
        public String totalMoney;
        public final List<Map<String, Object>> upkeep = new ArrayList<>();
    }

    public final Data data;
    public final List<Lease> leases = new ArrayList<>();
    private int nextUpkeepId = 1;

    LeaseApi(Backend backend) {
        data = Backend.load("lease", Data.class);
        backend.route("Lease/lease_type", this::types);
        backend.route("Lease/lease_goods", this::goodsList);
        backend.route("Lease/lease_goods_info", this::goodsInfo);
        backend.route("lease/lease_order", r -> backend.withUser(r, u -> records(u, r)));
        backend.route("Lease/confirm_up", r -> backend.withUser(r, u -> confirmUpkeep(u, r.str("up_id"))));
        backend.pay.onPaid.put("3", this::leased);
    }

    private Object types(ApiServer.Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Type t : data.types) {
            if (t.type.equals(r.str("type"))) out.add(Backend.map("id", t.id, "name", t.name));
        }
        return Backend.ok(out);
    }

    private Object goodsList(ApiServer.Request r) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Goods g : data.goods) {
            if (g.type_id.equals(r.str("type_id"))) {
                all.add(Backend.map("id", g.id, "name", g.name, "thumbnail", g.thumbnail, "money", g.money));
            }
        }
        return Backend.ok(Backend.page(all, r));
    }

    private Object goodsInfo(ApiServer.Request r) {
        Goods g = goods(r.str("goods_id"));
        if (g == null) return Backend.refuse("商品不存在");
        return Backend.ok(Backend.map("name", g.name, "content", g.content, "money", g.money, "deposit", g.deposit,
                "min_duration", g.min_duration, "atlas", g.atlas));
    }

    private Object records(Backend.User u, ApiServer.Request r) {
        List<Map<String, Object>> all = new ArrayList<>();
        long now = System.currentTimeMillis() / 1000;
        for (int i = leases.size() - 1; i >= 0; i--) {
            Lease l = leases.get(i);
            if (l.user != u || !r.str("type").equals(kind(l.goods))) continue;
            if (l.status == 1 && l.endtime < now) l.status = 2;
            all.add(Backend.map("status", l.status, "updatetime", l.updatetime, "endtime", l.endtime,
                    "total_money", l.totalMoney, "deposit", l.goods.deposit, "agent", l.goods.agent,
                    "goods", Backend.map("name", l.goods.name), "upkeep", l.upkeep));
        }
        return Backend.ok(Backend.page(all, r));
    }

    private Object confirmUpkeep(Backend.User u, String upId) {
        for (Lease l : leases) {
            if (l.user != u) continue;
            for (Map<String, Object> up : l.upkeep) {
                if (!String.valueOf(up.get("id")).equals(upId)) continue;
                if (Integer.valueOf(1).equals(up.get("status"))) return Backend.refuse("已确认更换");
                up.put("status", 1);
                return Backend.ok(null);
            }
        }
        return Backend.refuse("维保记录不存在");
    }

    /** A paid lease order: the lease runs from now for the months ordered, with the goods' maintenance to confirm. */
    private void leased(PayApi.Order o) {
        Goods g = goods(String.valueOf(o.fields.get("goods_id")));
        if (g == null) return;
        Lease l = new Lease();
        l.user = o.user;
        l.goods = g;
        l.months = Integer.parseInt(String.valueOf(o.fields.get("num")));
        l.status = 1;
        l.updatetime = System.currentTimeMillis() / 1000;
        l.endtime = l.updatetime + l.months * MONTH;
        l.totalMoney = String.format("%.2f", Double.parseDouble(g.money) * l.months);
        for (String title : g.upkeep) l.upkeep.add(Backend.map("id", nextUpkeepId++, "title", title, "status", 0));
        leases.add(l);
    }

    private Goods goods(String id) {
        for (Goods g : data.goods) {
            if (String.valueOf(g.id).equals(id)) return g;
        }
        return null;
    }

    private String kind(Goods g) {
        for (Type t : data.types) {
            if (t.id.equals(g.type_id)) return t.type;
        }
        return "";
    }
}
