/*
 * Holds a paged notice response: an int code, an int total and a list of rows, each row carrying a
 * long id, a title and a content string.
 */
package com.alteria.water.bean;

import java.util.List;

public class GetNoticeDetailedBean {

    private int code;
    /**
     * total is stored apart from rows, and nothing checks it against rows.size(), so it may count
     * more entries than the list holds.
     */
    private int total;
    private List<RowsDTO> rows;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsDTO> getRows() {
        return rows;
    }

    public void setRows(List<RowsDTO> rows) {
        this.rows = rows;
    }

    public static class RowsDTO {

        /**
         * A long rather than an int, so ids past the int range still fit.
         */
        private long noticeId;
        private String noticeTitle;
        private String noticeContent;

        public long getNoticeId() {
            return noticeId;
        }

        public void setNoticeId(long noticeId) {
            this.noticeId = noticeId;
        }

        public String getNoticeTitle() {
            return noticeTitle;
        }

        public void setNoticeTitle(String noticeTitle) {
            this.noticeTitle = noticeTitle;
        }

        public String getNoticeContent() {
            return noticeContent;
        }

        public void setNoticeContent(String noticeContent) {
            this.noticeContent = noticeContent;
        }
    }
}
