/*
 * Swaps the Instrumentation held by the process's current ActivityThread for a
 * HookStartActivityUtil.InstrumentationProxy that wraps the original. GameTimeStart is set as the
 * proxy's beforeStartHook and GameTimeStop as its intentListener. Both non-public fields are
 * reached by reflection. Any Throwable is logged, and the original Instrumentation stays in place.
 */
package app.startup3

import android.app.Instrumentation
import android.util.Log
import app.gametime.GameTimeStart
import app.gametime.GameTimeStop
import com.meta.box.util.HookStartActivityUtil

/**
 * Hook Instrumentation，用代理对象替换 ActivityThread 的 mInstrumentation
 */
internal object InstrumentationHookInstaller : () -> Unit {
    override fun invoke() {
        val activityResumeActionAdapter = GameTimeStart
        val activityPauseActionAdapter = GameTimeStop
        try {
            // 获取主线程对象
            val activityThreadClass = Class.forName("android.app.ActivityThread")
            val activityThreadField =
                activityThreadClass.getDeclaredField("sCurrentActivityThread")
            activityThreadField.isAccessible = true
            // sCurrentActivityThread is static, so the field is read with a null receiver.
            val mActivityThread = activityThreadField[null]

            //获取mInstrumentation字段
            val mInstrumentationField =
                activityThreadClass.getDeclaredField("mInstrumentation")
            mInstrumentationField.isAccessible = true
            //创建代理对象
            val mInstrumentation =
                mInstrumentationField[mActivityThread] as Instrumentation
            val evilInstrumentation =
                HookStartActivityUtil.InstrumentationProxy(
                    mInstrumentation
                )
            evilInstrumentation.beforeStartHook = activityResumeActionAdapter
            evilInstrumentation.intentListener = activityPauseActionAdapter
            //存入代理对象
            mInstrumentationField[mActivityThread] = evilInstrumentation
        } catch (e: Throwable) {
            Log.e("InstrumentationHook", "Failed to install instrumentation hook", e)
            Result.failure<Unit>(e)
        }
    }
}
