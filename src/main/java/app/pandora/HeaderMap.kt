/*
 * Header store that keeps insertion order; putting an existing key again replaces its value.
 */
package app.pandora

class HeaderMap {
    val headers = LinkedHashMap<String?, String>()
    fun put(key: String?, value: String) {
        headers[key] = value
    }
}
