/*
 * Wraps a LinearLayout menu holding delete and report text entries and a separator view. bind
 * confirms those three children can be found, then builds the binding. The constructor takes the
 * separator before the root, unlike the field order, and bind follows that parameter order.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class FriendMoreMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvHomePageMoreFriendDelete;

  @NonNull
  public final TextView tvHomePageMoreFriendReport;

  /**
   * Typed as a plain View, so any view type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View tvHomePageMoreLine;

  /**
   * Positional callers must pass the line view first, then the root, then delete and report; both
   * text entries are TextViews, so swapping them compiles silently.
   */
  public FriendMoreMenuBinding(@NonNull View tvHomePageMoreLine, @NonNull LinearLayout rootView,
      @NonNull TextView tvHomePageMoreFriendDelete,
      @NonNull TextView tvHomePageMoreFriendReport) {
    this.rootView = rootView;
    this.tvHomePageMoreFriendDelete = tvHomePageMoreFriendDelete;
    this.tvHomePageMoreFriendReport = tvHomePageMoreFriendReport;
    this.tvHomePageMoreLine = tvHomePageMoreLine;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first id that cannot be found, so a returned binding
   * always has all three fields filled.
   */
  @NonNull
  public static FriendMoreMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.tv_home_page_more_friend_delete;
      TextView tvHomePageMoreFriendDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvHomePageMoreFriendDelete == null) {
        break missingId;
      }

      id = R.id.tv_home_page_more_friend_report;
      TextView tvHomePageMoreFriendReport = ViewBindings.findChildViewById(rootView, id);
      if (tvHomePageMoreFriendReport == null) {
        break missingId;
      }

      id = R.id.tv_home_page_more_line;
      View tvHomePageMoreLine = ViewBindings.findChildViewById(rootView, id);
      if (tvHomePageMoreLine == null) {
        break missingId;
      }

      // Argument order mirrors the constructor, with tvHomePageMoreLine leading.
      return new FriendMoreMenuBinding(tvHomePageMoreLine, (LinearLayout) rootView,
          tvHomePageMoreFriendDelete, tvHomePageMoreFriendReport);
    }
    // Converts the stored id into its resource name for the message, for example
    // tv_home_page_more_line when only the separator is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
