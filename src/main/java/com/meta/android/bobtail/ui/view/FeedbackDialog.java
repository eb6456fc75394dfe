/*
 * A full-screen overlay that lets the user give feedback on content. It inflates a panel of reason
 * options, centers it over a dark background, and passes the chosen reason code and text to a
 * DialogManager.OnDialogClickListener. show() attaches the panel and makes the overlay visible,
 * and dismiss() hides it, detaches the panel and calls onDismiss. Fixed reasons report codes 5501
 * to 5508 with a localized label. The "other" option swaps the reason list for a free-text panel,
 * whose submit reports code 5509 with the trimmed text.
 */
package com.meta.android.bobtail.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meta.android.bobtail.R;
import com.meta.android.bobtail.manager.control.DialogManager;
import com.meta.android.bobtail.util.ToastUtil;

public class FeedbackDialog extends FrameLayout implements View.OnClickListener {

    /**
     * Receives item clicks and dismiss calls. While it is null, reason taps do nothing and the
     * overlay stays visible, because clickProcess hides the overlay only after it has reported.
     */
    private DialogManager.OnDialogClickListener onDialogClickListener;
    /**
     * Inflated with this as parent so it gets layout params, but not attached; show() adds it and
     * dismiss() removes it.
     */
    private View dialogView;
    private TextView uninterestedTv;
    private TextView closeErrorTv;
    private TextView showErrorTv;
    private TextView tipOffIllegalTv;
    private TextView tipOffInduceTv;
    private TextView tipOffVulgarTv;
    private TextView tipOffFakeTv;
    private TextView tipOffCopyTv;
    private TextView otherTv;
    private TextView subTv;
    private EditText adviceEt;
    private RelativeLayout feedBackLayout;

    private LinearLayout adviceLayout;
    private LinearLayout feedBackListLayout;
    /**
     * True while the free-text panel replaces the reason list. It decides whether a tap on the
     * feedback layout goes back to the list or closes the overlay.
     */
    private boolean adviceLayoutShow = false;

    public FeedbackDialog(@NonNull Context context) {
        this(context, null);
    }

