/*
 * Binds the dialog_super_recm_game_coupon_new_style layout. Its children show a large game image,
 * a rating, tags, a coupon area, a list, and start and close controls. bind looks up eighteen
 * child ids in a fixed order and returns a binding holding sixteen of them plus the root, or
 * throws a NullPointerException naming the first missing id. The inflate overloads inflate the
 * layout without attaching, attach on request, and then call bind.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.RoundImageViewV2;
import com.meta.box.ui.view.TagTextView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
/**
 * Binds a layout rooted in a FrameLayout. Several fields take names other than their ids: for
 * example, clBottom becomes clBottom and maskBgGradient becomes maskView.
 */
public final class RecommendGameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RoundImageViewV2 bigImage;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * Set from the child with id clContent.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView couponsBgImage;

  /**
   * Set from iv_game_detail_ratting. gameRatingCountText below comes from
   * tv_game_detail_game_ratting_count and is an AppCompatTextView rather than a plain TextView.
   */
  @NonNull
  public final ImageView gameRatingImage;

  @NonNull
  public final LinearLayout lyCoupons;

  @NonNull
  public final View maskView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView gameRatingCountText;

  /**
   * The three TagTextView fields map to tv_game_tag_a, tv_game_tag_b and tv_game_tag_c in order.
   * Because they share a type, swapping any two of them would still compile.
   */
  @NonNull
  public final TagTextView gameTagAText;

  @NonNull
  public final TagTextView gameTagBText;

  @NonNull
  public final TagTextView gameTagCText;

  @NonNull
  public final TextView goGameText;

  /**
   * Declared after goGameText, yet passed fifth to the constructor and looked up fifth in bind.
   */
  @NonNull
  public final ImageView imgRecommendClose;

  @NonNull
  public final TextView recommendGameNameText;

  @NonNull
  public final TextView tvRecommendStart;

  /**
   * The parameter order differs from the field order: imgRecommendClose comes fifth, before
   * couponsBgImage. Callers must follow this order, because the compiler cannot tell the three
   * ImageView parameters apart.
   */
  public RecommendGameBinding(@NonNull FrameLayout rootView, @NonNull RoundImageViewV2 bigImage,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView imgRecommendClose, @NonNull ImageView couponsBgImage,
      @NonNull ImageView gameRatingImage, @NonNull LinearLayout lyCoupons,
      @NonNull View maskView, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView gameRatingCountText, @NonNull TagTextView gameTagAText,
      @NonNull TagTextView gameTagBText, @NonNull TagTextView gameTagCText,
      @NonNull TextView goGameText, @NonNull TextView recommendGameNameText,
      @NonNull TextView tvRecommendStart) {
    // Assignment is by name, so the parameter order does not change which field receives which
    // view.
    this.rootView = rootView;
    this.bigImage = bigImage;
    this.clBottom = clBottom;
    this.contentLayout = contentLayout;
    this.couponsBgImage = couponsBgImage;
    this.gameRatingImage = gameRatingImage;
    this.lyCoupons = lyCoupons;
    this.maskView = maskView;
    this.recyclerView = recyclerView;
    this.gameRatingCountText = gameRatingCountText;
    this.gameTagAText = gameTagAText;
    this.gameTagBText = gameTagBText;
    this.gameTagCText = gameTagCText;
    this.goGameText = goGameText;
    this.imgRecommendClose = imgRecommendClose;
    this.recommendGameNameText = recommendGameNameText;
    this.tvRecommendStart = tvRecommendStart;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendGameBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id holding the id that failed, so the order below decides
    // the message. If clBottom and recyclerView were both absent, clBottom would be reported.
    missingId: {
      id = R.id.bigImage;
      RoundImageViewV2 bigImage = ViewBindings.findChildViewById(rootView, id);
      if (bigImage == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // flow_tags and, further down, tvDesc are required for bind to succeed. Neither is passed to
      // the constructor, so the binding has no field for them.
      id = R.id.flow_tags;
      // The generic lookup does not check the type, so a view of another class under this id fails
      // with ClassCastException at this assignment.
      LinearLayout flowTags = ViewBindings.findChildViewById(rootView, id);
      if (flowTags == null) {
        break missingId;
      }

      id = R.id.img_recommend_close;
      ImageView imgRecommendClose = ViewBindings.findChildViewById(rootView, id);
      if (imgRecommendClose == null) {
        break missingId;
      }

      id = R.id.ivCouponsBg;
      ImageView couponsBgImage = ViewBindings.findChildViewById(rootView, id);
      if (couponsBgImage == null) {
        break missingId;
      }

      id = R.id.iv_game_detail_ratting;
      ImageView gameRatingImage = ViewBindings.findChildViewById(rootView, id);
      if (gameRatingImage == null) {
        break missingId;
      }

      id = R.id.ly_coupons;
      LinearLayout lyCoupons = ViewBindings.findChildViewById(rootView, id);
      if (lyCoupons == null) {
        break missingId;
      }

      id = R.id.maskBgGradient;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_game_detail_game_ratting_count;
      AppCompatTextView gameRatingCountText = ViewBindings.findChildViewById(rootView, id);
      if (gameRatingCountText == null) {
        break missingId;
      }

      id = R.id.tv_game_tag_a;
      TagTextView gameTagAText = ViewBindings.findChildViewById(rootView, id);
      if (gameTagAText == null) {
        break missingId;
      }

      id = R.id.tv_game_tag_b;
      TagTextView gameTagBText = ViewBindings.findChildViewById(rootView, id);
      if (gameTagBText == null) {
        break missingId;
      }

      id = R.id.tv_game_tag_c;
      TagTextView gameTagCText = ViewBindings.findChildViewById(rootView, id);
      if (gameTagCText == null) {
        break missingId;
      }

      id = R.id.tv_go_game;
      TextView goGameText = ViewBindings.findChildViewById(rootView, id);
      if (goGameText == null) {
        break missingId;
      }

      id = R.id.tv_recommend_game_name;
      TextView recommendGameNameText = ViewBindings.findChildViewById(rootView, id);
      if (recommendGameNameText == null) {
        break missingId;
      }

      id = R.id.tv_recommend_start;
      TextView tvRecommendStart = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendStart == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, with clContent as contentLayout and
      // imgRecommendClose fifth. The FrameLayout cast throws ClassCastException for any other root
      // type.
      return new RecommendGameBinding((FrameLayout) rootView, bigImage, clBottom, clContent,
          imgRecommendClose, couponsBgImage, gameRatingImage, lyCoupons, maskView,
          recyclerView, gameRatingCountText, gameTagAText, gameTagBText, gameTagCText, goGameText,
          recommendGameNameText, tvRecommendStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecommendGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false applies parent's layout parameters without attaching.
    // attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.dialog_super_recm_game_coupon_new_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing child throws while the root is already in parent.
    return bind(root);
  }
}
