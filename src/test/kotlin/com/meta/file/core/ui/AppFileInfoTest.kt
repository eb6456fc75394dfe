package com.meta.file.core.ui

import com.meta.box.testing.AppStart.onScreen
import android.widget.TextView
import com.meta.box.testing.AppStart.tap
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import app.fileinfo.ClassSubClassifyType
import app.fileinfo.FileInfo
import app.fileinfo.SubFileClassify
import app.fileinfo2.AppFileInfoViewModel
import kotlinx.coroutines.flow.update
import java.util.LinkedList
import com.meta.box.R
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.DevTools
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.developer.DeveloperEnvFragment
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Storage analysis from the main screen: the developer page's 存储空间 item (file manager toggle on) opens
 * AppFileInfoActivity, which shows the app's used space, its file count and the file categories; a category that holds
 * files opens their list (FileListBottomSheetDialogFragment).
 */
@RunWith(AppTestRunner::class)
class AppFileInfoTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("abtest" to """{"control_file_manage_size_init_type": "1"}"""))
    }

    @Test
    fun storageItemShowsTheAppsFiles() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        AppStart.until { PandoraToggle.fileManageSizeInitType.takeIf { it == 1 } }
        main.findNavController().navigate(R.id.devEnvFragment)
        val page = AppStart.until { activity.shown<DeveloperEnvFragment>() }
        // The file manager starts on a background thread at launch.
        AppStart.until { com.google.gson.internal.b.a }
        DevTools.tapItem(page, "存储空间")

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(AppFileInfoActivity::class.java.name, intent.component?.className)
        val info = Robolectric.buildActivity(AppFileInfoActivity::class.java, intent).setup().visible().get()
        val count = info.findViewById<TextView>(R.id.tv_app_file_count)
        AppStart.until { count.takeIf { it.text.endsWith("个文件") } }.onScreen()
        assertEquals(info.applicationInfo.loadLabel(info.packageManager).toString() + "占用空间", info.findViewById<TextView>(R.id.tv_app_name_use).onScreen().text.toString())
        val list = info.findViewById<RecyclerView>(R.id.recyclerView)
        assert(list.adapter!!.itemCount > 0)

        // A category that holds files opens their list in a sheet.
        val classify = list.adapter as app.fileinfo2.ClassifyFileAdapter
        val pos = AppStart.until { classify.items.indexOfFirst { !it.isLoading && it.list.isNotEmpty() }.takeIf { it >= 0 } }
        list.scrollToPosition(pos)
        val row = AppStart.until { list.findViewHolderForAdapterPosition(pos)?.itemView }
        row.tap()
        val sheet = AppStart.until { info.supportFragmentManager.findFragmentByTag("file_list") as? app.fileinfo2.FileListBottomSheetDialogFragment }
        val title = AppStart.until { sheet.view?.findViewById<TextView>(R.id.tv_classify_file_name)?.takeIf { it.text.endsWith("个文件") } }.onScreen().text.toString()
        assert(title.startsWith(classify.items[pos].type.name + " "))
        AppStart.until { sheet.requireView().findViewById<RecyclerView>(R.id.rv_file_list).findViewHolderForAdapterPosition(0)?.itemView }.onScreen()

        // A folder collapsed after one of its subfolders was expanded takes all the rows below it away.
        val folder = ClassSubClassifyType("cache")
        val inner = SubFileClassify(ClassSubClassifyType("images", folder), LinkedList(listOf(SubFileClassify(null, fileInfo = FileInfo("/a.png", 1), fileSize = 1, isLittleByte = false))), fileSize = 1, isLittleByte = false)
        ViewModelProvider(info)[AppFileInfoViewModel::class.java].fileListState.update { it!!.copy(children = arrayListOf(SubFileClassify(folder, LinkedList(listOf(inner)), fileSize = 1, isLittleByte = false))) }
        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.rv_file_list)
        fun row(pos: Int, name: String) = AppStart.until { rows.findViewHolderForAdapterPosition(pos)?.itemView?.takeIf { it.findViewById<TextView>(R.id.tv_file_name).text == name } }
        row(0, "cache").tap()
        row(1, "images").tap()
        row(0, "cache").tap()
        assertEquals(1, rows.adapter!!.itemCount)
    }
}
