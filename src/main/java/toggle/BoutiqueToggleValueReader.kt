/*
 * Reader variant that replaces fixed substrings in values and uses true as the default for one
 * key.
 */
package toggle

class BoutiqueToggleValueReader : ToggleValueReader() {

    override fun normalize(value: String?): String? {
        if (value.isNullOrEmpty()) return value
        // The longer phrase is checked first, so a value that holds it is rewritten as a whole;
        // only the first matching branch applies.
        return when {
            value.contains("233乐园") -> value.replace("233乐园", "黑糖俱乐部")
            value.contains("233") -> value.replace("233", "黑糖")

            else -> value
        }
    }

    override fun getValue(
        clazz: Class<*>,
        defaultValue: Any,
        key: String
    ): Any {
        return when (key) {
            "control_boutique_cold_start_behavior_callback" -> super.getValue(clazz, true, key)
            else -> super.getValue(clazz, defaultValue, key)
        }
    }
}
