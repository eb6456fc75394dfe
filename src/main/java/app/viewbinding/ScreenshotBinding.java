/*
 * Binds a screenshot tile made of a screenshot image and a check icon under a FrameLayout root.
 * bind looks up both ids and, when both are found, casts the root and builds the binding.
 * Otherwise it throws, naming the first absent id.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class ScreenshotBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivScreenshot;

  /**
   * Both images are ImageViews, so swapping ivCheck and ivScreenshot compiles but binds them to
   * the wrong views.
   */
  public ScreenshotBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCheck,
      @NonNull ImageView ivScreenshot) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivScreenshot = ivScreenshot;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * If iv_check and iv_screenshot are both absent, the message names iv_check, which is checked
   * first.
   */
  @NonNull
  public static ScreenshotBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_screenshot;
      ImageView ivScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenshot == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both lookups succeed; a wrong root type then throws
      // ClassCastException.
      return new ScreenshotBinding((FrameLayout) rootView, ivCheck, ivScreenshot);
    }
    // Resolves the stored id to its resource name so the error text identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
