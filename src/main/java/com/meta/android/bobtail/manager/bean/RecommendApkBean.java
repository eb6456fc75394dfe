/*
 * Holds data about one APK: descriptive strings, package name and file path, size, a loaded icon,
 * an install Intent, a flag and a counter. Every accessor reads or writes its field directly, with
 * no null, range or format checks. Nothing here parses or derives values, so callers fill each
 * field and must cope with null, 0 and false for fields left unset.
 */
package com.meta.android.bobtail.manager.bean;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.annotation.Keep;

@Keep
public final class RecommendApkBean {
    /**
     * Kept as a String rather than a number, so any ordering or comparison by index is left to
     * callers.
     */
    private String index;
    private String apkIcon;
    private String apkName;
    private String apkDes;

    private String apkPackage;
    private String apkPath;
    /**
     * Stored exactly as given; it is 0 until set, and negative values are not rejected.
     */
    private long apkSize;

    private Drawable iconDrawable;
    private Intent installIntent;
    private boolean internalInstall;

    /**
     * A plain counter with no bounds: it starts at 0 and changes only through setShowTipsCount, so
     * any increment or limit is up to the caller.
     */
    private int showTipsCount;

    public String getApkDes() {
        return apkDes;
    }

    public String getApkIcon() {
        return apkIcon;
    }

    public String getApkName() {
        return apkName;
    }

    public String getApkPackage() {
        return apkPackage;
    }

    public String getApkPath() {
        return apkPath;
    }

    public long getApkSize() {
        return apkSize;
    }

    public Drawable getIconDrawable() {
        return iconDrawable;
    }

    public String getIndex() {
        return index;
    }

    public Intent getInstallIntent() {
        return installIntent;
    }

    public int getShowTipsCount() {
        return showTipsCount;
    }

    public boolean isInternalInstall() {
        return internalInstall;
    }

    public void setApkDes(String apkDes) {
        this.apkDes = apkDes;
    }

    public void setApkIcon(String apkIcon) {
        this.apkIcon = apkIcon;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public void setApkPackage(String apkPackage) {
        this.apkPackage = apkPackage;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public void setApkSize(long apkSize) {
        this.apkSize = apkSize;
    }

    public void setIconDrawable(Drawable iconDrawable) {
        this.iconDrawable = iconDrawable;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setInstallIntent(Intent installIntent) {
        this.installIntent = installIntent;
    }

    public void setInternalInstall(boolean internalInstall) {
        this.internalInstall = internalInstall;
    }

    public void setShowTipsCount(int showTipsCount) {
        this.showTipsCount = showTipsCount;
    }

    /**
     * The drawable and Intent appear through their own toString, so this text suits logging rather
     * than being parsed back.
     */
    @Override
    public String toString() {
        return "RecommendApk{" +
                "index='" + index + '\'' +
                "，apkIcon='" + apkIcon + '\'' +
                ", apkName='" + apkName + '\'' +
                ", apkDes='" + apkDes + '\'' +
                ", apkPackage='" + apkPackage + '\'' +
                ", apkPath='" + apkPath + '\'' +
                ", apkSize=" + apkSize +
                ", iconDrawable=" + iconDrawable +
                ", installIntent=" + installIntent +
                ", internalInstall=" + internalInstall +
                ", showTipsCount=" + showTipsCount +
                '}';
    }
}
