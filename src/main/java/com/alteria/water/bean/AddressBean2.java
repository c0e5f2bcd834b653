/*
 * Holds a three-level tree. data.list is the top level, and each ListBean there has a name and a
 * list of InfoBeanX children. Each InfoBeanX has an id, a name and a list of InfoBean leaves, and
 * each leaf has an id and a name. Only the lower two levels carry an id. No method does more than
 * read or replace a field, so unset lists and names are null.
 */
package com.alteria.water.bean;

import java.util.List;

/**
 * Reply of MyUrl.getCity: province / city / district tree. toString() of each level is its name,
 * which is the label the OptionsPickerView shows.
 */
public class AddressBean2 {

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

    /**
     * Wraps the top-level list; data itself is null if never set.
     */
    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String name;
            /**
             * Children of this entry; null if never set, and an empty list gives the entry no
             * children.
             */
            private List<InfoBeanX> info;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<InfoBeanX> getInfo() {
                return info;
            }

            public void setInfo(List<InfoBeanX> info) {
                this.info = info;
            }

            @Override
            public String toString() {
                // Returns name unchanged, null included.
                return name;
            }

            /**
             * The middle level. Its nested InfoBean is a different class from the InfoBean in
             * AddOrEditAddressActivityBean despite the same simple name.
             */
            public static class InfoBeanX {

                private String id;
                private String name;
                /**
                 * Leaves of this entry, returned as the stored list, not a copy.
                 */
                private List<InfoBean> info;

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

                public List<InfoBean> getInfo() {
                    return info;
                }

                public void setInfo(List<InfoBean> info) {
                    this.info = info;
                }

                @Override
                public String toString() {
                    return name;
                }

                /**
                 * The leaf level, with no further children.
                 */
                public static class InfoBean {

                    private String id;
                    private String name;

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

                    @Override
                    public String toString() {
                        return name;
                    }
                }
            }
        }
    }
}
