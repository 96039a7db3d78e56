package hk.m4s.chain.ui.event;

import hk.m4s.chain.ui.model.AddressModel;

/**
 * The address picked in the address list.
 */
public class AddressChageMessageEvent {

    AddressModel bean;
    public AddressChageMessageEvent(AddressModel bean) {
        this.bean = bean;
    }

    public AddressModel getBean() {
        return bean;
    }
}
