/*
 * Mutable holder for one user's id, access and refresh tokens, phone, nickname and head photo. It
 * has one plain getter and setter per field and no validation, so every field starts null and can
 * be set back to null.
 */
package com.wellebex.netbus.v1.entity;

import com.ali.fixHelper;

public class UserInfoEntity {
    /**
     * usId and nickName use the same spelling as the "usId" and "nickName" keys in
     * UserConfigContants, but headPhoto pairs with the key "photo" and phoneNo has no key in that
     * class.
     */
    private String usId;
    private String refreshToken;
    private String phoneNo;
    private String nickName;
    private String headPhoto;
    private String token;

    static {
        fixHelper.fixfunc(new int[]{16393, 16394, 16395, 16396, 16397, 16398, 16399, 16400, 16401, 16402, 16403, 16404,
                16405});
    }

    public String getUsId() {
        return usId;
    }

    public void setUsId(String usId) {
        this.usId = usId;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
