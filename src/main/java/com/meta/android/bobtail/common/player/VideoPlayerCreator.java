package com.meta.android.bobtail.common.player;

import android.view.TextureView;

import com.meta.android.bobtail.common.player.impl.VideoPlayerImpl;

public final class VideoPlayerCreator {

    private VideoPlayerCreator() {
    }

    public static VideoPlayer createVideoPlayer(TextureView textureView) {
        return new VideoPlayerImpl(textureView);
    }
}
