/*
 * Removes the dashes and parses the rest as an Int, and an empty string gives 0.
 */
package com.meta.box.function.metaverse

internal val VersionCodeParser: (String) -> Int = { value -> 
    if (value.isEmpty()) 0 else value.replace("-", "").toInt()
}
