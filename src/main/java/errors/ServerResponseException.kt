package errors

/**
 * The server answered, but with a code other than success; the message tells what it said.
 */
class ServerResponseException(message: String) : Exception(message)
