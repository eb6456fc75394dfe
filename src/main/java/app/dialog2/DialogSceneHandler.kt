package app.dialog2

import com.meta.box.ui.dialog.DialogQueue

/**
 * 弹窗调度接口
 */
interface DialogSceneHandler<T : DialogShowScope> {

    /**
     * 是否已经显示在窗口中
     */
    fun isShowing(): Boolean

    /**
     * 当有弹窗需要显示的时候调用
     *
     * @param queue  当前弹窗队列
     */
    suspend fun onScene(
        queue: DialogQueue,
        scope: T
    ): Any?
}
