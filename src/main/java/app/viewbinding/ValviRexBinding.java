/*
 * Binds a price layout with a ConstraintLayout root and four TextViews for a flag, an origin
 * price, a price and a type. bind reads them from ids whose names start with tv_extra_buy_, checks
 * each in order, and throws a NullPointerException naming any missing one.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class ValviRexBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvValviRexFlag;

  @NonNull
  public final TextView tvValviRexOriginPrice;

  @NonNull
  public final TextView tvValviRexPrice;

  @NonNull
  public final TextView tvValviRexType;

  public ValviRexBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvValviRexFlag,
      @NonNull TextView tvValviRexOriginPrice, @NonNull TextView tvValviRexPrice,
      @NonNull TextView tvValviRexType) {
    this.rootView = rootView;
    this.tvValviRexFlag = tvValviRexFlag;
    this.tvValviRexOriginPrice = tvValviRexOriginPrice;
    this.tvValviRexPrice = tvValviRexPrice;
    this.tvValviRexType = tvValviRexType;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ValviRexBinding bind(@NonNull View rootView) {
    int id;
    // Five ids are checked, starting with ll_extra_buy_price. id always names the lookup in
    // progress, so a break reports that one.
    missingId: {
      id = R.id.ll_extra_buy_price;
      LinearLayout llValviRexPrice = ViewBindings.findChildViewById(rootView, id);
      if (llValviRexPrice == null) {
        break missingId;
      }

      // Field names use ValviRex while the ids use extra_buy. Each field maps to the id with the
      // same suffix; for example, tvValviRexFlag maps to tv_extra_buy_flag.
      id = R.id.tv_extra_buy_flag;
      TextView tvValviRexFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvValviRexFlag == null) {
        break missingId;
      }

      id = R.id.tv_extra_buy_origin_price;
      TextView tvValviRexOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvValviRexOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_extra_buy_price;
      TextView tvValviRexPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvValviRexPrice == null) {
        break missingId;
      }

      id = R.id.tv_extra_buy_type;
      TextView tvValviRexType = ViewBindings.findChildViewById(rootView, id);
      if (tvValviRexType == null) {
        break missingId;
      }

      // All five lookups have succeeded by now. The root must still be a ConstraintLayout for this
      // cast.
      return new ValviRexBinding((ConstraintLayout) rootView, tvValviRexFlag,
          tvValviRexOriginPrice, tvValviRexPrice, tvValviRexType);
    }
    // For example, if tv_extra_buy_price is absent, tv_extra_buy_type is never searched and the
    // message ends in id/tv_extra_buy_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
