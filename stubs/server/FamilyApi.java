// Stand-in for the app's backend, the family-group and message endpoints.
package server;

public class FamilyApi {

    private final Backend backend;

    FamilyApi(Backend backend) {
        this.backend = backend;
    }
}
