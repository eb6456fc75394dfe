package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

/**
 * Binding with a RelativeLayout root. The included layout is exposed as a nested PageStatusBinding
 * rather than as a raw View.
 */
public final class ListHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final PageStatusBinding includeList;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  public ListHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull PageStatusBinding includeList, @NonNull ImageView ivBack, @NonNull ImageView ivBg) {
    this.rootView = rootView;
    this.includeList = includeList;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ListHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includeList;
      View includeList = ViewBindings.findChildViewById(rootView, id);
      if (includeList != null) {
        // The included view is bound immediately, so any failure there propagates from
        // PageStatusBinding.bind before ivBack and ivBg are checked.
        PageStatusBinding binding_includeList = PageStatusBinding.bind(includeList);
        id = R.id.ivBack;
        ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
        if (ivBack != null) {
          id = R.id.ivBg;
          ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
          if (ivBg != null) {
            return new ListHeaderBinding((RelativeLayout) rootView, binding_includeList, ivBack,
                ivBg);
          }
        }
      }
    }
    // Reached only when a lookup on this layout returned null. The id then names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
