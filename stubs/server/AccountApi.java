// Stand-in for the app's backend, the account endpoints: register, SMS codes and SMS login, passwords, phone, profile and avatar upload, WeChat binding, cancelling the account.
package server;

public class AccountApi {

    private final Backend backend;

    AccountApi(Backend backend) {
        this.backend = backend;
    }
}
