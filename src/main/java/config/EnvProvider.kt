package config

/**
 * What the metaverse engine's module loader asks the host app for when it requests a module update.
 */
interface OnInitEnv {
    /** The host the module requests go to. */
    fun getVersion(): String

    /** The user id sent with a module request. */
    fun getChannel(): String

    /** The kernel version a running experiment asks for, or empty when there is none. */
    fun getName(): String
}

/** Gives the loader its [OnInitEnv]. */
interface EnvProvider {
    fun provide(): OnInitEnv
}
