/*
 * Appends log lines to one file set up through setLogConfig: writeLog and logException each wrap
 * their text in a one-item list and pass it to flushLog, which prefixes, joins and writes it.
 * Every logging entry point is synchronized on the object, so concurrent lines are written whole
 * and in turn. Nothing is written until the file name and prefix pass the isBlank check. It also
 * holds two unrelated extension helpers for epoxy models and fragment arguments.
 */
package app.log2

import androidx.fragment.app.Fragment
import app.scroll.OwnerKind
import app.ui.epoxy.IndexedBuildModels
import app.ui.epoxy.SpacerFactory
import app.util4.CommonUtils
import app.util4.CommonUtils.Companion.isBlank
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.io.StringWriter

object LogWriter {

    var logDir: String? = ""
    var logFileName: String? = ""
    var logPrefix: String? = ""
    val RESUME_TOKEN = OwnerKind("RESUME_TOKEN", 2)

    @Synchronized
    fun writeLog(str: String?) {
        flushLog(ArrayList<String?>().apply { add(str) })
    }

    @Synchronized
    fun setLogConfig(logDir: String?, logFileName: String?, logPrefix: String?) {
        this.logDir = logDir
        this.logFileName = logFileName
        this.logPrefix = logPrefix
    }

    @Synchronized
    fun logException(param: Throwable?) {
        val arrayList = ArrayList<String?>()
        // A null throwable still logs an entry, but an empty one, so the line is just the prefix
        // followed by ", ".
        arrayList.add(if (param != null) param.let { throwable ->
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            throwable.printStackTrace(pw)
            sw.toString()
        } else "")
        flushLog(arrayList)
    }


    @Synchronized
    fun flushLog(log: ArrayList<String?>) {
        if (logFileName.isBlank() || logPrefix.isBlank()) {
            return
        }
        val toWrite = StringBuffer()
        toWrite.append(logPrefix)
        // Each item is preceded by ", ", so prefix "P" with items ["a", null] gives "P, a, null"
        // followed by a newline.
        for (i in log) {
            toWrite.append(", $i")
        }
        toWrite.append("\n")

        var logFileWriter: FileWriter
        // Any failure while creating the folder or file, or while writing, is caught below and the
        // line is lost.
        try {
            val dir = File(logDir)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val logFile = File(logDir, logFileName)
            if (!logFile.exists()) {
                logFile.createNewFile()
            }


            //如果文件超过50Kb,就覆盖.否则append
            val nowTime = logFile.length()
            // Adds the current byte length to the new line's character count against 51,200; a
            // 51,000-byte file plus a 300-character line exceeds it, so the file is truncated and
            // holds only this line.
            if (nowTime + toWrite.length <= 50 * 1024) {
                logFileWriter = FileWriter(logFile, true)
            } else {
                logFileWriter = FileWriter(logFile)
            }

            // use closes the writer even when write or flush throws.
            logFileWriter.use {
                it.write(toWrite.toString())
                it.flush()
            }
        } catch (e: Exception) {
            // Write failures are ignored
        }
    }
    /**
     * Adds one spacer model built from the given height and width to the receiver.
     */
    fun IndexedBuildModels.addSpan(width: Int = -1, height: Int = 0) {
        add(SpacerFactory(height = height, width = width))
    }
    /**
     * Returns whatever the fragment's arguments hold under "mavericks:arg", or null when it has no
     * arguments.
     */
    fun Fragment.getMavericksArg(): Any? = arguments?.get("mavericks:arg")

}
