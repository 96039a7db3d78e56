/*
 * Carries a list of text options, each with its own chosen flag, plus an id, name and state for a
 * single item. Nothing links the outer state to the states of the list entries. All values are
 * plain strings stored without checks.
 */
package hk.m4s.chain.ui.model;

import java.io.Serializable;
import java.util.List;

/**
 * Cancel-reason list; id/name/state are set locally for the delivery-method picker.
 */
public class JiangliModel implements Serializable {

    private List<ListBean> list;
    private String id;
    private String name;
    /**
     * Unlike ListBean.state, this outer state has no default, so it reads null until set.
     */
    private String state;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public static class ListBean implements Serializable {

        private String text;
        // "1" chosen, "2" not; starts as "2" in case the server leaves it out.
        private String state = "2";

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
