package app.reftype

/**
 * A scope of reflective handles on one class, [type].
 */
interface TypeScope {
    val type: Class<*>
}
