/*
 * Wraps a ConstraintLayout whose required children are an arrow icon, a second icon, the game
 * RecyclerView, a title, a background ConstraintLayout and a bottom ConstraintLayout. bind
 * verifies all six but keeps only rvGameList and vBottom, so the others exist only as requirements
 * on the layout. Callers inflate the layout themselves and pass its root to bind.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class GameZoneBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView rvGameList;
    @NonNull
    public final ConstraintLayout vBottom;

    public GameZoneBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvGameList, @NonNull ConstraintLayout vBottom) {
        this.rootView = rootView;
        this.rvGameList = rvGameList;
        this.vBottom = vBottom;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static GameZoneBinding bind(@NonNull View view) {
        // The order of lookups decides which id is reported. The first null leaves i at that id,
        // e.g. R.id.vBg if the background container is absent while the four earlier children are
        // found.
        int i = R.id.iv_arrow;
        ImageView imageView = ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.ivSolreRixIcon;
            ImageView imageView2 = ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                i = R.id.rvGameList;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, i);
                if (recyclerView != null) {
                    i = R.id.tvSolreRixTitle;
                    TextView textView = ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = R.id.vBg;
                        // vBg and vBottom are both ConstraintLayouts found by separate ids; only
                        // the second becomes the vBottom field.
                        ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, i);
                        if (constraintLayout != null) {
                            i = R.id.vBottom;
                            ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(view, i);
                            if (constraintLayout2 != null) {
                                return new GameZoneBinding((ConstraintLayout) view, recyclerView, constraintLayout2);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
