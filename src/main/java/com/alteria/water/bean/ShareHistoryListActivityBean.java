/*
 * Wraps a status code and message around DataBean, whose reward_log_list carries RewardLogListBean
 * rows of memo, score and createtime; reading a row goes from data to the list to one element, and
 * each of these may be null.
 */
package com.alteria.water.bean;

import java.util.List;

public class ShareHistoryListActivityBean {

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
         * setReward_log_list stores the given list reference and the getter returns that same
         * reference, so changes made through either side show in both.
         */
        private List<RewardLogListBean> reward_log_list;

        public List<RewardLogListBean> getReward_log_list() {
            return reward_log_list;
        }

        public void setReward_log_list(List<RewardLogListBean> reward_log_list) {
            this.reward_log_list = reward_log_list;
        }

        public static class RewardLogListBean {

            private String memo;
            /**
             * score is text, while createtime is a long that reads 0 when unset.
             */
            private String score;
            private long createtime;

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public long getCreatetime() {
                return createtime;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }
        }
    }
}
