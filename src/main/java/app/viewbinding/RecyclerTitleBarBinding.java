/*
 * Binds a LinearLayout-rooted screen with a status bar placeholder, a title bar, a RecyclerView
 * and a loading view. inflate creates the recycler_title_bar layout and passes its root to bind.
 * bind checks the ids rv, sbphv, tbl and loading in that order and throws a NullPointerException
 * naming the first one it cannot find. The sbphv view must exist but is not kept; the other three
 * become fields next to the root.
 */
package app.viewbinding;

import android.view.View;
import com.meta.box.ui.view.LoadingView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.ui.view.StatusBarPlaceHolderView;
import com.meta.box.ui.view.TitleBarLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.meta.box.R;
public final class RecyclerTitleBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TitleBarLayout titleBar;

    @NonNull
    public final LoadingView loading;

    public RecyclerTitleBarBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull TitleBarLayout titleBar, @NonNull LoadingView loading) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.loading = loading;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * rootView must be a LinearLayout for the cast at the end.
     */
    @NonNull
    public static RecyclerTitleBarBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Each failed lookup breaks out with id naming that view. For example, if only loading is
        // missing, the first three lookups pass and the message names loading's resource.
        missingId: {
            id = R.id.rv;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.sbphv;
            StatusBarPlaceHolderView sbphv = ViewBindings.findChildViewById(rootView, id);
            if (sbphv == null) {
                break missingId;
            }

            id = R.id.tbl;
            TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.loading;
            LoadingView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
              break missingId;
            }

            return new RecyclerTitleBarBinding((LinearLayout) rootView, recyclerView, titleBar, loading);
        }
        // getResourceName turns the id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static RecyclerTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never told to attach, because attaching there would return parent instead of
    // the new root, and bind must receive the root. A non-null parent still supplies layout
    // parameters, and addView attaches only when asked.
    View root = inflater.inflate(R.layout.recycler_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
