/*
 * Binds a RelativeLayout-rooted upload status view made of status and upload images, a status row,
 * a progress bar and two labels. bind looks up seven ids in a fixed order and throws a
 * NullPointerException naming the first one absent. The child with id rl must exist but is not
 * stored, and the root is cast to RelativeLayout only when the binding is built.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class UploadStatusBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final ProgressBar pbUpload;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUpload;

  public UploadStatusBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivStatus,
      @NonNull ImageView ivUpload, @NonNull LinearLayout llStatus, @NonNull ProgressBar pbUpload,
      @NonNull TextView tvStatus, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.ivUpload = ivUpload;
    this.llStatus = llStatus;
    this.pbUpload = pbUpload;
    this.tvStatus = tvStatus;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadStatusBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so a failed lookup leaves its own id for the message.
    int id;
    missingId: {
      id = R.id.ivStatus;
      ImageView ivStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ivUpload;
      ImageView ivUpload = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUpload == null) {
        break missingId;
      }

      id = R.id.llStatus;
      LinearLayout llStatus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.pbUpload;
      ProgressBar pbUpload = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbUpload == null) {
        break missingId;
      }

      // rl is a required child RelativeLayout, separate from the root, and is dropped after the
      // check; the constructor has no parameter for it.
      id = R.id.rl;
      RelativeLayout rl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      TextView tvUpload = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // The root cast comes only after all seven lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new UploadStatusBinding((RelativeLayout) rootView, ivStatus, ivUpload, llStatus,
          pbUpload, tvStatus, tvUpload);
    }
    // Converts the missing id to its resource name so the exception message identifies the child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
