/*
 * Extends the base ad bean for video ads with two sets of per-view clickable flags and its own
 * style config. fromJson runs the base parse first, which always decrypts the bid price, then
 * builds VideoPlayClickableView, EndingClickableView and AdStyleConfigBean from the
 * "videoPlayClickableView", "endingClickableView" and "uiConfig" sub-objects. Each nested flag
 * class starts with field defaults and overwrites all of them from a non-null JSON object. Each
 * one also serializes its flags back to JSON and exposes them as a map keyed by view id, read from
 * that JSON. unboxing with a reward entity only delegates to the base copy of identity fields.
 */
package com.meta.android.bobtail.manager.bean.base;

import jsonutil.JsonHelper;

import androidx.annotation.Keep;

import com.meta.android.bobtail.model.database.entity.RewardEntity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class VideoAdBean extends BaseAdBean {
    /**
     * Distinct from the base class value, and fixed so that serialized video beans stay readable
     * while the layout stays compatible.
     */
    private static final long serialVersionUID = 8033729126235946016L;
    // 保存广告模版的样式属性
    private AdStyleConfigBean adStyleConfigBean;
    /**
     * Null until fromJson runs on a non-null object; after that, both clickable-view fields hold
     * freshly created beans.
     */
    private EndingClickableView mEndingClickableView;
    private VideoPlayClickableView mVideoPlayClickableView;

    @Override
    public AdStyleConfigBean getAdStyleConfigBean() {
        return adStyleConfigBean;
    }

    public EndingClickableView getEndingClickableView() {
        return mEndingClickableView;
    }

    public VideoPlayClickableView getVideoPlayClickableView() {
        return mVideoPlayClickableView;
    }

    @Override
    public void setAdStyleConfigBean(AdStyleConfigBean adStyleConfigBean) {
        this.adStyleConfigBean = adStyleConfigBean;
    }

    public void setEndingClickableView(EndingClickableView endingClickableView) {
        this.mEndingClickableView = endingClickableView;
    }

    public void setVideoPlayClickableView(VideoPlayClickableView videoPlayClickableView) {
        this.mVideoPlayClickableView = videoPlayClickableView;
    }

    /**
     * Returns null for a null entity. Otherwise it copies the base identity fields through
     * BaseAdBean.unboxing and returns this, typed as VideoAdBean.
     */
    public VideoAdBean unboxing(RewardEntity entity) {
        if (null == entity) {
            return null;
        }

        super.unboxing(entity);
        return this;
    }

    @Override
    public VideoAdBean fromJson(JSONObject jsonObject) {

        // super.fromJson goes through the base one-argument form, so biddingECPM is always
        // decrypted here. A null result means the input was null, and the sub-objects are then not
        // parsed.
        if (null == super.fromJson(jsonObject)) {
            return null;
        }

        // Each nested bean is created new. When its sub-object is missing, a clickable-view bean
        // keeps its field defaults, because its fromJson returns itself unchanged on null.
        setVideoPlayClickableView(new VideoPlayClickableView().fromJson(jsonObject.optJSONObject("videoPlayClickableView")));
        setEndingClickableView(new EndingClickableView().fromJson(jsonObject.optJSONObject("endingClickableView")));
        setAdStyleConfigBean(new AdStyleConfigBean().fromJson(jsonObject.optJSONObject("uiConfig")));

        return this;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = null;

        return jsonObject;
    }

    /**
     * Flags that say which views of the ending page respond to clicks. The defaults make every
     * view clickable except endingLayout, and they survive only when fromJson receives null.
     */
    public static class EndingClickableView implements JsonTransact {
        // 结算页 最外层内容区
        private boolean contentLayout = true;
        // 结算页 icon图标
        private boolean iconIv = true;
        // 结算页 标题名称
        private boolean titleTv = true;
        // 结算页 简介
        private boolean introTv = true;
        // 结算页 好评率
        private boolean ratingBar = true;
        // 结算页 播放量
        private boolean commentsTv = true;
        // 结算页 action按钮
        private boolean endingLayout = false;

        /*
         * 用于区分控件枚举值
         *
         * contentLayout   -> 最外层（最外层内容区域）
         * iconIv          -> 结算页-icon图标
         * titleTv         -> 结算页-标题名称
         * introTv         -> 结算页-简介
         * ratingBar       -> 结算页-好评率
         * commentsTv      -> 结算页-播放量
         * endingLayout    -> 结算页-action按钮 */
        private final String[] ENDING_CLICKABLE_VIEW_ID = new String[]{
                "endingLayout",
                "contentLayout",
                "iconIv",
                "titleTv",
                "introTv",
                "ratingBar",
                "commentsTv",
        };

        public EndingClickableView() {
        }

        private boolean isCommentsTv() {
            return commentsTv;
        }

        private boolean isContentLayout() {
            return contentLayout;
        }

        private boolean isEndingLayout() {
            return endingLayout;
        }

        private boolean isIconIv() {
            return iconIv;
        }

        private boolean isIntroTv() {
            return introTv;
        }

        private boolean isRatingBar() {
            return ratingBar;
        }

        private boolean isTitleTv() {
            return titleTv;
        }

        private void setCommentsTv(boolean commentsTv) {
            this.commentsTv = commentsTv;
        }

        private void setContentLayout(boolean contentLayout) {
            this.contentLayout = contentLayout;
        }

        private void setEndingLayout(boolean endingLayout) {
            this.endingLayout = endingLayout;
        }

        private void setIconIv(boolean iconIv) {
            this.iconIv = iconIv;
        }

        private void setIntroTv(boolean introTv) {
            this.introTv = introTv;
        }

        private void setRatingBar(boolean ratingBar) {
            this.ratingBar = ratingBar;
        }

        private void setTitleTv(boolean titleTv) {
            this.titleTv = titleTv;
        }

        @Override
        public final Object fromJson(JSONArray jsonArray) {
            // Array parsing is handed to JsonHelper with this instance; final, so it cannot be
            // overridden.
            return JsonHelper.parseValue(this, jsonArray);
        }

        /**
         * Builds the map by serializing the flags with toJsonObject once per id and reading each
         * id back with optBoolean. Each of the seven ids maps to its current flag, and a new
         * HashMap is returned on every call. An id added to the array without a matching key in
         * toJsonObject would always map to false.
         */
        public Map<String, Boolean> getEndingViewClickableViewList() {
            Map<String, Boolean> clickableViewList = new HashMap<>();

            for (String id : ENDING_CLICKABLE_VIEW_ID) {
                clickableViewList.put(id, toJsonObject().optBoolean(id));
            }

            return clickableViewList;
        }

        @Override
        public final JSONArray toJsonArray() {
            // Array serialization is handed to JsonHelper with this instance.
            return JsonHelper.toJsonArray(this);
        }

        @Override
        public EndingClickableView fromJson(JSONObject jsonObject) {
            // On null input nothing changes, so the constructor defaults are kept: all true except
            // endingLayout.
            if (null == jsonObject) {
                return this;
            }
            // optBoolean yields false for any absent key, so once an object is given, a missing
            // key turns that view's default true into false. Example: {"iconIv":true} leaves only
            // iconIv true.
            setContentLayout(jsonObject.optBoolean("contentLayout"));
            setIconIv(jsonObject.optBoolean("iconIv"));
            setTitleTv(jsonObject.optBoolean("titleTv"));
            setIntroTv(jsonObject.optBoolean("introTv"));
            setRatingBar(jsonObject.optBoolean("ratingBar"));
            setCommentsTv(jsonObject.optBoolean("commentsTv"));
            setEndingLayout(jsonObject.optBoolean("endingLayout"));

            return this;
        }

        @Override
        public JSONObject toJsonObject() {
            // These keys must match the names in ENDING_CLICKABLE_VIEW_ID, because
            // getEndingViewClickableViewList reads the flags back by those names.
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.putOpt("contentLayout", isContentLayout());
                jsonObject.putOpt("iconIv", isIconIv());
                jsonObject.putOpt("titleTv", isTitleTv());
                jsonObject.putOpt("introTv", isIntroTv());
                jsonObject.putOpt("ratingBar", isRatingBar());
                jsonObject.putOpt("commentsTv", isCommentsTv());
                jsonObject.putOpt("endingLayout", isEndingLayout());

            } catch (JSONException e) {
                // The exception is only printed, and the object is returned with the keys already
                // added.
                e.printStackTrace();
            }

            return jsonObject;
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
                    '}';
        }
    }

    /**
     * Flags that say which views of the playing video respond to clicks. The defaults make every
     * view clickable except videoTextureView, and they survive only when fromJson receives null.
     */
    public static class VideoPlayClickableView implements JsonTransact {
        // 视频播放元素
        private boolean videoTextureView = false;
        // 底部内容区控制
        private boolean bottomLayout = true;
        // 标题icon控制
        private boolean iconIv = true;
        // 标题名称控制
        private boolean titleTv = true;
        // 内容简介控制
        private boolean introTv = true;
        // 好评率控制
        private boolean ratingBar = true;
        // 评论数控制
        private boolean commentsTv = true;

        /*
         * 用于区分控件枚举值
         *
         * videoTextureView -> 视频播放元素
         * bottomLayout     -> 底部内容区
         * iconIv           -> 标题icon
         * titleTv          -> 标题
         * introTv          -> 简介
         * ratingBar        -> 星级好评率
         * commentsTv       -> 评论数 */
        private final String[] VIDEO_PLAY_CLICKABLE_VIEW_ID = new String[]{
                "videoTextureView",
                "bottomLayout",
                "iconIv",
                "titleTv",
                "introTv",
                "ratingBar",
                "commentsTv",
        };

        public VideoPlayClickableView() {
        }

        private boolean isBottomLayout() {
            return bottomLayout;
        }

        private boolean isCommentsTv() {
            return commentsTv;
        }

        private boolean isIconIv() {
            return iconIv;
        }

        private boolean isIntroTv() {
            return introTv;
        }

        private boolean isRatingBar() {
            return ratingBar;
        }

        private boolean isTitleTv() {
            return titleTv;
        }

        private boolean isVideoTextureView() {
            return videoTextureView;
        }

        private void setBottomLayout(boolean bottomLayout) {
            this.bottomLayout = bottomLayout;
        }

        private void setCommentsTv(boolean commentsTv) {
            this.commentsTv = commentsTv;
        }

        private void setIconIv(boolean iconIv) {
            this.iconIv = iconIv;
        }

        private void setIntroTv(boolean introTv) {
            this.introTv = introTv;
        }

        private void setRatingBar(boolean ratingBar) {
            this.ratingBar = ratingBar;
        }

        private void setTitleTv(boolean titleTv) {
            this.titleTv = titleTv;
        }

        private void setVideoTextureView(boolean videoTextureView) {
            this.videoTextureView = videoTextureView;
        }

        @Override
        public final Object fromJson(JSONArray jsonArray) {
            // Array parsing is handed to JsonHelper with this instance; final, so it cannot be
            // overridden.
            return JsonHelper.parseValue(this, jsonArray);
        }

        /**
         * Serializes the flags once per id and reads each id back with optBoolean, so each id in
         * VIDEO_PLAY_CLICKABLE_VIEW_ID maps to its current flag in a new HashMap.
         */
        public Map<String, Boolean> getVideoPlayClickableViewList() {
            Map<String, Boolean> clickableViewList = new HashMap<>();

            for (String id : VIDEO_PLAY_CLICKABLE_VIEW_ID) {
                clickableViewList.put(id, toJsonObject().optBoolean(id));
            }

            return clickableViewList;
        }

        @Override
        public final JSONArray toJsonArray() {
            // Array serialization is handed to JsonHelper with this instance.
            return JsonHelper.toJsonArray(this);
        }

        @Override
        public VideoPlayClickableView fromJson(JSONObject jsonObject) {
            // Null input leaves the defaults in place and returns this, so callers always get a
            // non-null bean.
            if (null == jsonObject) {
                return this;
            }

            // Every key is read with optBoolean, so an empty object {} sets all seven flags to
            // false, including bottomLayout, whose default was true.
            setVideoTextureView(jsonObject.optBoolean("videoTextureView"));
            setBottomLayout(jsonObject.optBoolean("bottomLayout"));
            setIconIv(jsonObject.optBoolean("iconIv"));
            setTitleTv(jsonObject.optBoolean("titleTv"));
            setIntroTv(jsonObject.optBoolean("introTv"));
            setRatingBar(jsonObject.optBoolean("ratingBar"));
            setCommentsTv(jsonObject.optBoolean("commentsTv"));

            return this;
        }

        @Override
        public JSONObject toJsonObject() {
            // These keys must match VIDEO_PLAY_CLICKABLE_VIEW_ID, which
            // getVideoPlayClickableViewList uses to read the flags back.
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.putOpt("videoTextureView", isVideoTextureView());
                jsonObject.putOpt("bottomLayout", isBottomLayout());
                jsonObject.putOpt("iconIv", isIconIv());
                jsonObject.putOpt("titleTv", isTitleTv());
                jsonObject.putOpt("introTv", isIntroTv());
                jsonObject.putOpt("ratingBar", isRatingBar());
                jsonObject.putOpt("commentsTv", isCommentsTv());

            } catch (JSONException e) {
                // The exception is only printed, and the object is returned with the keys already
                // added.
                e.printStackTrace();
            }

            return jsonObject;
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
    }

}
