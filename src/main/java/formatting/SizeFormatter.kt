package formatting

/**
 * A byte count as the storage clean-up page shows it: megabytes under a gigabyte ("12.5M"), else gigabytes ("1.2G").
 */
object SizeFormatter {
    fun formatSize(size: Long): String =
        if (size >= 1L shl 30) "%.1fG".format(size / (1024.0 * 1024 * 1024)) else "%.1fM".format(size / (1024.0 * 1024))
}
