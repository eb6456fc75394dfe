package app.process

import android.app.Application
import app.startup.StartupProject

/**
 * This process's start-up state: the app, whether start-up logging is on, the process's name and
 * kind, and the start-up projects (attachContext, onCreate, onAgreeProtocol) found by name.
 */
class ProcessInfo {
    lateinit var application: Application
    var initialized: Boolean = false
    lateinit var processName: String
    lateinit var processTypeFactory: (String) -> DescriptorNode
    lateinit var processType: DescriptorNode
    val projects: MutableList<StartupProject> = mutableListOf()

    fun findProject(name: String): StartupProject =
        projects.firstOrNull { it.name == name } ?: throw IllegalStateException("no startup project $name")
}
