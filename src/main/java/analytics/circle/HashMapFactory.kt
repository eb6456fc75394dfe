/*
 * Ignores its argument and returns a new empty HashMap on each call.
 */
package analytics.circle

class HashMapFactory : (Any?) -> HashMap<String, Any?> {

    override fun invoke(p1: Any?): HashMap<String, Any?> {
        return HashMap()
    }

}
