/*
 * Binds a search page whose ConstraintLayout root holds a MetaSearchView input, three
 * RecyclerViews for the recent, relevancy and result lists, two Groups, and the empty-state icon
 * and texts. bind looks up ten ids in order and keeps every view it finds, so each field maps to
 * exactly one id. A missing id stops the lookup and is reported by resource name in a
 * NullPointerException; there is no inflate helper.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.search.MetaSearchView;

public final class SearchPageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MetaSearchView searchView;

    /**
     * Group fields are ConstraintLayout Groups, which set the visibility of the views they
     * reference, so hiding recentGroup affects all of its members rather than a single widget.
     */
    @NonNull
    public final Group recentGroup;

    @NonNull
    public final Group recentEmptyGroup;

    @NonNull
    public final ImageView recentEmptyIcon;

    @NonNull
    public final RecyclerView recentList;

    @NonNull
    public final RecyclerView relevancyList;

    @NonNull
    public final RecyclerView resultList;

    @NonNull
    public final TextView recentTitle;

    @NonNull
    public final TextView recentEmptyText;

    @NonNull
    public final TextView resultEmptyText;

    public SearchPageBinding(@NonNull ConstraintLayout rootView, @NonNull MetaSearchView searchView,
                             @NonNull Group recentGroup, @NonNull Group recentEmptyGroup,
                             @NonNull ImageView recentEmptyIcon, @NonNull RecyclerView recentList,
                             @NonNull RecyclerView relevancyList, @NonNull RecyclerView resultList,
                             @NonNull TextView recentTitle, @NonNull TextView recentEmptyText,
                             @NonNull TextView resultEmptyText) {
        this.rootView = rootView;
        this.searchView = searchView;
        this.recentGroup = recentGroup;
        this.recentEmptyGroup = recentEmptyGroup;
        this.recentEmptyIcon = recentEmptyIcon;
        this.recentList = recentList;
        this.relevancyList = relevancyList;
        this.resultList = resultList;
        this.recentTitle = recentTitle;
        this.recentEmptyText = recentEmptyText;
        this.resultEmptyText = resultEmptyText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchPageBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The id et_search_content must belong to a MetaSearchView; if another view type
            // carries this id, the assignment throws ClassCastException rather than breaking out
            // with a missing-id message.
            id = R.id.et_search_content;
            MetaSearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.group_recent;
            Group recentGroup = ViewBindings.findChildViewById(rootView, id);
            if (recentGroup == null) {
                break missingId;
            }

            id = R.id.group_recent_empty;
            Group recentEmptyGroup = ViewBindings.findChildViewById(rootView, id);
            if (recentEmptyGroup == null) {
                break missingId;
            }

            id = R.id.iv_recent_empty;
            ImageView recentEmptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (recentEmptyIcon == null) {
                break missingId;
            }

            // The three RecyclerViews are fetched in a row and their ids differ only in suffix:
            // rv_recent goes to recentList, rv_relevancy to relevancyList and rv_result to
            // resultList.
            id = R.id.rv_recent;
            RecyclerView recentList = ViewBindings.findChildViewById(rootView, id);
            if (recentList == null) {
                break missingId;
            }

            id = R.id.rv_relevancy;
            RecyclerView relevancyList = ViewBindings.findChildViewById(rootView, id);
            if (relevancyList == null) {
                break missingId;
            }

            id = R.id.rv_result;
            RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
            if (resultList == null) {
                break missingId;
            }

            id = R.id.tv_recent;
            TextView recentTitle = ViewBindings.findChildViewById(rootView, id);
            if (recentTitle == null) {
                break missingId;
            }

            id = R.id.tv_recent_empty;
            TextView recentEmptyText = ViewBindings.findChildViewById(rootView, id);
            if (recentEmptyText == null) {
                break missingId;
            }

            id = R.id.tv_result_empty;
            TextView resultEmptyText = ViewBindings.findChildViewById(rootView, id);
            if (resultEmptyText == null) {
                break missingId;
            }

            // Eleven arguments of only a few distinct types are passed by position. The two
            // Groups, three RecyclerViews or three TextViews could be swapped without a compile
            // error, so keep this order in step with the constructor.
            return new SearchPageBinding((ConstraintLayout) rootView, searchView, recentGroup,
                    recentEmptyGroup, recentEmptyIcon, recentList, relevancyList, resultList, recentTitle,
                    recentEmptyText, resultEmptyText);
        }
        // getResourceName turns the numeric id into a package:type/name string, which makes the
        // message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
