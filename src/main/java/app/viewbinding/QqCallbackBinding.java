/*
 * Wraps the activity_qq_callback layout, whose ConstraintLayout root is the only view it exposes;
 * bind checks no child ids.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.meta.box.R;

import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class QqCallbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public QqCallbackBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static QqCallbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout params from a
    // container.
    return bind(inflater.inflate(R.layout.activity_qq_callback, null, false));
  }

  @NonNull
  public static QqCallbackBinding bind(@NonNull View rootView) {
    // Despite the @NonNull annotation, a null root is rejected explicitly, with the message
    // rootView, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException.
    return new QqCallbackBinding((ConstraintLayout) rootView);
  }

  @NonNull
  public static QqCallbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qq_callback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
