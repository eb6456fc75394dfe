/*
 * Binds an already inflated conversation list tree whose root is a WrapNestedScrollableHost,
 * resolving a loading view, a SmartRefreshLayout, a RecyclerView and a connection status
 * ConstraintLayout. bind is the only factory here. It looks up each child by id, casts the root
 * and passes the found children to the constructor. A missing child stops it with a
 * NullPointerException naming that resource.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.ui.view.WrapNestedScrollableHost;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ConversationListBinding implements ViewBinding {
    @NonNull
    public final WrapNestedScrollableHost rootView;

    @NonNull
    public final ConstraintLayout connectionStatusLayout;

    @NonNull
    public final RecyclerView conversationList;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * The parameter order differs from the field declaration order, and bind passes arguments in
     * this parameter order.
     */
    public ConversationListBinding(@NonNull WrapNestedScrollableHost rootView,
            @NonNull LoadingView loadingView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView conversationList, @NonNull ConstraintLayout connectionStatusLayout) {
        this.rootView = rootView;
        this.connectionStatusLayout = connectionStatusLayout;
        this.conversationList = conversationList;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ConversationListBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing ID is reported.
        int id;
        missingId: {
            id = R.id.loadingView;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            // The refresh layout is stored in refreshLayout but is found under the layout id
            // refresh.
            id = R.id.refresh;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rv_conversation_list;
            RecyclerView conversationList = ViewBindings.findChildViewById(rootView, id);
            if (conversationList == null) {
                break missingId;
            }

            // tv_connection_status must exist for bind to succeed, but it is not kept in the
            // binding.
            id = R.id.tv_connection_status;
            AppCompatTextView tvConnectionStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvConnectionStatus == null) {
                break missingId;
            }

            id = R.id.v_connection_status_layout;
            ConstraintLayout connectionStatusLayout = ViewBindings.findChildViewById(rootView, id);
            if (connectionStatusLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the passed root is not a
            // WrapNestedScrollableHost, even when every child was found.
            return new ConversationListBinding((WrapNestedScrollableHost) rootView,
                    loadingView, refreshLayout, conversationList, connectionStatusLayout);
        }
        // id still holds the lookup that failed, so getResourceName turns it into the name shown
        // in the message. For example, a tree lacking rv_conversation_list passes the loadingView
        // and refresh checks, then stops and reports rv_conversation_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
