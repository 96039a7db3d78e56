/*
 * Holds the user's profile fields and four order counters in one serializable object. The profile
 * values, including level, state and the AVC integral, are Strings passed through unparsed. Only
 * await, shipments, receiving and evaluateStateNo are ints, defaulting to 0 when never set. One
 * instance can carry both kinds of data, so a response that fills only one part leaves the other
 * at null or 0.
 */
package hk.m4s.chain.ui.model;

import java.io.Serializable;

/**
 * User profile plus the order counters of queryOrderCount.
 */
public class UserInfoModel implements Serializable {

    private String nickName;
    private String logo;
    /**
     * Kept as a String, so showing it as a number needs parsing and a null check.
     */
    private String noRead;
    private String shareText;
    private String shareUrl;
    /**
     * The three certificate fields are plain Strings with no validation or formatting here.
     */
    private String certificateType;
    private String certificateName;
    private String certificateNumber;
    private String level;
    /**
     * createTime and state stay raw text, and no date or enum parsing happens in this class.
     */
    private String createTime;
    private String state;
    /**
     * Primitive ints, so a missing value reads as 0, never null, and a real zero count looks the
     * same as an absent one.
     */
    private int await;
    private int shipments;
    private int receiving;
    private int evaluateStateNo;
    /**
     * A String, so arithmetic or comparison needs parsing with null and format handling.
     */
    private String userAvcIntegral;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getNoRead() {
        return noRead;
    }

    public void setNoRead(String noRead) {
        this.noRead = noRead;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public void setCertificateNumber(String certificateNumber) {
        this.certificateNumber = certificateNumber;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getAwait() {
        return await;
    }

    public void setAwait(int await) {
        this.await = await;
    }

    public int getShipments() {
        return shipments;
    }

    public void setShipments(int shipments) {
        this.shipments = shipments;
    }

    public int getReceiving() {
        return receiving;
    }

    public void setReceiving(int receiving) {
        this.receiving = receiving;
    }

    public int getEvaluateStateNo() {
        return evaluateStateNo;
    }

    public void setEvaluateStateNo(int evaluateStateNo) {
        this.evaluateStateNo = evaluateStateNo;
    }

    public String getUserAvcIntegral() {
        return userAvcIntegral;
    }

    public void setUserAvcIntegral(String userAvcIntegral) {
        this.userAvcIntegral = userAvcIntegral;
    }
}
