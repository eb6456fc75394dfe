package app.loader

import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.zip.CRC32

/**
 * One module's unpacked copies under its folder [dir]: "c2r" names the current copy by its
 * timestamp, and each copy's folder (named by the timestamp) holds the plugin APK (p4n.apk), its
 * native libraries and "i2o", the list of the copy's files (and the host APK it was made against)
 * with their lengths and CRCs.
 *
 * In this build the engine a plugin APK carries is the stand-in on the app's class path
 * (stubs/com/meta/verse, stubs/core): [loadDex] checks the copy's APK is in place and opens no
 * class loader of its own.
 */
class PluginModule(val dir: File) {

    /** A registered file with the length and CRC it had when registered. */
    class Entry(val file: File, val length: Long, val hash: String) {
        /** Throws when the file is gone or differs from what was registered. */
        fun verify(full: Boolean = true) {
            if (!file.isFile) throw Exception("file missing: $file")
            if (file.length() != length) throw Exception("length changed: $file")
            if (full && crcOf(file) != hash) throw Exception("hash changed: $file")
        }

        fun toJson(): JSONObject = JSONObject()
            .put("path", file.absolutePath)
            .put("length", length)
            .put("hash", hash)
    }

    /** The current copy's files, by path. */
    private val files = LinkedHashMap<String, Entry>()

    /** The native libraries of the current copy. */
    val soFiles: MutableList<File> = ArrayList()

    /** The current copy's timestamp; another copy starts with no files registered. */
    var timestamp: Long = 0L
        set(value) {
            if (field != value) {
                files.clear()
                soFiles.clear()
            }
            field = value
        }

    /** The file naming the current copy. */
    val c2rFile: File
        get() = File(dir, "c2r")

    /** A file of the current copy. */
    fun infoFile(name: String): File = File(File(dir, timestamp.toString()), name)

    /** The current copy's plugin APK (it need not exist yet). */
    val pluginFile: File
        get() = infoFile("p4n.apk")

    /** The plugin APK the dex comes from. */
    val dexFile: File
        get() = pluginFile

    /** The registered plugin APK. */
    val pluginApk: Entry?
        get() = files.values.firstOrNull { it.file.name == "p4n.apk" }

    /** The registered host APK: the one registered file outside [dir]. */
    val hostFile: Entry?
        get() = files.values.firstOrNull { !isInside(it.file) }

    private fun isInside(file: File): Boolean =
        file.absolutePath.startsWith(dir.absolutePath + File.separator)

    /** Records [file] as part of the current copy. */
    fun registerFile(file: File) {
        files[file.absolutePath] = Entry(file, file.length(), crcOf(file))
        if (file.name.endsWith(".so") && file !in soFiles) soFiles.add(file)
    }

    fun collectSoFiles(): List<File> = soFiles.toList()

    /** Reads the file list at [file]; unless [skipVerify], every file is checked (throws). */
    fun loadPluginInfo(file: File, skipVerify: Boolean) {
        val list = file.readJson().getJSONArray("files")
        files.clear()
        soFiles.clear()
        for (i in 0 until list.length()) {
            val item = list.getJSONObject(i)
            val entry = Entry(File(item.getString("path")), item.getLong("length"), item.getString("hash"))
            files[entry.file.absolutePath] = entry
            if (entry.file.name.endsWith(".so")) soFiles.add(entry.file)
        }
        if (!skipVerify) verify(false)
    }

    /** Reads which copy is current and its file list, without checking the files. */
    fun loadSnapshot() {
        timestamp = c2rFile.readJson().getLong("timestamp")
        loadPluginInfo(infoFile("i2o"), true)
    }

    /**
     * Takes up the current copy; with [verifyFiles] its files are checked too. False when there
     * is no usable copy.
     */
    fun loadCurrent(verifyFiles: Boolean): Boolean = runCatching {
        loadSnapshot()
        if (verifyFiles) verify(false)
        pluginApk != null
    }.getOrDefault(false)

    /** Checks every registered file (lengths; CRCs too when [full]); throws on the first fault. */
    fun verify(full: Boolean) {
        if (files.isEmpty()) throw Exception("no files registered in $dir")
        files.values.forEach { it.verify(full) }
    }

    /** Writes the copy's file list and makes it the current copy. */
    fun save(): Boolean = runCatching {
        val list = JSONArray()
        files.values.forEach { list.put(it.toJson()) }
        writeJson(JSONObject().put("files", list), infoFile("i2o"))
        writeJson(JSONObject().put("timestamp", timestamp), c2rFile)
    }.isSuccess

    /** The engine's classes are on the class path (see above): ready once the APK is in place. */
    fun loadDex(): Boolean = pluginFile.isFile

    companion object {
        fun crcOf(file: File): String {
            val crc = CRC32()
            file.inputStream().use { input ->
                val buf = ByteArray(16 * 1024)
                while (true) {
                    val n = input.read(buf)
                    if (n < 0) break
                    crc.update(buf, 0, n)
                }
            }
            return java.lang.Long.toHexString(crc.value)
        }
    }
}
