/*
 * Data-less marker event; an instance holds no state, only its type.
 */
package hk.m4s.chain.event;

public class ChangeStateMeassage {

    public ChangeStateMeassage() {
    }
}
