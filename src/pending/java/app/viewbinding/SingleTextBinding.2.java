package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding implements ViewBinding {
  @NonNull
  public final TextView rootText;

  @NonNull
  public final TextView secondaryText;

  public SingleTextBinding(@NonNull TextView rootText, @NonNull TextView secondaryText) {
    this.rootText = rootText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootText;
  }

  /**
   * The root itself must be a TextView, and no children are looked up. Any other view type throws
   * ClassCastException at the cast below.
   */
  @NonNull
  public static SingleTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView secondaryText = (TextView) rootView;
    return new SingleTextBinding((TextView) rootView, secondaryText);
  }
}
