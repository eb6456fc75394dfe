/*
 * Compares by each selector in array order and returns the first nonzero result, so later
 * selectors only break ties.
 */
package app.sort

/**
 * 选择器比较器
 *
 * @property selectors Array<out (T) -> Comparable<*>?>
 */
class SelectorComparator<T>(private val selectors: Array<out (T) -> Comparable<*>?>) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        for (fn in selectors) {
            // compareValues orders a null selector result before any non-null one.
            val value = compareValues(fn(o1), fn(o2))
            if (value != 0) return value
        }
        // Reached when all selectors tie, and for every pair when the selector array is empty.
        return 0
    }
}
