/*
 * Binds the two-row home item layout. bind checks twelve descendants of a ConstraintLayout root
 * one by one and throws NullPointerException with the resource name at the first absent one. It
 * then passes the root and ten of the found views to the constructor. Three inflate overloads
 * create the layout from its resource and end in bind, so inflated and directly bound views pass
 * the same checks. The instance only holds references; getRoot returns the root layout.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class HomeTwoRowAdBinding implements ViewBinding {

    /**
     * The view passed to bind, cast rather than found by ID. getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout inFeedAdLayout;

    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final ImageView gameIcon;

    @NonNull
    public final ImageView gameGifIcon;

    @NonNull
    public final ImageView gameImageIcon;

    @NonNull
    public final ImageView welfareIcon;

    @NonNull
    public final FrameLayout rootAdLayout;

    @NonNull
    public final TextView gameNameText;

    @NonNull
    public final TextView gameTagText;

    @NonNull
    public final FrameLayout closeAdLayout;

    /**
     * Stores the references exactly as given and checks nothing. Only bind verifies that the views
     * exist, so a caller using this constructor directly must pass real views.
     */
    public HomeTwoRowAdBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout inFeedAdLayout,
            @NonNull ConstraintLayout itemLayout,
            @NonNull ImageView gameIcon,
            @NonNull ImageView gameGifIcon,
            @NonNull ImageView gameImageIcon,
            @NonNull ImageView welfareIcon,
            @NonNull FrameLayout rootAdLayout,
            @NonNull TextView gameNameText,
            @NonNull TextView gameTagText,
            @NonNull FrameLayout closeAdLayout) {
        this.rootLayout = rootLayout;
        this.inFeedAdLayout = inFeedAdLayout;
        this.itemLayout = itemLayout;
        this.gameIcon = gameIcon;
        this.gameGifIcon = gameGifIcon;
        this.gameImageIcon = gameImageIcon;
        this.welfareIcon = welfareIcon;
        this.rootAdLayout = rootAdLayout;
        this.gameNameText = gameNameText;
        this.gameTagText = gameTagText;
        this.closeAdLayout = closeAdLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * The container is used only so the inflater can build layout params. The view is never
     * attached here, so the caller must add it to a parent if it needs one.
     */
    @NonNull
    public static HomeTwoRowAdBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container) {
        View root = inflater.inflate(R.layout.adapter_home_two_row_style, container, false);
        return bind(root);
    }

    @NonNull
    public static HomeTwoRowAdBinding bind(@NonNull View view) {
        // The order of these twelve checks decides which ID the exception names when several are
        // absent. The in-feed ad layout is checked first and the close view last.
        int inFeedAdLayoutId = R.id.in_feed_ad_layout;
        FrameLayout inFeedAdLayout = ViewBindings.findChildViewById(view, inFeedAdLayoutId);
        if (inFeedAdLayout == null) {
            String name = view.getResources().getResourceName(inFeedAdLayoutId);
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        int itemLayoutId = R.id.item_layout;
        ConstraintLayout itemLayout = ViewBindings.findChildViewById(view, itemLayoutId);
        if (itemLayout == null) {
            String name = view.getResources().getResourceName(itemLayoutId);
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        // This content layout is required like the others, so a layout variant without it fails
        // bind here.
        int itemLayoutContentId = R.id.item_layout_content;
        ConstraintLayout itemLayoutContent = ViewBindings.findChildViewById(view, itemLayoutContentId);
        if (itemLayoutContent == null) {
            String name = view.getResources().getResourceName(itemLayoutContentId);
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        int gameIconId = R.id.iv_game_icon;
        ImageView gameIcon = ViewBindings.findChildViewById(view, gameIconId);
        if (gameIcon == null) {
            String name = view.getResources().getResourceName(gameIconId);
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        // Also required: a layout without this background image throws at this point, before the
        // GIF and image views are checked.
        int bottomBgId = R.id.iv_home_game_bottom_bg;
        ImageView bottomBg = ViewBindings.findChildViewById(view, bottomBgId);
        if (bottomBg == null) {
            String name = view.getResources().getResourceName(bottomBgId);
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        int gameGifIconId = R.id.iv_home_game_gif;
        ImageView gameGifIcon = ViewBindings.findChildViewById(view, gameGifIconId);
        if (gameGifIcon == null) {
            String name = view.getResources().getResourceName(gameGifIconId);
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        int gameImageIconId = R.id.iv_home_game_img;
        ImageView gameImageIcon = ViewBindings.findChildViewById(view, gameImageIconId);
        if (gameImageIcon == null) {
            String name = view.getResources().getResourceName(gameImageIconId);
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        int welfareIconId = R.id.iv_welfare;
        ImageView welfareIcon = ViewBindings.findChildViewById(view, welfareIconId);
        if (welfareIcon == null) {
            String name = view.getResources().getResourceName(welfareIconId);
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        int rootAdLayoutId = R.id.root_ad_layout;
        FrameLayout rootAdLayout = ViewBindings.findChildViewById(view, rootAdLayoutId);
        if (rootAdLayout == null) {
            String name = view.getResources().getResourceName(rootAdLayoutId);
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        int gameNameTextId = R.id.tv_game_name;
        TextView gameNameText = ViewBindings.findChildViewById(view, gameNameTextId);
        if (gameNameText == null) {
            String name = view.getResources().getResourceName(gameNameTextId);
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        int gameTagTextId = R.id.tv_game_tag;
        TextView gameTagText = ViewBindings.findChildViewById(view, gameTagTextId);
        if (gameTagText == null) {
            String name = view.getResources().getResourceName(gameTagTextId);
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        int closeAdLayoutId = R.id.v_in_feed_ad_close;
        FrameLayout closeAdLayout = ViewBindings.findChildViewById(view, closeAdLayoutId);
        if (closeAdLayout == null) {
            String name = view.getResources().getResourceName(closeAdLayoutId);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // Arguments must follow the constructor's parameter order. Four are ImageViews, three are
        // FrameLayouts and two are TextViews, so swapping two of the same type would still compile
        // but bind the wrong view to a field.
        return new HomeTwoRowAdBinding(
                (ConstraintLayout) view,
                inFeedAdLayout,
                itemLayout,
                gameIcon,
                gameGifIcon,
                gameImageIcon,
                welfareIcon,
                rootAdLayout,
                gameNameText,
                gameTagText,
                closeAdLayout
        );
    }

  @NonNull
  public static HomeTwoRowAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, this call resolves to the three-argument overload below, not
    // the two-argument one. Both inflate without attaching and end in bind.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTwoRowAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated with attach set to false, even when attachToParent is true,
    // and is then added by hand. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_home_two_row_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child is reported while the view is already in parent.
    return bind(root);
  }
}
