package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.StatusBarPlaceHolderView;
import com.meta.box.ui.view.TitleBarLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.widget.EditText;
/**
 * Binding for a list screen with a title bar, an empty-state block and a prompt area. The root
 * must be a ConstraintLayout.
 */
public final class FragmentMyScreenRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llParentEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlParentPrompt;

  @NonNull
  public final TitleBarLayout tblTitleBar;

  @NonNull
  public final TextView tvBackToGame;


  @NonNull
  public final TextView tvParentPromptTitle;

  @NonNull
  public final EditText etParentPromptContent;
  public FragmentMyScreenRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llParentEmpty, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlParentPrompt, @NonNull TitleBarLayout tblTitleBar,
      @NonNull TextView tvBackToGame, @NonNull TextView tvParentPromptTitle, @NonNull EditText etParentPromptContent) {
    this.rootView = rootView;
    this.llParentEmpty = llParentEmpty;
    this.recyclerView = recyclerView;
    this.rlParentPrompt = rlParentPrompt;
    this.tblTitleBar = tblTitleBar;
    this.tvBackToGame = tvBackToGame;
    this.tvParentPromptTitle = tvParentPromptTitle;
    this.etParentPromptContent = etParentPromptContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyScreenRecordBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be named in the exception.
    int id;
    missingId: {
      // With several views absent, the exception names only the first missing one in this order.
      id = R.id.ll_parent_empty;
      LinearLayout llParentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llParentEmpty == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_parent_prompt;
      RelativeLayout rlParentPrompt = ViewBindings.findChildViewById(rootView, id);
      if (rlParentPrompt == null) {
        break missingId;
      }

      id = R.id.tbl_title_bar;
      TitleBarLayout tblTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (tblTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_back_to_game;
      TextView tvBackToGame = ViewBindings.findChildViewById(rootView, id);
      if (tvBackToGame == null) {
        break missingId;
      }

      // tv_desc and v_status_bar_holder must both exist for bind to succeed, but neither is kept
      // in a field. Reach them through the root if needed.
      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.v_status_bar_holder;
      StatusBarPlaceHolderView vStatusBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (vStatusBarHolder == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      id = R.id.tv_parent_prompt_title;
      TextView tvParentPromptTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvParentPromptTitle == null) {
        break missingId;
      }
      id = R.id.et_parent_prompt_content;
      EditText etParentPromptContent = ViewBindings.findChildViewById(rootView, id);
      if (etParentPromptContent == null) {
        break missingId;
      }
      return new FragmentMyScreenRecordBinding((ConstraintLayout) rootView, llParentEmpty, recyclerView,
          rlParentPrompt, tblTitleBar, tvBackToGame, tvParentPromptTitle, etParentPromptContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentMyScreenRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyScreenRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_screen_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
