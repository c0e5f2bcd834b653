// Stand-in for the Evvitra ad SDK (not served): a slot's ad as the bid filled it: DSP, creative and whether a video.
package cn.evvitra.ad.inland.base.javabean;

public class EvvitraAdapterADConfig {

    private final String slotID;
    private String dspid, crid;
    private boolean video;

    public EvvitraAdapterADConfig(String slotID) {
        this.slotID = slotID;
    }

    public String getSlotID() {
        return slotID;
    }

    public void setDspid(String dspid) {
        this.dspid = dspid;
    }

    public void setCrid(String crid) {
        this.crid = crid;
    }

    public void setAd_type(boolean video) {
        this.video = video;
    }
}
