package config

import location.MetaLocationHandler

/**
 * Holds the location handler that location requests go through; null until MainActivity sets it.
 */
object LocationConfig {
    var handler: MetaLocationHandler? = null
}
