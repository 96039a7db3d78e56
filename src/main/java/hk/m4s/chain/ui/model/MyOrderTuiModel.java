/*
 * Empty serializable shell: neither class declares any field, so an instance carries no data.
 */
package hk.m4s.chain.ui.model;

import java.io.Serializable;

public class MyOrderTuiModel implements Serializable {

    public static class ListBean implements Serializable {
    }
}
