package app.feedback;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import d9.h_2$a;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class ImageCompressor implements h9.a_2 {
    public final int quality = 0;

    @Override
    public final void a(Context context, ArrayList arrayList, h_2$a callback) {
        qy.h_2.a_2 builder = new qy.h_2.a_2(context);
        // index counts every element, so each source keeps its position in the input list whatever
        // its type.
        int index = -1;
        for (Object next : arrayList) {
            index++;
            ArrayList providers = builder.d;
            if (next instanceof String) {
                providers.add(new qy.f_2((String) next, index));
                continue;
            }
            if (next instanceof File) {
                providers.add(new qy.e_2((File) next, index));
                continue;
            }
            if (!(next instanceof Uri)) {
                // Any element type other than String, File or Uri throws before any compression
                // starts.
                throw new IllegalArgumentException("Incoming data type exception, it must be String, File, Uri or Bitmap");
            }
            providers.add(new qy.g_2(builder, (Uri) next, index));
        }
        // quality is always 0 here.
        builder.b = this.quality;
        builder.c = new CompressCallbackAdapter(callback);
        qy.h_2 compressor = new qy.h_2(builder);
        ArrayList pending = compressor.d;
        // When pending is null or empty, for example for an empty input list, the held listener
        // gets onError with an empty message and nothing is compressed.
        if (pending != null && pending.size() != 0) {
            // Each queued source is compressed on the serial executor and removed from the queue
            Iterator iterator = pending.iterator();
            while (iterator.hasNext()) {
                qy.c_2 provider = (qy.c_2) iterator.next();
                AsyncTask.SERIAL_EXECUTOR.execute(new qy.d_2(compressor, builder.a, provider));
                // Removing through the iterator avoids a ConcurrentModificationException while
                // draining the list.
                iterator.remove();
            }
        } else {
            qy.j_2 listener = compressor.c;
            if (listener != null) {
                listener.onError("");
            }
        }
    }
}
