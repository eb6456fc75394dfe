/*
 * Binds a RelativeLayout root to its single required RecyclerView child. bind looks the child up
 * by R.id.rvCircleBlock and either wraps both views in a new instance or throws, and getRoot hands
 * the root back for the host to display.
 */
package app.viewbinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class CircleBlockBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RecyclerView rvCircleBlock;

    public CircleBlockBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView rvCircleBlock) {
        this.rootLayout = rootView;
        this.rvCircleBlock = rvCircleBlock;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Throws NullPointerException naming the resource when the child is absent. The cast of
     * rootView to RelativeLayout runs only after the lookup succeeds, so a root of another type
     * fails with ClassCastException instead.
     */
    @NonNull
    public static CircleBlockBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rvCircleBlock;
            RecyclerView rvCircleBlock = ViewBindings.findChildViewById(rootView, id);
            if (rvCircleBlock == null) {
                break missingId;
            }

            return new CircleBlockBinding((RelativeLayout) rootView, rvCircleBlock);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
