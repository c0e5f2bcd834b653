// Stand-in for the app's backend, the address endpoints: shipping and delivery-service addresses, regions, communities.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddressApi {

    /** An address as the backend keeps it; type "1" shipping, "2" delivery service (with a community). */
    public static class Address {
        public String id;
        public String name;
        public String mobile;
        public String address;
        public String address_detail;
        public String is_default;
        public String type;
        public String house_id;
        public transient Backend.User user;
    }

    /** The backend's own data, read from address.json: the region tree and the communities served. */
    public static class Data {
        public List<Map<String, Object>> regions = new ArrayList<>();
        public List<Map<String, Object>> communities = new ArrayList<>();
    }

    private final Backend backend;
    public final Data data = Backend.load("address", Data.class);
    public final List<Address> addresses = new ArrayList<>();
    private int nextId = 1;

    AddressApi(Backend backend) {
        this.backend = backend;
        backend.route("User/addressList", r -> backend.withUser(r, u -> {
            List<Address> mine = list(u, r.str("type"));
            int from = Math.min(mine.size(), (Math.max(1, r.num("page", 1)) - 1) * 10);
            return Backend.ok(Backend.map("address_list", mine.subList(from, Math.min(mine.size(), from + 10))));
        }));
        backend.route("User/editAddress", r -> backend.withUser(r, u -> {
            Address a = find(u, r.str("id"));
            if (a == null) return Backend.refuse("地址不存在");
            Map<String, Object> info = Backend.map("id", a.id, "name", a.name, "mobile", a.mobile, "address", a.address,
                    "address_detail", a.address_detail, "is_default", a.is_default, "house_id", a.house_id);
            if ("2".equals(a.type)) {
                List<String> parts = new ArrayList<>();
                for (String p : a.address_detail.split("-")) parts.add(p.replaceAll("(号楼|单元|层|室)$", ""));
                info.put("house_detail", parts);
            }
            return Backend.ok(Backend.map("info", info));
        }));
        backend.route("User/getChainCity", r -> backend.withUser(r, u -> Backend.ok(Backend.map("list", data.regions))));
        backend.route("User/addAddress", r -> backend.withUser(r, u -> save(u, new Address(), r)));
        backend.route("User/updateAddress", r -> backend.withUser(r, u -> {
            Address a = find(u, r.str("id"));
            return a == null ? Backend.refuse("地址不存在") : save(u, a, r);
        }));
        backend.route("User/delAddress", r -> backend.withUser(r, u -> {
            Address a = find(u, r.str("id"));
            if (a == null) return Backend.refuse("地址不存在");
            addresses.remove(a);
            return Backend.ok(null);
        }));
        backend.route("index/houseList", r -> backend.withUser(r, u -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> c : data.communities) {
                if (String.valueOf(c.get("village")).contains(r.str("keyword").trim())) found.add(c);
            }
            int from = Math.min(found.size(), (Math.max(1, r.num("page", 1)) - 1) * 10);
            return Backend.ok(found.subList(from, Math.min(found.size(), from + 10)));
        }));
    }

    /** The user's addresses of a type (shipping when none is named), the default first. */
    public List<Address> list(Backend.User u, String type) {
        String t = type.isEmpty() ? "1" : type;
        List<Address> mine = new ArrayList<>();
        for (Address a : addresses) {
            if (a.user == u && a.type.equals(t)) mine.add("1".equals(a.is_default) ? 0 : mine.size(), a);
        }
        return mine;
    }

    public Address find(Backend.User u, String id) {
        for (Address a : addresses) {
            if (a.user == u && a.id.equals(id)) return a;
        }
        return null;
    }

    private Object save(Backend.User u, Address a, ApiServer.Request r) {
        String type = a.type != null ? a.type : "2".equals(r.str("type")) ? "2" : "1";
        Map<String, Object> community = null;
        for (Map<String, Object> c : data.communities) {
            if (String.valueOf(((Number) c.get("id")).longValue()).equals(r.str("house_id"))) community = c;
        }
        if (r.str("name").trim().isEmpty()) return Backend.refuse("请输入收货人");
        if (!r.str("mobile").matches("1\\d{10}")) return Backend.refuse("请输入正确的手机号");
        if ("2".equals(type) && community == null) return Backend.refuse("请选择小区");
        if (r.str("address").trim().isEmpty()) return Backend.refuse("请选择省市区");
        if (r.str("address_detail").trim().isEmpty()) return Backend.refuse("请输入详细地址");
        boolean added = a.id == null;
        if (added) {
            a.id = String.valueOf(nextId++);
            a.user = u;
            a.type = type;
            addresses.add(a);
        }
        a.name = r.str("name").trim();
        a.mobile = r.str("mobile");
        a.address = r.str("address");
        a.address_detail = r.str("address_detail");
        a.house_id = community == null ? "" : r.str("house_id");
        a.is_default = "1".equals(r.str("is_default")) ? "1" : "0";
        if ("1".equals(a.is_default)) {
            for (Address o : list(u, type)) {
                if (o != a) o.is_default = "0";
            }
        }
        return Backend.map("code", Backend.OK, "msg", added ? "添加成功" : "修改成功");
    }
}
