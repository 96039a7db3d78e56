/*
 * Serializable card bean that also serves as its own list wrapper: the outer object uses list, and
 * each entry carries the card fields. All values are strings with no defaults, so unset ones read
 * null. Accessors only read and write.
 */
package hk.m4s.chain.ui.model;

import java.io.Serializable;
import java.util.List;

/**
 * Bank card; nests itself for the card list. bank_name/logo (BankAdapter) and bankName/bankLogo (BankListAdapter) are separate keys.
 */
public class BankListBean implements Serializable {

    /**
     * Nothing here limits nesting; an entry may hold its own list, which stays null unless set.
     */
    private List<BankListBean> list;
    private String keyCode;
    private String bankName;
    private String bankNumber;
    private String bankLogo;
    private String bankKey;
    /**
     * The existing comment keeps the two key pairs apart; in practice, setting bankName or
     * bankLogo leaves bank_name and logo null, and the reverse.
     */
    private String bank_name;
    private String logo;

    public List<BankListBean> getList() {
        return list;
    }

    public void setList(List<BankListBean> list) {
        this.list = list;
    }

    public String getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(String keyCode) {
        this.keyCode = keyCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public String getBankLogo() {
        return bankLogo;
    }

    public void setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
    }

    public String getBankKey() {
        return bankKey;
    }

    public void setBankKey(String bankKey) {
        this.bankKey = bankKey;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
