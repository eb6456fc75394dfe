/*
 * Binds a ConstraintLayout root holding a RecyclerView, rv_game_list, and a SmartRefreshLayout,
 * sr_game_list. bind checks the list first and the refresh layout second and throws with the first
 * missing id. inflate loads game_list3 and hands the root to bind.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class GameListBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView rvGameList;
    @NonNull
    public final SmartRefreshLayout srGameList;

    public GameListBinding3(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvGameList, @NonNull SmartRefreshLayout srGameList) {
        this.rootView = rootView;
        this.rvGameList = rvGameList;
        this.srGameList = srGameList;
    }

    @NonNull
    public static GameListBinding3 bind(@NonNull View view) {
        // Both ids are searched from the root, so this lookup works whether or not the list sits
        // inside the refresh layout.
        int id = R.id.rv_game_list;
        RecyclerView rvGameList = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (rvGameList != null) {
            id = R.id.sr_game_list;
            SmartRefreshLayout srGameList = (SmartRefreshLayout) ViewBindings.findChildViewById(view, id);
            if (srGameList != null) {
                // The root is cast to ConstraintLayout only after both children are found; another
                // root type gives a ClassCastException.
                return new GameListBinding3((ConstraintLayout) view, rvGameList, srGameList);
            }
        }
        // id names whichever of the two lookups failed; when rv_game_list is missing, sr_game_list
        // is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static GameListBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameListBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false, then added by hand below when attachToParent is set, so bind
    // always receives the inflated root itself.
    View root = inflater.inflate(R.layout.game_list3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
