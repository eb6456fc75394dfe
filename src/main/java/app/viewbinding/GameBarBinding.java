/*
 * Binds the game bar layout from R.layout.game_bar, collecting its bar row, two FrameLayout
 * containers, back button, divider line and three LinearLayout entries. bind checks eight children
 * in order and fails on the first missing one. When the binding is built by bind, rootView,
 * rootLayout and content all point at the same LinearLayout root. Code that changes rootLayout's
 * children or layout params therefore changes the view returned by getRoot.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class GameBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RelativeLayout barRl;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final FrameLayout groupAdParentLayout;
    @NonNull
    public final FrameLayout groupGameLayout;
    @NonNull
    public final ImageView ivBackToGame;
    @NonNull
    public final View lineView;
    @NonNull
    public final LinearLayout lnExit;
    /**
     * Filled from the view with id ln_game_circle, not from an id matching the field name.
     */
    @NonNull
    public final LinearLayout lnPrireNix;

    /** The same view as rootLayout; some callers name it content. */
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final LinearLayout lnRecord;

    public GameBarBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout barRl, @NonNull LinearLayout rootLayout, @NonNull FrameLayout groupAdParentLayout, @NonNull FrameLayout groupGameLayout, @NonNull ImageView ivBackToGame, @NonNull View lineView, @NonNull LinearLayout lnExit, @NonNull LinearLayout lnPrireNix, @NonNull LinearLayout lnRecord) {
        this.rootView = rootView;
        this.barRl = barRl;
        this.rootLayout = rootLayout;
        this.groupAdParentLayout = groupAdParentLayout;
        this.groupGameLayout = groupGameLayout;
        this.ivBackToGame = ivBackToGame;
        this.lineView = lineView;
        this.lnExit = lnExit;
        this.lnPrireNix = lnPrireNix;
        this.lnRecord = lnRecord;
        // Assigned after rootLayout so that the alias copies the value just stored. Both fields
        // are final, so they stay equal.
        this.content = this.rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static GameBarBinding bind(@NonNull View view) {
        int i = R.id.bar_rl;
        RelativeLayout barRl = ViewBindings.findChildViewById(view, i);
        if (barRl != null) {
            // The root layout is exposed both as the root and as its own field.
            LinearLayout linearLayout = (LinearLayout) view;
            i = R.id.group_ad_parent_layout;
            FrameLayout groupAdParentLayout = ViewBindings.findChildViewById(view, i);
            if (groupAdParentLayout != null) {
                i = R.id.group_game_layout;
                FrameLayout groupGameLayout = ViewBindings.findChildViewById(view, i);
                if (groupGameLayout != null) {
                    i = R.id.iv_back_to_game;
                    ImageView ivBackToGame = ViewBindings.findChildViewById(view, i);
                    if (ivBackToGame != null) {
                        i = R.id.line_view;
                        View lineView = ViewBindings.findChildViewById(view, i);
                        if (lineView != null) {
                            i = R.id.ln_exit;
                            LinearLayout lnExit = ViewBindings.findChildViewById(view, i);
                            if (lnExit != null) {
                                i = R.id.ln_game_circle;
                                LinearLayout lnPrireNix = ViewBindings.findChildViewById(view, i);
                                if (lnPrireNix != null) {
                                    i = R.id.ln_record;
                                    LinearLayout lnRecord = ViewBindings.findChildViewById(view, i);
                                    if (lnRecord != null) {
                                        // linearLayout is passed twice, once as rootView and once
                                        // as rootLayout, which is what makes the root and its two
                                        // aliases share one view.
                                        return new GameBarBinding(linearLayout, barRl, linearLayout, groupAdParentLayout, groupGameLayout, ivBackToGame, lineView, lnExit, lnPrireNix, lnRecord);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

  @NonNull
  public static GameBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so that bind gets the layout root. With attachToParent true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.game_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
