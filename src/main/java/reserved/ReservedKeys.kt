package reserved

/**
 * Param keys an event may not use (checked in debug builds by Params.realPut, lower-cased). The
 * SDK reserves its keys by the "pd_" prefix, which Params checks on its own, so no other key is
 * reserved.
 */
object ReservedKeys {
    val keys: Set<String> = emptySet()
}
