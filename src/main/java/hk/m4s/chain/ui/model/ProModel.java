/*
 * Empty serializable model whose nested ListBean holds no data either.
 */
package hk.m4s.chain.ui.model;

import java.io.Serializable;

public class ProModel implements Serializable {

    public static class ListBean implements Serializable {
    }
}
