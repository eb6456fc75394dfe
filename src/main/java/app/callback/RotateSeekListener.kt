/*
 * Maps the seek bar to a rotation of the captcha image while it is dragged. On release, it reports
 * the angle as text through the layout callback and disables the bar.
 */
package app.callback

import android.widget.SeekBar
import com.meta.box.ui.view.captcha.ImageRotateVerifyLayout

class RotateSeekListener(private val layout: ImageRotateVerifyLayout) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Progress is scaled as a percent of a full turn, so 25 gives 90 degrees and integer
        // division truncates.
        val rotation = seekBar.progress * 360 / 100
        layout.binding.rotateImage.pivotX = (layout.binding.rotateImage.width / 2).toFloat()
        layout.binding.rotateImage.pivotY = (layout.binding.rotateImage.height / 2).toFloat()
        layout.binding.rotateImage.rotation = rotation.toFloat()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val rotation = seekBar.progress * 360 / 100
        layout.callback?.onMessage(rotation.toString())
        layout.binding.seekBar.isEnabled = false
    }

}
