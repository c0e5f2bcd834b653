/*
 * Holds a reply with a code and rows of dictionary entries. Unlike the other replies, it has no
 * msg field and names its list rows.
 */
package com.alteria.water.bean;

import java.util.List;

public class AlibabaCetegoryBean {

    private int code;
    private List<RowsDTO> rows;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<RowsDTO> getRows() {
        return rows;
    }

    public void setRows(List<RowsDTO> rows) {
        this.rows = rows;
    }

    /**
     * Each row pairs a dictValue with its dictLabel, both kept as text.
     */
    public static class RowsDTO {

        private String dictValue;
        private String dictLabel;

        public String getDictValue() {
            return dictValue;
        }

        public void setDictValue(String dictValue) {
            this.dictValue = dictValue;
        }

        public String getDictLabel() {
            return dictLabel;
        }

        public void setDictLabel(String dictLabel) {
            this.dictLabel = dictLabel;
        }
    }
}
