package com.alteria.water.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One maintenance entry of a lease record (LeaseRecordBean upkeep list). The list goes to
 * HydrogenEngineLeaseMaintenanceRecordActivity as the "dataList" extra and is read back with
 * getParcelableArrayListExtra, so the entries are Parcelable.
 */
public class UpkeepDTOBean implements Parcelable {

    private int id;
    private String title;
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public UpkeepDTOBean() {
    }

    protected UpkeepDTOBean(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.status = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.status);
    }

    public static final Creator<UpkeepDTOBean> CREATOR = new Creator<UpkeepDTOBean>() {
        @Override
        public UpkeepDTOBean createFromParcel(Parcel source) {
            return new UpkeepDTOBean(source);
        }

        @Override
        public UpkeepDTOBean[] newArray(int size) {
            return new UpkeepDTOBean[size];
        }
    };
}
