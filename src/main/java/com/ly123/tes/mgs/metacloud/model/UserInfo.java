package com.ly123.tes.mgs.metacloud.model;

import android.net.Uri;

/**
 * A user as the chat screens show it: id, shown name and portrait, with the raw avatar url, the
 * remark the current user gave, and the user's chat bubble and portrait frame.
 */
public class UserInfo {
    private String userId;
    private String name;
    private Uri portraitUri;
    private String avatar;
    private String remark;
    private DressUseOther dressUseOther;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Uri getPortraitUri() {
        return portraitUri;
    }

    public void setPortraitUri(Uri portraitUri) {
        this.portraitUri = portraitUri;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public DressUseOther getDressUseOther() {
        return dressUseOther;
    }

    public void setDressUseOther(DressUseOther dressUseOther) {
        this.dressUseOther = dressUseOther;
    }
}
