package logging

import auth.Logger2

/** The logger Logger2.create hands out on a plain JVM: writes to standard output under the tag. */
class JavaLogger(private val tag: String) : Logger2(0) {
    override val value: Any
        get() = tag

    override fun write(message: String) {
        println("$tag: $message")
    }
}
