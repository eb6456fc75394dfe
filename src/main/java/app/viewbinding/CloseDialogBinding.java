/*
 * Holds typed references to the children of an inflated close_dialog layout whose root is a
 * ConstraintLayout. Both inflate methods inflate that layout and pass the root to bind. bind looks
 * up each required child by id, stops at the first one that is absent, and builds the binding only
 * when all are found.
 */
package app.viewbinding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class CloseDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * descText is filled from the view with id tvDes, so the field name does not match the layout
   * id.
   */
  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final View viewBg;

  public CloseDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull TextView descText, @NonNull TextView tvSwitch,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.descText = descText;
    this.tvSwitch = tvSwitch;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Lookups run in a fixed order: bottomSpace, ivClose, ivLogo, tvDes, tvSwitch, view_bg.
   * bottomSpace and ivLogo must exist for bind to succeed, although no field keeps them.
   */
  @NonNull
  public static CloseDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ShapeableImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tvSwitch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The root is cast only after every lookup passes, so a missing child is reported first, and
      // a root that is not a ConstraintLayout then throws ClassCastException here.
      return new CloseDialogBinding((ConstraintLayout) rootView, ivClose, descText, tvSwitch, viewBg);
    }
    // id still holds the last id tried, which is the first missing one, and getResourceName turns
    // it into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CloseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloseDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params; when attachToParent
    // is true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.close_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
