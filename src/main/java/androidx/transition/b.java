package androidx.transition;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileNotFoundException;

public final class b {

    public static AssetFileDescriptor a(
            final ContentResolver contentResolver,
            Uri uri,
            final Bundle bundle
    ) throws FileNotFoundException {
        // Requests the content as any image type; the null signal means the open cannot be
        // cancelled.
        return contentResolver.openTypedAssetFile(uri, "image/*", bundle, null);
    }
}
