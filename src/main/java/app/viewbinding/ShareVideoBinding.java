/*
 * Binds an already-inflated share video layout whose root is a FrameLayout holding a
 * ConstraintLayout content area. bind looks up eight ids in order, starting with
 * cl_parent_content, and throws a NullPointerException naming the first one absent. Seven of those
 * views end up in fields alongside the root. The class has no inflate method, so callers pass in a
 * root they inflated themselves.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class ShareVideoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This view is found by id under the root, so it is a descendant of the FrameLayout, not the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout clParentContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final TextView myRecord;

  @NonNull
  public final RecyclerView rvShareToVideoPlatform;

  @NonNull
  public final TextView tvShapePrompt;

  @NonNull
  public final TextView tvShareToVideoPlat;

  public ShareVideoBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clParentContent, @NonNull ImageView ivClose,
      @NonNull ImageView ivVideoCover, @NonNull TextView myRecord,
      @NonNull RecyclerView rvShareToVideoPlatform, @NonNull TextView tvShapePrompt,
      @NonNull TextView tvShareToVideoPlat) {
    this.rootView = rootView;
    this.clParentContent = clParentContent;
    this.ivClose = ivClose;
    this.ivVideoCover = ivVideoCover;
    this.myRecord = myRecord;
    this.rvShareToVideoPlatform = rvShareToVideoPlatform;
    this.tvShapePrompt = tvShapePrompt;
    this.tvShareToVideoPlat = tvShareToVideoPlat;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareVideoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup one failure path. On break, id holds whichever id was
    // tried last: with cl_parent_content present and iv_close absent, for example, the message
    // names iv_close.
    missingId: {
      id = R.id.cl_parent_content;
      ConstraintLayout clParentContent = ViewBindings.findChildViewById(rootView, id);
      if (clParentContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      ImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      // my_record is read as a TextView; a different widget type with that id would fail the
      // assignment with ClassCastException.
      id = R.id.my_record;
      TextView myRecord = ViewBindings.findChildViewById(rootView, id);
      if (myRecord == null) {
        break missingId;
      }

      id = R.id.rv_share_to_video_platform;
      RecyclerView rvShareToVideoPlatform = ViewBindings.findChildViewById(rootView, id);
      if (rvShareToVideoPlatform == null) {
        break missingId;
      }

      id = R.id.tv_shape_prompt;
      TextView tvShapePrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvShapePrompt == null) {
        break missingId;
      }

      id = R.id.tv_share_to_video_plat;
      TextView tvShareToVideoPlat = ViewBindings.findChildViewById(rootView, id);
      if (tvShareToVideoPlat == null) {
        break missingId;
      }

      // tv_title is required but not stored. Removing it from the layout makes bind throw.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line is reached only after all eight lookups pass; a root that is not a FrameLayout
      // throws ClassCastException at this cast.
      return new ShareVideoBinding((FrameLayout) rootView, clParentContent, ivClose, ivVideoCover,
          myRecord, rvShareToVideoPlatform, tvShapePrompt, tvShareToVideoPlat);
    }
    // getResourceName turns the numeric id into a package:type/name string, so the message shows
    // the layout id name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