    public FeedbackDialog(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedbackDialog(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Hides with GONE rather than dismiss(), so the panel stays attached and onDismiss is not
     * called after a reported choice.
     */
    private void clickProcess(int type, String content) {
        if (onDialogClickListener != null) {
            onDialogClickListener.onItemClick(type, content);
            setVisibility(GONE);
        }
    }

    private void init(Context context) {
        // Being clickable, the overlay takes touches so they do not reach views beneath it.
        setClickable(true);
        setBackgroundColor(getResources().getColor(R.color.bobtail_background_black));
        dialogView = LayoutInflater.from(context).inflate(R.layout.bobtail_dislike_view, this, false);
        // Full width and content height, centered within the overlay.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        dialogView.setLayoutParams(params);
        // Taps on the panel's blank areas are taken by the panel rather than by the overlay.
        dialogView.setClickable(true);
        initView();
    }

    private void initView() {
        uninterestedTv = dialogView.findViewById(R.id.uninterestedTv);
        closeErrorTv = dialogView.findViewById(R.id.closeErrorTv);
        showErrorTv = dialogView.findViewById(R.id.showErrorTv);
        tipOffIllegalTv = dialogView.findViewById(R.id.tipOffIllegalTv);
        tipOffInduceTv = dialogView.findViewById(R.id.tipOffInduceTv);
        tipOffVulgarTv = dialogView.findViewById(R.id.tipOffVulgarTv);
        tipOffFakeTv = dialogView.findViewById(R.id.tipOffFakeTv);
        tipOffCopyTv = dialogView.findViewById(R.id.tipOffCopyTv);
        otherTv = dialogView.findViewById(R.id.otherTv);
        subTv = dialogView.findViewById(R.id.subTv);
        adviceEt = dialogView.findViewById(R.id.adviceEt);
        feedBackLayout = dialogView.findViewById(R.id.feedbackLayout);
        adviceLayout = dialogView.findViewById(R.id.adviceLayout);
        feedBackListLayout = dialogView.findViewById(R.id.feedBackListLayout);
        uninterestedTv.setOnClickListener(this);
        closeErrorTv.setOnClickListener(this);
        showErrorTv.setOnClickListener(this);
        tipOffIllegalTv.setOnClickListener(this);
        tipOffInduceTv.setOnClickListener(this);
        tipOffVulgarTv.setOnClickListener(this);
        tipOffFakeTv.setOnClickListener(this);
        tipOffCopyTv.setOnClickListener(this);
        otherTv.setOnClickListener(this);
        subTv.setOnClickListener(this);
        feedBackLayout.setOnClickListener(this);
        // Closes the soft keyboard once the advice field gives up focus, so it does not stay open
        // over other content.
        adviceEt.setOnFocusChangeListener((v, hasFocus) -> hideKeyboardOnFocusLost(v, hasFocus));
    }

    private void hideKeyboardOnFocusLost(View view, boolean hasFocus) {
        if (!hasFocus) {
            // getSystemService can return null, hence the check before hiding.
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Unlike a reason tap, this detaches the panel, so show() must add it again. The try/catch
     * keeps a failed removal from skipping the onDismiss call.
     */
    public void dismiss() {
        setVisibility(GONE);
        if (dialogView != null) {
            try {
                removeView(dialogView);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        if (onDialogClickListener != null) {
            onDialogClickListener.onDismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Each fixed reason maps to its own code and string. For example, tapping showErrorTv
        // reports 5503 with the bobtail_feedback_show_error text.
        int i = v.getId();
        if (i == R.id.uninterestedTv) {
            clickProcess(5501, getResources().getString(R.string.bobtail_feedback_uninterested));
        } else if (i == R.id.closeErrorTv) {
            clickProcess(5502, getResources().getString(R.string.bobtail_feedback_close_error));
        } else if (i == R.id.showErrorTv) {
            clickProcess(5503, getResources().getString(R.string.bobtail_feedback_show_error));
        } else if (i == R.id.tipOffIllegalTv) {
            clickProcess(5504, getResources().getString(R.string.bobtail_feedback_illegal));
        } else if (i == R.id.tipOffInduceTv) {
            clickProcess(5505, getResources().getString(R.string.bobtail_feedback_induce));
        } else if (i == R.id.tipOffVulgarTv) {
            clickProcess(5506, getResources().getString(R.string.bobtail_feedback_vulgar));
        } else if (i == R.id.tipOffFakeTv) {
            clickProcess(5507, getResources().getString(R.string.bobtail_feedback_fake));
        } else if (i == R.id.tipOffCopyTv) {
            clickProcess(5508, getResources().getString(R.string.bobtail_feedback_copy));
        } else if (i == R.id.subTv) {
            // Whitespace-only input counts as empty: "  " trims to "" and shows a toast instead of
            // submitting. Otherwise the trimmed text is sent, so " slow " is reported as "slow"
            // with code 5509.
            if (!TextUtils.isEmpty(adviceEt.getText().toString().trim())) {
                clickProcess(5509, adviceEt.getText().toString().trim());
            } else {
                ToastUtil.toast(getContext(), getResources().getString(R.string.bobtail_feedback_empty));
            }
        } else if (i == R.id.feedbackLayout) {
            // While the text panel is open, a tap only returns to the reason list. A tap from the
            // list closes the overlay.
            if (adviceLayoutShow) {
                adviceLayoutShow = false;
                feedBackListLayout.setVisibility(VISIBLE);
                adviceLayout.setVisibility(GONE);
            } else {
                // Closes by hiding only, without removing the panel as dismiss() does.
                if (onDialogClickListener != null) {
                    onDialogClickListener.onDismiss();
                }
                setVisibility(GONE);
            }
        } else if (i == R.id.otherTv) {
            // Switches to free text. Nothing is reported until submit is tapped.
            adviceLayoutShow = true;
            feedBackListLayout.setVisibility(GONE);
            adviceLayout.setVisibility(VISIBLE);
        }
    }

    public void setOnDialogClickListener(DialogManager.OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public void show() {
        // Prevents adding the panel twice, since a view can have only one parent. After a close
        // that only hid the overlay, the panel is still attached and is just shown again with its
        // previous list or text panel state.
        if (dialogView.getParent() == null) {
            try {
                addView(dialogView);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        setVisibility(VISIBLE);
    }
}
