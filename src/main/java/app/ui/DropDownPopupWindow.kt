/*
 * Popup window that fits its height into the screen space below an anchor view. On API 24 and
 * above, showAnchoredAt places it under the anchor by absolute screen position. Otherwise it calls
 * showAsDropDown, and the four-argument override below trims a fixed or MATCH_PARENT height on
 * newer APIs.
 */
package app.ui

import android.app.Activity
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.util6.StatusBarUtils

class DropDownPopupWindow(contentView: ViewGroup, width: Int, height: Int) : PopupWindow(contentView, width, height) {

    /**
     * 以view左下角为坐标原点的位置显示 popupWindow，以左下角为原点向下为y轴正方向，向右为x轴正方向
     * @param view 要显示依附的view
     * @param xOffset x轴偏移量
     * @param yOffset y轴偏移量
     */
    fun showAnchoredAt(view: View, xOffset: Int, yOffset: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val location = IntArray(2)
            view.getLocationOnScreen(location)

            // A MATCH_PARENT height, or one that reaches the screen height, shrinks to the space
            // under the anchor. The status bar is not subtracted in this path.
            if (height == ViewGroup.LayoutParams.MATCH_PARENT || contentView.context.resources.displayMetrics.heightPixels <= height) {
                height = contentView.context.resources.displayMetrics.heightPixels - location[1] - view.height
            }

            showAtLocation(view, Gravity.NO_GRAVITY, location[0] + xOffset, location[1] + view.height + yOffset)
            // update() pushes the possibly changed height to the window that is already showing.
            update()
        } else {
            showAsDropDown(view, xOffset, yOffset)
            update()
        }
    }

    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int, gravity: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            // 适配 Android 7.0 及以上
            if (contentView.context is Activity) {
                // 可显示高度 = 屏幕高度 - 状态栏高度 - (anchor 离顶部的距离 + anchor 自身高度)
                val displayHeight =
                    contentView.context.resources.displayMetrics.heightPixels - StatusBarUtils.getStatusBarHeight(contentView.context)
                val locations = IntArray(2)
                anchor.getLocationOnScreen(locations)
                val anchorBottom = locations[1] + anchor.height
                val maxAvailableHeight = displayHeight - anchorBottom
                // 当前高度小于最大可显示高度时用原来的，反之用 maxAvailableHeight
                if (height > 0 && height < maxAvailableHeight) {
                    super.showAsDropDown(anchor, xoff, yoff, gravity)
                } else {
                    height = maxAvailableHeight
                    super.showAsDropDown(anchor, xoff, yoff, gravity)
                }
            } else {
                super.showAsDropDown(anchor, xoff, yoff, gravity)
            }
        } else {
            super.showAsDropDown(anchor, xoff, yoff, gravity)
        }
    }
}
