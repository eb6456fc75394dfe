/*
 * Binds a word item: a LinearLayout root holding a FrameLayout content area, a cover image and a
 * flash view. bind finds all three by ID and throws a NullPointerException naming the first
 * missing one.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
public final class WordContentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final FrameLayout flWordContent;
    @NonNull
    public final ImageView ivWordCover;
    @NonNull
    public final View viewWordFlash;

    public WordContentBinding(@NonNull LinearLayout linearLayout, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull View view) {
        this.root = linearLayout;
        this.flWordContent = frameLayout;
        this.ivWordCover = imageView;
        this.viewWordFlash = view;
    }

    @NonNull
    public static WordContentBinding bind(@NonNull View view) {
        String resourceName;
        int id = R.id.fl_word_content;
        // id is set before each lookup, so the thrown message names the first missing ID; for
        // example, view_word_flash when only the flash view is absent.
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.iv_word_cover;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.view_word_flash;
                // Looked up as a plain View with no cast, so any view type with this ID satisfies
                // the lookup.
                View flashView = ViewBindings.findChildViewById(view, id);
                if (flashView != null) {
                    // The cast requires the bound root to be a LinearLayout; any other type throws
                    // ClassCastException here.
                    return new WordContentBinding((LinearLayout) view, frameLayout, imageView, flashView);
                }
            }
        }
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
