/*
 * Descending comparator whose private constructor leaves INSTANCE as its only instance; reversed()
 * returns NaturalOrderComparator.
 */
package app.sort

class ReverseOrderComparator private constructor() : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        // Swapping the operands instead of negating the result avoids the overflow of negating
        // Int.MIN_VALUE.
        return b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        return NaturalOrderComparator
    }

    companion object {
        val INSTANCE = ReverseOrderComparator()
    }
}
