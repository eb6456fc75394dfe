package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding wrapper around a single XML layout file.
 *
 * <p>This class allows clients to reference views without having
 * to use {@code findViewById} or risking {@code ClassCastException} from
 * improper casting. All views in this binding are guaranteed to be non-null.
 */
public final class SingleRootBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public SingleRootBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * Requires only a non-null ConstraintLayout root; no child ids are looked up.
   */
  @NonNull
  public static SingleRootBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java, so without this check a null root would be
    // stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException.
    return new SingleRootBinding((ConstraintLayout) rootView);
  }
}
