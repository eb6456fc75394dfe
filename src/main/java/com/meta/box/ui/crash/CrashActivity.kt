/*
 * Shows a crash report screen built from the extras the activity was started with. Each crash
 * field is read through its own reader class, which falls back to a placeholder string when the
 * bundle or key is absent. onCreate fills the plain text views at once, then starts a coroutine
 * that colors the stack trace on a background dispatcher. The copy button copies the unescaped
 * stack trace to the clipboard, and pressing back kills the whole process.
 */
package com.meta.box.ui.crash

import androidx.viewbinding.ViewBinding

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseActivity2
import com.meta.box.R
import app.viewbinding.CrashInfoBinding as ActivityCrashBinding
import com.meta.box.util.extension.setClickListener
import app.util4.CommonUtils
import app.viewbinding.property.ActivityExtraProperty
import app.viewbinding.property.ActivityViewBindingProperty
import extras.ExtraGetter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util6.ToastUtil2
import kotlin.system.exitProcess

class CrashActivity : BaseActivity2() {

    /**
     * Each crash field is bound to an intent extra through ExtraGetter, with the reader class that
     * supplies its fallback value.
     */
    private val crashProcessName by ActivityExtraProperty(ExtraGetter(CrashProcessNameReader()))

    private val crashPackageName by ActivityExtraProperty(ExtraGetter(CrashPackageNameReader()))
    private val crashThreadName by ActivityExtraProperty(ExtraGetter(CrashThreadNameReader()))
    private val crashType by ActivityExtraProperty(ExtraGetter(CrashTypeReader()))
    private val crashErrorType by ActivityExtraProperty(ExtraGetter(CrashErrorTypeReader()))
    private val crashErrorMsg by ActivityExtraProperty(ExtraGetter(CrashErrorMsgReader()))
    private val crashProcessId by ActivityExtraProperty(ExtraGetter(CrashProcessIdReader()))
    private val crashErrorStack by ActivityExtraProperty(ExtraGetter(CrashErrorStackReader()))

    val binding: ActivityCrashBinding by ActivityViewBindingProperty(this) {
        ActivityCrashBinding.bind(layoutInflater.inflate(R.layout.activity_crash, null, false))
    }

    override fun createViewBinding(): ViewBinding = binding

    /**
     * The stack arrives with line breaks and tabs as literal backslash pairs, so the text "a\nb"
     * becomes two lines "a" and "b". Being lazy, it is built once and shared by the colorizer and
     * the copy button.
     */
    val formattedErrorStack by lazy {

        val input = crashErrorStack
        val replaced_r = input.replace("\\n", "\n")
        val replaced_t = replaced_r.replace("\\t", "\t")

        replaced_t
    }

    /**
     * Matched against the start of each frame after trimming whitespace and a leading "at ", so
     * both "\tat com.meta.X" and "com.meta.X" count.
     */
    val stackPrefixes = listOf(
        "com.meta.",
        "com.m7.",
        "meta.",
        "core.",
        "bridge.base."
    )

    /**
     * The span work runs on Dispatchers.Default and returns the builder. The text view is then set
     * on the calling coroutine's dispatcher, which for lifecycleScope is the main thread.
     */
    private suspend fun loadErrorMessage() {

        val textView = binding.errorStackText

        val colored = withContext(Dispatchers.Default) {
            // Mark the stack lines that belong to the app's own packages
            val builder = SpannableStringBuilder(formattedErrorStack)
            // Offset of the current line inside the builder. For "x\n\tat com.meta.A", the second
            // line starts at 2 and is 14 characters long, so the red span covers 2 to 16,
            // including its indentation.
            var lineStart = 0
            for (line in formattedErrorStack.split("\n")) {
                val frame = line.trim().removePrefix("at ")
                if (stackPrefixes.any { frame.startsWith(it) }) {
                    builder.setSpan(
                        ForegroundColorSpan(Color.RED),
                        lineStart,
                        lineStart + line.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // Adds one for the "\n" that split removed. Without it, every later span would
                // drift one character left per line.
                lineStart += line.length + 1
            }
            builder
        }

        textView.text = colored
    }


    /**
     * Runs the default back handling first, then ends the process with status 0, so nothing of the
     * app survives leaving this screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        exitProcess(0)    //退出整个APP
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.processNameText.text = crashProcessName
        binding.packageNameText.text = crashPackageName
        binding.threadNameText.text = crashThreadName
        binding.crashTypeText.text = crashType
        binding.errorTypeText.text = crashErrorType
        binding.errorMessageText.text = crashErrorMsg
        binding.processIdText.text = crashProcessId

        // 在协程中异步加载错误信息
        lifecycleScope.launch {
            // Tied to the activity's lifecycle, so the coloring is cancelled if the activity is
            // destroyed before it finishes.
            loadErrorMessage()
        }

        val copyButton = binding.btnCopy

        copyButton.setClickListener {

            // If the service lookup yields null, nothing is copied, but the toast below still
            // appears.
            val clipboardManager =
                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?

            val clipData = ClipData.newPlainText(
                "Label",
                formattedErrorStack
            )

            clipboardManager?.setPrimaryClip(
                clipData
            )
            ToastUtil2.showToastRes(
                R.string.friends_already_copy_233_number
            )
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Returns the string extra for the key. It gives the fallback both when the bundle is null and
     * when the key is missing or holds null.
     */
    class CrashProcessNameReader : (Bundle?, String) -> String {
        override fun invoke(bundle: Bundle?, key: String): String {
            return bundle?.getString(key, "unkonw") ?: "unkonw"
        }
    }

    class CrashPackageNameReader : (Bundle?, String) -> String {
        override fun invoke(bundle: Bundle?, key: String): String {
            return bundle?.getString(key, "unknown") ?: "unknown"
        }
    }

    class CrashThreadNameReader : (Bundle?, String) -> String {
        override fun invoke(bundle: Bundle?, key: String): String {
            return bundle?.getString(key, "unknown") ?: "unknown"
        }
    }

    class CrashTypeReader : (Bundle?, String) -> String {
        override fun invoke(bundle: Bundle?, key: String): String {
            return bundle?.getString(key, "unknown") ?: "unknown"
        }
    }

    class CrashErrorTypeReader : (Bundle?, String) -> String {
        override fun invoke(bundle: Bundle?, key: String): String {
            return bundle?.getString(key, "unknown") ?: "unknown"
        }
    }

    class CrashErrorMsgReader : (Bundle?, String) -> String {
        override fun invoke(bundle: Bundle?, key: String): String {
            return bundle?.getString(key, "unknown") ?: "unknown"
        }
    }

    class CrashProcessIdReader : (Bundle?, String) -> String {
        override fun invoke(bundle: Bundle?, key: String): String {
            return bundle?.getString(key, "unknown") ?: "unknown"
        }
    }

    /**
     * With no stack extra, the fallback text passes through formatting unchanged and matches no
     * prefix, so nothing is colored.
     */
    class CrashErrorStackReader : (Bundle?, String) -> String {
        override fun invoke(bundle: Bundle?, key: String): String {
            return bundle?.getString(key, "unknown") ?: "unknown"
        }
    }

    companion object
}
