/*
 * Holds a response with code, msg and a data object of many string settings plus score_list, a
 * list of entries each with a name, string counters and a boolean look flag. Every field is stored
 * and returned unchanged. Nothing here parses the strings, relates the outer video_score and
 * adv_num to the ones repeated in each entry, or keeps the list in any order.
 */
package com.alteria.water.bean;

import java.util.List;

public class IntegralGetListActivityBean {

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
         * Held as a string, so a caller must compare its text rather than test a boolean; it is
         * null when unset.
         */
        private String is_shuang;
        /**
         * begin, end and endtime are all strings with no format enforced here, so whoever compares
         * or displays them has to parse them.
         */
        private String begin;
        private String end;
        private String endtime;
        /**
         * agentminute and agentnum are strings as well; any arithmetic on them needs parsing and a
         * plan for null.
         */
        private String agentminute;
        private String agentnum;
        /**
         * The data object and each entry both have video_score and adv_num; they are distinct
         * fields, and setting one never changes the other.
         */
        private String video_score;
        private String user_reward_num;
        private String adv_num;
        /**
         * Returned as the same list reference, so changes made through the getter, such as
         * toggling an entry's look flag, stay in this bean.
         */
        private List<ScoreListBean> score_list;

        public String getIs_shuang() {
            return is_shuang;
        }

        public void setIs_shuang(String is_shuang) {
            this.is_shuang = is_shuang;
        }

        public String getBegin() {
            return begin;
        }

        public void setBegin(String begin) {
            this.begin = begin;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getAgentminute() {
            return agentminute;
        }

        public void setAgentminute(String agentminute) {
            this.agentminute = agentminute;
        }

        public String getAgentnum() {
            return agentnum;
        }

        public void setAgentnum(String agentnum) {
            this.agentnum = agentnum;
        }

        public String getVideo_score() {
            return video_score;
        }

        public void setVideo_score(String video_score) {
            this.video_score = video_score;
        }

        public String getUser_reward_num() {
            return user_reward_num;
        }

        public void setUser_reward_num(String user_reward_num) {
            this.user_reward_num = user_reward_num;
        }

        public String getAdv_num() {
            return adv_num;
        }

        public void setAdv_num(String adv_num) {
            this.adv_num = adv_num;
        }

        public List<ScoreListBean> getScore_list() {
            return score_list;
        }

        public void setScore_list(List<ScoreListBean> score_list) {
            this.score_list = score_list;
        }

        public static class ScoreListBean {

            private String name;
            private String checked;
            private String video_score;
            private String adv_num;
            /**
             * check_num and checked are strings, so counting or comparing them needs parsing
             * first; either is null when unset.
             */
            private String check_num;
            /**
             * The only boolean in an entry, false on every new instance until setLook(true) is
             * called.
             */
            private boolean look;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getChecked() {
                return checked;
            }

            public void setChecked(String checked) {
                this.checked = checked;
            }

            public String getVideo_score() {
                return video_score;
            }

            public void setVideo_score(String video_score) {
                this.video_score = video_score;
            }

            public String getAdv_num() {
                return adv_num;
            }

            public void setAdv_num(String adv_num) {
                this.adv_num = adv_num;
            }

            public String getCheck_num() {
                return check_num;
            }

            public void setCheck_num(String check_num) {
                this.check_num = check_num;
            }

            public boolean isLook() {
                return look;
            }

            public void setLook(boolean look) {
                this.look = look;
            }
        }
    }
}
