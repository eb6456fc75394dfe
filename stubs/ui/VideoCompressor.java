// Stand-in for the native video compressor SDK that OssUploadHelper calls (not served by any
// registry): prepare() loads the encoder and answers null when it is not there, compress() writes
// the source re-encoded at the given size to the output path. Without the native encoder prepare()
// answers null, so callers skip compression and upload the original file.
package ui;

import android.content.Context;

import java.net.URISyntaxException;

public final class VideoCompressor {
    private VideoCompressor() {
    }

    public static Object prepare(Context context) {
        return null;
    }

    public static void compress(String srcPath, int width, String outPath, int height) throws URISyntaxException {
        throw new UnsupportedOperationException("native video encoder not present");
    }
}
