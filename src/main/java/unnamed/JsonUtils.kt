/*
 * Serializes any value to JSON text with one shared Gson instance.
 */
package unnamed

import com.google.gson.Gson

//value可以传入jsonObject，也可以传入一个javaBean之类的
inline infix fun Any.toJson(value: Any?): String = gson.toJson(value)

val gson = Gson()
