/*
 * Binds a LinearLayout header that must contain both a background RelativeLayout and a
 * RecyclerView, and keeps the RecyclerView as headerList. bind fails with a NullPointerException
 * naming whichever of the two ids it reaches first without a match.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
public final class RecommendHeaderBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final RecyclerView headerList;

  public RecommendHeaderBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView headerList) {
    this.rootView = rootView;
    this.headerList = headerList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.ll_recommend_bg;
      // Lookup order decides the error: if both views are absent, only ll_recommend_bg is
      // reported, because the block is left before rv_header_list is tried.
      RelativeLayout llRecommendBg = ViewBindings.findChildViewById(rootView, id);
      if (llRecommendBg == null) {
        break missingId;
      }

      id = R.id.rv_header_list;
      RecyclerView headerList = ViewBindings.findChildViewById(rootView, id);
      if (headerList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed.
      return new RecommendHeaderBinding((LinearLayout) rootView, headerList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
