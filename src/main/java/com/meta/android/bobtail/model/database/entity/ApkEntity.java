package com.meta.android.bobtail.model.database.entity;

import com.meta.android.bobtail.model.database.BaseFileEntity;

/**
 * One downloaded (or built-in) ad apk as kept in the apk cache table: what the install tips show
 * and how often they were shown. The row index is derived from the download url, so the same apk
 * maps to the same row whether the entity comes from an ad or from the table.
 */
public class ApkEntity extends BaseFileEntity {
    private String title;
    private String des;
    private String packageName;
    private String icon;
    private String url;
    private boolean allowJumpMarket;
    private int recommendCount;
    private long recommendTime;
    private boolean internalInstall;

    public ApkEntity(String title, String des, String packageName, String icon, String url,
                     boolean allowJumpMarket, int recommendCount, long recommendTime, long fileSize,
                     long modifyTime, String fileName, String localPath, boolean internalInstall) {
        this.title = title;
        this.des = des;
        this.packageName = packageName;
        this.icon = icon;
        this.url = url;
        this.allowJumpMarket = allowJumpMarket;
        this.recommendCount = recommendCount;
        this.recommendTime = recommendTime;
        this.fileSize = fileSize;
        this.modifyTime = modifyTime;
        this.fileName = fileName;
        this.localPath = localPath;
        this.internalInstall = internalInstall;
    }

    public String getIndex() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAllowJumpMarket() {
        return allowJumpMarket;
    }

    public int getRecommendCount() {
        return recommendCount;
    }

    public void setRecommendCount(int recommendCount) {
        this.recommendCount = recommendCount;
    }

    public long getRecommendTime() {
        return recommendTime;
    }

    public void setRecommendTime(long recommendTime) {
        this.recommendTime = recommendTime;
    }

    public boolean isInternalInstall() {
        return internalInstall;
    }

    @Override
    public String toString() {
        return "ApkEntity{title='" + title + "', packageName='" + packageName + "', url='" + url
                + "', recommendCount=" + recommendCount + ", recommendTime=" + recommendTime
                + ", internalInstall=" + internalInstall + ", fileSize=" + fileSize
                + ", modifyTime=" + modifyTime + ", localPath='" + localPath + "'}";
    }
}
