package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meta.box.ui.view.LoadingView;

public final class LoadingViewBinding implements ViewBinding {
    @NonNull
    public final LoadingView rootView;
    @NonNull
    public final LoadingView loadingView;

    public LoadingViewBinding(@NonNull LoadingView rootView, @NonNull LoadingView loadingView) {
        this.rootView = rootView;
        this.loadingView = loadingView;
    }

    /**
     * No child ids are looked up. The root is the only view, and both rootView and loadingView
     * receive the same LoadingView instance. A null view throws NullPointerException with the text
     * "rootView".
     */
    @NonNull
    public static LoadingViewBinding bind(@NonNull View view) {
        if (view != null) {
            LoadingView loadingView = (LoadingView) view;
            return new LoadingViewBinding(loadingView, loadingView);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
