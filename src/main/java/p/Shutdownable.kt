package p

/** Something that can say whether it is available and release what it holds. */
interface Shutdownable {
    fun isAvailable(): Boolean
    fun shutdown()
}
