// Stand-in for the Evvitra ad SDK (not served): the report of one request: its status.
package cn.evvitra.ad.inland.base.javabean;

public class EvvitraADNetBodyParameter {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
