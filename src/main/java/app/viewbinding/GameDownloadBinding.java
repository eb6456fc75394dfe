/*
 * Wraps the views of one game download layout so callers get typed fields instead of findViewById
 * lookups. bind checks eleven ids in a fixed order, throws on the first missing one, and keeps
 * five of the found views plus the root. There are no inflate methods, so the caller must pass a
 * root that is already inflated.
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

/**
 * ViewBinding wrapper around a single XML layout file.
 *
 * <p>This class allows clients to reference views without having
 * to use {@code findViewById} or risking {@code ClassCastException} from
 * improper casting. All views in this binding are guaranteed to be non-null.
 */
public final class GameDownloadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LottieAnimationView ivBigIcon;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView gameIcon;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView tvInstall;

  /**
   * Parameter names drop the prefixes of the fields they fill: bigIcon goes to ivBigIcon, close to
   * ivClose and install to tvInstall.
   */
  public GameDownloadBinding(@NonNull ConstraintLayout root, @NonNull LottieAnimationView bigIcon,
      @NonNull ImageView close, @NonNull ImageView gameIcon, @NonNull TextView desc,
      @NonNull TextView install) {
    this.root = root;
    this.ivBigIcon = bigIcon;
    this.ivClose = close;
    this.gameIcon = gameIcon;
    this.desc = desc;
    this.tvInstall = install;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static GameDownloadBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break out of the labeled block it names the missing
    // view.
    int id;
    missingId: {
      // clContent, ivArrow, ivGameBg, tvProgress, tvTips and tvTitle must all be present for bind
      // to succeed, but none of them is passed to the constructor.
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivBigIcon;
      LottieAnimationView ivBigIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBigIcon == null) {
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

      // The cast sits between lookups. A root that is not a ConstraintLayout therefore throws
      // ClassCastException after the first six ids are found and before tvDes is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvInstall;
      TextView tvInstall = ViewBindings.findChildViewById(rootView, id);
      if (tvInstall == null) {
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

      // ivGameIcon is stored as gameIcon and tvDes as desc.
      return new GameDownloadBinding(root, ivBigIcon, ivClose, ivGameIcon, tvDes, tvInstall);
    }
    // Reached only through a break. For example, a missing tvTips leaves id at R.id.tvTips, and
    // getResourceName yields its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
