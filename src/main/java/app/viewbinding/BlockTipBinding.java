/*
 * Wraps a RelativeLayout root together with one required TextView found under tv_block; bind
 * throws a NullPointerException naming tv_block when that view is absent.
 */
package app.viewbinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class BlockTipBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TextView tvBlock;

    public BlockTipBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout contentLayout, @NonNull TextView tvBlock) {
        root = rootView;
        this.contentLayout = contentLayout;
        this.tvBlock = tvBlock;
    }

    @NonNull
    public static BlockTipBinding bind(@NonNull View view) {
        // The cast runs before the lookup, so a root of the wrong type fails with
        // ClassCastException first. The same object is then passed as both root and contentLayout,
        // so those two fields always hold the same view.
        RelativeLayout relativeLayout = (RelativeLayout) view;
        int id = R.id.tv_block;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            return new BlockTipBinding(relativeLayout, relativeLayout, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final android.view.View getRoot() {
        return root;
    }
}
