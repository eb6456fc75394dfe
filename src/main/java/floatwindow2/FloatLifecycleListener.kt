package floatwindow2

import com.lzf.easyfloat.data.FloatConfig

/** Registers a float window under its tag once it was created. */
class FloatLifecycleListener(private val config: FloatConfig, private val floatView: FloatView) : FloatView.Callback {
    override fun onResult(success: Boolean) {
        if (success) FloatViewRegistry.views[config.floatTag!!] = floatView
    }
}
