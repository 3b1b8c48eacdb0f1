package com.norterix.orderscramble.mvp.model.entity;

import android.text.TextUtils;

import com.yglibary.util.AesUtil;

import java.io.Serializable;

/**
 * The rider's certification data: the result of User/GetAuditingInfo and, serialised by Gson, the whole
 * Body of User/SubmitAuditing, so the field names are the JSON keys. WorkProperty is "0" full-time, "1"
 * part-time; HealthCertificateValidity is "yyyy-M-d". IDCard and HealthCertificate travel AES-encrypted
 * in both directions. submit is local state (a submit succeeded) and is not sent.
 */
public class ReviewData implements Serializable, Cloneable {
    /**
     * The field names, including their spelling, must match the server's keys. Renaming one
     * silently drops it from the request and the reply.
     */
    private String DiliverymanName;
    private String IDCard;
    private String WorkProperty;
    private String IDCardFrontPictureUrl;
    private String IDCardContraryPictureUrl;
    private String IDCardContraryHandPictureUrl;
    private String HealthCertificate;
    private String HealthCertificateValidity;
    private String HealthCertificateUrl;
    private String HealthCertificateReceiptUrl;
    /**
     * Being transient, this is left out of the Gson output and also lost when the object travels
     * through Java serialisation, such as an Intent extra.
     */
    private transient boolean submit;

    /**
     * A field-by-field copy, so the copy can be encrypted for sending while this one stays readable.
     */
    @Override
    public ReviewData clone() {
        try {
            // This is a shallow copy. Strings are immutable, so when encryptAES replaces fields on
            // the copy, this object's fields are untouched.
            return (ReviewData) super.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot happen, because the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    /**
     * Encrypts the fields the server expects encrypted (IDCard, HealthCertificate) in place and returns
     * this object. An empty field stays empty; a field that fails to encrypt is left as it was.
     */
    public ReviewData encryptAES() {
        // Each call encrypts again, so calling it twice sends doubly encrypted values. Call it
        // once, on a clone, just before sending.
        IDCard = encrypt(IDCard);
        HealthCertificate = encrypt(HealthCertificate);
        return this;
    }

    private static String encrypt(String value) {
        // Both null and "" are returned as they are, so an unfilled field is sent unfilled.
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        try {
            return AesUtil.encrypt(value);
        } catch (Exception e) {
            e.printStackTrace();
            return value;
        }
    }

    public boolean isSubmit() {
        return submit;
    }

    public void setSubmit(boolean submit) {
        this.submit = submit;
    }

    public String getDiliverymanName() {
        return DiliverymanName;
    }

    public void setDiliverymanName(String diliverymanName) {
        DiliverymanName = diliverymanName;
    }

    public String getIDCard() {
        return IDCard;
    }

    public void setIDCard(String idCard) {
        IDCard = idCard;
    }

    public String getWorkProperty() {
        return WorkProperty;
    }

    public void setWorkProperty(String workProperty) {
        WorkProperty = workProperty;
    }

    public String getIDCardFrontPictureUrl() {
        return IDCardFrontPictureUrl;
    }

    public void setIDCardFrontPictureUrl(String idCardFrontPictureUrl) {
        IDCardFrontPictureUrl = idCardFrontPictureUrl;
    }

    public String getIDCardContraryPictureUrl() {
        return IDCardContraryPictureUrl;
    }

    public void setIDCardContraryPictureUrl(String idCardContraryPictureUrl) {
        IDCardContraryPictureUrl = idCardContraryPictureUrl;
    }

    public String getIDCardContraryHandPictureUrl() {
        return IDCardContraryHandPictureUrl;
    }

    public void setIDCardContraryHandPictureUrl(String idCardContraryHandPictureUrl) {
        IDCardContraryHandPictureUrl = idCardContraryHandPictureUrl;
    }

    public String getHealthCertificate() {
        return HealthCertificate;
    }

    public void setHealthCertificate(String healthCertificate) {
        HealthCertificate = healthCertificate;
    }

    public String getHealthCertificateValidity() {
        return HealthCertificateValidity;
    }

    public void setHealthCertificateValidity(String healthCertificateValidity) {
        HealthCertificateValidity = healthCertificateValidity;
    }

    public String getHealthCertificateUrl() {
        return HealthCertificateUrl;
    }

    public void setHealthCertificateUrl(String healthCertificateUrl) {
        HealthCertificateUrl = healthCertificateUrl;
    }

    public String getHealthCertificateReceiptUrl() {
        return HealthCertificateReceiptUrl;
    }

    public void setHealthCertificateReceiptUrl(String healthCertificateReceiptUrl) {
        HealthCertificateReceiptUrl = healthCertificateReceiptUrl;
    }
}
