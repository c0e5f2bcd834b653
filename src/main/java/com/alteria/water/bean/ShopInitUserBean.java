/*
 * The outer class declares no fields and only groups nested types: each DataShopInitUserDTO pairs
 * a type string with a DataDTO whose list holds ListDTO menu entries, and each entry's title text
 * sits one level further down in TitleDTO.
 */
package com.alteria.water.bean;

import java.util.List;

/**
 * Blocks of the mall's "user" page (see ShopInitBean).
 */
public class ShopInitUserBean {

    /**
     * type is kept as free text, and this class defines no fixed set of values for it.
     */
    public static class DataShopInitUserDTO {

        private String type;
        private DataDTO data;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public DataDTO getData() {
            return data;
        }

        public void setData(DataDTO data) {
            this.data = data;
        }

        public static class DataDTO {

            /**
             * Null until setList is called; an empty list and a null list are distinct states
             * here.
             */
            private List<ListDTO> list;

            public List<ListDTO> getList() {
                return list;
            }

            public void setList(List<ListDTO> list) {
                this.list = list;
            }

            /**
             * A menu entry. Entries from the server carry src (an image path) and url; entries built in
             * ShopFragment carry a local drawable id in icon and have locRes set.
             */
            public static class ListDTO {

                /**
                 * title is an object rather than a string, so the text is read as
                 * getTitle().getText(), and getTitle() may be null.
                 */
                private TitleDTO title;
                private String url;
                private String src;
                /**
                 * icon is 0 and locRes is false on any entry whose setters were not called, so a
                 * default entry reads as non-local.
                 */
                private int icon;
                private boolean locRes;

                public TitleDTO getTitle() {
                    return title;
                }

                public void setTitle(TitleDTO title) {
                    this.title = title;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getSrc() {
                    return src;
                }

                public void setSrc(String src) {
                    this.src = src;
                }

                public int getIcon() {
                    return icon;
                }

                public void setIcon(int icon) {
                    this.icon = icon;
                }

                public boolean isLocRes() {
                    return locRes;
                }

                public void setLocRes(boolean locRes) {
                    this.locRes = locRes;
                }

                /**
                 * Holds a single String, text, which stays null until setText is called.
                 */
                public static class TitleDTO {

                    private String text;

                    public String getText() {
                        return text;
                    }

                    public void setText(String text) {
                        this.text = text;
                    }
                }
            }
        }
    }
}
