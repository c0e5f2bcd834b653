/*
 * Holds a reply with a result code, a message and data.address_list, a list of saved addresses.
 * Each AddressListBean is Parcelable: writeToParcel writes its five strings in a fixed order, and
 * the protected Parcel constructor, reached through CREATOR.createFromParcel, reads them back in
 * that order. That round trip lets an address travel in an Intent extra. The outer classes are not
 * Parcelable.
 */
package com.alteria.water.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AddressManageListActivityBean {

    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null if never set. The list is returned as stored, not copied, so edits through it
         * change this bean.
         */
        private List<AddressListBean> address_list;

        public List<AddressListBean> getAddress_list() {
            return address_list;
        }

        public void setAddress_list(List<AddressListBean> address_list) {
            this.address_list = address_list;
        }

        /**
         * One address. Parcelable because the chosen address is returned as the "bean" extra to
         * DeliveryWaterServiceActivity (getParcelableExtra) and posted on LiveEventBus.
         */
        public static class AddressListBean implements Parcelable {

            private String id;
            private String name;
            private String mobile;
            private String address;
            private String address_detail;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAddress_detail() {
                return address_detail;
            }

            public void setAddress_detail(String address_detail) {
                this.address_detail = address_detail;
            }

            /**
             * Declaring the Parcel constructor removes the implicit no-argument one, so this one
             * is kept for building an address field by field.
             */
            public AddressListBean() {
            }

            /**
             * Parcel.readString returns null for a string written as null, so unset fields stay
             * null after the round trip.
             */
            protected AddressListBean(Parcel in) {
                this.id = in.readString();
                this.name = in.readString();
                this.mobile = in.readString();
                this.address = in.readString();
                this.address_detail = in.readString();
            }

            @Override
            public int describeContents() {
                // Zero because the bean holds no file descriptors.
                return 0;
            }

            /**
             * The order must match the Parcel constructor.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.name);
                dest.writeString(this.mobile);
                dest.writeString(this.address);
                dest.writeString(this.address_detail);
            }

            /**
             * Parcelable requires a public static final field named CREATOR; Android looks it up
             * by reflection to rebuild the object.
             */
            public static final Creator<AddressListBean> CREATOR = new Creator<AddressListBean>() {
                @Override
                public AddressListBean createFromParcel(Parcel source) {
                    return new AddressListBean(source);
                }

                @Override
                public AddressListBean[] newArray(int size) {
                    // Returns an array of the requested size with every slot null.
                    return new AddressListBean[size];
                }
            };
        }
    }
}
