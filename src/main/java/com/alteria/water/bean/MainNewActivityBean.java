/*
 * Holds a reply whose data bundles three parts: userinfo with avatar, score, an unread flag and
 * agent_type; a pop_up dialog with id, title and content; and an adv_list of image and content
 * pairs. Each part is reached through its DataBean getter and is null when never set, while the
 * primitive fields inside read as zero or false. The nested types carry no logic, so every check
 * on values is left to the code that reads them.
 */
package com.alteria.water.bean;

import java.util.List;

public class MainNewActivityBean {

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
        /**
         * The field is named pop_up but typed DialogHomeBean; its getter and setter keep the
         * pop_up name.
         */
        private DialogHomeBean pop_up;
        /**
         * Null until set, so a reader must tell a missing list apart from an empty one before
         * iterating.
         */
        private List<AdvListBean> adv_list;

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(UserinfoBean userinfo) {
            this.userinfo = userinfo;
        }

        public DialogHomeBean getPop_up() {
            return pop_up;
        }

        public void setPop_up(DialogHomeBean pop_up) {
            this.pop_up = pop_up;
        }

        public List<AdvListBean> getAdv_list() {
            return adv_list;
        }

        public void setAdv_list(List<AdvListBean> adv_list) {
            this.adv_list = adv_list;
        }

        public static class UserinfoBean {

            private String avatar;
            /**
             * score is a String here too, unlike agent_type, which is an int.
             */
            private String score;
            /**
             * false until set, so an unset value reads the same as an explicit false.
             */
            private boolean haveUnread;
            /**
             * An int with 0 as the unset value; this class gives no meaning to its numbers.
             */
            private int agent_type;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public boolean isHaveUnread() {
                return haveUnread;
            }

            public void setHaveUnread(boolean haveUnread) {
                this.haveUnread = haveUnread;
            }

            public int getAgent_type() {
                return agent_type;
            }

            public void setAgent_type(int agent_type) {
                this.agent_type = agent_type;
            }
        }

        public static class DialogHomeBean {

            /**
             * The dialog id is an int, unlike the String ids used by the goods rows in these
             * beans.
             */
            private int id;
            private String title;
            private String content;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * One entry of adv_list: an image reference and content, both Strings with no format
         * checked here.
         */
        public static class AdvListBean {

            private String image;
            private String content;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * Filled by OneFragment from NewShopGoodsBean entries.
         */
        public static class GoodsListBean {

            /**
             * Same four String fields as the goods row in IntegralShopActivityBean, but the two
             * are separate types and do not convert into each other.
             */
            private String id;
            private String name;
            private String image;
            private String score;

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

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }
        }
    }
}
