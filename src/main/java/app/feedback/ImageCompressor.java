package app.feedback;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.util.ArrayList;

import top.zibin.luban.Luban;

public final class ImageCompressor implements CompressFileEngine {
    public final int quality = 0;

    /**
     * Compresses the picked images with Luban; each result goes to the callback as (source,
     * compressed path), a failure with a null path. An empty list gets one error and nothing is
     * compressed. A source other than String, File or Uri throws before any compression starts.
     */
    @Override
    public final void onStartCompress(Context context, ArrayList<Uri> arrayList, OnKeyValueResultCallbackListener callback) {
        // quality is always 0 here.
        Luban.with(context)
                .load(arrayList)
                .ignoreBy(this.quality)
                .setCompressListener(new CompressCallbackAdapter(callback))
                .launch();
    }
}
