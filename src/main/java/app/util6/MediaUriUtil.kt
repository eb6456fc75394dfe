package app.util6

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.os.Build
import android.os.StrictMode
import android.provider.MediaStore
import android.text.TextUtils
import androidx.core.content.ContextCompat
import java.io.File

object MediaUriUtil {

    fun toMediaUri(context: Context, file: File): Uri? {
        val checkPermission = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // From Q on, the permission result is ignored; only older versions return early without
        // it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && checkPermission != PackageManager.PERMISSION_GRANTED) {
            return null
        }

        var uri: Uri? = null
        // Below N a plain file Uri is returned directly, so none of the MediaStore work below
        // runs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(file)
        }
        else {
            // The media table is chosen by this string; since the literal "video" is not empty,
            // type is "video" and the video branch runs.
            val type = if (TextUtils.isEmpty("video")) "*/*" else "video"
            uri = when (type) {
                "file" -> {
                    val absolutePath = file.absolutePath
                    var cursor: Cursor? = null
                    var fileUri: Uri? = null
                    try {
                        val resolver = context.contentResolver
                        // Looks up the generic files table by exact path, and the first matching
                        // _id becomes a files content Uri. No row is inserted when nothing
                        // matches, which leaves the fallback below to supply the Uri.
                        cursor = resolver.query(
                            MediaStore.Files.getContentUri("external"),
                            arrayOf(MediaStore.Files.FileColumns._ID),
                            MediaStore.Files.FileColumns.DATA + "=? ",
                            arrayOf(absolutePath),
                            null
                        )
                        if (cursor != null && cursor.moveToFirst()) {
                            val id =
                                cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID))
                            fileUri = MediaStore.Files.getContentUri("external", id.toLong())
                        }
                    }
                    catch (e: SQLiteException) {
                        e.printStackTrace()
                    }
                    finally {
                        // Closing in finally releases the cursor whether the query found a row,
                        // found nothing or threw SQLiteException.
                        cursor?.close()
                    }
                    fileUri
                }

                "audio" -> {
                    val absolutePath = file.absolutePath
                    var audioUri: Uri? = null
                    var cursor: Cursor? = null

                    try {
                        val resolver = context.contentResolver
                        cursor = resolver.query(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            arrayOf(
                                "_id"
                            ),
                            "_data=? ",
                            arrayOf(
                                absolutePath
                            ),
                            null as String?
                        )
                        if (cursor != null && cursor.moveToFirst()) {
                            val id = cursor.getInt(
                                cursor.getColumnIndex(
                                    "_id"
                                )
                            )
                            val baseUri = Uri.parse("content://media/external/audio/media")
                            audioUri = Uri.withAppendedPath(baseUri, "" + id)
                        }
                    }
                    catch (e: SQLiteException) {
                        e.printStackTrace()
                    }
                    finally {
                        cursor?.close()
                    }

                    if (audioUri == null) {
                        val values = ContentValues()
                        values.put("_data", absolutePath)
                        audioUri = context.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)
                    }

                    audioUri
                }

                "image" -> findOrInsertImageUri(context, file)
                "video" -> {
                    val absolutePath = file.absolutePath
                    var videoUri: Uri? = null
                    var cursor: Cursor? = null

                    try {
                        val resolver = context.contentResolver
                        cursor = resolver.query(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            arrayOf(
                                "_id"
                            ),
                            "_data=? ",
                            arrayOf(
                                absolutePath
                            ),
                            null as String?
                        )
                        // Only the first matching row is used when several rows share the path.
                        if (cursor != null && cursor.moveToFirst()) {
                            val id = cursor.getInt(
                                cursor.getColumnIndex(
                                    "_id"
                                )
                            )
                            val baseUri = Uri.parse("content://media/external/video/media")
                            videoUri = Uri.withAppendedPath(baseUri, "" + id)
                        }
                    }
                    catch (e: SQLiteException) {
                        e.printStackTrace()
                    }
                    finally {
                        cursor?.close()
                    }

                    if (videoUri == null) {
                        val values = ContentValues()
                        values.put("_data", absolutePath)
                        videoUri = context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
                    }

                    videoUri
                }

                else -> null
            }
        }

        if (uri == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    val method = StrictMode::class.java.getDeclaredMethod("disableDeathOnFileUriExposure")
                    method.invoke(null)
                }
                catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Reached when every lookup and insert left uri null, for example a video with no row
            // whose insert returned null.
            uri = Uri.parse("file://" + file.absolutePath)
        }
        return uri
    }

    /**
     * 沙盒文件需要添加到系统图集
     */
    fun findOrInsertImageUri(context: Context, imageFile: File): Uri? {
        val name = imageFile.name
        val absolutePath = imageFile.absolutePath
        var imageUri: Uri? = null
        var cursor: Cursor? = null
        var fileUri: Uri? = null
        //查询是否已存在相同的图片
        try {
            val resolver = context.contentResolver
            // Checks the images table for a row whose _data equals this path, so an image that is
            // already indexed is reused rather than added twice.
            cursor = resolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Video.Media._ID),
                MediaStore.Video.Media.DATA + "=? ",
                arrayOf(absolutePath),
                null
            )
            if (cursor != null && cursor.moveToFirst()) {
                val id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID))
                val baseUri = Uri.parse("content://media/external/images/media")
                fileUri = Uri.withAppendedPath(baseUri, "" + id)
            }
        }
        catch (e: SQLiteException) {
            e.printStackTrace()
        }
        finally {
            cursor?.close()
        }

        // An existing row ends the method early, and nothing is written.
        if (fileUri != null) {
            return fileUri
        }

        try {
            runCatching {
                // On Q and later, a row is inserted first and then filled by writing the file's
                // bytes through the returned Uri.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val values = ContentValues()
                    values.put(MediaStore.Images.Media.DATA, absolutePath)
                    val insertedUri = context.contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values
                    )
                    insertedUri?.let {
                        try {
                            context.contentResolver.openOutputStream(it).use { stream ->
                                stream?.write(imageFile.readBytes())
                            }
                        }
                        catch (e: Exception) {
                            // If writing fails, the half-made row is deleted and the error
                            // rethrown. runCatching then prints it and imageUri stays null, which
                            // sends control to insertImage below.
                            context.contentResolver.delete(it, null, null)
                            throw e
                        }
                    }
                    imageUri = insertedUri
                }
            }.onFailure { it.printStackTrace() }
            // Runs below Q, and on Q and later whenever the insert returned null or the copy
            // failed.
            if (imageUri == null) {
                val path = MediaStore.Images.Media.insertImage(
                    context.contentResolver,
                    absolutePath,
                    name,
                    null
                )
                imageUri = Uri.parse(path)
            }
        }
        catch (e: Exception) {
            // Exceptions from the insertImage fallback are printed, and the method returns
            // whatever imageUri holds, which is null if nothing succeeded.
            e.printStackTrace()
        }
        return imageUri
    }
}
