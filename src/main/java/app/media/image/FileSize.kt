package app.media.image

import app.util4.CommonUtils

/**
 * A size in bytes. littleByte reads sizes in units of 1000 instead of 1024.
 */
@JvmInline
value class FileSize(val bytes: Long) : Comparable<FileSize> {

    val value: Long get() = bytes

    override fun compareTo(other: FileSize): Int = bytes.compareTo(other.bytes)

    operator fun plus(other: FileSize): FileSize = FileSize(bytes + other.bytes)

    /** The size with its unit, e.g. "1.5MB". */
    fun format(littleByte: Boolean = false): String = format(this, 1, littleByte)

    /** The readable size, and with compact false also the exact byte count. */
    fun describe(compact: Boolean): String = if (compact) format(true) else "${format(false)}(${bytes}B)"

    companion object {
        private val UNITS = arrayOf("B", "KB", "MB", "GB", "TB")

        /** size with its unit and up to digits decimals; all reads units of 1000. */
        fun format(size: FileSize, digits: Int = 1, all: Boolean = false): String {
            val base = if (all) 1000.0 else 1024.0
            var value = size.bytes.coerceAtLeast(0L).toDouble()
            var unit = 0
            while (value >= base && unit < UNITS.lastIndex) {
                value /= base
                unit++
            }
            return if (unit == 0) "${size.bytes.coerceAtLeast(0L)}${UNITS[0]}" else "%.${digits}f".format(value) + UNITS[unit]
        }

        fun format(size: Long, unit: Boolean): String = format(FileSize(size), 1, unit)

        fun format(size: FileSize, unit: Boolean): String = format(size, 1, unit)

        fun equalSizes(size: FileSize, bytes: Long): Boolean = size.bytes == bytes
    }
}

/** This many units (see CommonUtils.scaleByUnit) as a FileSize. */
fun Long.toFileSize(unit: Int): FileSize = FileSize(CommonUtils.scaleByUnit(this, unit))
