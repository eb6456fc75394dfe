/*
 * Drives screen recording in the main process: bus events start or stop a recording and toggle the
 * microphone, and each step sends a numbered status broadcast carrying lastMessage. A start
 * refreshes screen metrics into RecordSession, builds a MediaProjection from the stored resultCode
 * and projectionIntent when none is held, then calls RecordSession.startRecording. A successful
 * stop checks the output file, refreshes the app name through initPath and hands the file to the
 * media scanner, whose completion clears the projection inputs. Koin must already be started when
 * this object is first touched, since several fields resolve from it at load.
 */
package media

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.MediaScannerConnection
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.view.WindowManager
import androidx.core.content.PermissionChecker
import logging.Logger2
import com.meta.box.data.model.event.ScreenRecordUserActionEvent
import com.meta.box.function.metaverse.KoinHolder
import app.elvotec.CpEventBus
import app.data.api.MetaApiService
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.kv.MetaKVStore as SettingsStore
import app.util6.FileSizeCalculator
import app.util6.ProcessUtils
import app.util6.ToastUtil2
import java.io.File

@SuppressLint("StaticFieldLeak")
object ScreenRecordInteractor {

    var projectionManager: MediaProjectionManager? = null

    var displayWidth: Int = 1080

    var displayHeight: Int = 720

    var displayDpi: Int = 294

    var mediaScanner: MediaScannerConnection? = null

    /**
     * resultCode and projectionIntent are the inputs setupProjection needs; both are cleared once
     * a saved file has been scanned.
     */
    var projectionIntent: Intent? = null

    var resultCode: Int? = null

    /**
     * Game id that initPath uses to look up a display name; when it is null the lookup is skipped.
     */
    var appId: Long? = null

    /**
     * Holds the package name sent with status broadcasts until a scan completes, after which it
     * holds the saved file's name.
     */
    var lastMessage: String? = null

    var appDisplayName: String? = null

    /**
     * The game the next recording belongs to: its id, its package (which the status broadcasts
     * name) and its display name.
     */
    fun setScreenRecordParams(gameId: Long, packageName: String, gameName: String) {
        appId = gameId
        lastMessage = packageName
        appDisplayName = gameName
    }

    /**
     * Each of these resolves from Koin when the object loads and throws if Koin has not been
     * started.
     */
    val appContext: Context = (KoinHolder.koin ?: error("KoinApplication has not been started")).get()

    val repository: MetaApiService = (KoinHolder.koin ?: error("KoinApplication has not been started")).get()

    val settingsStore: SettingsStore = (KoinHolder.koin ?: error("KoinApplication has not been started")).get()

    val listener = Listener2()

    val cacheDir = ScreenRecordUtils.getRecordSdkDir(appContext)

    /**
     * Creates the cache dir and <storage root>/233record/, makes the latter RecordSession's save
     * directory (its trailing separator is what the output file name relies on), and subscribes
     * this object to the event bus.
     */
    init {
        Logger2.logger.debug("ScreenRecordInteractor init")

        val storageRoot = ScreenRecordUtils.getStorageRoot(appContext)

        val  systemVideoDir = "${storageRoot}${File.separator}233record${File.separator}"

        FileSizeCalculator.ensureDirExists(cacheDir)

        FileSizeCalculator.ensureDirExists(systemVideoDir)

        RecordSession.saveDirectory = systemVideoDir

        CpEventBus.register(this)
    }


