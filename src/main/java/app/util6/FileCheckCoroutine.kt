package app.util6

import java.io.File
import java.util.Locale

class FileCheckCoroutine(val file: File) {
    fun md5Low(): String? {
        return HashUtil2.md5File(file)?.lowercase(Locale.ROOT)
    }
}
