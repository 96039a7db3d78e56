package hk.m4s.chain.ui.event;

/**
 * A message to show the user; the pool page toasts it and reloads.
 */
public class MessageEvent {

    String info;
    public MessageEvent(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }
}
