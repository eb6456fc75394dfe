package enumsupport

/**
 * Hash of an enum kept as its int value (precision, cache policies, scale): equal values give
 * equal hashes.
 */
object EnumHash {
    @JvmStatic
    fun of(value: Int): Int = value.hashCode()
}
