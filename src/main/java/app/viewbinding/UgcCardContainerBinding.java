/*
 * Binds a FrameLayout root that must contain the ViewStubs view_ugc_card and view_ugc_empty_card,
 * but exposes only the root. bind checks the two stubs in that order, throws naming the first one
 * absent, and otherwise wraps the root without keeping either stub.
 */
package app.viewbinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class UgcCardContainerBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    public UgcCardContainerBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static UgcCardContainerBinding bind(@NonNull View rootView) {
        int id = R.id.view_ugc_card;
        // The lookup result is cast to ViewStub, so a non-stub view under this id throws
        // ClassCastException rather than the missing-view error.
        if (((ViewStub) ViewBindings.findChildViewById(rootView, id)) != null) {
            int emptyCardId = R.id.view_ugc_empty_card;
            if (((ViewStub) ViewBindings.findChildViewById(rootView, emptyCardId)) != null) {
                return new UgcCardContainerBinding((FrameLayout) rootView);
            }
            // Only a missing empty-card stub reaches this line; a missing view_ugc_card keeps id
            // at its initial value.
            id = emptyCardId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
