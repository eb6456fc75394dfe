package com.meta.mediation.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Close button of the native-to-splash ads: shows the seconds left and tells its listener when the
 * countdown starts and when it runs out.
 */
public class AdCountdownView extends AppCompatTextView {

    public interface OnCountdownListener {
        void onStart();

        void onEnd();

        void onShow();
    }

    private int countDownTime;
    private int remaining;
    private OnCountdownListener countdownListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining--;
            if (remaining <= 0) {
                setText("0");
                if (countdownListener != null) {
                    countdownListener.onEnd();
                }
                return;
            }
            setText(String.valueOf(remaining));
            postDelayed(this, 1000L);
        }
    };

    public AdCountdownView(Context context) {
        super(context);
    }

    public AdCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Length of the countdown in seconds. */
    public void setCountDownTime(int seconds) {
        this.countDownTime = seconds;
    }

    public void setCountdownListener(OnCountdownListener listener) {
        this.countdownListener = listener;
    }

    public void start() {
        removeCallbacks(tick);
        remaining = countDownTime;
        setText(String.valueOf(remaining));
        if (countdownListener != null) {
            countdownListener.onStart();
        }
        postDelayed(tick, 1000L);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (countdownListener != null) {
            countdownListener.onShow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
