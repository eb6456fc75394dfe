package app.viewbinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
/**
 * Binding for a layout rooted at a RelativeLayout that holds a loading view and a recycler. The
 * only way to build it from a view is bind.
 */
public final class FragmentHomePageArticleBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LoadingView loading;

    @NonNull
    public final RecyclerView rvCircleBlock;

    public FragmentHomePageArticleBinding(@NonNull RelativeLayout rootView, @NonNull LoadingView loadingView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.loading = loadingView;
        this.rvCircleBlock = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentHomePageArticleBinding bind(@NonNull View view) {
        // i holds the id being looked up, so when a lookup returns null the throw below names that
        // exact id.
        int i = R.id.loading;
        LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(view, i);
        if (loadingView != null) {
            i = R.id.rvCircleBlock;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
            if (recyclerView != null) {
                // The root is cast unchecked. A view that is not a RelativeLayout fails here with
                // ClassCastException, not with the missing-view exception.
                return new FragmentHomePageArticleBinding((RelativeLayout) view, loadingView, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

  @NonNull
  public static FragmentHomePageArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePageArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_page_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
