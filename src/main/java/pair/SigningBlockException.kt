package pair

/** Thrown when an APK has no valid APK Signing Block, or the block is malformed. */
class SigningBlockException(message: String) : Exception(message)
