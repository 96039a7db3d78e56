/*
 * Describes one comment tag as Strings (keycode, name, num) plus a UI selection string. The list
 * field lets the same type also serve as the container of tag rows.
 */
package hk.m4s.chain.ui.model;

import java.io.Serializable;
import java.util.List;

/**
 * Comment tag; nests itself for the tag list.
 */
public class TableModel implements Serializable {

    private List<TableModel> list;
    private String keycode;
    private String name;
    private String num;
    // UI state "1" off, "2" on; starts as "1".
    private String select = "1";

    public List<TableModel> getList() {
        return list;
    }

    public void setList(List<TableModel> list) {
        this.list = list;
    }

    public String getKeycode() {
        return keycode;
    }

    public void setKeycode(String keycode) {
        this.keycode = keycode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * If filled by Gson, the implicit no-arg constructor runs the initializer, so a row whose JSON
     * lacks select keeps "1". Compare the value as a String, for example "2".equals(getSelect()).
     */
    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }
}
