/*
 * Holds a community listing: a wrapper with code, message, time and a list of community entries.
 * Each entry carries location ids, numeric fields, a status and an optional area object that holds
 * one merged name string. Only the entry type and the area type are Parcelable; the wrapper is a
 * plain holder. An entry writes its area last with writeParcelable, so the area's one-string
 * layout sits at the end of the entry's parcel, and both readers of an entry rely on that order.
 */
package com.alteria.water.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DeliveryWaterCommunityBean {

    private int code;
    private String msg;
    private String time;
    /**
     * List of entries; the getter and setter pass the reference through, and it is null until set.
     */
    private List<DeliveryWaterCommunityDataDTO> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<DeliveryWaterCommunityDataDTO> getData() {
        return data;
    }

    public void setData(List<DeliveryWaterCommunityDataDTO> data) {
        this.data = data;
    }

    /**
     * Entry type whose parcel layout follows the field declaration order: twelve scalar fields,
     * then the area.
     */
    public static class DeliveryWaterCommunityDataDTO implements Parcelable {

        private int id;
        private int province_id;
        private int city_id;
        private int area_id;
        private String village;
        private int floor;
        private int unit;
        private int status;
        /**
         * Both time fields are int here and use writeInt and readInt. Changing either to long
         * means changing the matching write and read calls too.
         */
        private int createtime;
        private int updatetime;
        private int agent_id;
        private String status_text;
        private DeliveryWaterCommunityDataAreaDTO area;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getProvince_id() {
            return province_id;
        }

        public void setProvince_id(int province_id) {
            this.province_id = province_id;
        }

        public int getCity_id() {
            return city_id;
        }

        public void setCity_id(int city_id) {
            this.city_id = city_id;
        }

        public int getArea_id() {
            return area_id;
        }

        public void setArea_id(int area_id) {
            this.area_id = area_id;
        }

        public String getVillage() {
            return village;
        }

        public void setVillage(String village) {
            this.village = village;
        }

        public int getFloor() {
            return floor;
        }

        public void setFloor(int floor) {
            this.floor = floor;
        }

        public int getUnit() {
            return unit;
        }

        public void setUnit(int unit) {
            this.unit = unit;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getCreatetime() {
            return createtime;
        }

        public void setCreatetime(int createtime) {
            this.createtime = createtime;
        }

        public int getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(int updatetime) {
            this.updatetime = updatetime;
        }

        public int getAgent_id() {
            return agent_id;
        }

        public void setAgent_id(int agent_id) {
            this.agent_id = agent_id;
        }

        public String getStatus_text() {
            return status_text;
        }

        public void setStatus_text(String status_text) {
            this.status_text = status_text;
        }

        public DeliveryWaterCommunityDataAreaDTO getArea() {
            return area;
        }

        public void setArea(DeliveryWaterCommunityDataAreaDTO area) {
            this.area = area;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes ten ints, two strings and the area in declaration order, and both readers
            // below must follow the same sequence.
            dest.writeInt(this.id);
            dest.writeInt(this.province_id);
            dest.writeInt(this.city_id);
            dest.writeInt(this.area_id);
            dest.writeString(this.village);
            dest.writeInt(this.floor);
            dest.writeInt(this.unit);
            dest.writeInt(this.status);
            dest.writeInt(this.createtime);
            dest.writeInt(this.updatetime);
            dest.writeInt(this.agent_id);
            dest.writeString(this.status_text);
            // A null area is written as a null marker and read back as null.
            dest.writeParcelable(this.area, flags);
        }

        /**
         * Refills this instance in place; it is not a Parcelable callback, so it runs only when
         * called directly.
         */
        public void readFromParcel(Parcel source) {
            this.id = source.readInt();
            this.province_id = source.readInt();
            this.city_id = source.readInt();
            this.area_id = source.readInt();
            this.village = source.readString();
            this.floor = source.readInt();
            this.unit = source.readInt();
            this.status = source.readInt();
            this.createtime = source.readInt();
            this.updatetime = source.readInt();
            this.agent_id = source.readInt();
            this.status_text = source.readString();
            // The class loader lets the area be rebuilt from the class name that writeParcelable
            // stored.
            this.area = source.readParcelable(DeliveryWaterCommunityDataAreaDTO.class.getClassLoader());
        }

        public DeliveryWaterCommunityDataDTO() {
        }

        /**
         * Called by CREATOR; uses the same field order as writeToParcel.
         */
        protected DeliveryWaterCommunityDataDTO(Parcel in) {
            this.id = in.readInt();
            this.province_id = in.readInt();
            this.city_id = in.readInt();
            this.area_id = in.readInt();
            this.village = in.readString();
            this.floor = in.readInt();
            this.unit = in.readInt();
            this.status = in.readInt();
            this.createtime = in.readInt();
            this.updatetime = in.readInt();
            this.agent_id = in.readInt();
            this.status_text = in.readString();
            this.area = in.readParcelable(DeliveryWaterCommunityDataAreaDTO.class.getClassLoader());
        }

        /**
         * Android looks up this field by the name CREATOR when unparcelling an entry.
         */
        public static final Creator<DeliveryWaterCommunityDataDTO> CREATOR = new Creator<DeliveryWaterCommunityDataDTO>() {
            @Override
            public DeliveryWaterCommunityDataDTO createFromParcel(Parcel source) {
                return new DeliveryWaterCommunityDataDTO(source);
            }

            @Override
            public DeliveryWaterCommunityDataDTO[] newArray(int size) {
                return new DeliveryWaterCommunityDataDTO[size];
            }
        };
    }

    /**
     * Declared at the wrapper level rather than inside the entry, so it is referred to as
     * DeliveryWaterCommunityBean.DeliveryWaterCommunityDataAreaDTO. Its parcel holds only
     * mergename.
     */
    public static class DeliveryWaterCommunityDataAreaDTO implements Parcelable {

        private String mergename;

        public String getMergename() {
            return mergename;
        }

        public void setMergename(String mergename) {
            this.mergename = mergename;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // There is a single string, so any added field must be appended here and in both
            // readers.
            dest.writeString(this.mergename);
        }

        public void readFromParcel(Parcel source) {
            this.mergename = source.readString();
        }

        public DeliveryWaterCommunityDataAreaDTO() {
        }

        protected DeliveryWaterCommunityDataAreaDTO(Parcel in) {
            this.mergename = in.readString();
        }

        /**
         * Reached from the entry's readParcelable, and delegates to the Parcel constructor.
         */
        public static final Creator<DeliveryWaterCommunityDataAreaDTO> CREATOR = new Creator<DeliveryWaterCommunityDataAreaDTO>() {
            @Override
            public DeliveryWaterCommunityDataAreaDTO createFromParcel(Parcel source) {
                return new DeliveryWaterCommunityDataAreaDTO(source);
            }

            @Override
            public DeliveryWaterCommunityDataAreaDTO[] newArray(int size) {
                return new DeliveryWaterCommunityDataAreaDTO[size];
            }
        };
    }
}
