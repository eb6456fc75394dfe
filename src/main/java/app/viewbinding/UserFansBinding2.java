/*
 * Binds a RelativeLayout root to a LoadingView and a RecyclerView. bind looks up the loading id,
 * then rv_user_fans, and throws a NullPointerException naming the first missing one. Otherwise it
 * casts the root and stores all three references.
 */
package app.viewbinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;

public final class UserFansBinding2 implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    /**
     * Found under the id loading.
     */
    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView rvUserFans;

    public UserFansBinding2(@NonNull RelativeLayout root, @NonNull LoadingView loadingView,
            @NonNull RecyclerView rvUserFans) {
        this.root = root;
        this.loadingView = loadingView;
        this.rvUserFans = rvUserFans;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static UserFansBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.loading;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.rv_user_fans;
            RecyclerView rvUserFans = ViewBindings.findChildViewById(rootView, id);
            if (rvUserFans == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new UserFansBinding2((RelativeLayout) rootView, loadingView, rvUserFans);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // If both views are absent, only loading is reported, since the walk stops at the first
        // miss.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
