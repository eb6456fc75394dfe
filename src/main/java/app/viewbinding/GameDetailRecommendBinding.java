/*
 * Binds a game recommendation layout with a ConstraintLayout root to twenty typed child views: a
 * card and download progress button, four ImageViews, a Lottie animation, two LinearLayouts, a
 * RecyclerView, a rating count text, three tag views, three TextViews and three plain Views. bind
 * looks up twenty-two ids one after another, and the first missing one ends the chain with a
 * NullPointerException naming it. Once all are found the root is cast and the views are handed to
 * the constructor in field order.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.meta.box.R;
import com.meta.box.ui.view.DownloadProgressButton;
import com.meta.box.ui.view.TagTextView;

public final class GameDetailRecommendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cvStartGame;

  @NonNull
  public final DownloadProgressButton dpnGameDetailStartGame;

  @NonNull
  public final ImageView imgRecommendClose;

  @NonNull
  public final ImageView imgRecommendGameBanner;

  @NonNull
  public final ImageView imgRecommendGameIcon;

  @NonNull
  public final LottieAnimationView lavDownload;

  @NonNull
  public final LinearLayout llRecommendName;

  @NonNull
  public final LinearLayout lyCoupons;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvGameDetailGameRattingCount;

  @NonNull
  public final TagTextView tvGameTagA;

  @NonNull
  public final TagTextView tvGameTagB;

  @NonNull
  public final TagTextView tvGameTagC;

  @NonNull
  public final TextView tvGoGame;

  /**
   * Typed as plain View, so any widget class under the tvKnow id satisfies bind; reaching text
   * methods needs a cast.
   */
  @NonNull
  public final View tvKnow;

  @NonNull
  public final TextView tvRecommendGameName;

  @NonNull
  public final TextView tvRecommendStart;

  /**
   * An ImageView despite its v prefix, while vTopBg and viewBg below are plain View; bind needs
   * only that their ids exist.
   */
  @NonNull
  public final ImageView vGameDetailRatting;

  @NonNull
  public final View vTopBg;

  @NonNull
  public final View viewBg;

  /**
   * Twenty-one parameters in the same order as the fields; many share a type (four ImageViews,
   * three TagTextViews, three TextViews, three Views), so a reordering at the call site in bind
   * would compile and still bind the wrong views.
   */
  public GameDetailRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvStartGame, @NonNull DownloadProgressButton dpnGameDetailStartGame,
      @NonNull ImageView imgRecommendClose,
      @NonNull ImageView imgRecommendGameBanner, @NonNull ImageView imgRecommendGameIcon,
      @NonNull LottieAnimationView lavDownload, @NonNull LinearLayout llRecommendName,
      @NonNull LinearLayout lyCoupons, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView tvGameDetailGameRattingCount, @NonNull TagTextView tvGameTagA,
      @NonNull TagTextView tvGameTagB, @NonNull TagTextView tvGameTagC, @NonNull TextView tvGoGame,
      @NonNull View tvKnow, @NonNull TextView tvRecommendGameName,
      @NonNull TextView tvRecommendStart,
      @NonNull ImageView vGameDetailRatting, @NonNull View vTopBg, @NonNull View viewBg) {
    this.rootView = rootView;
    this.cvStartGame = cvStartGame;
    this.dpnGameDetailStartGame = dpnGameDetailStartGame;
    this.imgRecommendClose = imgRecommendClose;
    this.imgRecommendGameBanner = imgRecommendGameBanner;
    this.imgRecommendGameIcon = imgRecommendGameIcon;
    this.lavDownload = lavDownload;
    this.llRecommendName = llRecommendName;
    this.lyCoupons = lyCoupons;
    this.recyclerView = recyclerView;
    this.tvGameDetailGameRattingCount = tvGameDetailGameRattingCount;
    this.tvGameTagA = tvGameTagA;
    this.tvGameTagB = tvGameTagB;
    this.tvGameTagC = tvGameTagC;
    this.tvGoGame = tvGoGame;
    this.tvKnow = tvKnow;
    this.tvRecommendGameName = tvRecommendGameName;
    this.tvRecommendStart = tvRecommendStart;
    this.vGameDetailRatting = vGameDetailRatting;
    this.vTopBg = vTopBg;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailRecommendBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; after a break it is the id that returned null, which the
    // code after the labeled block turns into a name.
    int id;
    missingId: {
      // Lookups run in the order written below, which decides which view is reported when several
      // are absent: with both cvStartGame and tvKnow missing, the error names cvStartGame.
      id = R.id.cvStartGame;
      CardView cvStartGame = ViewBindings.findChildViewById(rootView, id);
      if (cvStartGame == null) {
        break missingId;
      }

      // Ids mix snake_case and camelCase; each field keeps a camelCase name regardless, as
      // dpnGameDetailStartGame does here.
      id = R.id.dpn_game_detail_start_game;
      DownloadProgressButton dpnGameDetailStartGame = ViewBindings.findChildViewById(rootView, id);
      if (dpnGameDetailStartGame == null) {
        break missingId;
      }

      // Required in the layout, but not kept in the binding.
      id = R.id.flow_tags;
      LinearLayout flowTags = ViewBindings.findChildViewById(rootView, id);
      if (flowTags == null) {
        break missingId;
      }

      id = R.id.img_recommend_close;
      ImageView imgRecommendClose = ViewBindings.findChildViewById(rootView, id);
      if (imgRecommendClose == null) {
        break missingId;
      }

      id = R.id.img_recommend_game_banner;
      ImageView imgRecommendGameBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgRecommendGameBanner == null) {
        break missingId;
      }

      id = R.id.img_recommend_game_icon;
      ImageView imgRecommendGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgRecommendGameIcon == null) {
        break missingId;
      }

      id = R.id.lavDownload;
      LottieAnimationView lavDownload = ViewBindings.findChildViewById(rootView, id);
      if (lavDownload == null) {
        break missingId;
      }

      id = R.id.ll_recommend_name;
      LinearLayout llRecommendName = ViewBindings.findChildViewById(rootView, id);
      if (llRecommendName == null) {
        break missingId;
      }

      id = R.id.ly_coupons;
      LinearLayout lyCoupons = ViewBindings.findChildViewById(rootView, id);
      if (lyCoupons == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_game_detail_game_ratting_count;
      AppCompatTextView tvGameDetailGameRattingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGameDetailGameRattingCount == null) {
        break missingId;
      }

      // The three tag views share the TagTextView type, so only their ids keep tvGameTagA,
      // tvGameTagB and tvGameTagC apart.
      id = R.id.tv_game_tag_a;
      TagTextView tvGameTagA = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTagA == null) {
        break missingId;
      }

      id = R.id.tv_game_tag_b;
      TagTextView tvGameTagB = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTagB == null) {
        break missingId;
      }

      id = R.id.tv_game_tag_c;
      TagTextView tvGameTagC = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTagC == null) {
        break missingId;
      }

      id = R.id.tv_go_game;
      TextView tvGoGame = ViewBindings.findChildViewById(rootView, id);
      if (tvGoGame == null) {
        break missingId;
      }

      // Asked for as plain View, so this check succeeds for any widget carrying the tvKnow id.
      id = R.id.tvKnow;
      View tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.tv_recommend_game_name;
      TextView tvRecommendGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendGameName == null) {
        break missingId;
      }

      id = R.id.tv_recommend_start;
      TextView tvRecommendStart = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendStart == null) {
        break missingId;
      }

      // Required in the layout, but not kept in the binding.
      id = R.id.tv_recommend_title;
      TextView tvRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTitle == null) {
        break missingId;
      }

      id = R.id.v_game_detail_ratting;
      ImageView vGameDetailRatting = ViewBindings.findChildViewById(rootView, id);
      if (vGameDetailRatting == null) {
        break missingId;
      }

      id = R.id.v_top_bg;
      View vTopBg = ViewBindings.findChildViewById(rootView, id);
      if (vTopBg == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; the ConstraintLayout cast
      // happens only after every lookup has passed.
      return new GameDetailRecommendBinding((ConstraintLayout) rootView, cvStartGame,
          dpnGameDetailStartGame, imgRecommendClose, imgRecommendGameBanner,
          imgRecommendGameIcon, lavDownload, llRecommendName, lyCoupons, recyclerView,
          tvGameDetailGameRattingCount, tvGameTagA, tvGameTagB, tvGameTagC, tvGoGame, tvKnow,
          tvRecommendGameName, tvRecommendStart, vGameDetailRatting, vTopBg,
          viewBg);
    }
    // getResourceName turns the numeric id into its qualified name of the form package:id/name, so
    // a missing tv_go_game view yields a message ending in id/tv_go_game.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
