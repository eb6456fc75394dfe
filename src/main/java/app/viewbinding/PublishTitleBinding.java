/*
 * Binds a title bar with a ConstraintLayout root that holds an icon, a title container, a title
 * text and an included upload-status section. bind resolves includePublish first and wraps it with
 * UploadStatusBinding.bind before checking the remaining three ids. A fault in the included layout
 * therefore surfaces before any later view is checked. On a missing id it throws a
 * NullPointerException carrying the resource name.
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

public final class PublishTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the nested binding built from the includePublish view, not the view itself.
   */
  @NonNull
  public final UploadStatusBinding publishBar;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleText;

  public PublishTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull UploadStatusBinding publishBar, @NonNull ImageView iconImage,
      @NonNull ConstraintLayout titleLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.publishBar = publishBar;
    this.iconImage = iconImage;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includePublish;
      // Found as a plain View because the nested binding, not this method, resolves its children.
      View publishBar = ViewBindings.findChildViewById(rootView, id);
      if (publishBar == null) {
        break missingId;
      }
      // Runs before iv_icon is looked up; an exception from the nested bind propagates, and the
      // later ids are never examined.
      UploadStatusBinding binding_publishBar = UploadStatusBinding.bind(publishBar);

      id = R.id.iv_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.rl_parent_title;
      // titleLayout is a separate ConstraintLayout child found by rl_parent_title and is distinct
      // from the root, which is cast only at the end.
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new PublishTitleBinding((ConstraintLayout) rootView, binding_publishBar, iconImage,
          titleLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
