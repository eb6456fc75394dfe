/*
 * Gives typed access to a web page container screen: a RelativeLayout root with a frame for web
 * content, a status bar placeholder, a title bar and a loading view. Either inflate the
 * web_container2 layout, which ends in bind, or call bind on an already inflated root. bind
 * resolves the four children in order and throws a NullPointerException naming the first absent
 * id.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.ui.view.StatusBarPlaceHolderView;
import com.meta.box.ui.view.TitleBarLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class WebContainerBinding2 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Bound from id fl_web_container.
   */
  @NonNull
  public final FrameLayout webContainer;

  @NonNull
  public final StatusBarPlaceHolderView statusPlacedHolder;

  @NonNull
  public final TitleBarLayout tbl;

  /**
   * Bound from id v_loading.
   */
  @NonNull
  public final LoadingView vLoading;

  public WebContainerBinding2(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout webContainer,
      @NonNull StatusBarPlaceHolderView statusPlacedHolder, @NonNull TitleBarLayout tbl,
      @NonNull LoadingView vLoading) {
    this.rootView = rootView;
    this.webContainer = webContainer;
    this.statusPlacedHolder = statusPlacedHolder;
    this.tbl = tbl;
    this.vLoading = vLoading;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static WebContainerBinding2 bind(@NonNull View rootView) {
    // Holds the current id, so the error path after the block can name it.
    int id;
    missingId: {
      id = R.id.fl_web_container;
      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      id = R.id.statusPlacedHolder;
      StatusBarPlaceHolderView statusPlacedHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusPlacedHolder == null) {
        break missingId;
      }

      id = R.id.tbl;
      TitleBarLayout tbl = ViewBindings.findChildViewById(rootView, id);
      if (tbl == null) {
        break missingId;
      }

      id = R.id.v_loading;
      LoadingView vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      // Construction happens only once all four lookups have succeeded, and the root must be a
      // RelativeLayout for the cast.
      return new WebContainerBinding2((RelativeLayout) rootView, webContainer,
          statusPlacedHolder, tbl, vLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WebContainerBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebContainerBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached. When attachToParent is true, the parent, which must then be non-null,
    // receives the root through addView before bind runs.
    View root = inflater.inflate(R.layout.web_container2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
