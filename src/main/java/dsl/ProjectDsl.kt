package dsl

import app.startup.StartupProject

/**
 * A start-up project named [name] whose run is [block].
 */
fun createProject(name: String, block: suspend StartupProject.() -> Unit): StartupProject {
    val project = StartupProject(name)
    project.setLauncher(block)
    return project
}
