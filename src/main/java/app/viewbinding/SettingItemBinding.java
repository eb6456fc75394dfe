/*
 * Gives typed references to a setting row: the title, title-description and description texts, a
 * right-side container with an arrow and a switch, and a divider line. bind requires eleven
 * children to be present and keeps seven of them plus the root. If any child is absent, it throws
 * a NullPointerException naming the first one. The root is stored as a plain View with no cast, so
 * any view whose subtree holds these ids can be bound.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class SettingItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout flRightContainer;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final Switch settingSwitch;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitleDesc;

  @NonNull
  public final View vLine;

  public SettingItemBinding(@NonNull View rootView, @NonNull FrameLayout flRightContainer,
      @NonNull AppCompatImageView ivArrow, @NonNull Switch settingSwitch,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTitleDesc, @NonNull View vLine) {
    this.rootView = rootView;
    this.flRightContainer = flRightContainer;
    this.ivArrow = ivArrow;
    this.settingSwitch = settingSwitch;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.tvTitleDesc = tvTitleDesc;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingItemBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so the exception after the block names the first missing
    // view.
    int id;
    missingId: {
      // fl_left, ll_bind, tv_bottom_desc and v_vertical_spacer are only checked for presence;
      // their references are dropped after bind, yet a layout missing any of them cannot be bound.
      id = R.id.fl_left;
      LinearLayoutCompat flLeft = ViewBindings.findChildViewById(rootView, id);
      if (flLeft == null) {
        break missingId;
      }

      id = R.id.fl_right_container;
      FrameLayout flRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRightContainer == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_bind;
      LinearLayoutCompat llBind = ViewBindings.findChildViewById(rootView, id);
      if (llBind == null) {
        break missingId;
      }

      id = R.id.setting_switch;
      // The generic lookup casts the found view to the declared type, so a view with this id that
      // is not a Switch raises ClassCastException rather than the missing-view error.
      Switch settingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingSwitch == null) {
        break missingId;
      }

      id = R.id.tv_bottom_desc;
      AppCompatTextView tvBottomDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_desc;
      AppCompatTextView tvTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDesc == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_vertical_spacer;
      Space vVerticalSpacer = ViewBindings.findChildViewById(rootView, id);
      if (vVerticalSpacer == null) {
        break missingId;
      }

      // rootView is passed through unchanged, so getRoot returns exactly the view that was given
      // to bind.
      return new SettingItemBinding(rootView, flRightContainer, ivArrow, settingSwitch, tvDesc,
          tvTitle, tvTitleDesc, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
