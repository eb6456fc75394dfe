/*
 * Copies one plane of an android.media.Image into a byte array, writing the samples at a fixed
 * stride so other channels can sit between them.
 */
package util.media;

import android.media.Image;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ImagePlaneCopier {
    public static void copyPlane(Image.Plane plane, int width, int height, byte[] output, int channelOffset, int outputStride) {
        ByteBuffer buffer = plane.getBuffer();
        ((Buffer) buffer).rewind();
        int limit = buffer.limit();
        int l = plane.getRowStride();
        // The plane's row count is the buffer limit divided by the row stride, rounded up, because
        // the last row may be shorter; a limit of 76,640 with a stride of 320 gives 240 rows.
        int planeHeight = (l + limit - 1) / l;
        if (planeHeight == 0) {
            return;
        }
        // number of samples per row, scaled by the plane's vertical subsampling
        int k = width / (height / planeHeight);
        int rowStart = 0;
        int row, col;
        for (row = 0; row < planeHeight; row++) {
            int colOffset = rowStart;
            for (col = 0; col < k; col++) {
                output[channelOffset] = buffer.get(colOffset);
                // Samples land at outputStride steps, so an offset of 1 and a stride of 3 fill
                // indices 1, 4, 7 and so on; pixelStride steps over interleaved source bytes.
                channelOffset = channelOffset + outputStride;
                colOffset = colOffset + plane.getPixelStride();
            }
            // Each row starts a full row stride after the previous one, which skips any padding at
            // the end of the row.
            rowStart = rowStart + plane.getRowStride();
        }
    }
}
