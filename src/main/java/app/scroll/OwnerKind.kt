package app.scroll

/**
 * A named marker value, compared by identity (its callers: LogWriter.RESUME_TOKEN and
 * the semaphore's PERMIT/TAKEN/BROKEN/CANCELLED cell states); kind is the number the callers pass
 * with the name.
 */
class OwnerKind(@JvmField val symbol: String, @JvmField val kind: Int) {

    override fun toString(): String = "<$symbol>"
}