    /**
     * Returns whether RECORD_AUDIO is granted, which decides whether the recording captures audio.
     * A stored preference to record audio is switched off when permission is missing. With
     * permission, the microphone is muted unless that preference is set, so granted plus
     * isRecordAudio false still records an audio track, but from a muted mic.
     */
    fun checkAudioPermission(): Boolean {
        //判断录音参数
        var canRecordAudio = PermissionChecker.checkSelfPermission(
            appContext,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED

        val mmkvStore = settingsStore

        if (mmkvStore.recordAudioPrefs.isRecordAudio && !canRecordAudio) {
            mmkvStore.recordAudioPrefs.isRecordAudio = false
        }

        if (canRecordAudio) {
            val isSilentApp = !mmkvStore.recordAudioPrefs.isRecordAudio

            setMicrophoneMute2(isSilentApp)
        }
        return canRecordAudio
    }

    /**
     * Takes each dimension as the larger of the display metrics and the real size, so screen areas
     * the metrics leave out still count, then copies size and dpi into RecordSession.
     */
    fun initScreenMetrics(context: Context) {
        val metrics = android.util.DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(metrics)

        val display = wm.defaultDisplay
        val screenPortPoint = android.graphics.Point()
        display.getRealSize(screenPortPoint)


        displayDpi = metrics.densityDpi

        val x = screenPortPoint.x
        displayWidth = if (metrics.widthPixels < x) {
            x
        } else {
            metrics.widthPixels
        }
        val y = screenPortPoint.y
        displayHeight = if (metrics.heightPixels < y) {
            y
        } else {
            metrics.heightPixels
        }

        Logger2.logger.info("initRecorder,point.X:$x y:$y")
        RecordSession.screenWidth = displayWidth
        RecordSession.screenHeight = displayHeight
        RecordSession.screenDpi = displayDpi
    }

    fun setMicrophoneMute2(mute: Boolean) {
        val audioManager: AudioManager = appContext
            .getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.setMicrophoneMute(mute)
    }

    /**
     * Builds a MediaProjection only when both resultCode and projectionIntent are set; otherwise
     * RecordSession.projection stays null and startRecording will refuse.
     */
    fun setupProjection() {
        Logger2.logger.info("my_record 设置录屏参数,resultCode:$resultCode data:$projectionIntent")

        val resultCode =this.resultCode
        val data=this.projectionIntent
        if (resultCode != null && data != null) {
            val projection = projectionManager?.getMediaProjection(
                resultCode,
                data
            )
            Logger2.logger.info("setMediaProject $projection")

            projection?.let {
                RecordSession.projection = it
            }
        }
    }


    /**
     * Refuses while a recording runs. Otherwise it refreshes metrics, ensures a manager and a
     * projection, and reports status 1, then 2 or 3 depending on startRecording; any exception
     * releases RecordSession and reports 3.
     */
    private fun initSdkRecorder(): Boolean {
        if (RecordSession.state > 1) {
            Logger2.logger.info("my_record 正在录制中,请先保存")
            ToastUtil2.showToastIfNotEmpty("正在录制中,请先保存")
            EventTracker.trackWithMap(
                EventCatalog.SCREEN_RECORD_ERROR,
                mapOf("reason" to "record is running")
            )
            return false
        }
        try {
            Logger2.logger.info("开始录屏")
            initScreenMetrics(appContext)

            if (projectionManager == null) {
                Logger2.logger.info("my_record 开始录屏 mediaProjectionManager is null")
                projectionManager =
                    appContext.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            }
            if (RecordSession.projection == null) {
                setupProjection()
            } else {
                Logger2.logger.info("is config not set projection ")
            }
            listener?.apply {
                reportStatus(1)
            }
            //若录制成功
            if (RecordSession.startRecording(withAudio = checkAudioPermission())) {
                listener?.apply {
                    reportStatus(2)
                }
                return true
            } else {
                ToastUtil2.showToastIfNotEmpty("开始录屏失败,请重试")
                listener?.apply {
                        reportStatus(3)
                    }
                return false
            }
        } catch (e: Exception) {
            RecordSession.release()
            EventTracker.trackWithMap(
                EventCatalog.SCREEN_RECORD_ERROR,
                mapOf("reason" to "start record exception")
            )
            Logger2.logger.info("出现异常，开始录屏失败=$e")
            ToastUtil2.showToastIfNotEmpty("开始录屏失败,请重试")
            listener?.apply {

                    reportStatus(3)

            }
            return false
        }
    }

    /**
     * Returns true only if teardown completes without throwing. On failure it attempts reset and
     * release, each in its own guard, puts state back to 1, logs a stop-error event and returns
     * false.
     */
    private fun stopSdkRecorder(): Boolean = runCatching {

        val recorder = RecordSession.recorder
        if (recorder != null) {
            if (RecordSession.state > 1) {
                recorder.stop()
                recorder.reset()
                recorder.release()
            }
            recorder.setOnErrorListener(null)
            recorder.setOnInfoListener(null)
            recorder.setPreviewDisplay(null)
        }
        RecordSession.state = 1
        true
    }.onFailure {
        it.printStackTrace()
        RecordSession.recorder?.let { r ->
            runCatching { r.reset() }
            runCatching { r.release() }
        }
        RecordSession.state = 1
        Logger2.logger.debug("stop record failed, stopRecord $it")
        EventTracker.trackWithMap(
            EventCatalog.SCREEN_RECORD_STOP_ERROR, mapOf("reason" to "stop  record,exception $it")
        )
    }.getOrDefault(false)

    /**
     * Broadcasts the status together with lastMessage, or an empty string when that is null.
     */
    fun reportStatus(status: Int) =
        ScreenRecordReceiver.sendRecordBroadcast(status, lastMessage.orEmpty(), null, true)


    /**
     * Handled only in the main process. A stop reports status 4 and then saves, but only when a
     * recording is running and teardown succeeded; the audio actions just toggle the mute.
     */
    @Subscribe
    fun onEvent(event: ScreenRecordUserActionEvent) {
        if (!ProcessUtils.isMainProcess(appContext)) {
            Logger2.logger.debug("not main process")
            return
        }
        when (event.action) {
            ScreenRecordUserActionEvent.ACTION_START_RECORD -> {

                initSdkRecorder()
            }

            ScreenRecordUserActionEvent.ACTION_STOP_RECORD -> {
                val showEndDialog = event.showEndDialog
                if (RecordSession.state > 1) {
                    listener?.apply {
                        reportStatus(4)
                    }
                    if (stopSdkRecorder()) {
                        saveRecordResult(showEndDialog)
                    }
                }
            }

            ScreenRecordUserActionEvent.ACTION_OPEN_AUDIO -> {
                setMicrophoneMute2(false)
            }

            ScreenRecordUserActionEvent.ACTION_CLOSE_AUDIO -> {
                setMicrophoneMute2(true)
            }
        }
    }

    /**
     * Gives up with a file-missing event if the output is absent or not a regular file. Otherwise,
     * on a background coroutine, it refreshes the app name, then connects a media scanner that
     * scans the file as video and, when done, disconnects and clears the projection inputs.
     */
    private fun saveRecordResult(isToPlay: Boolean) {

        val outputMp4File = File(RecordSession.outputPath)
        if (!outputMp4File.exists() || !outputMp4File.isFile) {
            Logger2.logger.debug("my_record，文件不存在！当前录制的路径:${outputMp4File.absolutePath} isFile:${outputMp4File.isFile}")
            EventTracker.trackWithMap(
                EventCatalog.SCREEN_RECORD_FILE_MISSING, mapOf("reason" to "录制的文件不存在")
            )
            return
        }

        GlobalScope.launch(Dispatchers.Default) {

            initPath()

            // The scanner is stored before connect so that both callbacks can reach it through
            // mediaScanner.
            mediaScanner = MediaScannerConnection(
                appContext, object : MediaScannerConnection.MediaScannerConnectionClient {
                    override fun onMediaScannerConnected() {
                        mediaScanner?.scanFile(outputMp4File.absolutePath, "video/*")
                    }

                    override
                    fun onScanCompleted(path: String?, uri: Uri?) {

                        Logger2.logger.debug("my_record回调录屏Path:$path, 当前录制视频URI：$uri")

                        // From here on, status broadcasts carry the file name instead of the
                        // package name.
                        lastMessage = outputMp4File.name

                        ToastUtil2.showToastIfNotEmpty("录制视频保存在完成！")

                        mediaScanner?.disconnect()
                        mediaScanner = null

                        //重置录屏
                        resultCode = null
                        // With these cleared, the next start can only get a projection once
                        // resultCode and projectionIntent are set again.
                        projectionIntent = null

                        RecordSession.projection = null
                    }
                }
            )
            mediaScanner?.connect()
        }
    }

    class Listener2

}
