/*
 * Binds a layout that is a single AppCompatImageView with no children. bind checks the root for
 * null, casts it, and stores the same object as both the root and the image field, so no child
 * lookup can fail.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class SingleImageViewBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView imageView;

  public SingleImageViewBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleImageViewBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView", before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the bound image view.
    AppCompatImageView view = (AppCompatImageView) rootView;
    return new SingleImageViewBinding(view, view);
  }
}
