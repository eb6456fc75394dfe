/*
 * Engine failure carrying SdkException type "engine_failed" and optional message.
 */
package app.error3

class EngineError(override val message: String = "") : SdkException("engine_failed")
