/*
 * Gson adapter that writes any value as its toString text and reads a long back, turning null,
 * non-numeric or unreadable input into 0L.
 */
package com.meta.box.util

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import okhttp3.internal.toLongOrDefault

class LongAdapter : TypeAdapter<Any>() {
    override fun write(dst: JsonWriter, value: Any?) {
        if (value == null) {
            dst.nullValue()
            return
        }
        // Numbers are written as JSON strings, so 42L becomes "42".
        dst.value(value.toString())
    }

    override fun read(src: JsonReader): Any =
        if (src.peek() == JsonToken.NULL) {
            src.nextNull()
            0L
        } else runCatching {
            // nextString also accepts a bare number token; "abc" or "1.5" gives 0L, and an
            // exception from the reader is caught and also gives 0L.
            src.nextString().toLongOrDefault(0L)
        }.getOrDefault(0L)
}
