/*
 * Parses a dialog configuration from JSON text or a JSONObject into a show flag and an optional
 * nested block of three button labels. The string overload rejects empty input, parses the text
 * and passes the object to the JSONObject overload. That overload passes the "content" object to
 * DialogContent.fromJson. The outer label getters forward to that nested block and fall back to an
 * empty string when it is absent, so callers can read labels without null checks.
 */
package com.meta.android.bobtail.manager.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.meta.android.bobtail.util.StringUtil;

import org.json.JSONObject;

@Keep
public class DownLoadDialogConfigBean {
    private static final String JSON_KEY_IS_SHOW = "show";
    private static final String JSON_KEY_CONTENT = "content";

    private static final String JSON_KEY_CANCEL_TEXT = "cancelText";
    private static final String JSON_KEY_CONFIRM_TEXT = "confirmText";
    private static final String JSON_KEY_CLOSE_TEXT = "closeText";

    /**
     * Read from the "show" key with optBoolean, which gives false when the key is missing or not a
     * boolean.
     */
    private boolean show;

    /**
     * Null when the source has no "content" key or its value is not a JSON object; the three text
     * getters below cover that case.
     */
    private DialogContent content;

    /**
     * Returns null only for a null source; any other object, even {}, yields a bean with show
     * false and content null.
     */
    public static DownLoadDialogConfigBean fromJson(JSONObject source) {
        DownLoadDialogConfigBean result = null;
        if (null != source) {
            result = new DownLoadDialogConfigBean();
            result.setShow(source.optBoolean(JSON_KEY_IS_SHOW));
            result.setContent(DialogContent.fromJson(source.optJSONObject(JSON_KEY_CONTENT)));

        }
        return result;
    }

    public String getCancelText() {
        return content == null ? "" : content.getCancelText();
    }

    public String getCloseText() {
        return content == null ? "" : content.getCloseText();
    }

    public String getConfirmText() {
        return content == null ? "" : content.getConfirmText();
    }

    public DialogContent getContent() {
        return content;
    }

    public boolean isShow() {
        return show;
    }

    public void setContent(DialogContent content) {
        this.content = content;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    @Override
    public String toString() {
        return "DownLoadDialogConfigBean{" +
                "show=" + show +
                ", content=" + content +
                '}';
    }

    public static final class DialogContent {
        private String confirmText;
        private String cancelText;
        private String closeText;

        /**
         * Private, so instances come only from fromJson.
         */
        private DialogContent() {
        }

        /**
         * Each label is read with optString, which gives an empty string for a missing key, and
         * the setters also turn null into "", so a parsed instance never holds a null label.
         */
        public static DialogContent fromJson(JSONObject source) {
            DialogContent result = null;
            if (null != source) {
                result = new DialogContent();
                result.setConfirmText(StringUtil.handleNullStr(source.optString(JSON_KEY_CONFIRM_TEXT)));
                result.setCancelText(StringUtil.handleNullStr(source.optString(JSON_KEY_CANCEL_TEXT)));
                result.setCloseText(StringUtil.handleNullStr(source.optString(JSON_KEY_CLOSE_TEXT)));
            }
            return result;
        }

        public String getCancelText() {
            return cancelText == null ? "" : cancelText;
        }

        public String getCloseText() {
            return closeText == null ? "" : closeText;
        }

        public String getConfirmText() {
            return confirmText == null ? "" : confirmText;
        }

        public void setCancelText(String cancelText) {
            this.cancelText = cancelText == null ? "" : cancelText;
        }

        public void setCloseText(String closeText) {
            this.closeText = closeText == null ? "" : closeText;
        }

        public void setConfirmText(String confirmText) {
            this.confirmText = confirmText == null ? "" : confirmText;
        }

        @Override
        public String toString() {
            return "DialogContent{" +
                    "confirmText='" + confirmText + '\'' +
                    ", cancelText='" + cancelText + '\'' +
                    ", closeText='" + closeText + '\'' +
                    '}';
        }
    }

    /**
     * Null or empty text returns null without parsing. Text that is not a valid JSON object throws
     * inside the try, the stack trace is printed and null is returned, so callers must null-check
     * in both cases.
     */
    public static DownLoadDialogConfigBean fromJson(String source) {
        DownLoadDialogConfigBean result = null;
        try {
            if (TextUtils.isEmpty(source)) {
                result = null;
            } else {
                result = fromJson(new JSONObject(source));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return result;
    }
}
