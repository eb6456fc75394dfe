/*
 * Binds a RelativeLayout root, three TextViews and a View. bind checks five IDs in order and
 * throws NullPointerException naming the first absent one. One of those IDs,
 * tv_subscribe_amount_title, is required but not stored.
 */
package app.viewbinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class SubscribeRankBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView subscribeAmountText;

  @NonNull
  public final TextView subscribeRankText;

  @NonNull
  public final TextView tvSubscribeRankTitle;

  @NonNull
  public final View viewLine;

  /**
   * tvSubscribeAmount and tvSubscribeRank are stored as subscribeAmountText and subscribeRankText,
   * while tvSubscribeRankTitle keeps its name. Both leading parameters are TextViews, so swapping
   * them would compile but bind the wrong views.
   */
  public SubscribeRankBinding(@NonNull final RelativeLayout rootView,
      @NonNull final TextView tvSubscribeAmount, @NonNull final TextView tvSubscribeRank,
      @NonNull final TextView tvSubscribeRankTitle, @NonNull final View viewLine) {
    this.rootView = rootView;
    this.subscribeAmountText = tvSubscribeAmount;
    this.subscribeRankText = tvSubscribeRank;
    this.tvSubscribeRankTitle = tvSubscribeRankTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeRankBinding bind(@NonNull final View rootView) {
    // Required children are looked up in order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.tv_subscribe_amount;
      TextView tvSubscribeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeAmount == null) {
        break missingId;
      }

      // Required by bind, yet no field holds this view.
      id = R.id.tv_subscribe_amount_title;
      TextView tvSubscribeAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_rank;
      TextView tvSubscribeRank = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeRank == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_rank_title;
      TextView tvSubscribeRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeRankTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Casting after every lookup means a missing child is reported before a root of the wrong
      // type raises ClassCastException.
      return new SubscribeRankBinding((RelativeLayout) rootView, tvSubscribeAmount, tvSubscribeRank,
          tvSubscribeRankTitle, viewLine);
    }
    // For example, with the first two IDs present and tv_subscribe_rank absent, the message ends
    // in :id/tv_subscribe_rank.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
