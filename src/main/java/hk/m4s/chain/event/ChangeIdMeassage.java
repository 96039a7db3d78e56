/*
 * Event holder wrapping a single CountryModel, kept in a mutable field with a getter and setter.
 */
package hk.m4s.chain.event;

import hk.m4s.chain.ui.model.CountryModel;

public class ChangeIdMeassage {

    CountryModel model;
    public ChangeIdMeassage(CountryModel model) {
        this.model = model;
    }

    public CountryModel getModel() {
        return model;
    }

    public void setModel(CountryModel model) {
        this.model = model;
    }
}
