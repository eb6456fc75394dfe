/*
 * Binds a friend list layout whose root is a WrapNestedScrollableHost, giving typed access to its
 * RecyclerView and SmartRefreshLayout. bind finds both children, and if either lookup returns null
 * it throws, naming the first missing one.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.WrapNestedScrollableHost;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FriendListBinding implements ViewBinding {
    @NonNull
    public final WrapNestedScrollableHost rootView;
    @NonNull
    public final RecyclerView rvFriendList;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public FriendListBinding(@NonNull WrapNestedScrollableHost wrapNestedScrollableHost, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout) {
        this.rootView = wrapNestedScrollableHost;
        this.rvFriendList = recyclerView;
        this.refreshLayout = smartRefreshLayout;
    }

    @NonNull
    public static FriendListBinding bind(@NonNull View view) {
        int id = R.id.rv_friend_list;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_friend_list);
        if (recyclerView != null) {
            // The refresh layout is looked up as sl_refresh_layout but stored in the refreshLayout
            // field.
            id = R.id.sl_refresh_layout;
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, R.id.sl_refresh_layout);
            if (smartRefreshLayout != null) {
                // The root cast happens last, so only a view that already has both children can
                // fail it with ClassCastException.
                return new FriendListBinding((WrapNestedScrollableHost) view, recyclerView, smartRefreshLayout);
            }
        }
        // If rv_friend_list is missing, id is still its initial value. Otherwise id was moved to
        // sl_refresh_layout just before that lookup failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
