package app.loader

import java.io.RandomAccessFile

/** A byte range [start, end) of a file. */
class Segment(val start: Long, val end: Long)

/**
 * Reads a zip's end-of-central-directory record found at [segment] of [file]; its text is the
 * archive's comment (readZipComment).
 */
class ZipEntryReader(file: RandomAccessFile, segment: Segment) {
    private val record: ByteArray = ByteArray((segment.end - segment.start).toInt()).also {
        file.seek(segment.start)
        file.readFully(it)
    }

    /** The comment: its length stands at offset 20 of the record, its bytes from offset 22. */
    fun toString(charset: java.nio.charset.Charset): String {
        if (record.size < 22) return ""
        val length = (record[20].toInt() and 0xff) or ((record[21].toInt() and 0xff) shl 8)
        return String(record, 22, minOf(length, record.size - 22), charset)
    }

    companion object {
        /** The unsigned 32-bit little-endian value at [pos] of [buffer]. */
        fun readIntLE(buffer: ByteArray, pos: Int): Long {
            if (pos < 0 || pos + 4 > buffer.size) return -1L
            return (buffer[pos].toLong() and 0xff) or
                ((buffer[pos + 1].toLong() and 0xff) shl 8) or
                ((buffer[pos + 2].toLong() and 0xff) shl 16) or
                ((buffer[pos + 3].toLong() and 0xff) shl 24)
        }
    }
}
