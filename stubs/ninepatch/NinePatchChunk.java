// Stand-in for the NinePatchChunk library (com.github.Anatolii:NinePatchChunk, served only from
// JitPack, not the registry): reads the padding out of a compiled nine-patch chunk, the part the
// chat bubbles use.
package ninepatch;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NinePatchChunk {
    /** The content padding of the nine-patch: left, top, right, bottom in px. */
    public final Rect padding = new Rect();

    /**
     * Parses a compiled chunk (Bitmap.getNinePatchChunk()): four count bytes, two offsets, then
     * the padding as left, right, top, bottom ints in native byte order.
     */
    public static NinePatchChunk parse(byte[] data) {
        NinePatchChunk chunk = new NinePatchChunk();
        if (data == null || data.length < 28) {
            return chunk;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder());
        buffer.position(12);
        chunk.padding.left = buffer.getInt();
        chunk.padding.right = buffer.getInt();
        chunk.padding.top = buffer.getInt();
        chunk.padding.bottom = buffer.getInt();
        return chunk;
    }
}
