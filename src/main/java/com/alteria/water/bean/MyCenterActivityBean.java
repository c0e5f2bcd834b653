/*
 * Holds a reply with code, msg and data.userinfo, which has username, mobile, avatar, gender and
 * group as Strings plus a nested wechat object holding an int id and a nickname. The chain runs
 * from MyCenterActivityBean through DataBean and UserinfoBean to WechatBean, and each link is null
 * until set, so a reader must check every level before reaching the nickname.
 */
package com.alteria.water.bean;

public class MyCenterActivityBean {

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

        private UserinfoBean userinfo;

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(UserinfoBean userinfo) {
            this.userinfo = userinfo;
        }

        public static class UserinfoBean {

            /**
             * username and mobile are plain Strings with no format check in this class.
             */
            private String username;
            private String mobile;
            private String avatar;
            /**
             * gender is a String, so whatever values it is given arrive unchanged; no mapping to
             * labels happens here.
             */
            private String gender;
            private String group;
            /**
             * Null until set; getWechat returns the held instance, so changes made through it show
             * up in this bean.
             */
            private WechatBean wechat;

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getGroup() {
                return group;
            }

            public void setGroup(String group) {
                this.group = group;
            }

            public WechatBean getWechat() {
                return wechat;
            }

            public void setWechat(WechatBean wechat) {
                this.wechat = wechat;
            }

            public static class WechatBean {

                /**
                 * An int id that reads 0 when never set.
                 */
                private int id;
                private String nickname;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }
            }
        }

        public static class HobbyListBean {

            private String name;
            /**
             * is_check is a String rather than a boolean, so any test of it compares text.
             */
            private String is_check;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIs_check() {
                return is_check;
            }

            public void setIs_check(String is_check) {
                this.is_check = is_check;
            }
        }
    }
}
