/*
 * Inflates or binds the title_list layout into a holder for a RecyclerView and a TitleBarLayout
 * under a LinearLayout root. Both inflate overloads call bind, which checks rv, sbphv and tbl in
 * that order and throws a NullPointerException naming the first absent id.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.StatusBarPlaceHolderView;
import com.meta.box.ui.view.TitleBarLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class TitleListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TitleBarLayout titleBar;

  public TitleListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rv,
      @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.rv = rv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // sbphv is a required presence check only; the StatusBarPlaceHolderView is not kept in the
      // binding.
      id = R.id.sbphv;
      StatusBarPlaceHolderView sbphv = ViewBindings.findChildViewById(rootView, id);
      if (sbphv == null) {
        break missingId;
      }

      id = R.id.tbl;
      TitleBarLayout tbl = ViewBindings.findChildViewById(rootView, id);
      if (tbl == null) {
        break missingId;
      }

      // tbl is passed in as titleBar, so the field name does not follow the id.
      return new TitleListBinding((LinearLayout) rootView, rv, tbl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TitleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root with no parent, left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true, parent must be non-null, or the addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.title_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
