package app.util6

import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.util.Locale

/**
 * The file's md5 in lower case (null when it can't be read), run as a block, e.g. in
 * withContext(Dispatchers.IO, FileCheckCoroutine(file)).
 */
class FileCheckCoroutine(val file: File) : suspend (CoroutineScope) -> String? {
    fun md5Low(): String? {
        return HashUtil2.md5File(file)?.lowercase(Locale.ROOT)
    }

    override suspend fun invoke(scope: CoroutineScope): String? = md5Low()

    suspend operator fun invoke(): String? = md5Low()
}
