package hk.m4s.chain.ui.event;

/**
 * A nickname entered in the nickname dialog.
 */
public class ChangeUserNickEvent {

    String userNick;
    public ChangeUserNickEvent(String userNick) {
        this.userNick = userNick;
    }

    public String getUserNick() {
        return userNick;
    }
}
