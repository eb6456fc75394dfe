/*
 * Glide target for an article cover bitmap. When the bitmap arrives, it sizes the row's video area
 * from the bitmap's dimensions, then loads the same bitmap into the cover ImageView with a
 * placeholder and rounded corners.
 */
package app.community.article;

import com.meta.box.R;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meta.box.ui.community.article.ArticleAdapter;

public final class BitmapTargetView extends CustomTarget<Bitmap> {
    public final BaseViewHolder $this_apply;
    public final ImageView $coverImage;
    public final ArticleAdapter this$0;

    /**
     * There is nothing to clear: the bitmap is not kept in a field but handed to a second request.
     */
    @Override // com.bumptech.glide.request.target.Target
    public void onLoadCleared(Drawable drawable) {
    }

    public BitmapTargetView(ArticleAdapter articleAdapter, BaseViewHolder baseViewHolder, ImageView imageView) {
        this.this$0 = articleAdapter;
        this.$this_apply = baseViewHolder;
        this.$coverImage = imageView;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        int width = resource.getWidth();
        int height = resource.getHeight();
        // The layout is set before the image is shown; for example, a 1280x720 bitmap passes 1280
        // and 720.
        this.this$0.setVideoLayout(width, height, this.$this_apply);
        RequestManager requestManager = this.this$0.getRequestManager();
        ImageView imageView2 = this.$coverImage;
        // A second request on the already decoded bitmap applies the placeholder and the corner
        // transform.
        RequestBuilder override = requestManager.load(resource).placeholder(R.drawable.placeholder_corner_12);
        // The radius is 12 pixels; the cast turns the transform result back into a RequestBuilder.
        RequestBuilder transform = (RequestBuilder) override.transform(new RoundedCorners(12));
        transform.into(imageView2);
    }
}
