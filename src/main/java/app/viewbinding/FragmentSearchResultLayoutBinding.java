package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
/**
 * Binding for a ConstraintLayout with a recommendation container, a loading view and a result
 * list. All three are required.
 */
public final class FragmentSearchResultLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout llRecommend;

    @NonNull
    public final LoadingView loading;

    @NonNull
    public final RecyclerView resultList;

    public FragmentSearchResultLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout linearLayout,
            @NonNull LoadingView loadingView, @NonNull RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.llRecommend = linearLayout;
        this.loading = loadingView;
        this.resultList = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentSearchResultLayoutBinding bind(@NonNull View view) {
        // i is set before each lookup, so the exception below names the first of these ids that is
        // absent.
        int i = R.id.ll_recommend;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = R.id.loading;
            LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(view, i);
            if (loadingView != null) {
                i = R.id.result_listview;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                if (recyclerView != null) {
                    // The passed view is cast as the root. Anything other than a ConstraintLayout
                    // throws ClassCastException here.
                    return new FragmentSearchResultLayoutBinding((ConstraintLayout) view, linearLayout, loadingView, recyclerView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

  @NonNull
  public static FragmentSearchResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_result_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
