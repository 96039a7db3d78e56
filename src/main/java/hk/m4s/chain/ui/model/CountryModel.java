/*
 * Serializable bean with a local name, an English name and a type, all strings. Fields start null,
 * and the accessors only read and write them.
 */
package hk.m4s.chain.ui.model;

import java.io.Serializable;

public class CountryModel implements Serializable {

    private String name;
    private String enName;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
