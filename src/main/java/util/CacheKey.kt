package util

/**
 * The key a search keyword's results are cached under: the keyword without surrounding blanks.
 */
fun String.toCacheKey(): String = trim()
