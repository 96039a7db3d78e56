/*
 * IsExistModel holds three independent String values, each with its own unchecked getter and
 * setter. The class does not implement Serializable.
 */
package hk.m4s.chain.ui.model;

public class IsExistModel {
    private String dashObject;
    private String obdObject;
    private String dauObject;

    public String getDashObject() {
        return dashObject;
    }

    public void setDashObject(String dashObject) {
        this.dashObject = dashObject;
    }

    public String getObdObject() {
        return obdObject;
    }

    public void setObdObject(String obdObject) {
        this.obdObject = obdObject;
    }

    public String getDauObject() {
        return dauObject;
    }

    public void setDauObject(String dauObject) {
        this.dauObject = dauObject;
    }
}
