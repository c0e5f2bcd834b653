/*
 * Holds a list reply whose rows sit two levels down, at data.list.data, each row a
 * MineSmsListItemBean with id, name, content, type, inviId and two long time values.
 * MineSmsListItemBean is a direct member of MineSmsBean rather than of DataBean, so outside code
 * names it MineSmsBean.MineSmsListItemBean.
 */
package com.alteria.water.bean;

import java.util.List;

public class MineSmsBean {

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
         * list is an object, not a List: its own data field holds the rows, so reading them takes
         * getData().getList().getData() with a null check at each step.
         */
        private ListBean list;

        public ListBean getList() {
            return list;
        }

        public void setList(ListBean list) {
            this.list = list;
        }

        public static class ListBean {

            private List<MineSmsListItemBean> data;

            public List<MineSmsListItemBean> getData() {
                return data;
            }

            public void setData(List<MineSmsListItemBean> data) {
                this.data = data;
            }
        }
    }

    /**
     * id is an int: MineSmsActivity puts it as the "id" extra and MineSmsDetailedActivity reads it
     * with getIntExtra("id", -1). type and inviId are read with getStringExtra.
     */
    public static class MineSmsListItemBean {

        private int id;
        private String name;
        private String content;
        private String type;
        /**
         * inviId stays a String and is passed on as given; this class does not validate it.
         */
        private String inviId;
        /**
         * readtime and createtime are longs that are 0 until set, so a 0 readtime cannot be told
         * apart from an unset one.
         */
        private long readtime;
        private long createtime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getInviId() {
            return inviId;
        }

        public void setInviId(String inviId) {
            this.inviId = inviId;
        }

        public long getReadtime() {
            return readtime;
        }

        public void setReadtime(long readtime) {
            this.readtime = readtime;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }
    }
}
