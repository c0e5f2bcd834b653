/*
 * Holds a delivery-record listing in three nested layers. The outer wrapper has an integer code, a
 * message, a time string and one page object. The page object has four paging counters and a list
 * of records. Of these three layers, only the record type can be flattened into an Android Parcel,
 * and each record carries four nullable nested objects that are also Parcelable. Reading a record
 * back depends on every field being read in exactly the order and with exactly the type used when
 * writing. For that reason the write method, the Parcel constructor and readFromParcel must always
 * change together.
 */
package com.alteria.water.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Not Parcelable itself, so only its records can be put into a Parcel by this code, not the whole
 * wrapper.
 */
public class DeliveryRecordsBean {

    /**
     * Status code as received; nothing in this class interprets it, and it stays 0 until set.
     */
    private int code;
    private String msg;
    private String time;
    /**
     * Page payload; it is null until setData is called, so callers must check it before calling
     * getData().getData().
     */
    private DataDTO data;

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

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Paging envelope; like its wrapper it is a plain holder and is not Parcelable.
     */
    public static class DataDTO {

        /**
         * The four paging counters are stored as given. Nothing here checks that they agree, for
         * example that current_page does not exceed last_page or that the list size matches
         * per_page.
         */
        private int total;
        private int per_page;
        private int current_page;
        private int last_page;
        /**
         * Records of one page; the list may be null if it was never set, and may be empty.
         */
        private List<DeliveryRecordsDataDTO> data;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPer_page() {
            return per_page;
        }

        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        /**
         * Returns the stored list itself rather than a copy, so adding or removing entries through
         * it changes this object.
         */
        public List<DeliveryRecordsDataDTO> getData() {
            return data;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * up here.
         */
        public void setData(List<DeliveryRecordsDataDTO> data) {
            this.data = data;
        }

        /**
         * One delivery record. Its parcel layout is the fixed field order used in writeToParcel,
         * which both readers must follow.
         */
        public static class DeliveryRecordsDataDTO implements Parcelable {

            private int id;
            private String order_sn;
            private int user_id;
            private int agent_id;
            private int num;
            private int send_status;
            /**
             * Kept as long, unlike updatetime, pay_time and sendtime, which are int. The parcel
             * code writes and reads it with the long methods, and that pairing must stay matched.
             */
            private long createtime;
            private int updatetime;
            private String user_name;
            private String user_address;
            private String user_mobile;
            private int card_id;
            private String remark;
            /**
             * Nested coupon object; it may be null, and writeParcelable and readParcelable carry a
             * null through as null.
             */
            private CouponDTO coupon2;
            private int water_id;
            private int is_coupon;
            /**
             * Fee and money amounts are held as strings, and this class does no arithmetic on
             * them; parse them before comparing or summing.
             */
            private String send_fee;
            private String water_fee;
            private int water_pay_type;
            private int deposit_status;
            private String deposit_fee;
            private String money;
            private int pay_type;
            private int pay_status;
            private int pay_time;
            private String trxid;
            /**
             * Also a long, parcelled with writeLong and readLong like createtime.
             */
            private long confirmtime;
            private int delivery_id;
            private int sendtime;
            private int order_status;
            private int deposit_num;
            private int pay_coupon;
            private String balance_fee;
            private String confirm_code;
            private int type;
            /**
             * Like coupon2, these three nested objects are written as whole Parcelables, so each
             * one's own writeToParcel layout is embedded inside this record's layout.
             */
            private DeliveryDTO delivery;
            private CardDTO card;
            private WatercateDTO watercate;
            private String send_status_text;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public int getAgent_id() {
                return agent_id;
            }

            public void setAgent_id(int agent_id) {
                this.agent_id = agent_id;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getSend_status() {
                return send_status;
            }

            public void setSend_status(int send_status) {
                this.send_status = send_status;
            }

            public long getCreatetime() {
                return createtime;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }

            public int getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(int updatetime) {
                this.updatetime = updatetime;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getUser_address() {
                return user_address;
            }

            public void setUser_address(String user_address) {
                this.user_address = user_address;
            }

            public String getUser_mobile() {
                return user_mobile;
            }

            public void setUser_mobile(String user_mobile) {
                this.user_mobile = user_mobile;
            }

            public int getCard_id() {
                return card_id;
            }

            public void setCard_id(int card_id) {
                this.card_id = card_id;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public CouponDTO getCoupon2() {
                return coupon2;
            }

            public void setCoupon2(CouponDTO coupon2) {
                this.coupon2 = coupon2;
            }

            public int getWater_id() {
                return water_id;
            }

            public void setWater_id(int water_id) {
                this.water_id = water_id;
            }

            public int getIs_coupon() {
                return is_coupon;
            }

            public void setIs_coupon(int is_coupon) {
                this.is_coupon = is_coupon;
            }

            public String getSend_fee() {
                return send_fee;
            }

            public void setSend_fee(String send_fee) {
                this.send_fee = send_fee;
            }

            public String getWater_fee() {
                return water_fee;
            }

            public void setWater_fee(String water_fee) {
                this.water_fee = water_fee;
            }

            public int getWater_pay_type() {
                return water_pay_type;
            }

            public void setWater_pay_type(int water_pay_type) {
                this.water_pay_type = water_pay_type;
            }

            public int getDeposit_status() {
                return deposit_status;
            }

            public void setDeposit_status(int deposit_status) {
                this.deposit_status = deposit_status;
            }

            public String getDeposit_fee() {
                return deposit_fee;
            }

            public void setDeposit_fee(String deposit_fee) {
                this.deposit_fee = deposit_fee;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public int getPay_type() {
                return pay_type;
            }

            public void setPay_type(int pay_type) {
                this.pay_type = pay_type;
            }

            public int getPay_status() {
                return pay_status;
            }

            public void setPay_status(int pay_status) {
                this.pay_status = pay_status;
            }

            public int getPay_time() {
                return pay_time;
            }

            public void setPay_time(int pay_time) {
                this.pay_time = pay_time;
            }

            public String getTrxid() {
                return trxid;
            }

            public void setTrxid(String trxid) {
                this.trxid = trxid;
            }

            public long getConfirmtime() {
                return confirmtime;
            }

            public void setConfirmtime(long confirmtime) {
                this.confirmtime = confirmtime;
            }

            public int getDelivery_id() {
                return delivery_id;
            }

            public void setDelivery_id(int delivery_id) {
                this.delivery_id = delivery_id;
            }

            public int getSendtime() {
                return sendtime;
            }

            public void setSendtime(int sendtime) {
                this.sendtime = sendtime;
            }

            public int getOrder_status() {
                return order_status;
            }

            public void setOrder_status(int order_status) {
                this.order_status = order_status;
            }

            public int getDeposit_num() {
                return deposit_num;
            }

            public void setDeposit_num(int deposit_num) {
                this.deposit_num = deposit_num;
            }

            public int getPay_coupon() {
                return pay_coupon;
            }

            public void setPay_coupon(int pay_coupon) {
                this.pay_coupon = pay_coupon;
            }

            public String getBalance_fee() {
                return balance_fee;
            }

            public void setBalance_fee(String balance_fee) {
                this.balance_fee = balance_fee;
            }

            public String getConfirm_code() {
                return confirm_code;
            }

            public void setConfirm_code(String confirm_code) {
                this.confirm_code = confirm_code;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public DeliveryDTO getDelivery() {
                return delivery;
            }

            public void setDelivery(DeliveryDTO delivery) {
                this.delivery = delivery;
            }

            public CardDTO getCard() {
                return card;
            }

            public void setCard(CardDTO card) {
                this.card = card;
            }

            public WatercateDTO getWatercate() {
                return watercate;
            }

            public void setWatercate(WatercateDTO watercate) {
                this.watercate = watercate;
            }

            public String getSend_status_text() {
                return send_status_text;
            }

            public void setSend_status_text(String send_status_text) {
                this.send_status_text = send_status_text;
            }

            /**
             * Four text fields nested under watercate; its parcel layout is name, unit, image,
             * status_text, in that order.
             */
            public static class WatercateDTO implements Parcelable {
                /**
                 * Android looks up this static factory by the field name CREATOR when unparcelling
                 * the class. It delegates to the Parcel constructor, so the record's
                 * readParcelable ends up there.
                 */
                public static final Creator<WatercateDTO> CREATOR = new Creator<WatercateDTO>() {
                    @Override
                    public WatercateDTO createFromParcel(Parcel in) {
                        return new WatercateDTO(in);
                    }

                    @Override
                    public WatercateDTO[] newArray(int size) {
                        // Returns an array of the requested length with every slot null.
                        return new WatercateDTO[size];
                    }
                };

                private String name;
                private String unit;
                private String image;
                private String status_text;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getStatus_text() {
                    return status_text;
                }

                public void setStatus_text(String status_text) {
                    this.status_text = status_text;
                }

                @Override
                public int describeContents() {
                    // Returning 0 flags no special contents such as file descriptors.
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Writes in the same order the Parcel constructor reads. Swapping two lines
                    // here without swapping them there would, for example, put the unit value into
                    // name.
                    dest.writeString(name);
                    dest.writeString(unit);
                    dest.writeString(image);
                    dest.writeString(status_text);
                }

                /**
                 * Refills an existing instance from the parcel's current position, using the same
                 * order as the constructor. It is not part of the Parcelable interface, so Android
                 * never calls it automatically.
                 */
                public void readFromParcel(Parcel source) {
                    name = source.readString();
                    unit = source.readString();
                    image = source.readString();
                    status_text = source.readString();
                }


                /**
                 * Leaves every field null, so getters return null until setters run.
                 */
                public WatercateDTO() {
                }

                /**
                 * Used by CREATOR; reads the four strings in write order, and a null written by
                 * writeString comes back as null.
                 */
                protected WatercateDTO(Parcel in) {
                    this.name = in.readString();
                    this.unit = in.readString();
                    this.image = in.readString();
                    this.status_text = in.readString();
                }
            }

            /**
             * Single-string holder nested under card; its parcel holds just the number string.
             */
            public static class CardDTO implements Parcelable {
                /**
                 * Same CREATOR pattern as WatercateDTO, delegating to the Parcel constructor
                 * below.
                 */
                public static final Creator<CardDTO> CREATOR = new Creator<CardDTO>() {
                    @Override
                    public CardDTO createFromParcel(Parcel in) {
                        return new CardDTO(in);
                    }

                    @Override
                    public CardDTO[] newArray(int size) {
                        return new CardDTO[size];
                    }
                };

                private String number;

                public String getNumber() {
                    return number;
                }

                public void setNumber(String number) {
                    this.number = number;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // With only one field the order rule is trivial here. Any field added must be
                    // appended in this method, in the Parcel constructor and in readFromParcel.
                    dest.writeString(number);
                }

                public void readFromParcel(Parcel source) {
                    number = source.readString();
                }


                public CardDTO() {
                }

                /**
                 * Reads back the single number string written by writeToParcel.
                 */
                protected CardDTO(Parcel in) {
                    this.number = in.readString();
                }
            }

            /**
             * Three-string holder nested under delivery; its parcel order is name, mobile,
             * status_text.
             */
            public static class DeliveryDTO implements Parcelable {
                public static final Creator<DeliveryDTO> CREATOR = new Creator<DeliveryDTO>() {
                    @Override
                    public DeliveryDTO createFromParcel(Parcel in) {
                        return new DeliveryDTO(in);
                    }

                    @Override
                    public DeliveryDTO[] newArray(int size) {
                        return new DeliveryDTO[size];
                    }
                };

                private String name;
                private String mobile;
                private String status_text;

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

                public String getStatus_text() {
                    return status_text;
                }

                public void setStatus_text(String status_text) {
                    this.status_text = status_text;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // This order must mirror the Parcel constructor and readFromParcel below.
                    dest.writeString(name);
                    dest.writeString(mobile);
                    dest.writeString(status_text);
                }

                /**
                 * Overwrites all three fields in place, starting from the parcel's current
                 * position.
                 */
                public void readFromParcel(Parcel source) {
                    name = source.readString();
                    mobile = source.readString();
                    status_text = source.readString();
                }


                public DeliveryDTO() {
                }

                /**
                 * Invoked through CREATOR when the record reads its delivery field.
                 */
                protected DeliveryDTO(Parcel in) {
                    this.name = in.readString();
                    this.mobile = in.readString();
                    this.status_text = in.readString();
                }
            }

            /**
             * Two-string holder nested under coupon2; its parcel order is name, then status_text.
             */
            public static class CouponDTO implements Parcelable {
                public static final Creator<CouponDTO> CREATOR = new Creator<CouponDTO>() {
                    @Override
                    public CouponDTO createFromParcel(Parcel in) {
                        return new CouponDTO(in);
                    }

                    @Override
                    public CouponDTO[] newArray(int size) {
                        return new CouponDTO[size];
                    }
                };

                private String name;
                private String status_text;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getStatus_text() {
                    return status_text;
                }

                public void setStatus_text(String status_text) {
                    this.status_text = status_text;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Writes name before status_text, and both readers take them back in that
                    // order.
                    dest.writeString(name);
                    dest.writeString(status_text);
                }

                public void readFromParcel(Parcel source) {
                    name = source.readString();
                    status_text = source.readString();
                }


                public CouponDTO() {
                }

                /**
                 * Reached through CREATOR when the record's readParcelable resolves a CouponDTO.
                 */
                protected CouponDTO(Parcel in) {
                    this.name = in.readString();
                    this.status_text = in.readString();
                }
            }

            @Override
            public int describeContents() {
                // Returns 0 because none of the record's fields, nested ones included, is a file
                // descriptor.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes all 39 fields in declaration order, each with the method that matches its
                // Java type. The Parcel constructor and readFromParcel read them back in the same
                // order, so a new field must be added at the same position in all three places.
                dest.writeInt(this.id);
                dest.writeString(this.order_sn);
                dest.writeInt(this.user_id);
                dest.writeInt(this.agent_id);
                dest.writeInt(this.num);
                dest.writeInt(this.send_status);
                // writeLong takes 8 bytes where writeInt takes 4. If a reader used readInt here,
                // createtime would get only part of the value, and every later field would be read
                // starting 4 bytes too early.
                dest.writeLong(this.createtime);
                dest.writeInt(this.updatetime);
                dest.writeString(this.user_name);
                dest.writeString(this.user_address);
                dest.writeString(this.user_mobile);
                dest.writeInt(this.card_id);
                dest.writeString(this.remark);
                // writeParcelable records the nested object's class name before its contents, or a
                // null marker when coupon2 is null, so a missing coupon survives the round trip
                // instead of failing.
                dest.writeParcelable(this.coupon2, flags);
                dest.writeInt(this.water_id);
                dest.writeInt(this.is_coupon);
                dest.writeString(this.send_fee);
                dest.writeString(this.water_fee);
                dest.writeInt(this.water_pay_type);
                dest.writeInt(this.deposit_status);
                dest.writeString(this.deposit_fee);
                dest.writeString(this.money);
                dest.writeInt(this.pay_type);
                dest.writeInt(this.pay_status);
                dest.writeInt(this.pay_time);
                dest.writeString(this.trxid);
                dest.writeLong(this.confirmtime);
                dest.writeInt(this.delivery_id);
                dest.writeInt(this.sendtime);
                dest.writeInt(this.order_status);
                dest.writeInt(this.deposit_num);
                dest.writeInt(this.pay_coupon);
                dest.writeString(this.balance_fee);
                dest.writeString(this.confirm_code);
                dest.writeInt(this.type);
                // The three nested objects go in the order delivery, card, watercate, and both
                // readers resolve each one with its own class loader in that same order.
                dest.writeParcelable(this.delivery, flags);
                dest.writeParcelable(this.card, flags);
                dest.writeParcelable(this.watercate, flags);
                dest.writeString(this.send_status_text);
            }

            /**
             * Same sequence as the Parcel constructor, but applied to an existing object.
             * Android's unparcelling uses the constructor instead, so this method runs only when
             * code calls it directly.
             */
            public void readFromParcel(Parcel source) {
                this.id = source.readInt();
                this.order_sn = source.readString();
                this.user_id = source.readInt();
                this.agent_id = source.readInt();
                this.num = source.readInt();
                this.send_status = source.readInt();
                this.createtime = source.readLong();
                this.updatetime = source.readInt();
                this.user_name = source.readString();
                this.user_address = source.readString();
                this.user_mobile = source.readString();
                this.card_id = source.readInt();
                this.remark = source.readString();
                // The class loader lets readParcelable find CouponDTO from the class name that
                // writeParcelable stored.
                this.coupon2 = source.readParcelable(CouponDTO.class.getClassLoader());
                this.water_id = source.readInt();
                this.is_coupon = source.readInt();
                this.send_fee = source.readString();
                this.water_fee = source.readString();
                this.water_pay_type = source.readInt();
                this.deposit_status = source.readInt();
                this.deposit_fee = source.readString();
                this.money = source.readString();
                this.pay_type = source.readInt();
                this.pay_status = source.readInt();
                this.pay_time = source.readInt();
                this.trxid = source.readString();
                this.confirmtime = source.readLong();
                this.delivery_id = source.readInt();
                this.sendtime = source.readInt();
                this.order_status = source.readInt();
                this.deposit_num = source.readInt();
                this.pay_coupon = source.readInt();
                this.balance_fee = source.readString();
                this.confirm_code = source.readString();
                this.type = source.readInt();
                this.delivery = source.readParcelable(DeliveryDTO.class.getClassLoader());
                this.card = source.readParcelable(CardDTO.class.getClassLoader());
                this.watercate = source.readParcelable(WatercateDTO.class.getClassLoader());
                this.send_status_text = source.readString();
            }

            /**
             * Lets a record be built field by field through setters; int and long fields start at
             * 0 and references start at null.
             */
            public DeliveryRecordsDataDTO() {
            }

            /**
             * Reads the same 39 fields in the same order as writeToParcel; this is the constructor
             * CREATOR calls.
             */
            protected DeliveryRecordsDataDTO(Parcel in) {
                this.id = in.readInt();
                this.order_sn = in.readString();
                this.user_id = in.readInt();
                this.agent_id = in.readInt();
                this.num = in.readInt();
                this.send_status = in.readInt();
                this.createtime = in.readLong();
                this.updatetime = in.readInt();
                this.user_name = in.readString();
                this.user_address = in.readString();
                this.user_mobile = in.readString();
                this.card_id = in.readInt();
                this.remark = in.readString();
                this.coupon2 = in.readParcelable(CouponDTO.class.getClassLoader());
                this.water_id = in.readInt();
                this.is_coupon = in.readInt();
                this.send_fee = in.readString();
                this.water_fee = in.readString();
                this.water_pay_type = in.readInt();
                this.deposit_status = in.readInt();
                this.deposit_fee = in.readString();
                this.money = in.readString();
                this.pay_type = in.readInt();
                this.pay_status = in.readInt();
                this.pay_time = in.readInt();
                this.trxid = in.readString();
                this.confirmtime = in.readLong();
                this.delivery_id = in.readInt();
                this.sendtime = in.readInt();
                this.order_status = in.readInt();
                this.deposit_num = in.readInt();
                this.pay_coupon = in.readInt();
                this.balance_fee = in.readString();
                this.confirm_code = in.readString();
                this.type = in.readInt();
                this.delivery = in.readParcelable(DeliveryDTO.class.getClassLoader());
                this.card = in.readParcelable(CardDTO.class.getClassLoader());
                this.watercate = in.readParcelable(WatercateDTO.class.getClassLoader());
                this.send_status_text = in.readString();
            }

            /**
             * Android finds this factory by its name, so it must stay public, static and named
             * CREATOR. Declaring it after the fields has no effect, since it uses no instance
             * state.
             */
            public static final Creator<DeliveryRecordsDataDTO> CREATOR = new Creator<DeliveryRecordsDataDTO>() {
                @Override
                public DeliveryRecordsDataDTO createFromParcel(Parcel source) {
                    return new DeliveryRecordsDataDTO(source);
                }

                @Override
                public DeliveryRecordsDataDTO[] newArray(int size) {
                    // Array slots start null and are filled by Parcel when it unmarshals arrays of
                    // records.
                    return new DeliveryRecordsDataDTO[size];
                }
            };
        }
    }
}
