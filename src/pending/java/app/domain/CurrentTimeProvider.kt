package app.domain

import app.events.Pandora

/**
 * Time comes from Pandora rather than the system clock, read on every call.
 */
internal val CurrentTimeProvider: () -> Long = { Pandora.instance.current() }
