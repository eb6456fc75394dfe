/*
 * Binds the game list fragment layout, whose root is a RelativeLayout, to typed fields. inflate
 * loads R.layout.game_list_fragment and calls bind, which looks up six child ids in order and
 * throws for the first missing one. The loading view and refresh layout come from app and library
 * classes. cl_parent_content is checked but not kept.
 */
package app.viewbinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class GameListFragmentBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView btnBackTop;

    @NonNull
    public final AppCompatImageView btnMyGame;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * SmartRefreshLayout is a third-party view; bind requires the view with id refresh_layout to
     * be of this class.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Parameter order matches the constructor call in bind. btnBackTop and btnMyGame share a type,
     * so swapping them would still compile.
     */
    public GameListFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView btnBackTop, @NonNull AppCompatImageView btnMyGame,
            @NonNull LoadingView loadingView, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.btnBackTop = btnBackTop;
        this.btnMyGame = btnMyGame;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @SuppressWarnings("checkResult")
    @NonNull
    public static GameListFragmentBinding bind(@NonNull View rootView) {
        int id;
        // A lookup that returns null breaks out of this block with id set to that view's id,
        // skipping the return and reaching the throw.
        missingId: {
            id = R.id.btn_back_top;
            AppCompatImageView btnBackTop = ViewBindings.findChildViewById(rootView, id);
            if (btnBackTop == null) {
                break missingId;
            }

            id = R.id.btn_my_game;
            AppCompatImageView btnMyGame = ViewBindings.findChildViewById(rootView, id);
            if (btnMyGame == null) {
                break missingId;
            }

            // cl_parent_content must exist for bind to succeed, but no field receives it.
            id = R.id.cl_parent_content;
            ConstraintLayout clParentContent = ViewBindings.findChildViewById(rootView, id);
            if (clParentContent == null) {
                break missingId;
            }

            id = R.id.loading_view;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The root is cast, not searched for, so it must itself be a RelativeLayout or this
            // line throws ClassCastException.
            return new GameListFragmentBinding((RelativeLayout) rootView, btnBackTop, btnMyGame,
                    loadingView, recyclerView, refreshLayout);
        }
        // Example: with btn_my_game missing, the exception reads "Missing required view with ID: "
        // followed by package:id/btn_my_game.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static GameListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached by the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.game_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
