// Stand-in for the app's backend, the lease endpoints: lease goods, lease orders, maintenance.
package server;

public class LeaseApi {

    private final Backend backend;

    LeaseApi(Backend backend) {
        this.backend = backend;
    }
}
