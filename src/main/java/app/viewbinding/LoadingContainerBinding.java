/*
 * Binds a loading container layout with a FrameLayout root. bind finds each required child by id,
 * wraps the included loading layout in its own AvatarLoadingBinding, and passes everything to the
 * constructor. If an id is not found, it throws with the resource name of the first such id.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.meta.box.R;

public final class LoadingContainerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final AvatarLoadingBinding includeLoading;

    @NonNull
    public final LottieAnimationView startGameLoading;

    @NonNull
    public final TextView tvLoadingFailed;

    public LoadingContainerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContainer,
            @NonNull AvatarLoadingBinding includeLoading, @NonNull LottieAnimationView startGameLoading,
            @NonNull TextView tvLoadingFailed) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.includeLoading = includeLoading;
        this.startGameLoading = startGameLoading;
        this.tvLoadingFailed = tvLoadingFailed;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingContainerBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.fl_container;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            // Fetched as a plain View because it is the root of an included layout; its binding is
            // built from it on the next line, before start_game_loading is checked, so that nested
            // bind runs first.
            id = R.id.include_loading;
            View includeLoading = ViewBindings.findChildViewById(rootView, id);
            if (includeLoading == null) {
                break missingId;
            }
            AvatarLoadingBinding includeLoadingBinding = AvatarLoadingBinding.bind(includeLoading);

            id = R.id.start_game_loading;
            LottieAnimationView startGameLoading = ViewBindings.findChildViewById(rootView, id);
            if (startGameLoading == null) {
                break missingId;
            }

            id = R.id.tvLoadingFailed;
            TextView tvLoadingFailed = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingFailed == null) {
                break missingId;
            }

            // A root that is not a FrameLayout passes all lookups and then fails here with
            // ClassCastException.
            return new LoadingContainerBinding((FrameLayout) rootView, flContainer,
                    includeLoadingBinding, startGameLoading, tvLoadingFailed);
        }
        // Reached only by a break, with id left at the lookup that failed; for example,
        // R.id.tvLoadingFailed when it is the only absent child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
