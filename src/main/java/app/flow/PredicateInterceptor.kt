/*
 * Forwards every Gateway member to delegate and keeps a predicate over InterceptorParams.
 */
package app.flow

internal class PredicateInterceptor(
    val delegate: Gateway,
    val predicate: (InterceptorParams) -> Boolean
) : Gateway by delegate {
    override fun toString(): String {
        return "${super.toString()} Real:$delegate"
    }
}
