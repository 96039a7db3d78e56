package hk.m4s.chain.event;

/**
 * A DAU bind code entered in the activation dialog.
 */
public class ChangeActivitionDauMeassage {

    String code;
    public ChangeActivitionDauMeassage(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
