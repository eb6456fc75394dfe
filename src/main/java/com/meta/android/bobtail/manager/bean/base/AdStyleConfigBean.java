/*
 * Reads a JSON object holding three nested UI style blocks (banner, video page, end page) and two
 * text values into this bean. fromJson(JSONObject) fills this instance and builds each nested
 * block that is present through UIStyleConfigBean.fromJson. That method creates a fresh object
 * from the block's template id, ratio, and button text and colour arrays. toJsonObject writes a
 * smaller shape: only the video page and end page blocks, each with just the template id and
 * button texts. The JSONArray overloads hand off to JsonHelper.
 */
package com.meta.android.bobtail.manager.bean.base;

import jsonutil.JsonHelper;

import androidx.annotation.Keep;

import com.meta.android.bobtail.util.BobtailLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class AdStyleConfigBean implements Serializable, JsonTransact
{
    private static final long serialVersionUID = 6578123542886085776L;

    private static final String BANNER_CONFIG = "bannerConfig";
    private static final String SHOW_PAGE_CONFIG = "videoPageConfig";
    private static final String END_PAGE_CONFIG = "endPageConfig";
    private static final String DOWN_LOAD_NUM = "downloadNum";
    private static final String DETAILED_INFO = "detailedIntro";
    private UIStyleConfigBean bannerConfig;
    private UIStyleConfigBean videoPageConfig;
    private UIStyleConfigBean endPageConfig;
    private String downloadNum;
    private String detailedIntro;

    public static class UIStyleConfigBean implements JsonTransact, Serializable
    {
        private static final String TEMPLATE_ID = "templateId";
        private static final String BUTTON_CONTENTS = "buttonContents";
        private static final String BUTTON_COLORS = "buttonColors";
        private static final String TEMPLATE_RATIO = "ratio";
        /**
         * -1 only in instances that were never parsed; fromJson reads a missing "templateId" as
         * optInt's 0, so parsed objects hold 0, not -1.
         */
        private int templateId = -1;
        private List<String> buttonContents;
        private List<String> buttonColors;
        /**
         * fromJson sets this to 1 when "ratio" is missing, through the default passed to optInt;
         * an instance that was never parsed holds 0.
         */
        private int templateRatio;
        public int getTemplateId()
        {
            return templateId;
        }

        public void setTemplateId(int templateId)
        {
            this.templateId = templateId;
        }

        /**
         * Returns a new empty list when none was parsed, so items added to it are lost. Otherwise
         * it returns the stored list itself, which callers can change.
         */
        public List<String> getButtonColors()
        {
            return buttonColors == null ? new ArrayList<>() : buttonColors;
        }

        public void setButtonColors(List<String> buttonColors) {
            this.buttonColors = buttonColors;
        }

        public int getTemplateRatio() {
            return templateRatio;
        }

        public void setTemplateRatio(int templateRatio) {
            this.templateRatio = templateRatio;
        }


        public List<String> getButtonContents()
        {
            return buttonContents == null ? new ArrayList<>() : buttonContents;
        }

        public void setButtonContents(List<String> buttonContents)
        {
            this.buttonContents = buttonContents;
        }

        /**
         * Expects a non-null list; toJsonObject passes it only the getter's result, which is never
         * null.
         */
        private JSONArray toButtonContentsJSONArray(List<String> list)
        {
            JSONArray array = new JSONArray();
            for (int i = 0; i < list.size(); i++)
            {
                try {
                    array.put(i, list.get(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return array;
        }

        /**
         * Ignores this instance's state and returns a new object, or null for null data, so one
         * instance can serve as a factory for several blocks. Array elements are read with
         * optString, so non-string items come out as text: [12, "Go"] gives "12" and "Go". A list
         * stays null when its key is absent or not an array.
         */
        @Override
        public UIStyleConfigBean fromJson(JSONObject data) {
            UIStyleConfigBean result = null;
            if (data!=null){
                final UIStyleConfigBean config =  new UIStyleConfigBean();
                config.setTemplateId(data.optInt(TEMPLATE_ID));
                config.setTemplateRatio(data.optInt(TEMPLATE_RATIO,1));
                JSONArray buttonContentArray = data.optJSONArray(BUTTON_CONTENTS);
                if (buttonContentArray!=null){
                    int count = buttonContentArray.length();
                    List<String> buttonContents = new ArrayList<>(count);
                    for (int i = 0; i < count; i++) {
                        buttonContents.add(buttonContentArray.optString(i));
                    }
                    config.setButtonContents(buttonContents);
                }

                JSONArray buttonColorArray = data.optJSONArray(BUTTON_COLORS);
                if (buttonColorArray!=null){
                    int count = buttonColorArray.length();
                    List<String> buttonColors = new ArrayList<>(count);
                    for (int i = 0; i < count; i++) {
                        buttonColors.add(buttonColorArray.optString(i));
                    }
                    config.setButtonColors(buttonColors);
                }
                result = config;
            }
            return result;
        }

        @Override
        public final Object fromJson(JSONArray array) {
           return JsonHelper.parseValue(this,array);
        }

        @Override
        public final JSONArray toJsonArray() {
            return JsonHelper.toJsonArray(this);
        }

        /**
         * Writes only templateId and buttonContents. Ratio and colours are not included, so a
         * round trip through this method loses them, and a list that was never parsed is written
         * as [].
         */
        @Override
        public JSONObject toJsonObject()
        {
            JSONObject object = new JSONObject();
            try
            {
                object.put(TEMPLATE_ID, getTemplateId());
                object.putOpt(BUTTON_CONTENTS, toButtonContentsJSONArray(getButtonContents()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return object;
        }
    }

    public UIStyleConfigBean getBannerConfig()
    {
        return bannerConfig;
    }

    public UIStyleConfigBean getVideoPageConfig()
    {
        return videoPageConfig;
    }

    public UIStyleConfigBean getEndPageConfig()
    {
        return endPageConfig;
    }

    public String getDetailedIntro()
    {
        return detailedIntro;
    }

    public void setDetailedIntro(String detailedIntro)
    {
        this.detailedIntro = detailedIntro;
    }

    public String getDownloadNum()
    {
        return downloadNum;
    }

    public void setDownloadNum(String downloadNum)
    {
        this.downloadNum = downloadNum;
    }

    public void setBannerConfig(UIStyleConfigBean bannerConfig)
    {
        this.bannerConfig = bannerConfig;
    }

    public void setVideoPageConfig(UIStyleConfigBean videoPageConfig)
    {
        this.videoPageConfig = videoPageConfig;
    }

    public void setEndPageConfig(UIStyleConfigBean endPageConfig)
    {
        this.endPageConfig = endPageConfig;
    }

    /**
     * Fills and returns this instance, or returns null for null data. The two text values become
     * empty strings when missing. A nested block is replaced only when its key holds a JSON
     * object; otherwise the earlier value stays.
     */
    @Override
    public AdStyleConfigBean fromJson(JSONObject data) {
        AdStyleConfigBean result = null;
        if (data!=null){
            result = this;
            // Used only to call fromJson, which returns a new object each time, so the three
            // blocks never share an instance.
            final UIStyleConfigBean uiStyleConfig = new UIStyleConfigBean();

            // Passes the whole incoming object to the BobtailLog instance, tagged with the class's
            // simple name, before any field is read.
            BobtailLog.getInstance().d(getClass().getSimpleName(), data);

            setDownloadNum(data.optString(DOWN_LOAD_NUM));
            setDetailedIntro(data.optString(DETAILED_INFO));

            if (data.optJSONObject(SHOW_PAGE_CONFIG)!=null){
                setVideoPageConfig(uiStyleConfig.fromJson(data.optJSONObject(SHOW_PAGE_CONFIG)));
            }

            if (data.optJSONObject(END_PAGE_CONFIG)!=null){
                setEndPageConfig(uiStyleConfig.fromJson(data.optJSONObject(END_PAGE_CONFIG)));
            }

            if (data.optJSONObject(BANNER_CONFIG) != null) {
                setBannerConfig(uiStyleConfig.fromJson(data.optJSONObject(BANNER_CONFIG)));

            }

        }
        return result;
    }


    @Override
    public final Object fromJson(JSONArray array) {
        return JsonHelper.parseValue(this,array);
    }

    @Override
    public final JSONArray toJsonArray() {
        return JsonHelper.toJsonArray(this);
    }

    /**
     * Only the video page and end page blocks are written; the banner block, download count and
     * intro text are not, and a null block is left out by putOpt.
     */
    @Override
    public JSONObject toJsonObject() {
        JSONObject object = new JSONObject();
        try {
            object.putOpt(SHOW_PAGE_CONFIG, getVideoPageConfig() == null ? null : getVideoPageConfig().toJsonObject());
            object.putOpt(END_PAGE_CONFIG, getEndPageConfig() == null ? null : getEndPageConfig().toJsonObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
}
