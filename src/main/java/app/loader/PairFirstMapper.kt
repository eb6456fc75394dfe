/*
 * Takes a Pair's first element as a CharSequence; any other type throws ClassCastException.
 */
package app.loader

internal object PairFirstMapper : (Pair<*, *>) -> CharSequence {
    override fun invoke(pair: Pair<*, *>): CharSequence {
        return pair.first as CharSequence
    }
}
