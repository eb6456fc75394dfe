/*
 * Binds a search title bar whose ConstraintLayout root holds back, my-game and search icons plus
 * two title texts. bind looks up five required ids in order, stops at the first missing one and
 * throws a NullPointerException carrying its resource name. When all five are found, it casts the
 * root and builds the binding.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class SearchTitleBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field names keep the layout ids' form while the constructor parameters use descriptive
   * names. The constructor maps backButton to ibBack, myGameIcon to ivMyGame and searchIcon to
   * ivSearch.
   */
  @NonNull
  public final ImageView ibBack;

  @NonNull
  public final ImageView ivMyGame;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final TextView titleTopText;

  @NonNull
  public final TextView tvTitle;

  public SearchTitleBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageView myGameIcon, @NonNull ImageView searchIcon,
      @NonNull TextView titleTopText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ibBack = backButton;
    this.ivMyGame = myGameIcon;
    this.ivSearch = searchIcon;
    this.titleTopText = titleTopText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTitleBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ib_back is read as an ImageView, so the view at that id must be an ImageView or a
      // subclass; otherwise the assignment throws ClassCastException.
      id = R.id.ib_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_my_game;
      ImageView myGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (myGameIcon == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.tv_title_top;
      TextView titleTopText = ViewBindings.findChildViewById(rootView, id);
      if (titleTopText == null) {
        break missingId;
      }

      // tv_title is checked last. With tv_title_top present and tv_title absent, id ends as
      // R.id.tv_title and the message names it.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SearchTitleBarBinding((ConstraintLayout) rootView, backButton, myGameIcon,
          searchIcon, titleTopText, tvTitle);
    }
    // Reached only through a break, so id always refers to a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
