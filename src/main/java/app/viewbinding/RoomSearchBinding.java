/*
 * Gives typed references to the views of one layout with two room lists and a search input. bind
 * checks fourteen ids in order and throws naming the first missing one. It passes eleven of the
 * found views, plus the root, to the constructor, which stores them under names that differ from
 * their ids. There is no inflate method, so callers supply a ConstraintLayout root that is already
 * inflated.
 */
package app.viewbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

/**
 * ViewBinding wrapper around a single XML layout file.
 *
 * <p>This class allows clients to reference views without having
 * to use {@code findViewById} or risking {@code ClassCastException} from
 * improper casting. All views in this binding are guaranteed to be non-null.
 */
public final class RoomSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Filled from the cl_room_bg id and typed as ImageView.
   */
  @NonNull
  public final ImageView roomBg;

  @NonNull
  public final ConstraintLayout roomContent;

  /**
   * Filled from et_search_content.
   */
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView operateRoomBack;

  @NonNull
  public final ImageView searchClear;

  @NonNull
  public final RecyclerView roomList;

  /**
   * roomList comes from rv_room_list and searchRoomList from rv_search_room_list. Both are
   * RecyclerView, so mixing up their constructor arguments would still compile.
   */
  @NonNull
  public final RecyclerView searchRoomList;

  @NonNull
  public final TextView noRoomText;

  @NonNull
  public final TextView operateRoomSearch;

  @NonNull
  public final TextView searchCover;

  /**
   * Filled from view_status_holder as a plain View.
   */
  @NonNull
  public final View statusHolder;

  /**
   * Arguments are positional and must follow field order; same-typed pairs such as the two
   * RecyclerViews and the TextViews are not told apart by the compiler.
   */
  public RoomSearchBinding(@NonNull ConstraintLayout root, @NonNull ImageView roomBg,
      @NonNull ConstraintLayout roomContent, @NonNull EditText searchInput,
      @NonNull ImageView operateRoomBack, @NonNull ImageView searchClear,
      @NonNull RecyclerView roomList, @NonNull RecyclerView searchRoomList,
      @NonNull TextView noRoomText, @NonNull TextView operateRoomSearch,
      @NonNull TextView searchCover, @NonNull View statusHolder) {
    this.root = root;
    this.roomBg = roomBg;
    this.roomContent = roomContent;
    this.searchInput = searchInput;
    this.operateRoomBack = operateRoomBack;
    this.searchClear = searchClear;
    this.roomList = roomList;
    this.searchRoomList = searchRoomList;
    this.noRoomText = noRoomText;
    this.operateRoomSearch = operateRoomSearch;
    this.searchCover = searchCover;
    this.statusHolder = statusHolder;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static RoomSearchBinding bind(@NonNull View rootView) {
    // Holds the id under lookup so the code after the labeled block can name whichever view was
    // missing.
    int id;
    missingId: {
      id = R.id.cl_room_bg;
      ImageView clRoomBg = ViewBindings.findChildViewById(rootView, id);
      if (clRoomBg == null) {
        break missingId;
      }

      id = R.id.cl_room_content;
      ConstraintLayout clRoomContent = ViewBindings.findChildViewById(rootView, id);
      if (clRoomContent == null) {
        break missingId;
      }

      id = R.id.et_search_content;
      EditText etSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (etSearchContent == null) {
        break missingId;
      }

      id = R.id.iv_operate_room_back;
      ImageView ivOperateRoomBack = ViewBindings.findChildViewById(rootView, id);
      if (ivOperateRoomBack == null) {
        break missingId;
      }

      // iv_search_bg, iv_search_bg_icon and the line_top_bar Guideline must exist for bind to
      // succeed, but none of them reaches the constructor.
      id = R.id.iv_search_bg;
      ImageView ivSearchBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchBg == null) {
        break missingId;
      }

      id = R.id.iv_search_bg_icon;
      ImageView ivSearchBgIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchBgIcon == null) {
        break missingId;
      }

      id = R.id.iv_search_clear;
      ImageView ivSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchClear == null) {
        break missingId;
      }

      id = R.id.line_top_bar;
      Guideline lineTopBar = ViewBindings.findChildViewById(rootView, id);
      if (lineTopBar == null) {
        break missingId;
      }

      id = R.id.rv_room_list;
      RecyclerView rvRoomList = ViewBindings.findChildViewById(rootView, id);
      if (rvRoomList == null) {
        break missingId;
      }

      id = R.id.rv_search_room_list;
      RecyclerView rvSearchRoomList = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchRoomList == null) {
        break missingId;
      }

      id = R.id.tv_no_room;
      TextView tvNoRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRoom == null) {
        break missingId;
      }

      id = R.id.tv_operate_room_search;
      TextView tvOperateRoomSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvOperateRoomSearch == null) {
        break missingId;
      }

      id = R.id.tv_search_cover;
      TextView tvSearchCover = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCover == null) {
        break missingId;
      }

      id = R.id.view_status_holder;
      View viewStatusHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusHolder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; the remaining
      // arguments follow field order.
      return new RoomSearchBinding((ConstraintLayout) rootView, clRoomBg, clRoomContent,
          etSearchContent, ivOperateRoomBack, ivSearchClear, rvRoomList, rvSearchRoomList,
          tvNoRoom, tvOperateRoomSearch, tvSearchCover, viewStatusHolder);
    }
    // Reached only via break. A missing tv_search_cover, for example, leaves id at
    // R.id.tv_search_cover, and getResourceName gives its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
