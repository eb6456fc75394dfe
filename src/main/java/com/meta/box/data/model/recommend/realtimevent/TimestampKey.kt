/*
 * Pairs a key with a time; equals and hashCode both ignore time, so hash sets and maps treat
 * same-key entries as one.
 */
package com.meta.box.data.model.recommend.realtimevent

class TimestampKey (key: String, time: Long) {
    val key = key
    val time = time
    override fun equals(other: Any?): Boolean {
        if (other is TimestampKey) {
            return this.key == other.key
        }
        return false
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }
}
