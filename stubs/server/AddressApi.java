// Stand-in for the app's backend, the address endpoints: shipping and delivery-service addresses, regions, communities.
package server;

public class AddressApi {

    private final Backend backend;

    AddressApi(Backend backend) {
        this.backend = backend;
    }
}
