// Stand-in for the vivo push SDK configuration (not served): the app only builds the default one.
package com.vivo.push;

public class PushConfig {

    private PushConfig() {
    }

    public static class Builder {
        public PushConfig build() {
            return new PushConfig();
        }
    }
}
