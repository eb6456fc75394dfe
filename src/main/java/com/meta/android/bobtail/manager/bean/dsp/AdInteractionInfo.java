package com.meta.android.bobtail.manager.bean.dsp;

/**
 * What the user did with a shown ad: play progress, touch points and times, the view's size and
 * exposure, and a show error. Setters return this so the views can chain them before an event is
 * reported (AdEvent, ExternalAdEvent macros).
 */
public class AdInteractionInfo implements java.io.Serializable {
    private int progress;
    private int total;
    private int showErrCode;
    private String showErrMsg;
    private int what;
    private int extra;
    private boolean exposureEffective;
    private int adViewWidth;
    private int adViewHeight;
    private int screenWidth;
    private int screenHeight;
    private int screenOrientation;
    private int downX;
    private int downY;
    private int downRawX;
    private int downRawY;
    private int upX;
    private int upY;
    private int upRawX;
    private int upRawY;
    private long clickDownTime;
    private long clickUpTime;
    private String clickId = "";

    public int getProgress() {
        return progress;
    }

    public AdInteractionInfo setProgress(int progress) {
        this.progress = progress;
        return this;
    }

    public int getTotal() {
        return total;
    }

    public AdInteractionInfo setTotal(int total) {
        this.total = total;
        return this;
    }

    public int getShowErrCode() {
        return showErrCode;
    }

    public AdInteractionInfo setShowErrCode(int showErrCode) {
        this.showErrCode = showErrCode;
        return this;
    }

    public String getShowErrMsg() {
        return showErrMsg;
    }

    public AdInteractionInfo setShowErrMsg(String showErrMsg) {
        this.showErrMsg = showErrMsg;
        return this;
    }

    public int getWhat() {
        return what;
    }

    public AdInteractionInfo setWhat(int what) {
        this.what = what;
        return this;
    }

    public int getExtra() {
        return extra;
    }

    public AdInteractionInfo setExtra(int extra) {
        this.extra = extra;
        return this;
    }

    public boolean isExposureEffective() {
        return exposureEffective;
    }

    public AdInteractionInfo setExposureEffective(boolean exposureEffective) {
        this.exposureEffective = exposureEffective;
        return this;
    }

    public int getAdViewWidth() {
        return adViewWidth;
    }

    public AdInteractionInfo setAdViewWidth(int adViewWidth) {
        this.adViewWidth = adViewWidth;
        return this;
    }

    public int getAdViewHeight() {
        return adViewHeight;
    }

    public AdInteractionInfo setAdViewHeight(int adViewHeight) {
        this.adViewHeight = adViewHeight;
        return this;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public AdInteractionInfo setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
        return this;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public AdInteractionInfo setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
        return this;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public AdInteractionInfo setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
        return this;
    }

    public int getDownX() {
        return downX;
    }

    public AdInteractionInfo setDownX(int downX) {
        this.downX = downX;
        return this;
    }

    public int getDownY() {
        return downY;
    }

    public AdInteractionInfo setDownY(int downY) {
        this.downY = downY;
        return this;
    }

    public int getDownRawX() {
        return downRawX;
    }

    public AdInteractionInfo setDownRawX(int downRawX) {
        this.downRawX = downRawX;
        return this;
    }

    public int getDownRawY() {
        return downRawY;
    }

    public AdInteractionInfo setDownRawY(int downRawY) {
        this.downRawY = downRawY;
        return this;
    }

    public int getUpX() {
        return upX;
    }

    public AdInteractionInfo setUpX(int upX) {
        this.upX = upX;
        return this;
    }

    public int getUpY() {
        return upY;
    }

    public AdInteractionInfo setUpY(int upY) {
        this.upY = upY;
        return this;
    }

    public int getUpRawX() {
        return upRawX;
    }

    public AdInteractionInfo setUpRawX(int upRawX) {
        this.upRawX = upRawX;
        return this;
    }

    public int getUpRawY() {
        return upRawY;
    }

    public AdInteractionInfo setUpRawY(int upRawY) {
        this.upRawY = upRawY;
        return this;
    }

    public long getClickDownTime() {
        return clickDownTime;
    }

    public AdInteractionInfo setClickDownTime(long clickDownTime) {
        this.clickDownTime = clickDownTime;
        return this;
    }

    public long getClickUpTime() {
        return clickUpTime;
    }

    public AdInteractionInfo setClickUpTime(long clickUpTime) {
        this.clickUpTime = clickUpTime;
        return this;
    }

    /**
     * The click id a DSP macro (__CLICK_ID__) is filled with; "" while none is known.
     */
    public String getClickId() {
        return clickId;
    }

    public AdInteractionInfo setClickId(String clickId) {
        this.clickId = clickId == null ? "" : clickId;
        return this;
    }
}
