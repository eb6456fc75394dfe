/*
 * Binds the views of the about layout to typed final fields. inflate turns R.layout.about into a
 * view tree and passes its root to bind. bind looks up four required children by ID and hands them
 * to the constructor, so a returned binding has every field set.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.TitleBarLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class AboutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tvDeveloper;

  @NonNull
  public final TextView tvPrivateProtocol;

  @NonNull
  public final TextView tvVersion;

  /**
   * Stores the given views with no lookup or null check; bind is the path that confirms each view
   * exists before calling this.
   */
  public AboutBinding(@NonNull LinearLayout rootView, @NonNull TitleBarLayout titleBar,
      @NonNull TextView tvDeveloper, @NonNull TextView tvPrivateProtocol,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvDeveloper = tvDeveloper;
    this.tvPrivateProtocol = tvPrivateProtocol;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching, so a break leaves id naming the view that
    // was not found. If tv_developer is absent, for example, the title bar lookup succeeds, the
    // second check breaks with id equal to R.id.tv_developer, and the last two IDs are never
    // searched.
    missingId: {
      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_developer;
      TextView tvDeveloper = ViewBindings.findChildViewById(rootView, id);
      if (tvDeveloper == null) {
        break missingId;
      }

      id = R.id.tv_private_protocol;
      TextView tvPrivateProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateProtocol == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The layout's top view must itself be a LinearLayout, or this cast throws
      // ClassCastException.
      return new AboutBinding((LinearLayout) rootView, titleBar, tvDeveloper, tvPrivateProtocol,
          tvVersion);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // without adding the view, so the inflated root comes back rather than parent.
    View root = inflater.inflate(R.layout.about, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
