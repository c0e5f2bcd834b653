/*
 * Holds a family-group response: code and msg, then a data object that pairs one info object about
 * the group with a list of member entries. The info and member classes store only strings, set and
 * read through plain accessors, so any numeric-looking value must be parsed by the reader.
 */
package com.alteria.water.bean;

import java.util.List;

public class FamilyGroupActivityBean {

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
         * info and list are set independently; one can be null while the other is filled.
         */
        private InfoBean info;
        /**
         * Returned as the same list object that was stored, not a copy.
         */
        private List<ListBean> list;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class InfoBean {

            /**
             * A string, not a boolean, so callers must compare its text; it is null when unset.
             */
            private String is_family;
            private String family_name;
            /**
             * score and family_count are strings too; turning them into numbers is left to the
             * caller, who must handle null and non-numeric text.
             */
            private String score;
            private String family_count;

            public String getIs_family() {
                return is_family;
            }

            public void setIs_family(String is_family) {
                this.is_family = is_family;
            }

            public String getFamily_name() {
                return family_name;
            }

            public void setFamily_name(String family_name) {
                this.family_name = family_name;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getFamily_count() {
                return family_count;
            }

            public void setFamily_count(String family_count) {
                this.family_count = family_count;
            }
        }

        public static class ListBean {

            /**
             * userId is a string here, while some other beans in this package use int ids, so ids
             * from different responses are not directly comparable without conversion.
             */
            private String userId;
            private String username;
            private String mobile;
            private String avatar;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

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
        }
    }
}
