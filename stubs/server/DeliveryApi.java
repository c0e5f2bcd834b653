// Stand-in for the app's backend, the water-delivery endpoints: water types, coupons and vouchers, delivery orders, records, ratings, delivery packages.
package server;

public class DeliveryApi {

    private final Backend backend;

    DeliveryApi(Backend backend) {
        this.backend = backend;
    }
}
