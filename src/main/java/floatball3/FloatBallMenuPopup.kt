/*
 * Shows a small menu window beside a floating ball: below the ball when ballX is in the upper half
 * of screenHeight, above it otherwise, with a matching down or up layout. onViewInflated shows or
 * hides the optional rows and measures the content, so displayView can lift the window by that
 * height. A single FloatBallTouchListener is shared by the root and every row. It reports the
 * touched view's id through onMenuClick and dismisses the page.
 */
package floatball3

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.util.dpToPx
import com.meta.box.R
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import ui.page.BasePage
import ui.page.PageDisplayer

class FloatBallMenuPopup(
    val activity: Activity,
    private val ballX: Int,
    private val menuOffset: Int,
    private val screenHeight: Int,
    private val hideRecord: Boolean,
    private val showPrireNix: Boolean,
    val onMenuClick: (id: Int) -> Unit,
) : BasePage() {

    /**
     * Measured content height. It stays zero until onViewInflated runs, so an upward menu placed
     * before that sits at ballX itself.
     */
    private var menuHeight: Int = 0

    private val touchListener = FloatBallTouchListener(owner = this)

    override fun displayView(context: Context, view: View) {
        val windowParams = WindowManager.LayoutParams()
        windowParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        windowParams.flags = 201654568
        windowParams.type = 99
        windowParams.gravity = Gravity.TOP or Gravity.START

        // Below the ball in the upper half of the screen, above it otherwise
        val offsetY = if (ballX <= screenHeight / 2) {
            // Example: ballX 300, screenHeight 2000 and menuOffset 60 give y 360. ballX 1500 with
            // menuHeight 400 gives y 1100, so the menu's bottom edge meets the ball.
            ballX + menuOffset
        } else {
            ballX - menuHeight
        }
        windowParams.y = offsetY
        windowParams.x = dpToPx(8f)
        windowParams.format = PixelFormat.RGBA_8888
        windowParams.flags = windowParams.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN

        PageDisplayer.displayViewWithParams(
            context,
            getActivity2(),
            view,
            0,
            windowParams,
        )
    }

    override fun onPageShown() {
    }

    override fun initView(contentView: View) {
        // The same listener instance goes on the root and all three rows, so its drag state is
        // shared and only v.id tells the rows apart.
        contentView.setOnTouchListener(touchListener)
        contentView.findViewById<View>(R.id.flParentExit).setOnTouchListener(touchListener)
        contentView.findViewById<View>(R.id.flParentRecord).setOnTouchListener(touchListener)
        contentView.findViewById<View>(R.id.flParentPrireNix).setOnTouchListener(touchListener)
    }

    override fun getLayoutId(): Int {
        // This uses the same half-screen test as displayView, so the down layout always pairs with
        // placement below the ball and the up layout with placement above it.
        return if (ballX <= screenHeight / 2) {
            R.layout.mgs_float_ball_more_menu_down
        } else {
            R.layout.mgs_float_ball_more_menu_up
        }
    }

    override fun getLandscapeLayoutId(): Int {
        return if (ballX <= screenHeight / 2) {
            R.layout.mgs_float_ball_more_menu_down
        } else {
            R.layout.mgs_float_ball_more_menu_up
        }
    }

    override fun onViewInflated(contentView: View) {
        val flParentRecord = contentView.findViewById<View>(R.id.flParentRecord)
        flParentRecord.setVisibilityAnimatedPartial(
            visible = !hideRecord,
        )
        val flParentPrireNix = contentView.findViewById<View>(R.id.flParentPrireNix)
        flParentPrireNix.setVisibilityAnimatedPartial(
            visible = showPrireNix,
        )
        // UNSPECIFIED specs let the content report its natural height after the row visibility
        // calls above, and displayView uses that height for upward placement.
        contentView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED,
        )
        menuHeight = contentView.measuredHeight
    }

    override fun getWidth(): Int {
        return 0
    }
}
