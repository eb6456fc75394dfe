/*
 * Converts a Map to an org.json JSONObject, using each key's string form and recursing into nested
 * Map values; other values, lists included, go to JSONObject.put unchanged.
 */
package app.util6

import org.json.JSONObject

object CustomJsonBuilder {
    fun Map<*, *>.toJsonObject(): JSONObject{
        return JSONObject().also {
            for((k, v) in this){
                it.put("$k", when(v){
                    is Map<*,*> -> v.toJsonObject()
                    else -> v
                })
            }
        }
    }
}
