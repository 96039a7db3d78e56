package hk.m4s.chain.ui.event;

/**
 * The new AVC balance after a transfer.
 */
public class RelsfhMessageEvent {

    String info;
    public RelsfhMessageEvent(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }
}
