// Stand-in for the app's backend, the water-card endpoints: cards, balances, packages, dispensers, points to balance, agents.
package server;

public class WaterApi {

    private final Backend backend;

    WaterApi(Backend backend) {
        this.backend = backend;
    }
}
