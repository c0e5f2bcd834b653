// Stand-in for the app's backend, the points endpoints: reward ads, points history, invitations, the points shop and redemption, the video list.
package server;

public class PointsApi {

    private final Backend backend;

    PointsApi(Backend backend) {
        this.backend = backend;
    }
}
