package com.meta.box.testing

import android.graphics.ImageDecoder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowImageDecoder
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.InputStream

/**
 * Robolectric's image decoder with a file entry (Robolectric's own fails, so an image file shown by its file Uri, as
 * ImageView.setImageURI shows it, could not be decoded): it reads the file as Robolectric reads an image stream.
 */
@Implements(value = ImageDecoder::class, isInAndroidSdk = false, minSdk = 28)
class FileImageDecoder : ShadowImageDecoder() {
    companion object {
        @JvmStatic
        @Implementation
        fun nCreate(fd: FileDescriptor, length: Long, preferAnimation: Boolean, source: ImageDecoder.Source): ImageDecoder =
            ShadowImageDecoder::class.java
                .getDeclaredMethod("ImageDecoder_nCreateInputStream", InputStream::class.java, ByteArray::class.java, ImageDecoder.Source::class.java)
                .apply { isAccessible = true }.invoke(null, FileInputStream(fd), ByteArray(0), source) as ImageDecoder
    }
}
