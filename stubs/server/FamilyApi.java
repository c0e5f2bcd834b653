// Stand-in for the app's backend, the family-group and message endpoints. A family is made by its owner, who
// invites members by phone (checked with the SMS code sent for event "invite"); the invitation arrives as a message
// of the invited user, who accepts or refuses it. Messages are the system notices in family.json and invitations.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FamilyApi {

    public static class Family {
        public String name;
        public Backend.User owner;
        public final List<Backend.User> members = new ArrayList<>();
    }

    public static class Invite {
        public int id;
        public Family family;
        public Backend.User to;
        /** "0" waiting, "1" accepted, "2" refused (the app's status values). */
        public String status = "0";
    }

    /** A message of one user; readtime and createtime in milliseconds, as MineSmsAdapter reads them. */
    public static class Notice {
        public int id;
        public int userId;
        public String name;
        public String content;
        public String type = "";
        public String inviId = "";
        public long readtime;
        public long createtime;
    }

    public static class Data {
        public List<Notice> notices = new ArrayList<>();
    }

    private static final int PAGE = 10;
    private final Backend backend;
    public final List<Family> families = new ArrayList<>();
    public final Map<Integer, Invite> invites = new LinkedHashMap<>();
    public final List<Notice> notices;

    FamilyApi(Backend backend) {
        this.backend = backend;
        notices = Backend.load("family", Data.class).notices;
        for (int i = 0; i < notices.size(); i++) notices.get(i).id = i + 1;
        backend.route("User/familyIndex", r -> backend.withUser(r, this::index));
        backend.route("User/addFamily", r -> backend.withUser(r, u -> add(u, r.str("familyName"))));
        backend.route("User/delFamily", r -> backend.withUser(r, u -> remove(u, r.str("id"))));
        backend.route("User/destroyFamily", r -> backend.withUser(r, this::destroy));
        backend.route("User/returnFamily", r -> backend.withUser(r, this::leave));
        backend.route("User/inviteFamilyUserBySms", r -> backend.withUser(r, u -> invite(u, r.str("mobile"), r.str("code"))));
        backend.route("User/agreeAddFamily", r -> backend.withUser(r, u -> answer(u, r.num("id", 0), r.str("status"))));
        backend.route("Notice/index", r -> backend.withUser(r, u -> messages(u, r.num("page", 1))));
        backend.route("Notice/mark", r -> backend.withUser(r, u -> mark(u, r.num("id", 0))));
    }

    public Family familyOf(Backend.User u) {
        for (Family f : families) {
            if (f.members.contains(u)) return f;
        }
        return null;
    }

    private Object index(Backend.User u) {
        Family f = familyOf(u);
        List<Map<String, Object>> list = new ArrayList<>();
        if (f == null) return Backend.ok(Backend.map("list", list));
        double score = 0;
        for (Backend.User m : f.members) {
            score += Double.parseDouble(m.score);
            Map<String, Object> info = backend.userInfo(m);
            list.add(Backend.map("userId", String.valueOf(m.id), "username", info.get("username"), "mobile", m.mobile, "avatar", m.avatar));
        }
        return Backend.ok(Backend.map("info", Backend.map("is_family", f.owner == u ? "1" : "0", "family_name", f.name,
                "score", String.format("%.2f", score), "family_count", String.valueOf(f.members.size())), "list", list));
    }

    private Object add(Backend.User u, String name) {
        if (name.trim().isEmpty()) return Backend.refuse("请输入名称");
        if (familyOf(u) != null) return Backend.refuse("您已加入家庭组，不能再创建");
        Family f = new Family();
        f.name = name.trim();
        f.owner = u;
        f.members.add(u);
        families.add(f);
        return Backend.map("code", Backend.OK, "msg", "创建成功");
    }

    private Object remove(Backend.User u, String id) {
        Family f = familyOf(u);
        if (f == null || f.owner != u) return Backend.refuse("只有户主可以删除成员");
        for (Backend.User m : f.members) {
            if (!String.valueOf(m.id).equals(id)) continue;
            if (m == u) return Backend.refuse("户主不能删除自己");
            f.members.remove(m);
            return Backend.map("code", Backend.OK, "msg", "删除成功");
        }
        return Backend.refuse("该成员不在家庭组中");
    }

    private Object destroy(Backend.User u) {
        Family f = familyOf(u);
        if (f == null || f.owner != u) return Backend.refuse("只有户主可以解散家庭组");
        families.remove(f);
        return Backend.map("code", Backend.OK, "msg", "解散成功");
    }

    private Object leave(Backend.User u) {
        Family f = familyOf(u);
        if (f == null) return Backend.refuse("您还没有加入家庭组");
        if (f.owner == u) return Backend.refuse("户主不能退出，请解散家庭组");
        f.members.remove(u);
        return Backend.map("code", Backend.OK, "msg", "退出成功");
    }

    /** The owner u invites the user of that phone, checked with the SMS code sent to it for event "invite". */
    public Object invite(Backend.User u, String mobile, String code) {
        Family f = familyOf(u);
        if (f == null || f.owner != u) return Backend.refuse("只有户主可以邀请成员");
        if (mobile.isEmpty()) return Backend.refuse("请输入手机号");
        if (code.isEmpty()) return Backend.refuse("请输入验证码");
        String key = mobile + "/invite";
        if (!code.equals(backend.smsCodes.get(key))) return Backend.refuse("验证码错误");
        backend.smsCodes.remove(key);
        Backend.User to = backend.users.get(mobile);
        if (to == null) return Backend.refuse("该手机号未注册");
        if (familyOf(to) != null) return Backend.refuse("该用户已加入家庭组");
        Invite inv = new Invite();
        inv.id = invites.size() + 1;
        inv.family = f;
        inv.to = to;
        invites.put(inv.id, inv);
        Notice n = new Notice();
        n.id = notices.size() + 1;
        n.userId = to.id;
        n.name = "家庭组邀请";
        n.content = "<p>" + backend.userInfo(u).get("username") + " 邀请您加入「" + f.name + "」家庭组。</p>";
        n.type = "invite";
        n.inviId = String.valueOf(inv.id);
        n.createtime = System.currentTimeMillis();
        notices.add(n);
        return Backend.map("code", Backend.OK, "msg", "邀请已发送");
    }

    private Object answer(Backend.User u, int id, String status) {
        Invite inv = invites.get(id);
        if (inv == null || inv.to != u) return Backend.refuse("邀请不存在");
        if (!"0".equals(inv.status)) return Backend.refuse("该邀请已处理");
        if (!"1".equals(status) && !"2".equals(status)) return Backend.refuse("参数错误");
        if ("1".equals(status)) {
            if (!families.contains(inv.family)) return Backend.refuse("该家庭组已解散");
            if (familyOf(u) != null) return Backend.refuse("您已加入家庭组");
            inv.family.members.add(u);
        }
        inv.status = status;
        return Backend.map("code", Backend.OK, "msg", "操作成功");
    }

    private List<Notice> noticesOf(Backend.User u) {
        List<Notice> mine = new ArrayList<>();
        for (int i = notices.size() - 1; i >= 0; i--) {
            Notice n = notices.get(i);
            if (n.userId == u.id) mine.add(n);
        }
        return mine;
    }

    private Object messages(Backend.User u, int page) {
        List<Notice> mine = noticesOf(u);
        return Backend.ok(Backend.map("list", Backend.map("total", mine.size(), "data", Backend.slice(mine, page, PAGE))));
    }

    private Object mark(Backend.User u, int id) {
        for (Notice n : noticesOf(u)) {
            if (n.id != id) continue;
            if (n.readtime == 0) n.readtime = System.currentTimeMillis();
            return Backend.map("code", Backend.OK, "msg", "成功");
        }
        return Backend.refuse("消息不存在");
    }

    /** Whether the user has a message not yet read. */
    public boolean unread(Backend.User u) {
        for (Notice n : noticesOf(u)) {
            if (n.readtime == 0) return true;
        }
        return false;
    }
}
