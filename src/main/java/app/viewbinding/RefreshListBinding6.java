/*
 * Binds a FrameLayout-rooted list screen holding a loading view, a RecyclerView and a
 * SmartRefreshLayout. bind looks up lv, rv and srl in that order and returns a binding once all
 * three exist. Otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding6 implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LoadingView lv;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final SmartRefreshLayout srl;

    /**
     * The constructor takes rv before lv, unlike the field declarations, and bind passes them in
     * this order.
     */
    public RefreshListBinding6(@NonNull FrameLayout rootView, @NonNull RecyclerView rv,
            @NonNull LoadingView lv, @NonNull SmartRefreshLayout srl) {
        this.rootView = rootView;
        this.lv = lv;
        this.rv = rv;
        this.srl = srl;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RefreshListBinding6 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.lv;
            LoadingView lv = ViewBindings.findChildViewById(rootView, id);
            if (lv != null) {
                id = R.id.rv;
                RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
                if (rv != null) {
                    id = R.id.srl;
                    SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
                    if (srl != null) {
                        return new RefreshListBinding6((FrameLayout) rootView, rv, lv, srl);
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full name, of the form package:type/entry,
        // so a missing srl is reported by its entry name srl instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
