/*
 * A startup task whose Deferred result is assigned later. await returns that value once it is
 * assigned, or 0 at once if it never was.
 */
package app.startup.task

import kotlinx.coroutines.Deferred
import app.process.DescriptorNode
import app.startup.StartupProject

class Task(
    val name: String,
    val type: String,
    val handler: StartupProject,
    descriptor: DescriptorNode
) {

    lateinit var deferred: Deferred<Int>

    suspend fun await(): Int {
        if (this::deferred.isInitialized) {
            return deferred.await()
        }
        return 0
    }
}
