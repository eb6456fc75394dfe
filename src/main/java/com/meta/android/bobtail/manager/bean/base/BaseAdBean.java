/*
 * Holds one ad's data parsed from a server JSON object and converts it back to JSON.
 * fromJson(JSONObject) forwards to the two-argument overload, which fills each field it reads with
 * org.json opt* defaults for absent keys and, unless told otherwise, decrypts the bid price with
 * DESUtil. toJsonObject writes most of the same keys back and skips null values, while unboxing
 * copies a few identity fields from a database entity. The nested BaseAdExtraInfoBean carries
 * per-instance runtime values that neither JSON method touches, and isInternalInstall combines the
 * per-ad flag with a global switch read from SwitchController.
 */
package com.meta.android.bobtail.manager.bean.base;

import jsonutil.JsonHelper;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.meta.android.bobtail.manager.bean.dsp.DspExtraBean;
import com.meta.android.bobtail.manager.config.SwitchController;
import com.meta.android.bobtail.model.database.BaseDataEntity;
import com.meta.android.bobtail.util.DESUtil;
import com.meta.android.bobtail.util.StringUtil;

import java.io.File;
import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class BaseAdBean implements JsonTransact, Serializable {
    /**
     * Fixed so that serialized instances stay readable while the field layout stays compatible.
     */
    private static final long serialVersionUID = 5163179920401195423L;
    private String requestId;
    private String id;
    private int mediaType;
    private String mediaUrl;
    private String icon;
    private String title;
    private String intro;
    private int duration;
    private int type;
    private int downloadType;
    private String downloadUrl;
    private int comments;
    private String dspId;
    private String downloadPkg;
    private String webUrl;
    private int isVisitDownloadType;
    private String deeplink;
    /**
     * Not read by fromJson and not written by toJsonObject; it changes only through setClickid.
     */
    private String clickid;
    /**
     * After fromJson this holds the decrypted text, unless the object was parsed with isBobApi
     * true, in which case it holds the raw string from JSON.
     */
    private String biddingECPM;
    private boolean bidding;
    /**
     * Built from the "extra" JSON object, and written back under the same key only when non-null.
     */
    private DspExtraBean mDspExtraBean;
    private String unitId;
    private long effectiveTime;
    private long adLocalCacheTime;
    /**
     * Raw per-ad flag; read it through isInternalInstall, which can override it with the global
     * switch.
     */
    private boolean internalInstall;
    /**
     * u, b, gb, p, r and ss are copied verbatim between this bean and JSON keys of the same names.
     */
    private String u;
    private String b;
    private String gb;
    private String p;
    private String r;
    private String ss;
    /**
     * The JSON methods here neither read nor write this field; VideoAdBean overrides its accessors
     * to use a field of its own.
     */
    private AdStyleConfigBean adStyleConfigBean;
    /**
     * Not part of the JSON mapping, so it keeps its value only through the setter.
     */
    private long webAdDelayClickTime;
    private boolean allowJumpMarket; // 允许跳转应用市场
    private AdAppInfoBean adAppInfoBean;

    /**
     * Created once per bean and never replaced; the getter hands out this same instance, so
     * callers change it in place.
     */
    private final BaseAdExtraInfoBean mBaseAdExtraInfoBean = new BaseAdExtraInfoBean();

    @Override
    public final Object fromJson(JSONArray jsonArray) {
        // Array parsing is handed to JsonHelper with this instance; final, so subclasses cannot
        // change it.
        return JsonHelper.parseValue(this, jsonArray);
    }

    public AdAppInfoBean getAdAppInfoBean() {
        return adAppInfoBean;
    }

    public void setAdAppInfoBean(AdAppInfoBean adAppInfoBean) {
        this.adAppInfoBean = adAppInfoBean;
    }

    public long getAdLocalCacheTime() {
        return adLocalCacheTime;
    }

    public void setAdLocalCacheTime(long adLocalCacheTime) {
        this.adLocalCacheTime = adLocalCacheTime;
    }

    public AdStyleConfigBean getAdStyleConfigBean() {
        return adStyleConfigBean;
    }

    public void setAdStyleConfigBean(AdStyleConfigBean adStyleConfigBean) {
        this.adStyleConfigBean = adStyleConfigBean;
    }

    public String getB() {
        return b;
    }

    public void setB(String b) {
        this.b = b;
    }

    public BaseAdExtraInfoBean getBaseAdExtraInfoBean() {
        return mBaseAdExtraInfoBean;
    }

    public String getBiddingECPM() {
        return biddingECPM;
    }

    public void setBiddingECPM(String biddingECPM) {
        this.biddingECPM = biddingECPM;
    }

    public String getClickid() {
        // Returns "" for both null and empty values, so callers never receive null.
        return TextUtils.isEmpty(clickid) ? "" : clickid;
    }

    public void setClickid(String clickid) {
        this.clickid = clickid;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comment) {
        this.comments = comment;
    }


    public String getDeeplink() {
        // The value passes through StringUtil.handleNullStr, and toJsonObject writes this
        // processed value rather than the raw field.
        return StringUtil.handleNullStr(deeplink);
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getDownloadPkg() {
        return downloadPkg;
    }

    public void setDownloadPkg(String downloadPkg) {
        this.downloadPkg = downloadPkg;
    }

    public int getDownloadType() {
        return downloadType;
    }

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public DspExtraBean getDspExtra() {
        return mDspExtraBean;
    }

    public void setDspExtra(DspExtraBean dspExtraBean) {
        this.mDspExtraBean = dspExtraBean;
    }

    public String getDspId() {
        return dspId;
    }

    public void setDspId(String dspId) {
        this.dspId = dspId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public String getGb() {
        return gb;
    }

    public void setGb(String gb) {
        this.gb = gb;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getIsVisitDownloadType() {
        return isVisitDownloadType;
    }

    public void setIsVisitDownloadType(int isVisitDownloadType) {
        this.isVisitDownloadType = isVisitDownloadType;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public String getR() {
        return r;
    }

    public void setR(String r) {
        this.r = r;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getSs() {
        return ss;
    }

    public void setSs(String ss) {
        this.ss = ss;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getU() {
        return u;
    }

    public void setU(String u) {
        this.u = u;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public long getWebAdDelayClickTime() {
        return webAdDelayClickTime;
    }

    public void setWebAdDelayClickTime(long webAdDelayClickTime) {
        this.webAdDelayClickTime = webAdDelayClickTime;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public boolean isAllowJumpMarket() {
        return allowJumpMarket;
    }

    public void setAllowJumpMarket(boolean allowJumpMarket) {
        this.allowJumpMarket = allowJumpMarket;
    }

    public boolean isBidding() {
        return bidding;
    }

    public void setBidding(boolean bidding) {
        this.bidding = bidding;
    }

    /**
     * 开关已设置时，只有开关打开且此广告允许自安装，才使用内部安装；
     * 开关未设置时，由此广告自身决定。
     *
     * @return 返回是否使用内部安装
     */
    public boolean isInternalInstall() {
        if (SwitchController.hasSet()) {
            return SwitchController.isInternalInstall() && internalInstall;
        }
        return internalInstall;
    }

    public void setInternalInstall(boolean internalInstall) {
        this.internalInstall = internalInstall;
    }

    /**
     * Copies only requestId, adId, unitId, dspId and downloadPkg from the stored entity; every
     * other field keeps what it already held. A null entity returns null and changes nothing;
     * otherwise this is returned.
     */
    public BaseAdBean unboxing(BaseDataEntity entity) {
        if (null == entity) {
            return null;
        }

        setRequestId(entity.getRequestId());
        setId(entity.getAdId());
        setUnitId(entity.getUnitId());
        setDspId(entity.getDspId());
        setDownloadPkg(entity.getDownloadPkg());

        return this;
    }

    @Override
    public final JSONArray toJsonArray() {
        // Array serialization is handed to JsonHelper with this instance.
        return JsonHelper.toJsonArray(this);
    }

    @Override
    public BaseAdBean fromJson(JSONObject jsonObject) {
        // Passes isBobApi false, so this path always decrypts biddingECPM; VideoAdBean.fromJson
        // reaches it through super.
        return fromJson(jsonObject, false);
    }

    /**
     * @param isBobApi 为 true 时 biddingECPM 不解密
     */
    public BaseAdBean fromJson(JSONObject jsonObject, boolean isBobApi) {
        // Null input returns null before any field is touched.
        if (null == jsonObject) {
            return null;
        }

        // optString, optInt, optLong and optBoolean return "", 0, 0 and false for absent keys, so
        // a missing key overwrites the field with that default instead of leaving the old value.
        setRequestId(jsonObject.optString("requestId"));
        setId(jsonObject.optString("id"));
        setMediaType(jsonObject.optInt("mediaType"));
        setMediaUrl(jsonObject.optString("mediaUrl"));
        setIcon(jsonObject.optString("icon"));
        setTitle(jsonObject.optString("title"));
        setIntro(jsonObject.optString("intro"));
        setDuration(jsonObject.optInt("duration"));
        setType(jsonObject.optInt("type"));
        setDownloadType(jsonObject.optInt("downloadType"));
        setDownloadUrl(jsonObject.optString("downloadUrl"));
        setDownloadPkg(jsonObject.optString("downloadPkg"));
        setWebUrl(jsonObject.optString("webUrl"));
        setBidding(jsonObject.optBoolean("bidding"));

        // Example: with isBobApi false, an encrypted string is replaced by the result of
        // DESUtil.decrypt, then passed through StringUtil.handleNullStr; with isBobApi true, the
        // string read from JSON is stored unchanged.
        String biddingECPM = jsonObject.optString("biddingECPM");
        if (!isBobApi) {
            biddingECPM = StringUtil.handleNullStr(DESUtil.decrypt(biddingECPM));
        }
        setBiddingECPM(biddingECPM);

        setIsVisitDownloadType(jsonObject.optInt("isVisitDownloadType"));
        setDeeplink(jsonObject.optString("deeplink"));
        setDspId(jsonObject.optString("dspId"));
        setEffectiveTime(jsonObject.optLong("effectiveTime"));
        setAdLocalCacheTime(jsonObject.optLong("adLocalCacheTime"));
        setUnitId(jsonObject.optString("unitId"));
        setComments(jsonObject.optInt("comments"));
        // A fresh DspExtraBean is created on each parse and given the "extra" object, which can be
        // absent.
        setDspExtra(new DspExtraBean().fromJson(jsonObject.optJSONObject("extra")));

        // The raw flag is stored here; the SwitchController check is applied only when the flag is
        // read.
        setInternalInstall(jsonObject.optBoolean("internalInstall"));
        setAllowJumpMarket(jsonObject.optBoolean("allowJumpMarket"));
        setAdAppInfoBean(new AdAppInfoBean().fromJson(jsonObject.optJSONObject("appInfo")));

        setU(jsonObject.optString("u"));
        setB(jsonObject.optString("b"));
        setGb(jsonObject.optString("gb"));
        setP(jsonObject.optString("p"));
        setR(jsonObject.optString("r"));
        setSs(jsonObject.optString("ss"));

        return this;
    }

    @Override
    public JSONObject toJsonObject() {
        // putOpt skips entries whose value is null, so unset string fields produce no key at all.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("requestId", getRequestId());
            jsonObject.putOpt("id", getId());
            jsonObject.putOpt("mediaType", getMediaType());
            jsonObject.putOpt("mediaUrl", getMediaUrl());
            jsonObject.putOpt("icon", getIcon());
            jsonObject.putOpt("title", getTitle());
            jsonObject.putOpt("intro", getIntro());
            jsonObject.putOpt("duration", getDuration());
            jsonObject.putOpt("type", getType());
            jsonObject.putOpt("downloadType", getDownloadType());
            jsonObject.putOpt("downloadUrl", getDownloadUrl());
            jsonObject.putOpt("downloadPkg", getDownloadPkg());
            jsonObject.putOpt("webUrl", getWebUrl());
            jsonObject.putOpt("biddingECPM", getBiddingECPM());
            jsonObject.putOpt("isVisitDownloadType", getIsVisitDownloadType());
            jsonObject.putOpt("deeplink", getDeeplink());
            jsonObject.putOpt("dspId", getDspId());
            jsonObject.putOpt("effectiveTime", getEffectiveTime());
            jsonObject.putOpt("adLocalCacheTime", getAdLocalCacheTime());
            jsonObject.putOpt("unitId", getUnitId());
            jsonObject.putOpt("comments", getComments());
            // Nested beans are serialized only when present, which avoids a call on null.
            if (null != getDspExtra()) {
                jsonObject.putOpt("extra", getDspExtra().toJsonObject());
            }

            // Writes the switch-adjusted result of isInternalInstall, not the raw field. When this
            // JSON is parsed back, the switch result becomes the new raw flag.
            jsonObject.putOpt("internalInstall", isInternalInstall());
            jsonObject.putOpt("allowJumpMarket", isAllowJumpMarket());

            if (null != getAdAppInfoBean()) {
                jsonObject.putOpt("appInfo", getAdAppInfoBean().toJsonObject());
            }

            jsonObject.putOpt("u", getU());
            jsonObject.putOpt("b", getB());
            jsonObject.putOpt("gb", getGb());
            jsonObject.putOpt("p", getP());
            jsonObject.putOpt("r", getR());
            jsonObject.putOpt("ss", getSs());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Runtime extras kept beside the parsed ad. None of its fields are read or written by fromJson
     * or toJsonObject, and it is Serializable, so it is serialized together with the outer bean.
     */
    public static class BaseAdExtraInfoBean implements Serializable {
        private File localFile;
        private String gamePackageName;
        private long downloadApkDuration;
        private int pos;
        private long webDelayClickTime;

        public long getDownloadApkDuration() {
            return downloadApkDuration;
        }

        public String getGamePackageName() {
            return gamePackageName;
        }

        public File getLocalFile() {
            return localFile;
        }

        public int getPos() {
            return pos;
        }

        public long getWebDelayClickTime() {
            return webDelayClickTime;
        }

        public void setDownloadApkDuration(long downloadApkDuration) {
            this.downloadApkDuration = downloadApkDuration;
        }

        public void setGamePackageName(String gamePackageName) {
            this.gamePackageName = gamePackageName;
        }

        public void setLocalFile(File localFile) {
            this.localFile = localFile;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public void setWebDelayClickTime(long webDelayClickTime) {
            this.webDelayClickTime = webDelayClickTime;
        }
    }

}
