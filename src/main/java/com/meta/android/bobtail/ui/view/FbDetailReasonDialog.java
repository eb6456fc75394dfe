/*
 * Provides an in-layout overlay, not a window dialog, that lists feedback reasons and reports the
 * chosen code and message. setReasonData fills a ListView through ReasonAdapter and, for reasonId
 * 1, adds a footer of three fixed report options. show attaches the inflated panel and makes the
 * overlay visible. dismiss hides it, detaches the panel and notifies the listener. A pick calls
 * onItemClick and then dismiss, so each pick is followed by onDismiss.
 */
package com.meta.android.bobtail.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meta.android.bobtail.R;
import com.meta.android.bobtail.manager.control.DialogManager;
import com.meta.android.bobtail.manager.feedback.FeedbackConstants;

import java.util.ArrayList;
import java.util.List;

public class FbDetailReasonDialog extends FrameLayout {

    private View dialogView;
    private ListView fdReasonLv;
    private ReasonAdapter reasonAdapter;
    private LinearLayout footView;
    private TextView tipOffInduceTv;
    private TextView tipOffVulgarTv;
    private TextView tipOffFakeTv;
    private DialogManager.OnDialogClickListener onDialogClickListener;
    private List<FeedbackConstants.ReasonBean> reasonList = new ArrayList<>();

    /**
     * Without a listener nothing happens, not even dismissing. With one, the choice is reported
     * before dismiss, so onItemClick comes before onDismiss.
     */
    private void clickProcess(int icon, String msg) {
        if (onDialogClickListener != null) {
            onDialogClickListener.onItemClick(icon, msg);
            dismiss();
        }
    }

    public FbDetailReasonDialog(@NonNull Context context) {
        this(context, null);
    }

    public FbDetailReasonDialog(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FbDetailReasonDialog(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // A clickable overlay consumes touches so they do not reach the views beneath it. No click
        // handler is set, so tapping the dark area does not dismiss it.
        setClickable(true);
        setBackgroundColor(getResources().getColor(R.color.bobtail_background_black));
        // Inflated without attaching. The panel joins the overlay only in show, at full width with
        // wrapped height, centered.
        dialogView = LayoutInflater.from(context).inflate(R.layout.bobtail_detailed_reason_view, this, false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        dialogView.setLayoutParams(layoutParams);
        dialogView.setClickable(true);

        initView();

    }

    private void initView() {
        fdReasonLv = dialogView.findViewById(R.id.fdReasonLv);
        reasonAdapter = new ReasonAdapter(getContext());
        fdReasonLv.setAdapter(reasonAdapter);
        fdReasonLv.setOnItemClickListener((parent, view, position, id) -> {
            clickProcess(reasonList.get(position).getCode(), reasonList.get(position).getMsg());
        });
    }

    public static class ReasonAdapter extends BaseAdapter {

        private final Context context;
        private List<FeedbackConstants.ReasonBean> reasonList;

        public ReasonAdapter(Context context) {
            this.context = context;
            reasonList = new ArrayList<>();
        }

        @Override
        public int getCount() {
            // A null list passed to setData yields zero rows.
            return reasonList != null ? reasonList.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return reasonList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            // Recycled rows reuse the ViewHolder stored in their tag, so findViewById runs once
            // per created row.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.bobtail_detailed_reason_item_view, null);
                viewHolder = new ViewHolder();
                viewHolder.reasonTv = view.findViewById(R.id.reasonTv);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.reasonTv.setText(reasonList.get(i).getMsg());
            return view;
        }

        public void setData(List<FeedbackConstants.ReasonBean> reasonList) {
            this.reasonList = reasonList;
            notifyDataSetChanged();
        }
    }

    public static class ViewHolder {
        private TextView reasonTv;
    }

    /**
     * Removing the panel clears its parent, so a later show adds it back. When a listener is set,
     * onDismiss fires on every call, including calls made while the overlay is already hidden.
     */
    public void dismiss() {
        setVisibility(GONE);
        if (dialogView != null) {
            try {
                this.removeView(dialogView);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (onDialogClickListener != null) {
            onDialogClickListener.onDismiss();
        }
    }

    public void setOnDialogClickListener(DialogManager.OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public void setReasonData(int reasonId, List<FeedbackConstants.ReasonBean> reasonList) {
        // The footer is created once, only for reasonId 1, and later calls with another id keep
        // it. Passing isSelectable false keeps footer taps out of the item listener, so its three
        // texts report through their own listeners.
        if (reasonId == 1 && footView == null) {
            footView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.bobtail_detailed_reason_footview, null);
            tipOffInduceTv = footView.findViewById(R.id.induceTv);
            tipOffVulgarTv = footView.findViewById(R.id.vulgarTv);
            tipOffFakeTv = footView.findViewById(R.id.fakeTv);
            fdReasonLv.addFooterView(footView, null, false);

            tipOffInduceTv.setOnClickListener(view -> {
                FeedbackConstants.ReasonBean reasonBean = FeedbackConstants.ReasonBean.SHOW_AD_INDUCE;
                clickProcess(reasonBean.getCode(), reasonBean.getMsg());
            });

            tipOffVulgarTv.setOnClickListener(view -> vulgarTipOffClicked(view));
            tipOffFakeTv.setOnClickListener(view -> fakeTipOffClicked(view));
        }
        // The same list goes to this field and to the adapter. An item click's position therefore
        // indexes the entry the adapter drew in that row.
        this.reasonList = reasonList;
        reasonAdapter.setData(reasonList);
    }

    private void vulgarTipOffClicked(View view) {
        FeedbackConstants.ReasonBean reasonBean = FeedbackConstants.ReasonBean.SHOW_AD_VULGAR;
        clickProcess(reasonBean.getCode(), reasonBean.getMsg());
    }

    private void fakeTipOffClicked(View view) {
        FeedbackConstants.ReasonBean reasonBean = FeedbackConstants.ReasonBean.SHOW_AD_FAKE;
        clickProcess(reasonBean.getCode(), reasonBean.getMsg());
    }

    public void show() {
        // The parent check prevents adding the panel twice when show is called while it is already
        // shown.
        if (dialogView.getParent() == null) {
            try {
                this.addView(dialogView);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        setVisibility(VISIBLE);
    }
}
