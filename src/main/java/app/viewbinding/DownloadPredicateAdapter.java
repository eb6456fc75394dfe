package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

/**
 * Binding of one subscribe banner page: the root FrameLayout (image_container) and its iv_image.
 */
public final class DownloadPredicateAdapter implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout imageContainer;

    @NonNull
    public final ImageView ivImage;

    private DownloadPredicateAdapter(@NonNull FrameLayout rootView, @NonNull FrameLayout imageContainer,
            @NonNull ImageView ivImage) {
        this.rootView = rootView;
        this.imageContainer = imageContainer;
        this.ivImage = ivImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadPredicateAdapter inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_subscribe_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DownloadPredicateAdapter bind(@NonNull View rootView) {
        int id;
        missingId: {
            FrameLayout imageContainer = (FrameLayout) rootView;

            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            return new DownloadPredicateAdapter((FrameLayout) rootView, imageContainer, ivImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
