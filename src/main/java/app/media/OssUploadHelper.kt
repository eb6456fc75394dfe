/*
 * Prepares media for OSS upload. buildUploadFiles turns each local path into an OssUploadFile with
 * a generated object key, a MIME type, a bucket and optional video dimensions. prepareUploadFile
 * then chooses the bytes to send for one record: Luban output for images, the file unchanged for
 * GIFs, and a compressed video when the original width and height are known. Any compression that
 * throws or gives an unusable result falls back to the source file. buildPutSignature builds the
 * string a PUT request signs.
 */
package app.media

import android.app.Application
import android.text.TextUtils
import com.meta.box.data.model.OssUploadFile
import com.meta.box.ui.view.richeditor.model.VideoBean
import java.io.File
import java.net.URISyntaxException
import logging.Logger2
import top.zibin.luban.Luban
import ui.VideoCompressor
import app.util6.FileSizeCalculator
import app.util4.CommonUtils

object OssUploadHelper {
    /**
     * 构建 OSS PUT 签名
     */
    fun buildPutSignature(
        type: String,
        date: String?,
        buckName: String,
        key: String
    ): String {
        // Null date is written as "null"; e.g. type "image/png", date D, bucket b, key k gives
        // "PUT", empty line, "image/png", D, "/b/k".
        return "PUT\n\n$type\n$date\n/$buckName/$key"
    }

