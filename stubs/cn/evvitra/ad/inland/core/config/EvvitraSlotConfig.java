// Stand-in for the Evvitra ad SDK (not served): an ad slot's request settings. Only the slot id matters to the
// stand-in; it waits for no network and sizes its ad view by its container.
package cn.evvitra.ad.inland.core.config;

public class EvvitraSlotConfig {

    private final String slotID;

    private EvvitraSlotConfig(String slotID) {
        this.slotID = slotID;
    }

    public String getSlotID() {
        return slotID;
    }

    public static class Builder {
        private String slotID;

        public Builder setSlotID(String slotID) {
            this.slotID = slotID;
            return this;
        }

        public Builder setTolerateTime(float seconds) {
            return this;
        }

        public Builder setSize(int width, int height) {
            return this;
        }

        public EvvitraSlotConfig build() {
            return new EvvitraSlotConfig(slotID);
        }
    }
}
