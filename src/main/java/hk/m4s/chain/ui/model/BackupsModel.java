package hk.m4s.chain.ui.model;

import java.io.Serializable;

/**
 * Local row only; no service returns it.
 */
public class BackupsModel implements Serializable {

    private String name;
    private String acvName;
    private int select = 1; // 1 not picked, 2 picked (a backup word starts unpicked)

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAcvName() {
        return acvName;
    }

    public void setAcvName(String acvName) {
        this.acvName = acvName;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }
}
