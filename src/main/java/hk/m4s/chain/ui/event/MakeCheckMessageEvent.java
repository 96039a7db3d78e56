/*
 * Declares an empty class with no fields or methods.
 */
package hk.m4s.chain.ui.event;

public class MakeCheckMessageEvent {
}
