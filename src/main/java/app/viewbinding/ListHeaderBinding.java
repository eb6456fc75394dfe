/*
 * Wraps a RelativeLayout-rooted header layout, exposing a back image, a background image and a
 * nested PageStatusBinding for an included sub-layout. The inflate overloads inflate
 * R.layout.list_header and pass the root to bind. bind resolves the include first and wraps it in
 * its own binding, then looks up the two images. A missing child ends in a NullPointerException
 * naming its resource.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class ListHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final PageStatusBinding listInclude;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView bgImage;

  public ListHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull PageStatusBinding listInclude, @NonNull ImageView ivBack, @NonNull ImageView bgImage) {
    this.rootView = rootView;
    this.listInclude = listInclude;
    this.ivBack = ivBack;
    this.bgImage = bgImage;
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
      // The include's view carries the id includeList while the field is named listInclude, and
      // the image stored as bgImage is found under R.id.ivBg, so field names and layout ids do not
      // match one to one here.
      id = R.id.includeList;
      View listInclude = ViewBindings.findChildViewById(rootView, id);
      if (listInclude != null) {
        // The included view is bound immediately, so any failure there propagates from
        // PageStatusBinding.bind before ivBack and bgImage are checked.
        PageStatusBinding binding_includeList = PageStatusBinding.bind(listInclude);
        id = R.id.ivBack;
        ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
        if (ivBack != null) {
          id = R.id.ivBg;
          ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
          if (bgImage != null) {
            return new ListHeaderBinding((RelativeLayout) rootView, binding_includeList, ivBack,
                bgImage);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the inflater only takes layout parameters from parent;
    // attaching is done by hand below. A null parent with attachToParent true fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
