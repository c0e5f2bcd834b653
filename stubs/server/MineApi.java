// Stand-in for the app's backend, the mine-tab and settings endpoints: agreements, dealers, membership.
package server;

public class MineApi {

    private final Backend backend;

    MineApi(Backend backend) {
        this.backend = backend;
    }
}
