/*
 * Holds the rider's profile, team contacts and work flags as mutable fields, so a cached copy can
 * be updated one field at a time. Every field except IsOpenVoice is a string, and AuditingReson
 * and Tips have getters but no setters. Setters store values exactly as given, so a name or mobile
 * copied from a reply stays encrypted until something else decrypts it.
 */
package com.norterix.orderscramble.mvp.model.entity;

import java.io.Serializable;

/**
 * The rider's profile: the result of Login, Register and GetUserInfo, and the copy cached by
 * GeneralCache. Field names are the JSON keys. DiliverymanName and DiliverymanMobile arrive
 * AES-encrypted; WorkStatus is "0" working, "1" resting; IsOpenVoice is 0 or 1.
 * AuditingReson (sic) and Tips are read from the reply only and are not cached.
 */
public class UserInfoEntity implements Serializable {
    private String DiliverymanID;
    private String DiliverymanName;
    private String DiliverymanPicture;
    private String DiliverymanMobile;
    private String DiliverymanStatus;
    private String DiliverymanText;
    private String TeamName;
    private String TeamCode;
    private String TeamPhone;
    private String CarrierPhone;
    /**
     * Kept as text, so the working/resting test compares strings; unset reads null, which is
     * neither value.
     */
    private String WorkStatus;
    /**
     * A flag held as text rather than a boolean; unset reads null.
     */
    private String WhetherHadPassword;
    /**
     * The one int field: unset reads 0, and nothing here limits it to 0 or 1.
     */
    private int IsOpenVoice;
    private String AuditingReson;
    private String Tips;

    public String getDiliverymanID() {
        return DiliverymanID;
    }

    public void setDiliverymanID(String diliverymanID) {
        DiliverymanID = diliverymanID;
    }

    public String getDiliverymanName() {
        // Returns the stored text unchanged; no decryption happens here.
        return DiliverymanName;
    }

    public void setDiliverymanName(String diliverymanName) {
        DiliverymanName = diliverymanName;
    }

    public String getDiliverymanPicture() {
        return DiliverymanPicture;
    }

    public void setDiliverymanPicture(String diliverymanPicture) {
        DiliverymanPicture = diliverymanPicture;
    }

    public String getDiliverymanMobile() {
        // Returned as stored, still encrypted if it came from a reply.
        return DiliverymanMobile;
    }

    public void setDiliverymanMobile(String diliverymanMobile) {
        DiliverymanMobile = diliverymanMobile;
    }

    public String getDiliverymanStatus() {
        return DiliverymanStatus;
    }

    public void setDiliverymanStatus(String diliverymanStatus) {
        DiliverymanStatus = diliverymanStatus;
    }

    public String getDiliverymanText() {
        return DiliverymanText;
    }

    public void setDiliverymanText(String diliverymanText) {
        DiliverymanText = diliverymanText;
    }

    public String getTeamName() {
        return TeamName;
    }

    public void setTeamName(String teamName) {
        TeamName = teamName;
    }

    public String getTeamCode() {
        return TeamCode;
    }

    public void setTeamCode(String teamCode) {
        TeamCode = teamCode;
    }

    public String getTeamPhone() {
        return TeamPhone;
    }

    public void setTeamPhone(String teamPhone) {
        TeamPhone = teamPhone;
    }

    public String getCarrierPhone() {
        return CarrierPhone;
    }

    public void setCarrierPhone(String carrierPhone) {
        CarrierPhone = carrierPhone;
    }

    public String getWorkStatus() {
        return WorkStatus;
    }

    public void setWorkStatus(String workStatus) {
        WorkStatus = workStatus;
    }

    public String getWhetherHadPassword() {
        return WhetherHadPassword;
    }

    public void setWhetherHadPassword(String whetherHadPassword) {
        WhetherHadPassword = whetherHadPassword;
    }

    public int getIsOpenVoice() {
        return IsOpenVoice;
    }

    public void setIsOpenVoice(int isOpenVoice) {
        IsOpenVoice = isOpenVoice;
    }

    /**
     * Getter only, like getTips: these two keep the value the object was built with.
     */
    public String getAuditingReson() {
        return AuditingReson;
    }

    public String getTips() {
        return Tips;
    }
}
