package hk.m4s.chain.ui.event;

/**
 * The user's new avatar URL and nickname; either may be null when it did not change.
 */
public class ChangeUserInfoEvent {

    String userLogo;
    String userNick;
    public ChangeUserInfoEvent(String userLogo, String userNick) {
        this.userLogo = userLogo;
        this.userNick = userNick;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public String getUserNick() {
        return userNick;
    }
}
