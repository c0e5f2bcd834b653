/*
 * Nests four levels, DataBean to TemplateBean to UserBean to a list of
 * ShopInitUserBean.DataShopInitUserDTO, so the block list is read as
 * getData().getTemplate().getUser().getData().
 */
package com.alteria.water.bean;

import java.util.List;

/**
 * Page layout of the mall (getPageInfoApp); the "user" page is a list of ShopInitUserBean blocks.
 */
public class ShopInitBean {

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

        private TemplateBean template;

        public TemplateBean getTemplate() {
            return template;
        }

        public void setTemplate(TemplateBean template) {
            this.template = template;
        }

        public static class TemplateBean {

            /**
             * Only a user page is modeled under the template; every link in the chain is null
             * until set, so each step needs a null check before the next getter.
             */
            private UserBean user;

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public static class UserBean {

                /**
                 * The element type comes from ShopInitUserBean, so a change to DataShopInitUserDTO
                 * changes what this list holds.
                 */
                private List<ShopInitUserBean.DataShopInitUserDTO> data;

                public List<ShopInitUserBean.DataShopInitUserDTO> getData() {
                    return data;
                }

                public void setData(List<ShopInitUserBean.DataShopInitUserDTO> data) {
                    this.data = data;
                }
            }
        }
    }
}
