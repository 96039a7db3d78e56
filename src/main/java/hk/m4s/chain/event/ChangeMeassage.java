/*
 * Marker event with no fields; only its type carries meaning.
 */
package hk.m4s.chain.event;

public class ChangeMeassage {

    public ChangeMeassage() {
    }

}
