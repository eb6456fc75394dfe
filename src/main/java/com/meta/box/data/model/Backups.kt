/*
 * Holds a named directory entry with a mutable checked flag.
 */
package com.meta.box.data.model

data class Backups(
    val name: String,
    val dir: String,
    var checked: Boolean = false,
)
