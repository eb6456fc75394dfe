/*
 * Describes which parts of an ad layout respond to clicks, read from JSON as a template style plus
 * a nested object of per-view boolean flags. ClickableView is the contract for a flag set. Each of
 * the three nested implementations pairs a fixed array of view-id strings with one boolean field
 * per id, writes the fields with toJsonObject, reads them with fromJson, and reports them as a
 * map. The static fromJson methods parse a string or object, create the requested flag-set class
 * by reflection, and fill it from the "clickableView" object; any failure gives null.
 */
package com.meta.android.bobtail.manager.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class ClickableViewInfoConfigBean<T extends ClickableViewInfoConfigBean.ClickableView> {

    private static final String JSON_KEY_CLICKABLE_VIEW_ID = "clickableView";
    /**
     * Top-level JSON keys: "clickableView" holds the nested flag object and "templateStyle" the
     * int style.
     */
    private static final String JSON_KEY_TEMPLATE_STYLE = "templateStyle";

    /**
     * Read with optInt, so it is 0 when the key is absent.
     */
    private int templateStyle;
    private T clickableView;

    /**
     * Contract for a flag set. In all three implementations here, fromJson fills the receiver and
     * returns it, so the generic fromJson can cast the result back to T.
     */
    @Keep
    public interface ClickableView {

        JSONObject toJsonObject();

        /**
         * Keys are the implementation's view-id strings, values their current flags.
         */
        Map<String, Boolean> getClickableViewList();

        ClickableView fromJson(JSONObject jsonObject);
    }

    public int getTemplateStyle() {
        return templateStyle;
    }

    public void setTemplateStyle(int templateStyle) {
        this.templateStyle = templateStyle;
    }

    public T getClickableView() {
        return clickableView;
    }

    public void setClickableView(T clickableView) {
        this.clickableView = clickableView;
    }

    @Keep
    public static class EndingClickableView implements ClickableView {

        /**
         * Index order fixes the JSON keys: entry 0 is endingLayout and entries 1 to 6 are the
         * other fields, so toJsonObject and fromJson must use the same index for each field. The
         * array is per instance, not static, and toString prints it.
         */
        private final String[] ENDING_CLICKABLE_VIEW_ID = new String[]{"endingLayout", "contentLayout", "iconIv", "titleTv",
                "introTv", "ratingBar", "commentsTv"};

        /**
         * Field defaults apply only to a new instance; fromJson overwrites every field, with false
         * for any key the JSON lacks.
         */
        private boolean contentLayout = true;//内容布局
        private boolean iconIv = true;//完成后广告app图标/icon位置
        private boolean titleTv = true;
        private boolean introTv = true;//完成后广告app简介/居中广告简介
        private boolean ratingBar = true;
        private boolean commentsTv = true;//完成后评论数量/居中评论数
        private boolean endingLayout = false;

        /**
         * putOpt is given a Boolean, never null, so each of the seven keys is always written.
         */
        @Override
        public JSONObject toJsonObject() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.putOpt(ENDING_CLICKABLE_VIEW_ID[1], isContentLayout());
                jsonObject.putOpt(ENDING_CLICKABLE_VIEW_ID[2], isIconIv());
                jsonObject.putOpt(ENDING_CLICKABLE_VIEW_ID[3], isTitleTv());
                jsonObject.putOpt(ENDING_CLICKABLE_VIEW_ID[4], isIntroTv());
                jsonObject.putOpt(ENDING_CLICKABLE_VIEW_ID[5], isRatingBar());
                jsonObject.putOpt(ENDING_CLICKABLE_VIEW_ID[6], isCommentsTv());
                // endingLayout, index 0, is written last; key order in a JSONObject does not
                // affect lookups by name.
                jsonObject.putOpt(ENDING_CLICKABLE_VIEW_ID[0], isEndingLayout());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        /**
         * Rebuilds the JSON once per id and reads the flag back, so the map holds the same seven
         * values as the fields. Capacity 16 holds seven entries below the 12-entry resize
         * threshold.
         */
        @Override
        public Map<String, Boolean> getClickableViewList() {
            Map<String, Boolean> map = new HashMap<>(16);
            for (String id : ENDING_CLICKABLE_VIEW_ID) {
                map.put(id, toJsonObject().optBoolean(id));
            }
            return map;
        }

        private boolean isContentLayout() {
            return contentLayout;
        }

        private boolean isIconIv() {
            return iconIv;
        }

        private boolean isTitleTv() {
            return titleTv;
        }

        private boolean isIntroTv() {
            return introTv;
        }

        private boolean isRatingBar() {
            return ratingBar;
        }

        private boolean isCommentsTv() {
            return commentsTv;
        }

        private boolean isEndingLayout() {
            return endingLayout;
        }

        private void setContentLayout(boolean contentLayout) {
            this.contentLayout = contentLayout;
        }

        private void setIconIv(boolean iconIv) {
            this.iconIv = iconIv;
        }

        private void setTitleTv(boolean titleTv) {
            this.titleTv = titleTv;
        }

        private void setIntroTv(boolean introTv) {
            this.introTv = introTv;
        }

        private void setRatingBar(boolean ratingBar) {
            this.ratingBar = ratingBar;
        }

        private void setCommentsTv(boolean commentsTv) {
            this.commentsTv = commentsTv;
        }

        private void setEndingLayout(boolean endingLayout) {
            this.endingLayout = endingLayout;
        }

        @Override
        public String toString() {
            return "EndingClickableView{" +
                    "contentLayout=" + contentLayout +
                    ", iconIv=" + iconIv +
                    ", titleTv=" + titleTv +
                    ", introTv=" + introTv +
                    ", ratingBar=" + ratingBar +
                    ", commentsTv=" + commentsTv +
                    ", endingLayout=" + endingLayout +
                    ", ENDING_CLICKABLE_VIEW_ID=" + Arrays.toString(ENDING_CLICKABLE_VIEW_ID) +
                    '}';
        }

        /**
         * Missing keys become false through optBoolean, so JSON without "contentLayout" turns that
         * flag off even though it defaults to true. Returns this, already changed, rather than a
         * new object; null input returns null and leaves the fields as they were.
         */
        @Override
        public EndingClickableView fromJson(JSONObject jsonObject) {
            if (jsonObject == null) {
                return null;
            }

            setContentLayout(jsonObject.optBoolean(ENDING_CLICKABLE_VIEW_ID[1]));
            setIconIv(jsonObject.optBoolean(ENDING_CLICKABLE_VIEW_ID[2]));
            setTitleTv(jsonObject.optBoolean(ENDING_CLICKABLE_VIEW_ID[3]));
            setIntroTv(jsonObject.optBoolean(ENDING_CLICKABLE_VIEW_ID[4]));
            setRatingBar(jsonObject.optBoolean(ENDING_CLICKABLE_VIEW_ID[5]));
            setCommentsTv(jsonObject.optBoolean(ENDING_CLICKABLE_VIEW_ID[6]));
            setEndingLayout(jsonObject.optBoolean(ENDING_CLICKABLE_VIEW_ID[0]));

            return this;
        }
    }

    @Keep
    public static class VideoPlayClickableView implements ClickableView {

        /**
         * Same scheme as the ending set, but here index 0 is videoTextureView and every index is
         * written in array order.
         */
        private final String[] VIDEO_PLAY_CLICKABLE_VIEW_ID = new String[]{"videoTextureView", "bottomLayout", "iconIv", "titleTv",
                "introTv", "ratingBar", "commentsTv"};

        private boolean videoTextureView = false;//视频布局
        private boolean bottomLayout = true;
        private boolean iconIv = true;
        private boolean titleTv = true;
        private boolean introTv = true;
        private boolean ratingBar = true;
        private boolean commentsTv = true;

        /**
         * Writes all seven flags in array order; each value is a non-null Boolean, so putOpt
         * always stores it.
         */
        @Override
        public JSONObject toJsonObject() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.putOpt(VIDEO_PLAY_CLICKABLE_VIEW_ID[0], isVideoTextureView());
                jsonObject.putOpt(VIDEO_PLAY_CLICKABLE_VIEW_ID[1], isBottomLayout());
                jsonObject.putOpt(VIDEO_PLAY_CLICKABLE_VIEW_ID[2], isIconIv());
                jsonObject.putOpt(VIDEO_PLAY_CLICKABLE_VIEW_ID[3], isTitleTv());
                jsonObject.putOpt(VIDEO_PLAY_CLICKABLE_VIEW_ID[4], isIntroTv());
                jsonObject.putOpt(VIDEO_PLAY_CLICKABLE_VIEW_ID[5], isRatingBar());
                jsonObject.putOpt(VIDEO_PLAY_CLICKABLE_VIEW_ID[6], isCommentsTv());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        /**
         * Same rebuild-per-id scheme as the ending set, giving seven entries.
         */
        @Override
        public Map<String, Boolean> getClickableViewList() {
            Map<String, Boolean> map = new HashMap<>(16);
            for (String id : VIDEO_PLAY_CLICKABLE_VIEW_ID) {
                map.put(id, toJsonObject().optBoolean(id));
            }
            return map;
        }

        private boolean isVideoTextureView() {
            return videoTextureView;
        }

        private boolean isBottomLayout() {
            return bottomLayout;
        }

        private boolean isIconIv() {
            return iconIv;
        }

        private boolean isTitleTv() {
            return titleTv;
        }

        private boolean isIntroTv() {
            return introTv;
        }

        private boolean isRatingBar() {
            return ratingBar;
        }

        private boolean isCommentsTv() {
            return commentsTv;
        }

        private void setVideoTextureView(boolean videoTextureView) {
            this.videoTextureView = videoTextureView;
        }

        private void setBottomLayout(boolean bottomLayout) {
            this.bottomLayout = bottomLayout;
        }

        private void setIconIv(boolean iconIv) {
            this.iconIv = iconIv;
        }

        private void setTitleTv(boolean titleTv) {
            this.titleTv = titleTv;
        }

        private void setIntroTv(boolean introTv) {
            this.introTv = introTv;
        }

        private void setRatingBar(boolean ratingBar) {
            this.ratingBar = ratingBar;
        }

        private void setCommentsTv(boolean commentsTv) {
            this.commentsTv = commentsTv;
        }

        @Override
        public String toString() {
            return "VideoPlayClickableView{" +
                    "videoTextureView=" + videoTextureView +
                    ", bottomLayout=" + bottomLayout +
                    ", iconIv=" + iconIv +
                    ", titleTv=" + titleTv +
                    ", introTv=" + introTv +
                    ", ratingBar=" + ratingBar +
                    ", commentsTv=" + commentsTv +
                    '}';
        }

        /**
         * As in the ending set, a key missing from the JSON sets its flag to false rather than to
         * the field default, and the receiver itself is returned.
         */
        @Override
        public VideoPlayClickableView fromJson(JSONObject jsonObject) {
            if (jsonObject == null) {
                return null;
            }

            setVideoTextureView(jsonObject.optBoolean(VIDEO_PLAY_CLICKABLE_VIEW_ID[0]));
            setBottomLayout(jsonObject.optBoolean(VIDEO_PLAY_CLICKABLE_VIEW_ID[1]));
            setIconIv(jsonObject.optBoolean(VIDEO_PLAY_CLICKABLE_VIEW_ID[2]));
            setTitleTv(jsonObject.optBoolean(VIDEO_PLAY_CLICKABLE_VIEW_ID[3]));
            setIntroTv(jsonObject.optBoolean(VIDEO_PLAY_CLICKABLE_VIEW_ID[4]));
            setRatingBar(jsonObject.optBoolean(VIDEO_PLAY_CLICKABLE_VIEW_ID[5]));
            setCommentsTv(jsonObject.optBoolean(VIDEO_PLAY_CLICKABLE_VIEW_ID[6]));

            return this;
        }
    }

    @Keep
    public static class BannerClickableView implements ClickableView {

        /**
         * The array keeps the ENDING_CLICKABLE_VIEW_ID name but lists the five banner ids; index i
         * maps to the i-th field below in both toJsonObject and fromJson.
         */
        private final String[] ENDING_CLICKABLE_VIEW_ID = new String[]{"bobtailBannerBg", "bobtailBannerIcon",
                "bobtailBannerTitle", "bobtailBannerRatingBar", "bobtailBannerDesc"};

        private boolean bobtailBannerBg = true;
        private boolean bobtailBannerIcon = false;
        private boolean bobtailBannerTitle = false;
        private boolean bobtailBannerRatingBar = false;//横幅广告五星评分
        private boolean bobtailBannerDesc = false;//横幅广告描述

        @Override
        public JSONObject toJsonObject() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.putOpt(ENDING_CLICKABLE_VIEW_ID[0], isBobtailBannerBg());
                jsonObject.putOpt(ENDING_CLICKABLE_VIEW_ID[1], isBobtailBannerIcon());
                jsonObject.putOpt(ENDING_CLICKABLE_VIEW_ID[2], isBobtailBannerTitle());
                jsonObject.putOpt(ENDING_CLICKABLE_VIEW_ID[3], isBobtailBannerRatingBar());
                jsonObject.putOpt(ENDING_CLICKABLE_VIEW_ID[4], isBobtailBannerDesc());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        /**
         * HashMap rounds capacity 10 up to 16, enough for the five entries without resizing.
         */
        @Override
        public Map<String, Boolean> getClickableViewList() {
            Map<String, Boolean> map = new HashMap<>(10);
            for (String id : ENDING_CLICKABLE_VIEW_ID) {
                map.put(id, toJsonObject().optBoolean(id));
            }
            return map;
        }

        /**
         * Unlike the other two sets, each optBoolean gets the field's own default: true for the
         * background and false for the rest. A missing key therefore restores that default instead
         * of forcing false.
         */
        @Override
        public BannerClickableView fromJson(JSONObject jsonObject) {
            if (jsonObject == null) {
                return null;
            }

            setBobtailBannerBg(jsonObject.optBoolean(ENDING_CLICKABLE_VIEW_ID[0], true));
            setBobtailBannerIcon(jsonObject.optBoolean(ENDING_CLICKABLE_VIEW_ID[1], false));
            setBobtailBannerTitle(jsonObject.optBoolean(ENDING_CLICKABLE_VIEW_ID[2], false));
            setBobtailBannerRatingBar(jsonObject.optBoolean(ENDING_CLICKABLE_VIEW_ID[3], false));
            setBobtailBannerDesc(jsonObject.optBoolean(ENDING_CLICKABLE_VIEW_ID[4], false));

            return this;
        }

        public boolean isBobtailBannerBg() {
            return bobtailBannerBg;
        }

        public boolean isBobtailBannerIcon() {
            return bobtailBannerIcon;
        }

        public boolean isBobtailBannerTitle() {
            return bobtailBannerTitle;
        }

        public boolean isBobtailBannerRatingBar() {
            return bobtailBannerRatingBar;
        }

        public boolean isBobtailBannerDesc() {
            return bobtailBannerDesc;
        }

        public void setBobtailBannerBg(boolean bobtailBannerBg) {
            this.bobtailBannerBg = bobtailBannerBg;
        }

        public void setBobtailBannerIcon(boolean bobtailBannerIcon) {
            this.bobtailBannerIcon = bobtailBannerIcon;
        }

        public void setBobtailBannerTitle(boolean bobtailBannerTitle) {
            this.bobtailBannerTitle = bobtailBannerTitle;
        }

        public void setBobtailBannerRatingBar(boolean bobtailBannerRatingBar) {
            this.bobtailBannerRatingBar = bobtailBannerRatingBar;
        }

        public void setBobtailBannerDesc(boolean bobtailBannerDesc) {
            this.bobtailBannerDesc = bobtailBannerDesc;
        }

        @Override
        public String toString() {
            return "BannerClickableView{" +
                    "bobtailBannerBg=" + bobtailBannerBg +
                    ", bobtailBannerIcon=" + bobtailBannerIcon +
                    ", bobtailBannerTitle=" + bobtailBannerTitle +
                    ", bobtailBannerRatingBar=" + bobtailBannerRatingBar +
                    ", bobtailBannerDesc=" + bobtailBannerDesc +
                    '}';
        }
    }

    /**
     * Returns null for an empty or null string; a string that is not valid JSON throws inside the
     * try and also yields null after the stack trace is printed.
     */
    public static <T extends ClickableView> ClickableViewInfoConfigBean<T> fromJson(String jsonStr, Class<T> clazz) {
        try {
            if (TextUtils.isEmpty(jsonStr)) {
                return null;
            }

            JSONObject jsonObject = new JSONObject(jsonStr);
            return fromJson(jsonObject, clazz);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns null on null input or on any failure below.
     */
    public static <T extends ClickableView> ClickableViewInfoConfigBean<T> fromJson(JSONObject jsonObject, Class<T> clazz) {
        try {
            if (jsonObject == null) {
                return null;
            }

            ClickableViewInfoConfigBean<T> clickableViewInfoConfigBean = new ClickableViewInfoConfigBean<>();
            clickableViewInfoConfigBean.setTemplateStyle(jsonObject.optInt(JSON_KEY_TEMPLATE_STYLE));

            // getJSONObject throws when "clickableView" is absent or not an object, so the whole
            // bean becomes null instead of carrying a default flag set.
            JSONObject jsonObjectInfo = jsonObject.getJSONObject(JSON_KEY_CLICKABLE_VIEW_ID);
            // Class.newInstance needs an accessible no-argument constructor; the three nested
            // classes have the implicit public one.
            T clickableViewInfoConfig = clazz.newInstance();
            // Each shown flag set's fromJson returns the same instance it filled, so the cast to T
            // holds for them.
            clickableViewInfoConfigBean.setClickableView((T) clickableViewInfoConfig.fromJson(jsonObjectInfo));

            return clickableViewInfoConfigBean;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }
}
