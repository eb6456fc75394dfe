/*
 * Binds a banner layout with a ConstraintLayout root, keeping the banner, its circle indicator,
 * the close image and two game images. bind checks twelve children in order and fails on the first
 * absent one with a NullPointerException naming its id. It stores only five of them; the rest must
 * exist but are dropped after the check. The constructor maps the ivGameIcon and ivGameTitle views
 * to the fields gameIcon and gameTitleImage.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public final class GameBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView gameIcon;

  @NonNull
  public final ImageView gameTitleImage;

  /**
   * Arguments map by position, so ivGameIcon lands in gameIcon and ivGameTitle in gameTitleImage;
   * since the last three are all ImageView, swapping them at the call site would compile and
   * silently cross the images.
   */
  public GameBannerBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull CircleIndicator indicator, @NonNull ImageView ivClose, @NonNull ImageView ivGameIcon,
      @NonNull ImageView ivGameTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.indicator = indicator;
    this.ivClose = ivClose;
    this.gameIcon = ivGameIcon;
    this.gameTitleImage = ivGameTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // clContent is only checked for presence and is not passed on to the binding; the same holds
      // for ivArrow, ivGameBg and the four text views below.
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivGameBg;
      ImageView ivGameBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGameBg == null) {
        break missingId;
      }

      id = R.id.ivGameIcon;
      ImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.ivGameTitle;
      ImageView ivGameTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivGameTitle == null) {
        break missingId;
      }

      // The root is cast here, between the image and text lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException before the text views are checked, even if one
      // of them is missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new GameBannerBinding(rootLayout, banner, indicator, ivClose,
          ivGameIcon, ivGameTitle);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
