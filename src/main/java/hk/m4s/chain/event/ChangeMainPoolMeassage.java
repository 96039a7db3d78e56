package hk.m4s.chain.event;

/**
 * An activation code for the pool grid slot num.
 */
public class ChangeMainPoolMeassage {

    int num;
    String code;
    public ChangeMainPoolMeassage(int num, String code) {
        this.num = num;
        this.code = code;
    }

    public int getNum() {
        return num;
    }

    public String getCode() {
        return code;
    }
}