    /**
     * Returns the file to upload: a compressed video, an unchanged GIF, or the processed image.
     */
    fun prepareUploadFile(context: Application, param: OssUploadFile): File? {
        // Both path and key must be non-blank, else null is returned without touching the disk.
        if (!param.filePath.isBlank() && !param.key.isBlank()) {
            val filePath = param.filePath
            var isExists = false

            // If the existence check throws, isExists stays false and the method returns null; the
            // Result built in the catch is discarded.
            try {
                isExists = File(filePath).exists()
            } catch (th: Throwable) {
                Result.failure<Any?>(th)
            }

            if (!isExists) {
                return null
            }

            var resultFile: File?
            var mediaType: MediaTypes.MediaType? = MediaTypes.findMediaType(param.filePath)

            // Any path whose type is unknown or whose id falls outside 21 through 26 takes this
            // image branch.
            if (!(mediaType != null && 21 <= (mediaType.typeId.toInt()) && mediaType.typeId.toInt() <= 26)) {
                val findMediaType = MediaTypes.findMediaType(param.filePath)

                // GIF files are uploaded unchanged
                if((findMediaType != null && (findMediaType.typeId.toInt() == 32))){
                    return File(param.filePath)
                }

                try {
                    // Luban's Builder.get() compresses each loaded source in order into a File,
                    // closing each source's stream and removing it from the builder.
                    val builder = Luban.with(context)
                    // Only the first compressed output is returned; an empty result list makes
                    // get(0) throw, which the catch turns into the original-file fallback.
                    builder.load(param.filePath)
                    val frames: List<File> = builder.get()
                    return frames.get(0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return File(param.filePath)

            }

            // Integer division by 1024, so 1,536,000 bytes logs "1500".
            val fileLength =
                "" + File(param.filePath).length() / 1024
            Logger2.tree.info(
                "编辑器视频压缩前大小: %s",
                *arrayOf(fileLength)
            )
            val file: File
            // Video compression needs both dimensions above zero; a null dimension counts as 0 and
            // the source is sent as is.
            if ((param.originWidth ?: 0) > 0 && (param.originHeight ?: 0) > 0) {
                val buildUUID: String = FileSizeCalculator.prepareOutputFile()
                // The output path is recorded on the record before compression runs.
                param.compressPath = buildUUID
                try {
                    // When prepare returns null nothing is written to the output path, its length
                    // reads 0, and the check below falls back to the source.
                    if (VideoCompressor.prepare(context) != null) {
                        VideoCompressor.compress(
                            param.filePath,
                            param.originWidth!!, buildUUID, param.originHeight!!
                        )
                    }
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                }

                val compressedFile = File(buildUUID)
                // Fall back to the original when the result is too small or larger than the source
                if (compressedFile.length() <= 1024L || compressedFile.length() > File(
                        param.filePath
                    ).length()
                ) {
                    file = File(param.filePath)
                    Logger2.tree.info(
                        "编辑器视频压缩太小了 %s",
                        "七牛云上传后再次压缩变成0kb"
                    )
                } else {
                    file = compressedFile
                }

                val fileLengthKb =
                    "" + file.length() / 1024

                Logger2.tree.info(
                    "编辑器视频压缩后 大小:%s",
                    *arrayOf(fileLengthKb)
                )
            } else {
                file = File(param.filePath)
            }

            resultFile = file
            return resultFile
        }

        return null
    }

    fun buildUploadFiles(
        urls: List<String>,
        runDir: String?,
        ruleSource: String?,
        videoList: HashMap<String, ArrayList<VideoBean>>?
    ): ArrayList<OssUploadFile> {
        // One record per URL, in the same order as urls.
        val uploadFiles = ArrayList<OssUploadFile>(urls.size)
        val ruleSerialNum = urls.iterator()
        while (ruleSerialNum.hasNext()) {
            val playModelUrl = ruleSerialNum.next()

            // A null runDir falls back to the user bucket "metaapp-user".
            val oss = runDir ?: "metaapp-user"

            var jpg = false
            val isEmpty = TextUtils.isEmpty(playModelUrl)
            // Suffix matching is case-sensitive, so only these exact spellings count; "a.Jpg" or
            // "a.BMP" takes the video branch.
            if (!isEmpty && playModelUrl.endsWith(".PNG", false) || playModelUrl.endsWith(
                    ".png",
                    false
                ) ||
                playModelUrl.endsWith(
                    ".jpeg",
                    false
                ) || playModelUrl.endsWith(".gif", false) || playModelUrl.endsWith(
                    ".GIF",
                    false
                ) ||
                playModelUrl.endsWith(
                    ".jpg",
                    false
                ) || playModelUrl.endsWith(".webp", false) || playModelUrl.endsWith(
                    ".WEBP",
                    false
                ) ||
                playModelUrl.endsWith(
                    ".JPEG",
                    false
                ) || playModelUrl.endsWith(".bmp", false)
            ) {
                jpg = true
            }
            Logger2.tree.info("getUploadFile %s", playModelUrl)

            // Hashing the current millis and list position with the URL gives repeated URLs different keys.
            val fileHash: String = CommonUtils.md5Hex(
                StringBuilder().append(System.currentTimeMillis()).append('_')
                    .append(uploadFiles.size).append('_').toString() + playModelUrl
            )
            val sb = StringBuilder()

            var mediaType: MediaTypes.MediaType? = MediaTypes.findMediaType(playModelUrl)

            if (jpg) {
                var extension = ".png"
                try {
                    // A dot at index 0 keeps ".png"; otherwise the suffix from the last dot is
                    // mapped, and spellings outside the list become ".png".
                    val dotIndex = playModelUrl.lastIndexOf(".")
                    if (dotIndex > 0) {
                        extension = playModelUrl.substring(dotIndex)

                        extension = when (extension) {
                            ".jpg",
                            ".jpeg",
                            ".JPEG",
                            ".gif",
                            ".GIF",
                            ".png",
                            ".bmp",
                            ".BMP",
                            ".webp",
                            ".WEBP",
                            ".PNG" -> extension

                            else -> ".png"
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Key layout is upload/image/<ruleSource>/<hash><extension>; a null ruleSource is
                // appended as "null".
                sb.append("upload/image/")
                sb.append(ruleSource).append(
                    "/"
                ).append(fileHash).append(extension)
                // A URL whose type cannot be found is sent as image/jpeg.
                if (mediaType == null) {
                    mediaType = MediaTypes.MediaType(
                        31,
                        "image/jpeg"
                    )
                }
            } else {
                var extension = ".mp4"
                val dotIndex = playModelUrl.lastIndexOf(".")
                // No dot after the first character, or none in the last path segment, keeps ".mp4".
                // Any other suffix is kept as is.
                if (dotIndex > 0 && dotIndex > playModelUrl.lastIndexOf("/")) {
                    extension = playModelUrl.substring(dotIndex)
                }

                sb.append("upload/video/")
                sb.append(ruleSource).append("/")
                    .append(fileHash).append(extension)

                if (mediaType == null) {
                    mediaType = MediaTypes.MediaType(
                        21,
                        "video/mp4"
                    )
                }
            }
            val objectKey = sb.toString()

            // Both branches have filled mediaType by now, so the assertion holds here.
            val type: String = mediaType!!.mimeType

            var videoWidth: Int? = null

            // Width and height come from the first VideoBean listed under this exact URL and stay
            // null when there is no such entry.
            if (videoList != null && videoList[playModelUrl] != null && videoList[playModelUrl]!!.get(0) != null) {
                videoWidth = videoList[playModelUrl]!!.get(0)!!.width
            }

            var videoHeight: Int? = null
            if (videoList != null && videoList[playModelUrl] != null && videoList[playModelUrl]!!.get(0) != null) {
                videoHeight = videoList[playModelUrl]!!.get(0)!!.height
            }

            uploadFiles.add(
                OssUploadFile(
                    playModelUrl,
                    objectKey,
                    type,
                    oss,
                    videoWidth,
                    videoHeight
                )
            )
        }
        return uploadFiles
    }
}
