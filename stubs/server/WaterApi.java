// Stand-in for the app's backend, the water-card endpoints: cards, balances, packages, dispensers, points to balance, agents.
package server;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class WaterApi {

    private final Backend backend;
    /** Each user's card balance; the delivery area pays orders from it (balance, addBalance). */
    private final Map<Backend.User, BigDecimal> balances = new HashMap<>();

    WaterApi(Backend backend) {
        this.backend = backend;
        backend.route("Watercard/index", r -> backend.withUser(r, u -> {
            Map<String, Object> info = Backend.map("id", String.valueOf(u.id), "number", "8" + u.id, "money", balance(u).toPlainString());
            info.putAll(backend.delivery.vouchers(u));
            return Backend.ok(info);
        }));
    }

    /** The balance of the user's card. */
    public BigDecimal balance(Backend.User u) {
        return balances.getOrDefault(u, BigDecimal.ZERO);
    }

    /** Adds to the user's card balance (takes from it when the amount is negative). */
    public void addBalance(Backend.User u, BigDecimal amount) {
        balances.put(u, balance(u).add(amount));
    }
}
