/*
 * Binds a search result list whose root is a LinearLayout. bind requires ivClose, result_listview
 * and tv among the root's views and keeps the close icon and the RecyclerView. It throws a
 * NullPointerException naming the first missing id.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
public final class SearchResultListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final RecyclerView resultList;

    public SearchResultListBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIcon,
                                   @NonNull RecyclerView resultList) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.resultList = resultList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchResultListBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each check exit with id preserved for the message built below.
        missingId:
        {
            id = R.id.ivClose;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.result_listview;
            RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
            if (resultList == null) {
                break missingId;
            }

            // The TextView with id tv is required even though it is not kept, so a layout lacking
            // it fails here after the list has already been found.
            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            // The root must be a LinearLayout; the cast throws ClassCastException for any other
            // container.
            return new SearchResultListBinding((LinearLayout) rootView, closeIcon, resultList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
