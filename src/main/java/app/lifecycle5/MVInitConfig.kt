/*
 * Holds replaceable provider and handler lambdas whose defaults are an empty map, "", false, null
 * or a no-op, so a caller sets only the ones it needs.
 */
package app.lifecycle5

class MVInitConfig {
    var extrasProvider: () -> Map<String, Any> = { emptyMap() }
    var idProvider: () -> String = { "" }
    var nameProvider: () -> String = { "" }
    var versionProvider: () -> String = { "" }
    var enabledProvider: () -> Boolean = { false }
    var debugProvider: () -> Boolean = { false }
    var loaderConfigProvider: () -> MetaVerseLoader.InitParams? = { null }
    var valueMapper: (String) -> String = { "" }
    var messageHandler: (String) -> Unit = { }
}
