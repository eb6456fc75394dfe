/*
 * Binds the views of the coupon_item4 layout to typed fields so callers can reach them without
 * repeated lookups. Either inflate overload creates the layout and hands its root to bind, and
 * bind can also be called directly on a root inflated elsewhere. bind checks each required child
 * id in a fixed order and stops at the first one that is absent, throwing with that id's resource
 * name. It calls the constructor only when every id is found. Four of the checked ids must exist
 * but are not kept as fields.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.autosize.AutoSizeTextView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class CouponItemBinding4 implements ViewBinding {

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final TextView tvCouponIntro;

    @NonNull
    public final TextView deductionText;

    @NonNull
    public final AutoSizeTextView getStatusText;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView limitText;

    @NonNull
    public final TextView tvStartGame;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView welfareTitleText;

    /**
     * Arguments are positional and six of them share the TextView type, so a reordered call from
     * bind would still compile and silently bind the wrong views; keep this parameter order and
     * the call in bind in step.
     */
    public CouponItemBinding4(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull TextView tvCouponIntro, @NonNull TextView deductionText, @NonNull AutoSizeTextView getStatusText, @NonNull TextView infoText, @NonNull TextView limitText, @NonNull TextView tvStartGame, @NonNull TextView welfareTitleText) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvCouponIntro = tvCouponIntro;
        this.deductionText = deductionText;
        this.getStatusText = getStatusText;
        this.infoText = infoText;
        this.limitText = limitText;
        this.tvStartGame = tvStartGame;
        this.welfareTitleText = welfareTitleText;
    }

    /**
     * Returns the same view that was passed to bind, already cast to ConstraintLayout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * id holds the id being checked so the final throw can name it. Each lookup casts to the
     * expected widget type, so a child that has the right id but another class throws
     * ClassCastException instead of the missing-view error.
     */
    @NonNull
    public static CouponItemBinding4 bind(@NonNull View rootView) {
        int id = R.id.cl_parent_info;
        // cl_parent_info, iv_bg_coupon, tv_coupon_desc and tvTitle are only required to be
        // present; none of them is passed to the constructor.
        if (((ConstraintLayout) ViewBindings.findChildViewById(rootView, id)) != null) {
            int ivBgCouponId = R.id.iv_bg_coupon;
            if (((ImageView) ViewBindings.findChildViewById(rootView, ivBgCouponId)) != null) {
                // From here on, every lookup first writes its id into childId, so the lookup that
                // returns null leaves its own id there for the copy below.
                int childId = R.id.ivClose;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, childId);
                if (appCompatImageView != null) {
                    childId = R.id.tv_coupon_desc;
                    if (((TextView) ViewBindings.findChildViewById(rootView, childId)) != null) {
                        childId = R.id.tv_coupon_intro;
                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, childId);
                        if (textView != null) {
                            childId = R.id.tv_deduction;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, childId);
                            if (textView2 != null) {
                                childId = R.id.tv_get_status;
                                AutoSizeTextView autoSizeTextView = (AutoSizeTextView) ViewBindings.findChildViewById(rootView, childId);
                                if (autoSizeTextView != null) {
                                    childId = R.id.tv_info;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, childId);
                                    if (textView3 != null) {
                                        childId = R.id.tv_limit;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, childId);
                                        if (textView4 != null) {
                                            childId = R.id.tv_start_game;
                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, childId);
                                            if (textView5 != null) {
                                                childId = R.id.tvTitle;
                                                if (((TextView) ViewBindings.findChildViewById(rootView, childId)) != null) {
                                                    childId = R.id.tv_welfare_title;
                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, childId);
                                                    if (textView6 != null) {
                                                        // The root itself is cast to ConstraintLayout, so a
                                                        // root of another type throws ClassCastException
                                                        // even when every child is present.
                                                        return new CouponItemBinding4((ConstraintLayout) rootView, appCompatImageView, textView, textView2, autoSizeTextView, textView3, textView4, textView5, textView6);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Every failure from ivClose onward ends here. For example, if tv_limit is absent,
                // childId was set to R.id.tv_limit just before its lookup, so the message names
                // that id.
                id = childId;
            } else {
                id = ivBgCouponId;
            }
        }
        // If the very first lookup fails, id still holds R.id.cl_parent_info; otherwise one of the
        // two branches above has set it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

  @NonNull
  public static CouponItemBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponItemBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, and the false flag keeps
    // the root detached until the addView below. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.coupon_item4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
