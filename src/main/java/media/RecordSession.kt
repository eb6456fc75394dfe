/*
 * Holds the shared recording state and drives one MediaRecorder that writes an MP4 fed from a
 * MediaProjection virtual display. The interactor fills projection, screen size, dpi and
 * saveDirectory before startRecording runs. startRecording configures, prepares and starts the
 * recorder, and release tears it and the display down. state is 1 when idle or prepared and 2 once
 * start succeeds, and both methods treat state > 1 as running.
 */
package media

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import logging.Logger2
import app.util6.FileSizeCalculator
import kotlin.math.roundToInt

object RecordSession {
    var outputPath: String = ""

    var projection: MediaProjection? = null

    var recorder: MediaRecorder? = null

    var virtualDisplay: VirtualDisplay? = null
    var screenWidth: Int = 720
    var screenHeight: Int = 1080
    var screenDpi: Int = 0
    var appName: String = "233乐园"
    /**
     * Any value above 1 counts as running; release and any failure after startRecording's checks
     * put it back to 1.
     */
    var state: Int = 1
    var saveDirectory: String? = null

    /**
     * Stops the recorder only while running, since MediaRecorder.stop throws on a recorder that
     * was never started; a failed stop is swallowed so reset and release still run. The finally
     * block resets state and nulls recorder, projection and virtualDisplay even if teardown
     * throws, so a later start begins from scratch.
     */
    fun release() {
        try {
            if (recorder != null) {
                if (state > 1) {
                    try {
                        recorder!!.stop()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    recorder!!.reset()
                    recorder!!.release()
                }
                // Listeners are cleared even when the recorder was never started.
                recorder!!.setOnErrorListener(null)
                recorder!!.setOnInfoListener(null)
                recorder!!.setPreviewDisplay(null)
            }
            virtualDisplay?.release()
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.logger.info("release mediaRecorder error ")
        } finally {
            state = 1
            recorder = null
            projection = null
            virtualDisplay = null
        }
    }

    /**
     * Returns true only when the recorder was prepared, the virtual display created and start
     * succeeded; it refuses with no projection, while already running, or with no save directory.
     */
    fun startRecording(withAudio: Boolean): Boolean {
        val mProjection = projection
        val saveDir = saveDirectory
        if (mProjection == null || state > 1 || saveDir.isNullOrEmpty()) {
            Logger2.logger.info(
                "my_record mediaProjection is null:${mProjection == null} isRuning:${
                    state > 1
                } saveDirectory:$saveDir"
            )
            EventTracker.trackWithMap(
                EventCatalog.SCREEN_RECORD_ERROR,
                mapOf("reason" to "record is running or saveDirectory is null or mediaProjection is null")
            )
            return false
        }
        Logger2.logger.info("录屏,游戏屏幕宽:${screenWidth} 高:${screenHeight} dpi:${screenDpi}")

        if (recorder != null) {
            recorder = null
        }
        val targetRecorder = MediaRecorder()
        var recordProfile: CamcorderProfile? = null
        // Prefers the 1080p camcorder profile for rates, falling back to 720p; if both are missing
        // the fixed defaults below apply.
        recordProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_1080P)
        if (recordProfile == null) {
            recordProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_720P)
        }
        if (withAudio) {
            targetRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        }
        targetRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE)
        targetRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        targetRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
        targetRecorder.setVideoFrameRate(recordProfile?.videoFrameRate ?: 30)
        // Video bit rate is a sixth of the profile's, so a 17,000,000 profile gives 2,833,333;
        // with no profile 14,000,000 is used.
        targetRecorder.setVideoEncodingBitRate(if (recordProfile == null) 14000000 else recordProfile.videoBitRate / 6)
        if (withAudio) {
            targetRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            // The fallback audio bit rate is 26*60*100 = 156,000.
            targetRecorder.setAudioEncodingBitRate(recordProfile?.audioBitRate ?: (26 * 60 * 100))
            targetRecorder.setAudioChannels(recordProfile?.audioChannels ?: 1)
            targetRecorder.setAudioSamplingRate(recordProfile?.audioSampleRate ?: 48000)
        }
        // The file name is <saveDir><appName>_<millis>.mp4 with nothing inserted between, so
        // saveDir must end with a separator; the interactor sets one that does.
        outputPath = "$saveDir$appName${"_"}${System.currentTimeMillis()}.mp4"
        FileSizeCalculator.ensureDirExists(saveDir)
        targetRecorder.setOutputFile(outputPath)
        var targetHeight = 0
        var targetWidth = 0
        // The shorter side is fixed at 720 and the longer is scaled by the screen ratio, rounded,
        // then raised by one when odd. Example: 2400x1080 gives 2400/1080*720 = 1600, so 1600x720;
        // a result of 1601 would become 1602.
        if (screenWidth > screenHeight) {
            targetHeight = 720
            targetWidth = ((screenWidth.toFloat() / screenHeight.toFloat()) * targetHeight).roundToInt()
            if (targetWidth % 2 != 0) {
                targetWidth++
            }
        } else {
            targetWidth = 720
            targetHeight = ((screenHeight.toFloat() / screenWidth.toFloat()) * targetWidth).roundToInt()
            if (targetHeight % 2 != 0) {
                targetHeight++
            }
        }

        targetRecorder.setVideoSize(targetWidth, targetHeight)

        targetRecorder.setOnErrorListener(RecorderErrorListener())

        Logger2.logger.info("录屏mProfile.nowWidth:${targetWidth}, nowHeight:${targetHeight}")

        // These three values are only logged; the first holds the profile bit rate, or
        // 2*7*1000*1000 = 14,000,000.
        val videoFrameRate = recordProfile?.videoBitRate ?: (2 * 7 * 1000 * 1000)
        val videoFrameWidth = recordProfile?.videoFrameWidth ?: 0
        val videoFrameHeight = recordProfile?.videoFrameHeight ?: 0
        Logger2.logger.info(
            "录屏mProfile.videoFrameRate :" +
                    "" + videoFrameRate + " videoFrameWidth:" + videoFrameWidth + " videoFrameHeight:" + videoFrameHeight
        )

        var success = false
        try {
            // prepare must come first because the recorder's input surface is only valid after it;
            // the virtual display then mirrors the screen into that surface at the target size.
            targetRecorder.prepare()
            virtualDisplay = projection?.createVirtualDisplay(
                "MainScreen", targetWidth, targetHeight, screenDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                targetRecorder.surface, null, null
            )
            Logger2.logger.debug("my_record 录屏,initRecorder 成功,录屏文件路径:${outputPath}")
            recorder = targetRecorder
            success = true
            state = 1
        } catch (e: Exception) {
            Logger2.logger.info("初始化MediaRecorder 出错 ${e.message}")
            EventTracker.trackWithMap(EventCatalog.SCREEN_RECORD_ERROR, mapOf("reason" to "initRecorder exception $e"))
            e.printStackTrace()
            targetRecorder.release()
            release()
            success = false
        }
        if (!success) {
            return false
        }
        try {
            recorder?.start()
            state = 2
            Logger2.logger.info("my_record 开始录屏成功")
            success = true
        } catch (e: Exception) {
            e.printStackTrace()
            EventTracker.trackWithMap(EventCatalog.SCREEN_RECORD_ERROR, mapOf("reason" to "mediaRecorder start failed $e"))
            Logger2.logger.info("my_record，开始录屏失败")
            state = 1
            virtualDisplay?.release()
            virtualDisplay = null
            targetRecorder.release()
            recorder = null
            success = false
        }
        return success
    }
}
