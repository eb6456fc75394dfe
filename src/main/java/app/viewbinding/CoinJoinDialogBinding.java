/*
 * Binds the coin_join_dialog layout: four image views become fields, and two container views,
 * cl_dlg_content and ll_top_content, are checked for presence but not kept. bind tests the ids in
 * a fixed order and throws for the first one missing. inflate builds the layout, optionally adds
 * it to a parent, and then runs the same bind.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class CoinJoinDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final ImageView ivCloseDialog;
    @NonNull
    public final ImageView ivJoinBtn;
    @NonNull
    public final ImageView ivLeCoinImg;

    public CoinJoinDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg, @NonNull ImageView ivCloseDialog, @NonNull ImageView ivJoinBtn, @NonNull ImageView ivLeCoinImg) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.ivCloseDialog = ivCloseDialog;
        this.ivJoinBtn = ivJoinBtn;
        this.ivLeCoinImg = ivLeCoinImg;
    }

    @NonNull
    public static CoinJoinDialogBinding bind(@NonNull View view) {
        // The content container is checked first and then discarded; if it is absent, id still
        // holds its id when the throw is reached.
        int id = R.id.cl_dlg_content;
        if (((ConstraintLayout) ViewBindings.findChildViewById(view, id)) != null) {
            id = R.id.iv_bg;
            ImageView ivBg = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivBg != null) {
                id = R.id.iv_close_dialog;
                ImageView ivCloseDialog = (ImageView) ViewBindings.findChildViewById(view, id);
                if (ivCloseDialog != null) {
                    id = R.id.iv_join_btn;
                    ImageView ivJoinBtn = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (ivJoinBtn != null) {
                        id = R.id.iv_le_coin_img;
                        ImageView ivLeCoinImg = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (ivLeCoinImg != null) {
                            // ll_top_content is checked last, so a layout missing both it and
                            // iv_bg reports only iv_bg, the earlier gap in the order.
                            id = R.id.ll_top_content;
                            if (((LinearLayout) ViewBindings.findChildViewById(view, id)) != null) {
                                // The root is cast only after every child is found, so a wrong
                                // root type shows up as a ClassCastException only when no child is
                                // missing.
                                return new CoinJoinDialogBinding((ConstraintLayout) view, ivBg, ivCloseDialog, ivJoinBtn, ivLeCoinImg);
                            }
                        }
                    }
                }
            }
        }
        // id is the last id tried, which is the missing one, and getResourceName turns it into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static CoinJoinDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinJoinDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params while the add below
    // stays under this method's control.
    View root = inflater.inflate(R.layout.coin_join_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
