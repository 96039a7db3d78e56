/*
 * Serializable wrapper for a list of keycode-and-name entries. Both entry fields are strings and
 * read null when unset. The list is returned as the stored reference.
 */
package hk.m4s.chain.ui.model;

import java.io.Serializable;
import java.util.List;

public class ClassificationModel implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Being a static nested class, an entry serializes without an outer ClassificationModel.
     */
    public static class ListBean implements Serializable {

        private String keycode;
        private String name;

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
    }
}
