/*
 * Implements the drag callbacks for the recording ball against the shared state of a
 * FloatingRecordController: drags move and clamp offsetX and offsetY, the end of a drag animates X
 * to the nearer side, and taps are hit-tested against child views depending on the MotionLayout
 * state. In floating_record_start only drags and taps on the chronometer area act; in
 * floating_record_end, taps stop recording, toggle audio or go back to the start state. The
 * constructor stores a FloatBallManager as a FloatingRecordController, so FloatBallManager must be
 * a subtype of it.
 */
package floatball2

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.content.PermissionChecker
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.R
import com.meta.box.util.extension.setSize
import floatdrag.FloatingDragCallback
import media.ScreenRecordUtils

/**
 * 处理悬浮球拖拽交互的具体逻辑。
 */
class FloatingTouchHandler(
    controller: FloatBallManager
) : FloatingDragCallback {

    val controller: FloatingRecordController = controller

    // 处理拖拽移动
    override fun onDrag(dx: Int, dy: Int) {
        // Drags are ignored unless the layout is in floating_record_start.
        if (controller.motionLayout.currentState == R.id.floating_record_start) {
            val screenSize = controller.getScreenSize()
            controller.moved = true
            
            // 更新 Y 轴位置
            controller.offsetY += dy
            // Y is kept between minRecordY and the screen height.
            if (controller.offsetY < controller.minRecordY) {
                controller.offsetY = controller.minRecordY
            }
            if (controller.offsetY > screenSize.second) {
                controller.offsetY = screenSize.second
            }
            
            // 更新 X 轴位置
            controller.offsetX += dx
            // X is kept between 0 and maxRecordX; example: offsetX 960 plus dx 20 with maxRecordX
            // 972 becomes 972.
            if (controller.offsetX < 0) {
                controller.offsetX = 0
            }
            if (controller.offsetX > controller.maxRecordX) {
                controller.offsetX = controller.maxRecordX
            }
            
            // 同步布局位置到 UI
            controller.updateFloatPositions()
        }
    }

    // 处理拖拽结束
    override fun onDragEnd() {
        // 拖拽结束后，执行吸附动画
        val currentX = controller.offsetX
        val ballSize = controller.baseSize
        
        // 计算目标吸附位置：如果在屏幕左半边则吸附到 0，右半边则吸附到 maxRecordX
        val targetX = if (currentX + (ballSize / 2) > (controller.getScreenSize().first / 2)) {
            controller.maxRecordX
        } else {
            0
        }

        ValueAnimator.ofFloat(currentX.toFloat(), targetX.toFloat()).apply {
            duration = 300
            // The listener receives the animated X values; keeping the animator in ballAnimator
            // lets the listener tell that a snap is running.
            addUpdateListener(BallAnimatorListener(controller))
            controller.ballAnimator = this
            start()
        }
    }

    // 处理点击事件
    override fun onTap(event: MotionEvent) {
        val x = event.x.toInt()
        val y = event.y.toInt()
        
        when (controller.motionLayout.currentState) {
            R.id.floating_record_start -> {
                // 处理折叠状态下的点击：点击计时器区域展开
                val rl = controller.binding.rlParentChronometer
                // x is shifted by the layout's left margin (0 when the params carry no margins)
                // before the hit test; a hit on the chronometer area expands to
                // floating_record_end.
                if (FloatingRecordController.isPointInView(rl, x - (controller.binding.motionLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin.orZero(), y)) {
                    controller.motionLayout.setSize(controller.baseSize, controller.expandedSize)
                    controller.motionLayout.transitionToState(R.id.floating_record_end, 300)
                }
            }
            R.id.floating_record_end -> {
                // 处理展开状态下的点击：包括停止、切麦、权限检查、返回折叠
                if (FloatingRecordController.isPointInView(controller.binding.ivStop, x - (controller.binding.motionLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin.orZero(), y)) {
                    // Stop resets the layout to floating_record_start, hides the ball at 1 by 1,
                    // tracks the click and sends action 2.
                    controller.expandFloatingView()
                    FloatingRecordController.setShrunk(controller, true)
                    EventTracker.trackWithMap(EventCatalog.SCREEN_RECORD_STOP_CLICK, mapOf("gameid" to controller.gameId))
                    FloatingRecordController.sendRecordAction(controller, 2)
                } else if (FloatingRecordController.isPointInView(controller.binding.ivSwitchAudio, x - (controller.binding.motionLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin.orZero(), y)) {
                    handleAudioSwitch()
                } else if (FloatingRecordController.isPointInView(controller.binding.ivArrow, x - (controller.binding.motionLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin.orZero(), y)) {
                    // The arrow only returns the layout to floating_record_start.
                    controller.expandFloatingView()
                }
            }
        }
    }

    // 点击外部区域的回调
    override fun onOutsideTouch() {
        // A touch outside the ball collapses it back to floating_record_start unless it is already
        // there.
        if (controller.motionLayout.currentState != R.id.floating_record_start) {
            controller.expandFloatingView()
        }
    }

    /**
     * 处理音频开关切换逻辑。
     */
    private fun handleAudioSwitch() {
        val kv = controller.settings
        // Audio on: send action 4, store audio off and refresh the icon from the stored flag.
        if (kv.recordAudioPrefs.isRecordAudio) {
            FloatingRecordController.sendRecordAction(controller, 4)
            ScreenRecordUtils.updateRecordSwitch(controller.gameId, isAudioOpen = false)
            controller.updateAudioIcon()
        } else {
            val permissions = arrayOf(android.Manifest.permission.RECORD_AUDIO)
            // Audio off with the microphone permission granted: send action 3 and store audio on.
            if (PermissionChecker.checkSelfPermission(controller.metaApp, permissions[0]) == PermissionChecker.PERMISSION_GRANTED) {
                FloatingRecordController.sendRecordAction(controller, 3)
                ScreenRecordUtils.updateRecordSwitch(controller.gameId, isAudioOpen = true)
                controller.updateAudioIcon()
            } else {
                // Without the permission, the layout jumps to its start state without animation
                // and the permission screen is opened instead.
                controller.motionLayout.setSize(controller.baseSize, controller.expandedSize)
                controller.binding.motionLayout.transitionToStart()
                ScreenRecordUtils.startPermissionActivity(
                    3,
                    controller.getAppName(controller.virtualApp),
                    controller.virtualApp.run {
                        // A failed label lookup gives null, which toString turns into the text
                        // "null".
                        runCatching {
                            packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0))
                        }.getOrNull()
                    }.toString(),
                    controller.gameId,
                    false
                )
            }
        }
    }

    /**
     * Lets a missing margin count as 0 in the hit tests.
     */
    private fun Int?.orZero(): Int = this ?: 0
}
