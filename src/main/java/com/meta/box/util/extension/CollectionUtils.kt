/*
 * Helpers for finding the items added to a list and for dropping null map values.
 */
@file:JvmName("CollectionUtils")

package com.meta.box.util.extension

fun <T> getAppendedItems(list: List<T>?, oldList: List<T>): List<T> {
    if (list == null) return emptyList()
    // Only the sizes are compared. With an old size of 3 and a new size of 5, the items at 3 and 4
    // are returned, as a view backed by list.
    return if (oldList.size < list.size) {
        list.subList(oldList.size, list.size)
    } else {
        emptyList()
    }
}

/**
 * 保留非null的值
 */
fun filterNonNullValues(map: Map<*, *>): LinkedHashMap<Any?, Any> {
    // Keeps the input's iteration order and any null key; only entries with null values are
    // dropped.
    return LinkedHashMap<Any?, Any>().apply {
        for ((k, v) in map) {
            if (v != null) {
                put(k, v)
            }
        }
    }
}
