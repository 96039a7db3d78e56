package hk.m4s.chain.event;

/**
 * An IDC (OBD) bind code entered in the activation dialog.
 */
public class ChangeActivitionMeassage {

    String code;
    public ChangeActivitionMeassage(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
