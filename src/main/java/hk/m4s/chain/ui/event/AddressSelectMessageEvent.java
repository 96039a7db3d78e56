/*
 * Event object carrying one AddressModel; getBean returns the same reference the constructor
 * stored.
 */
package hk.m4s.chain.ui.event;

import hk.m4s.chain.ui.model.AddressModel;

/**
 * An address just added.
 */
public class AddressSelectMessageEvent {

    AddressModel bean;
    public AddressSelectMessageEvent(AddressModel bean) {
        this.bean = bean;
    }

    public AddressModel getBean() {
        return bean;
    }
}
