package com.meta.box.function.editor

import java.io.File

class LastModifiedComparator : Comparator<File> {

    // Orders files by last modified time, oldest first.
    override fun compare(fileA: File, fileB: File): Int {
        // lastModified() is 0L for a missing or unreadable file, so such files sort first.
        val dateA = fileA.lastModified()
        val dateB = fileB.lastModified()
        return compareValues(dateA, dateB)
    }
}
