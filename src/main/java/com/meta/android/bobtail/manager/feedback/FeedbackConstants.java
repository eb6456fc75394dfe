package com.meta.android.bobtail.manager.feedback;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Feedback reasons the reason dialog offers (same texts as the bobtail_feedback_* strings); code
 * is what the feedback event reports.
 */
public final class FeedbackConstants {

    private FeedbackConstants() {
    }

    public enum ReasonBean {
        UNINTERESTED(1, "不感兴趣"),
        SHOW_ERROR(2, "显示异常"),
        CLOSE_ERROR(3, "无法关闭"),
        COPY(4, "抄袭"),
        ILLEGAL(5, "违法违规"),
        SHOW_AD_INDUCE(6, "诱导点击"),
        SHOW_AD_VULGAR(7, "低俗色情"),
        SHOW_AD_FAKE(8, "虚假内容");

        /**
         * Rows of the "not interested" dialog; its footer adds the induce / vulgar / fake tip-offs.
         */
        public static final List<ReasonBean> uninterestedList = Collections.unmodifiableList(
                Arrays.asList(UNINTERESTED, SHOW_ERROR, CLOSE_ERROR, COPY, ILLEGAL));

        /**
         * Rows of the dialog shown when an install is cancelled.
         */
        public static final List<ReasonBean> installCancelList = Collections.unmodifiableList(
                Arrays.asList(UNINTERESTED, SHOW_AD_INDUCE, SHOW_AD_FAKE, ILLEGAL));

        private final int code;
        private final String msg;

        ReasonBean(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
