package app.startup.config

import app.process.ProcessInfo

/**
 * Collects the start-up settings into [config] before start-up runs.
 */
class StartupConfigBuilder {
    val config = ProcessInfo()
}
