/*
 * Logger that writes each message to standard output, or to standard error for errors, prefixed
 * with its tag and a wall-clock time. timed() also puts the elapsed time since a start time in
 * front, in the largest unit that fits.
 */
package app.loader

import java.io.PrintStream
import java.text.SimpleDateFormat
import java.util.Locale

class ConsoleLogger(tag: String?) : Logger(tag) {

    override fun timed(startTime: Long, vararg messages: Any?) {
        val out = System.out
        val builder = StringBuilder("[et: ")
        val elapsed = System.currentTimeMillis() - startTime
        val duration = elapsed.toDouble()
        builder.append(
            when {
                duration < 1000.0 -> String.format("%d ms", *arrayOf(elapsed))
                duration / 1000 < 60.0 -> String.format("%.2f sec", *arrayOf(duration / 1000))
                duration / 1000 / 60 < 60.0 -> String.format("%.2f min", *arrayOf(duration / 1000 / 60))
                duration / 1000 / 60 / 60 < 24.0 -> String.format("%.2f hour", *arrayOf(duration / 1000 / 60 / 60))
                else -> String.format("%.2f day", *arrayOf(duration / 1000 / 60 / 60 / 24))
            }
        )
        builder.append(']')
        builder.appendJoined(' ', *messages)
        printLine(out, builder)
    }

    override fun error(vararg messages: Any?) {
        val err = System.err
        printLine(err, join(*messages))
    }

    override fun info(vararg messages: Any?) {
        val out = System.out
        printLine(out, join(*messages))
    }

    fun printLine(stream: PrintStream, message: Any?) {
        val now = System.currentTimeMillis()
        // A new SimpleDateFormat is made on every call, so no formatter is shared between logging
        // threads; that class is not thread-safe.
        val time = SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(now)
        // Each line takes the form "<tag | HH:mm:ss.SSS> message".
        stream.println("<$tag | $time> $message")
    }
}
