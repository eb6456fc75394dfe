/*
 * Binds the search history screen into final fields: a CoordinatorLayout holding the history
 * labels, the hot search list and the hot tag labels. inflate creates the search_history layout
 * detached, optionally adds it to the parent, and defers to bind. bind checks each required id in
 * order and throws a NullPointerException naming the first one missing. The constructor also
 * points two alias fields at the same views as hotSearchList and hotSearchWordHint, so either name
 * reaches one object.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LabelsView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class SearchHistoryBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LabelsView history;

  @NonNull
  public final RecyclerView hotSearchList;

  @NonNull
  public final LabelsView hotTag;

  @NonNull
  public final RelativeLayout rlHistoryHint;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final TextView hotSearchWordHint;

  @NonNull
  public final TextView tvHotTagHint;

  /** The same view as hotSearchList; some callers name it hotSearchListview. */
  @NonNull
  public final RecyclerView hotSearchListview;

  /** The same view as hotSearchWordHint; some callers name it tvHotSearchWordHint. */
  @NonNull
  public final TextView tvHotSearchWordHint;

  /**
   * Takes eight views. The aliases are not parameters, so they can never diverge from the fields
   * they copy.
   */
  public SearchHistoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LabelsView history, @NonNull RecyclerView hotSearchList,
      @NonNull LabelsView hotTag, @NonNull RelativeLayout rlHistoryHint,
      @NonNull ImageView clearButton, @NonNull TextView hotSearchWordHint,
      @NonNull TextView tvHotTagHint) {
    this.rootView = rootView;
    this.history = history;
    this.hotSearchList = hotSearchList;
    this.hotTag = hotTag;
    this.rlHistoryHint = rlHistoryHint;
    this.clearButton = clearButton;
    this.hotSearchWordHint = hotSearchWordHint;
    this.tvHotTagHint = tvHotTagHint;
    // Assigned after their sources, so they copy the views already stored.
    this.hotSearchListview = this.hotSearchList;
    this.tvHotSearchWordHint = this.hotSearchWordHint;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.history;
      LabelsView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      // history_parent must be present for bind to succeed, like every other id in this list.
      id = R.id.history_parent;
      NestedScrollView historyParent = ViewBindings.findChildViewById(rootView, id);
      if (historyParent == null) {
        break missingId;
      }

      // The hot search list is bound from id hot_search_listview, which is also the name the alias
      // field takes.
      id = R.id.hot_search_listview;
      RecyclerView hotSearchList = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchList == null) {
        break missingId;
      }

      id = R.id.hot_tag;
      LabelsView hotTag = ViewBindings.findChildViewById(rootView, id);
      if (hotTag == null) {
        break missingId;
      }

      id = R.id.rl_history_hint;
      RelativeLayout rlHistoryHint = ViewBindings.findChildViewById(rootView, id);
      if (rlHistoryHint == null) {
        break missingId;
      }

      // Id tv_clear is bound as an ImageView, so the layout's view with that id must be an
      // ImageView or a subclass, or the assignment fails with ClassCastException.
      id = R.id.tv_clear;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.tv_hot_search_word_hint;
      TextView hotSearchWordHint = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchWordHint == null) {
        break missingId;
      }

      id = R.id.tv_hot_tag_hint;
      TextView tvHotTagHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHotTagHint == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root; it runs only after all eight lookups succeed.
      return new SearchHistoryBinding((CoordinatorLayout) rootView, history, hotSearchList,
          hotTag, rlHistoryHint, clearButton, hotSearchWordHint, tvHotTagHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params. When attachToParent is true, addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
