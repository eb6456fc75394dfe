package com.meta.box.ui.developer

import com.meta.box.testing.AppStart.onScreen
import app.viewbinding.EditValueBinding
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.DevTools
import com.meta.box.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/**
 * From the main screen: the developer BuildConfig page (the developer page's "BuildConfig" item navigates to
 * R.id.devBuildConfigFragment) lists the build's fields with their type and value; a value that is not of the
 * field's type is marked as wrong and not taken.
 */
@RunWith(AppTestRunner::class)
class BuildConfigTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun fieldsShowAndAWrongTypeIsMarked() {
        val (_, page) = DevTools.open<BuildConfigFragment>(R.id.devBuildConfigFragment)
        val list = page.getFragmentBinding().recyclerView
        AppStart.until { page.adapter.data.takeIf { it.isNotEmpty() } }
        // A row as the list shows it once scrolled to.
        fun row(position: Int): EditValueBinding {
            list.scrollToPosition(position)
            return EditValueBinding.bind(AppStart.until { list.findViewHolderForAdapterPosition(position)?.itemView })
        }
        val debug = row(0)
        assertEquals("DEBUG\r\n(Boolean)", debug.tvName.onScreen().text.toString())
        assertEquals("false", debug.etValue.onScreen().text.toString())
        val versionCode = row(4)
        assertEquals("VERSION_CODE\r\n(Integer)", versionCode.tvName.onScreen().text.toString())
        assertEquals("1", versionCode.etValue.onScreen().text.toString())
        assertNull(versionCode.etValue.error)

        versionCode.etValue.setText("1a")
        assertEquals("输入类型错误！！！", versionCode.etValue.error?.toString())
        val debugAgain = row(0)
        debugAgain.etValue.setText("yes")
        assertEquals("输入类型错误！！！", debugAgain.etValue.error?.toString())
    }
}
