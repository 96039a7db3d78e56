/*
 * Carries one MyOrderModel.ListBean, given at construction and replaceable through setBean; no
 * null check is made on it.
 */
package hk.m4s.chain.ui.event;

import hk.m4s.chain.ui.model.MyOrderModel;

public class MakePayMessageEvent  {
    MyOrderModel.ListBean bean;

    public MakePayMessageEvent(MyOrderModel.ListBean bean) {
        this.bean = bean;
    }

    public MyOrderModel.ListBean getBean() {
        return bean;
    }

    public void setBean(MyOrderModel.ListBean bean) {
        this.bean = bean;
    }
}
