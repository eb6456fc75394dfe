/*
 * Binds a ConstraintLayout-rooted scanner screen: a camera PreviewView, back and flash images, and
 * a text for scanning from an image. bind requires seven children, including a title, a status bar
 * holder and a ViewfinderView, but only four of them become fields; the other three are checked
 * and then dropped. The first absent id ends the lookup with a NullPointerException carrying its
 * resource name.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.king.zxing.ViewfinderView;
import com.meta.box.R;
import com.meta.box.ui.view.StatusBarPlaceHolderView;

public final class ScanViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackUp;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final PreviewView pvPreview;

  @NonNull
  public final TextView tvScanFromImgae;

  public ScanViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBackUp,
      @NonNull ImageView ivFlash, @NonNull PreviewView pvPreview,
      @NonNull TextView tvScanFromImgae) {
    this.rootView = rootView;
    this.ivBackUp = ivBackUp;
    this.ivFlash = ivFlash;
    this.pvPreview = pvPreview;
    this.tvScanFromImgae = tvScanFromImgae;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanViewBinding bind(@NonNull View rootView) {
    // id is kept current so the exception after the block names the child whose lookup failed.
    int id;
    missingId: {
      id = R.id.iv_back_up;
      ImageView ivBackUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackUp == null) {
        break missingId;
      }

      id = R.id.ivFlash;
      ImageView ivFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.pv_preview;
      PreviewView pvPreview = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (pvPreview == null) {
        break missingId;
      }

      id = R.id.tv_scan_from_imgae;
      TextView tvScanFromImgae = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScanFromImgae == null) {
        break missingId;
      }

      // tv_title must exist for bind to succeed, but no field keeps it; reaching it later takes a
      // new lookup on getRoot().
      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The status bar holder is likewise required but not stored.
      id = R.id.v_status_bar_holder;
      StatusBarPlaceHolderView vStatusBarHolder =
          (StatusBarPlaceHolderView) ViewBindings.findChildViewById(rootView, id);
      if (vStatusBarHolder == null) {
        break missingId;
      }

      // The ViewfinderView is the last required check; it is also left out of the binding.
      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = (ViewfinderView) ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // Four of the seven views found are passed on: a layout with all seven ids yields fields for
      // ivBackUp, ivFlash, pvPreview and tvScanFromImgae only.
      return new ScanViewBinding((ConstraintLayout) rootView, ivBackUp, ivFlash, pvPreview,
          tvScanFromImgae);
    }
    // Reached only by a break, so id is the first of the seven ids that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
