/*
 * Wraps a layout whose root is itself a single ImageView, so rootView, imageView, firstImage and
 * secondImage all refer to one view object. The inflate overloads build the view from the adapter
 * layout and pass it to bind. bind does no child lookups; it only checks the root for null and
 * casts it.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meta.box.R;

public final class ChoiceCardImageItemBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView imageView;

  /** The same view as rootView; some callers name it firstImage. */
  @NonNull
  public final ImageView firstImage;

  /** The same view as imageView; some callers name it secondImage. */
  @NonNull
  public final ImageView secondImage;

  public ChoiceCardImageItemBinding(@NonNull ImageView rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.firstImage = this.rootView;
    this.secondImage = this.imageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceCardImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing false means the new view is never added to parent here; parent, if given, only
    // supplies layout parameters during inflation.
    return bind(inflater.inflate(R.layout.adapter_choice_card_image_item, parent, false));
  }

  @NonNull
  public static ChoiceCardImageItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView fails with ClassCastException. There are no child IDs to
    // check, so no missing-view message is possible.
    ImageView imageView = (ImageView) rootView;

    return new ChoiceCardImageItemBinding(imageView, imageView);
  }

  @NonNull
  public static ChoiceCardImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoiceCardImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_choice_card_image_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }
}
