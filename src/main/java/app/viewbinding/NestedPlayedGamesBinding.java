/*
 * Binds a ConstraintLayout root to a NestedScrollableHost, a RecyclerView and a title TextView.
 * bind finds them in that order by id, and builds the binding only when all three are present. A
 * missing view throws a NullPointerException naming the id that failed; a wrong root type throws
 * ClassCastException at the final cast.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.NestedScrollableHost;

public final class NestedPlayedGamesBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    
    @NonNull
    public final NestedScrollableHost nestHost;
    
    @NonNull
    public final RecyclerView playedGameList;
    
    @NonNull
    public final TextView tvTitle;
    
    public NestedPlayedGamesBinding(@NonNull ConstraintLayout rootView, @NonNull NestedScrollableHost nestHost, @NonNull RecyclerView playedGameList, @NonNull TextView tvTitle) {
        root = rootView;
        this.nestHost = nestHost;
        this.playedGameList = playedGameList;
        this.tvTitle = tvTitle;
    }
    
    @NonNull
    public static NestedPlayedGamesBinding bind(@NonNull View view) {
        // The id nest_host becomes nestHost, rv_played_game becomes playedGameList and tv_title
        // becomes tvTitle, so a renamed id must be changed here and not just in the field.
        int id = R.id.nest_host;
        NestedScrollableHost nestedScrollableHost = (NestedScrollableHost) ViewBindings.findChildViewById(view, id);
        if (nestedScrollableHost != null) {
            id = R.id.rv_played_game;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.tv_title;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    // Arguments follow the constructor order nestHost, playedGameList, tvTitle,
                    // and each has a different type, so a reordering would not compile.
                    return new NestedPlayedGamesBinding((ConstraintLayout) view, nestedScrollableHost, recyclerView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final android.view.View getRoot() {
        return root;
    }
}
