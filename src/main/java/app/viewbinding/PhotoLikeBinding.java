/*
 * Holds typed references to the views of the photo_like layout, under a RelativeLayout root. Among
 * them are a Lottie animation view, a RecyclerView and one included layout wrapped in its own
 * binding. inflate creates the layout and passes its root to bind, and bind can also be used on a
 * tree inflated elsewhere. bind checks each id in a fixed order and throws at the first one it
 * cannot find, so a returned instance has every field filled.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class PhotoLikeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgLike;

  /**
   * A nested binding built by PageStatusBinding.bind from the view with id includeList; the
   * included layout's children are reached through it.
   */
  @NonNull
  public final PageStatusBinding includeList;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LottieAnimationView lav;

  /**
   * bind casts the ll_group_like view to RelativeLayout, so the layout must declare it as one.
   */
  @NonNull
  public final RelativeLayout llGroupLike;

  @NonNull
  public final LinearLayout llGroupSave;

  @NonNull
  public final LinearLayout llGroupShare;

  @NonNull
  public final RecyclerView ryFamily;

  @NonNull
  public final TextView tvGroupLikeCount;

  /**
   * Stores its arguments without checks; bind is where non-null values are ensured.
   */
  public PhotoLikeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgLike,
      @NonNull PageStatusBinding includeList, @NonNull ImageView ivBack, @NonNull ImageView ivBg,
      @NonNull LottieAnimationView lav, @NonNull RelativeLayout llGroupLike,
      @NonNull LinearLayout llGroupSave, @NonNull LinearLayout llGroupShare,
      @NonNull RecyclerView ryFamily, @NonNull TextView tvGroupLikeCount) {
    this.rootView = rootView;
    this.imgLike = imgLike;
    this.includeList = includeList;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.lav = lav;
    this.llGroupLike = llGroupLike;
    this.llGroupSave = llGroupSave;
    this.llGroupShare = llGroupShare;
    this.ryFamily = ryFamily;
    this.tvGroupLikeCount = tvGroupLikeCount;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoLikeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.img_like;
      ImageView imgLike = ViewBindings.findChildViewById(rootView, id);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.includeList;
      // Kept as a plain View, since only PageStatusBinding needs its concrete children.
      View includeList = ViewBindings.findChildViewById(rootView, id);
      if (includeList == null) {
        break missingId;
      }
      // Bound before the later lookups, so a failure inside the include surfaces before the ids
      // that follow are checked.
      PageStatusBinding binding_includeList = PageStatusBinding.bind(includeList);

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.lav;
      // The lookup casts to LottieAnimationView; a view of a different class under lav throws
      // ClassCastException instead of the missing-id exception.
      LottieAnimationView lav = ViewBindings.findChildViewById(rootView, id);
      if (lav == null) {
        break missingId;
      }

      id = R.id.ll_group_like;
      RelativeLayout llGroupLike = ViewBindings.findChildViewById(rootView, id);
      if (llGroupLike == null) {
        break missingId;
      }

      id = R.id.ll_group_save;
      LinearLayout llGroupSave = ViewBindings.findChildViewById(rootView, id);
      if (llGroupSave == null) {
        break missingId;
      }

      id = R.id.ll_group_share;
      LinearLayout llGroupShare = ViewBindings.findChildViewById(rootView, id);
      if (llGroupShare == null) {
        break missingId;
      }

      id = R.id.ll_like;
      RelativeLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.rl_photo_top;
      RelativeLayout rlPhotoTop = ViewBindings.findChildViewById(rootView, id);
      if (rlPhotoTop == null) {
        break missingId;
      }

      id = R.id.ry_family;
      RecyclerView ryFamily = ViewBindings.findChildViewById(rootView, id);
      if (ryFamily == null) {
        break missingId;
      }

      id = R.id.tv_group_like_count;
      TextView tvGroupLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupLikeCount == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new PhotoLikeBinding((RelativeLayout) rootView, imgLike, binding_includeList, ivBack,
          ivBg, lav, llGroupLike, llGroupSave, llGroupShare, ryFamily, tvGroupLikeCount);
    }
    // If only ry_family were absent, for example, the message would end in a name of the form
    // package:id/ry_family.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PhotoLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false gives layout params based on parent without attaching;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.photo_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing id throws with the root already added to
    // parent.
    return bind(root);
  }
}
