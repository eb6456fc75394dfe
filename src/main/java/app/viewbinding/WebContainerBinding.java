/*
 * Binds the web_container layout, a LinearLayout root with one FrameLayout inside, either from an
 * existing root or by inflating first. Both inflate paths end in bind, which fails with a
 * NullPointerException naming fl_web_container if that child is absent.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class WebContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flWebContainer;

  public WebContainerBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flWebContainer) {
    this.rootView = rootView;
    this.flWebContainer = flWebContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static WebContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single required child, the only ID a failure can report is fl_web_container.
      id = R.id.fl_web_container;
      FrameLayout flWebContainer = ViewBindings.findChildViewById(rootView, id);
      if (flWebContainer == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a wrong root type shows up as
      // ClassCastException rather than the missing-ID error.
      LinearLayout rootView2 = (LinearLayout) rootView;
      return new WebContainerBinding(rootView2, flWebContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WebContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the call returns the LinearLayout root itself, which bind casts;
    // the parent only supplies layout params here.
    View root = inflater.inflate(R.layout.web_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
