package filter

import java.io.File
import java.io.FileFilter

/**
 * Lets through the video files of a screen-record folder (ScreenRecordViewModel.loadData lists the
 * folder with it): plain files ending in .mp4, the format the recorder writes.
 */
class VideoFileFilter : FileFilter {
    override fun accept(file: File): Boolean = file.isFile && file.name.endsWith(".mp4")
}
