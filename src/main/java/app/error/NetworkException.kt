/*
 * Exception type that carries only a message string, with no cause.
 */
package app.error

class NetworkException(msg: String) : Exception(msg)
