/*
 * Holds a response with code, msg and a data object containing score_list, a list of entries each
 * with a memo, a score string and a long createtime. It shares the top-level shape of
 * IntegralCenterActivityBean but carries a list instead of a single score, so the two are not
 * interchangeable targets for the same data.
 */
package com.alteria.water.bean;

import java.util.List;

public class IntegralCenterActivityBean2 {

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

        private List<ScoreListBean> score_list;

        public List<ScoreListBean> getScore_list() {
            return score_list;
        }

        public void setScore_list(List<ScoreListBean> score_list) {
            this.score_list = score_list;
        }

        public static class ScoreListBean {

            private String memo;
            private String score;
            /**
             * A long with no conversion here; callers formatting it must know the unit it is in.
             */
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
