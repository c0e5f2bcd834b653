/*
 * Holds the login reply: code, msg and data.userinfo, which carries the token along with user_id
 * and doubletime. Every level is a plain holder, so data or userinfo stay null until set and
 * callers have to check each step before reaching the token.
 */
package com.alteria.water.bean;

public class LoginActivityBean {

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
         * The only nested object of data; getUserinfo returns the same instance the bean holds,
         * not a copy.
         */
        private UserinfoBean userinfo;

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(UserinfoBean userinfo) {
            this.userinfo = userinfo;
        }

        /**
         * user_id and doubletime are Strings: they are saved with SaveData(String, String) and read back
         * with getStringData.
         */
        public static class UserinfoBean {

            /**
             * The token is kept exactly as set; this class does not check, trim or encode it.
             */
            private String token;
            private String user_id;
            private String doubletime;

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getDoubletime() {
                return doubletime;
            }

            public void setDoubletime(String doubletime) {
                this.doubletime = doubletime;
            }
        }
    }
}
