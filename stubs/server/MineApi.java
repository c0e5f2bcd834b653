// Stand-in for the app's backend, the mine-tab and settings endpoints: the agreement texts and the platform's
// phone number, and binding a dealer by the code of its QR.
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class MineApi {

    /** A dealer as the backend keeps it: its QR code carries `code`. */
    public static class Agent {
        public String id;
        public String username;
        public String code;
        public String address;
    }

    /** The backend's own data, read from mine.json. */
    public static class Data {
        public Map<String, String> agreement = new HashMap<>();
        public List<Agent> agents = new ArrayList<>();
    }

    private final Backend backend;
    public final Data data;
    /** The dealer each user is bound to. */
    public final Map<Backend.User, Agent> agentOf = new HashMap<>();

    MineApi(Backend backend) {
        this.backend = backend;
        data = Backend.load("mine", Data.class);
        backend.route("Users/getAgreement", r -> Backend.ok(data.agreement));
        backend.route("User/agentInfo", r -> backend.withUser(r, u -> {
            Agent a = agentOf.get(u);
            if (a == null) return Backend.ok(Backend.map("msg", ""));
            return Backend.ok(Backend.map("agent_info", agentInfo(a), "msg", "经销商地址：<b>" + a.address + "</b>"));
        }));
        backend.route("User/setAgentInfo", r -> backend.withUser(r, u -> withAgent(r, a -> Backend.ok(Backend.map("agent_info", agentInfo(a))))));
        backend.route("User/setAgent", r -> backend.withUser(r, u -> withAgent(r, a -> {
            agentOf.put(u, a);
            return Backend.ok(Backend.map("agent_info", agentInfo(a)));
        })));
    }

    private static Map<String, Object> agentInfo(Agent a) {
        return Backend.map("id", a.id, "username", a.username);
    }

    /** Runs the handler for the dealer whose code the request carries, or refuses. */
    private Object withAgent(ApiServer.Request r, Function<Agent, Object> handler) {
        String code = r.str("code");
        if (code.isEmpty()) return Backend.refuse("请扫描经销商二维码");
        for (Agent a : data.agents) {
            if (a.code.equals(code)) return handler.apply(a);
        }
        return Backend.refuse("未找到该经销商");
    }
}
