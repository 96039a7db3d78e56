/*
 * Wraps a list of AddressModel; the list is null until set and getList returns the stored
 * reference, not a copy.
 */
package hk.m4s.chain.ui.model;

import java.io.Serializable;
import java.util.List;

public class AddressModelResult implements Serializable {

    private List<AddressModel> list;

    public List<AddressModel> getList() {
        return list;
    }

    public void setList(List<AddressModel> list) {
        this.list = list;
    }
}
