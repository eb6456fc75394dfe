package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meta.box.ui.view.LoadingView;

public final class LoadingViewBinding implements ViewBinding {
    @NonNull
    public final LoadingView a;
    @NonNull
    public final LoadingView b;

    public LoadingViewBinding(@NonNull LoadingView loadingView, @NonNull LoadingView loadingView2) {
        this.a = loadingView;
        this.b = loadingView2;
    }

    /**
     * No child ids are looked up. The root is the only view, and both a and b receive the same
     * LoadingView instance. A null view throws NullPointerException with the text "rootView".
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
        return this.a;
    }
}
