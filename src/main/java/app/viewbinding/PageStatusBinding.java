/*
 * Binds a view tree whose ConstraintLayout root holds a status TextView and a ViewPager2. Only
 * bind is provided here, so the caller passes an already inflated root whose children carry the
 * ids tv_page_status and viewPager.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.meta.box.R;

public final class PageStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPageStatus;

  @NonNull
  public final ViewPager2 viewPager;

  public PageStatusBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvPageStatus,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tvPageStatus = tvPageStatus;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PageStatusBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so at the break it names the child that was missing.
    // For example, a tree without viewPager produces a message ending in id/viewPager.
    int id;
    missingId: {
      id = R.id.tv_page_status;
      TextView tvPageStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPageStatus == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new PageStatusBinding((ConstraintLayout) rootView, tvPageStatus, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
