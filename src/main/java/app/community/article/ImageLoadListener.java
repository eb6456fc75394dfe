/*
 * Glide listener for downloading an image segment's file. Either outcome clears the main segment's
 * downloading flag. On success it also stores the file's absolute path and launches
 * ImageSegmentContinuation on the main dispatcher to refresh the affected rows.
 */
package app.community.article;

import java.io.File;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.meta.box.data.model.community.ImageMainSegment;
import com.meta.box.data.model.community.ImageSegment;
import com.meta.box.ui.community.article.ArticleAdapter;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ImageLoadListener implements RequestListener<File> {
    public final int $bindingAdapterPosition;
    public final int $position;
    public final ImageSegment $segment;
    public final ArticleAdapter this$0;
    public final ImageMainSegment $mainSegment;

    @Override // com.bumptech.glide.request.RequestListener
    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
        ImageMainSegment imageMainSegment = $mainSegment;
        imageMainSegment.setDownloading(false);
        // Returning true tells Glide the failure is handled here, so the target is not notified.
        return true;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public boolean onResourceReady(File file, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
        String absolutePath = file.getAbsolutePath();
        ImageMainSegment imageMainSegment = $mainSegment;
        imageMainSegment.setDownloading(false);
        // The path is set before the launch below, so it is already in place when the refresh
        // runs.
        imageMainSegment.setPath(absolutePath);
        CoroutineScope coroutineScope = this.this$0.getCoroutineScope();
        CoroutineDispatcher main = Dispatchers.getMain();
        // The row refresh runs on the main dispatcher with the same captured segment and
        // positions.
        BuildersKt.launch(coroutineScope, main, CoroutineStart.DEFAULT, new ImageSegmentContinuation(this.this$0, this.$segment, this.$bindingAdapterPosition, this.$position, this.$mainSegment, null));
        // Returning true again keeps Glide from also handing the file to the target.
        return true;
    }

    /**
     * Note the order: the fourth argument becomes $bindingAdapterPosition and the fifth becomes
     * $position.
     */
    public ImageLoadListener(ImageMainSegment $mainSegment, ArticleAdapter $receiverwhatever, ImageSegment $imageSegment, int $position,  int $position2) {
        this.$mainSegment = $mainSegment;
        this.this$0 = $receiverwhatever;
        this.$segment = $imageSegment;
        this.$bindingAdapterPosition = $position;
        this.$position = $position2;
    }
}
