/*
 * Holds the data a coupon-use step works with: an order id, a total AVC amount and the user's
 * location as an AddressModel.
 */
package hk.m4s.chain.ui.model;

import java.io.Serializable;

public class UseCouponModel implements Serializable {

    private String orderId;
    /**
     * A boxed Double that may be null, so unboxing it into a double without a check throws
     * NullPointerException.
     */
    private Double totalAvc;
    private AddressModel userLocation;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Double getTotalAvc() {
        return totalAvc;
    }

    public void setTotalAvc(Double totalAvc) {
        this.totalAvc = totalAvc;
    }

    public AddressModel getUserLocation() {
        return userLocation;
    }

    public void setUserLocation(AddressModel userLocation) {
        this.userLocation = userLocation;
    }
}
