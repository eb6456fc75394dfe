/*
 * Binds a ConstraintLayout-rooted search screen, keeping a fragment container, a back image and a
 * MetaSearchView. The inflate overloads inflate R.layout.fragment_search and delegate to bind.
 * bind requires four children in order, including a status bar placeholder that it checks but does
 * not store. A missing child produces a NullPointerException naming the first absent id, and a
 * root of another class fails the ConstraintLayout cast.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.search.MetaSearchView;
import com.meta.box.ui.view.StatusBarPlaceHolderView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class SearchBarBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final MetaSearchView searchView;

    public SearchBarBinding2(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout fragmentContainer, @NonNull ImageView imgBack,
            @NonNull MetaSearchView searchView) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.imgBack = imgBack;
        this.searchView = searchView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SearchBarBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer != null) {
                id = R.id.img_back;
                ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
                if (imgBack != null) {
                    id = R.id.search_view;
                    MetaSearchView searchView = ViewBindings.findChildViewById(rootView, id);
                    if (searchView != null) {
                        // statusBarPlaceholder has to exist for bind to return, though the binding
                        // keeps no reference to it.
                        id = R.id.statusBarPlaceholder;
                        StatusBarPlaceHolderView statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
                        if (statusBarPlaceholder != null) {
                            return new SearchBarBinding2((ConstraintLayout) rootView,
                                    fragmentContainer, imgBack, searchView);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static SearchBarBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the root gets no layout parameters
    // from a parent and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root rather than the
    // parent, and attaching happens in the next step. A null parent with attachToParent true
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
