package app.util3

import android.content.Context
import java.io.File
import java.io.RandomAccessFile
import java.util.LinkedHashSet

val elfMagic = byteArrayOf(0x7f.toByte(), 'E'.toByte(), 'L'.toByte(), 'F'.toByte())

val emptyObjectArray = arrayOf<Any>()

/**
 * Returns the byte at offset 4 of an ELF file, -1 if the file does not start with the ELF magic,
 * or -2 if that byte cannot be read.
 */
fun File.readElfClass(): Int {
    val magic = ByteArray(4)
    runCatching { RandomAccessFile(this, "r").use { it.read(magic) } }
    // A failed or short first read leaves magic unmatched, so the file is reported as -1 before
    // the second open.
    if (!magic.contentEquals(elfMagic)) return -1
    return runCatching {
        val raf = RandomAccessFile(this, "r")
        raf.use {
            it.seek(4)
            it.readByte().toInt()
        }
    }.getOrDefault(-2)
}

fun dp2px(context: Context, dp: Float): Int {
    // Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28px.
    return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}

/** Adds every interface implemented by [clazz] and its superclasses, including inherited ones, to [set]. */
fun collectInterfaces(clazz: Class<*>?, set: LinkedHashSet<Class<*>>) {
    var current = clazz
    while (current != null) {
        for (itf in current.interfaces) {
            // add() is false for an interface already seen, so shared super-interfaces are walked
            // only once.
            if (set.add(itf)) {
                collectInterfaces(itf, set)
            }
        }
        current = current.superclass
    }
}
