/*
 * Holds typed references to the views of a group-member card: three shaped portrait images, a
 * group photo, a like icon with its Lottie animation, the like container and its count. bind is
 * the only factory here and expects an already inflated root. It checks nine child ids in order
 * and either constructs the binding or throws a NullPointerException naming the first id it could
 * not find. The fields are final and assigned once, so a binding always refers to the views of the
 * one root it was built from.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.meta.box.R;
import com.meta.box.ui.view.MetaShapeImageView;

public final class GroupMemberBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MetaShapeImageView imgBaby;

  @NonNull
  public final MetaShapeImageView imgFather;

  @NonNull
  public final ImageView imgGroupPhoto;

  @NonNull
  public final ImageView imgLikeStatus;

  @NonNull
  public final MetaShapeImageView imgMother;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ConstraintLayout rlLike;

  @NonNull
  public final TextView tvLikeCount;

  /**
   * Only assigns each view; all validation happens in bind.
   */
  public GroupMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull MetaShapeImageView imgBaby, @NonNull MetaShapeImageView imgFather,
      @NonNull ImageView imgGroupPhoto, @NonNull ImageView imgLikeStatus,
      @NonNull MetaShapeImageView imgMother, @NonNull LottieAnimationView lottieView,
      @NonNull ConstraintLayout rlLike, @NonNull TextView tvLikeCount) {
    this.rootView = rootView;
    this.imgBaby = imgBaby;
    this.imgFather = imgFather;
    this.imgGroupPhoto = imgGroupPhoto;
    this.imgLikeStatus = imgLikeStatus;
    this.imgMother = imgMother;
    this.lottieView = lottieView;
    this.rlLike = rlLike;
    this.tvLikeCount = tvLikeCount;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMemberBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // A null from any lookup breaks out of this block to the error path after it; the return at
    // its end is reached only when every id resolves.
    missingId: {
      id = R.id.img_baby;
      MetaShapeImageView imgBaby = ViewBindings.findChildViewById(rootView, id);
      if (imgBaby == null) {
        break missingId;
      }

      id = R.id.img_father;
      MetaShapeImageView imgFather = ViewBindings.findChildViewById(rootView, id);
      if (imgFather == null) {
        break missingId;
      }

      id = R.id.img_group_photo;
      ImageView imgGroupPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgGroupPhoto == null) {
        break missingId;
      }

      id = R.id.img_like_status;
      ImageView imgLikeStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgLikeStatus == null) {
        break missingId;
      }

      id = R.id.img_mother;
      MetaShapeImageView imgMother = ViewBindings.findChildViewById(rootView, id);
      if (imgMother == null) {
        break missingId;
      }

      id = R.id.lav;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.rl_group_member;
      ConstraintLayout rlGroupMember = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupMember == null) {
        break missingId;
      }

      // The root is cast here, after the first seven lookups. A root of another type throws
      // ClassCastException at this point rather than the missing-id exception for the two ids
      // checked afterwards.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.rl_like;
      ConstraintLayout rlLike = ViewBindings.findChildViewById(rootView, id);
      if (rlLike == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      return new GroupMemberBinding(rootView1, imgBaby, imgFather, imgGroupPhoto,
          imgLikeStatus, imgMother, lottieView, rlLike, tvLikeCount);
    }
    // The name comes from the id assigned just before the lookup that failed; with tv_like_count
    // absent, for instance, the message names tv_like_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
