/*
 * Binds the views of the timing_settings layout. The layout has two sections, each with a
 * container and a RecyclerView, plus a close icon, a loading view and a confirm text. Either
 * inflate overload inflates the layout and passes the root to bind. bind checks twelve child ids
 * in a fixed order and throws at the first one missing, with that id's resource name. Nine views
 * reach the constructor; tvSystem, tvSystemSmall, tvTiming and tvTitle are only checked for
 * presence.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class TimingSettingsBinding implements ViewBinding {

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clSystem;

    @NonNull
    public final RecyclerView systemList;

    @NonNull
    public final ConstraintLayout clTiming;

    @NonNull
    public final TextView timingSmallText;

    @NonNull
    public final RecyclerView timingList;

    /**
     * Arguments are positional, and the pairs of ConstraintLayouts, RecyclerViews and TextViews
     * each share a type, so swapping members of a pair in the call from bind would compile and
     * bind the wrong section.
     */
    public TimingSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clSystem, @NonNull ConstraintLayout clTiming, @NonNull ImageView ivClose, @NonNull LoadingView loadingView, @NonNull RecyclerView systemList, @NonNull RecyclerView timingList, @NonNull TextView confirmText, @NonNull TextView timingSmallText) {
        this.rootView = rootView;
        this.clSystem = clSystem;
        this.clTiming = clTiming;
        this.ivClose = ivClose;
        this.loadingView = loadingView;
        this.systemList = systemList;
        this.timingList = timingList;
        this.confirmText = confirmText;
        this.timingSmallText = timingSmallText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TimingSettingsBinding bind(@NonNull View rootView) {
        // The first six lookups each keep their id in a dedicated variable, and a dedicated else
        // branch copies it into id. From tvConfirm on, a single childId is reused instead.
        int id = R.id.clSystem;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (constraintLayout != null) {
            int clTimingId = R.id.clTiming;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, clTimingId);
            if (constraintLayout2 != null) {
                int ivCloseId = R.id.ivClose;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, ivCloseId);
                if (imageView != null) {
                    int loadingViewId = R.id.loadingView;
                    LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, loadingViewId);
                    if (loadingView != null) {
                        int rvSystemId = R.id.rvSystem;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, rvSystemId);
                        if (recyclerView != null) {
                            int rvTimingId = R.id.rvTiming;
                            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(rootView, rvTimingId);
                            if (recyclerView2 != null) {
                                int childId = R.id.tvConfirm;
                                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, childId);
                                if (textView != null) {
                                    childId = R.id.tvSystem;
                                    // tvSystem, tvSystemSmall and tvTiming, and later tvTitle,
                                    // must exist but are dropped after the check.
                                    if (((TextView) ViewBindings.findChildViewById(rootView, childId)) != null) {
                                        childId = R.id.tvSystemSmall;
                                        if (((TextView) ViewBindings.findChildViewById(rootView, childId)) != null) {
                                            childId = R.id.tvTiming;
                                            if (((TextView) ViewBindings.findChildViewById(rootView, childId)) != null) {
                                                childId = R.id.tvTimingSmall;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, childId);
                                                if (textView2 != null) {
                                                    childId = R.id.tvTitle;
                                                    if (((TextView) ViewBindings.findChildViewById(rootView, childId)) != null) {
                                                        // The root is cast to ConstraintLayout, so a root of
                                                        // another class throws ClassCastException even after
                                                        // every child was found.
                                                        return new TimingSettingsBinding((ConstraintLayout) rootView, constraintLayout, constraintLayout2, imageView, loadingView, recyclerView, recyclerView2, textView, textView2);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Reached for any failure from tvConfirm through tvTitle. For
                                // example, a missing tvTimingSmall leaves childId at
                                // R.id.tvTimingSmall, and that name appears in the message.
                                id = childId;
                            } else {
                                // Each nested else reports the lookup directly inside it; a
                                // missing rvTiming, for example, lands here.
                                id = rvTimingId;
                            }
                        } else {
                            id = rvSystemId;
                        }
                    } else {
                        id = loadingViewId;
                    }
                } else {
                    id = ivCloseId;
                }
            } else {
                id = clTimingId;
            }
        }
        // A missing clSystem reaches this point with id still at its initial value.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

  @NonNull
  public static TimingSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimingSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater create layout params for the root, while the false flag
    // keeps the root unattached until the addView below. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.timing_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
