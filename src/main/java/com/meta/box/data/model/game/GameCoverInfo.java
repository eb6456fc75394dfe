/*
 * Describes a cover image by URL and pixel size; DefaultImpls supplies the shared isHor body for
 * implementers.
 */
package com.meta.box.data.model.game;

import android.os.Parcelable;

import java.io.Serializable;

public interface GameCoverInfo extends Serializable, Parcelable {
    int getHeight();

    String getUrl();

    int getWidth();

    boolean isHor();

    final class DefaultImpls {
        // 宽不小于高即视为横图
        public static boolean isHor(GameCoverInfo info) {
            // A square counts as horizontal: 100x100 gives true, 90x100 gives false.
            return info.getWidth() >= info.getHeight();
        }
    }
}
