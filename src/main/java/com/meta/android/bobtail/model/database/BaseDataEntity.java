/*
 * Holds the ad identifiers and the download package copied from an ad bean, plus the time of the
 * last copy, with plain getters and setters.
 */
package com.meta.android.bobtail.model.database;

import com.meta.android.bobtail.manager.bean.base.BaseAdBean;

public class BaseDataEntity {
    private String adId;
    private String unitId;
    private String downloadPkg;
    private String dspId;
    private String requestId;
    private long modifyTime;

    /**
     * Copies request id, ad id, unit id, DSP id and download package from the bean, stamps
     * modifyTime with the current time, and returns this so calls can chain. A null bean returns
     * null and leaves every field as it was.
     */
    public BaseDataEntity boxing(BaseAdBean baseAdBean) {
        if (baseAdBean == null) return null;
        setRequestId(baseAdBean.getRequestId());
        setAdId(baseAdBean.getId());
        setUnitId(baseAdBean.getUnitId());
        setDspId(baseAdBean.getDspId());
        setDownloadPkg(baseAdBean.getDownloadPkg());
        setModifyTime(System.currentTimeMillis());
        return this;
    }

    public String getAdId() {
        return adId;
    }

    public String getDownloadPkg() {
        return downloadPkg;
    }

    public String getDspId() {
        return dspId;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setDownloadPkg(String downloadPkg) {
        this.downloadPkg = downloadPkg;
    }

    public void setDspId(String dspId) {
        this.dspId = dspId;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }
}
