package hk.m4s.chain.ui.event;

import hk.m4s.chain.ui.model.KgfModel;

/**
 * Posted by BottomtoDialog when a fee option is picked. Type "1" asks TransferOutAvcAc to
 * recompute the fee from the option.
 */
public class ChangeAvcEvent {
    KgfModel.ListBean model;
    String type;

    public ChangeAvcEvent(KgfModel.ListBean model, String type) {
        this.model = model;
        this.type = type;
    }

    public KgfModel.ListBean getModel() {
        return model;
    }

    public String getType() {
        return type;
    }
}
