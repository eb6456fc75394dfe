/*
 * Shows a configurable confirm dialog with a title, content, two buttons, a close icon and an
 * optional state image, and reports which of these ended it. Callers fill a nested Builder and
 * call show or showInActivity, which pack the plain settings into a Bundle, show the fragment and
 * register a result listener under a fixed request key. bindViews reads the same Bundle back
 * through the generated args class. Each click stores a result code, and onDismiss publishes it,
 * so any dismissal yields exactly one result.
 */
package com.meta.box.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseDialogFragment
import com.meta.box.R
import app.viewbinding.CommonDialogBinding2 as DialogFragmentSimpleBinding
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setResult
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import app.dialog2.SimpleDialogResultListener
import app.viewbinding.property.FragmentViewBindingProperty

class SimpleDialogFragment : BaseDialogFragment() {

  companion object {
    /**
     * Fixed keys mean a later dialog registered on the same FragmentManager replaces the earlier
     * listener for REQUEST_KEY.
     */
    private val RESULT_KEY = "SimpleDialogFragment_Result_Key"
    private val REQUEST_KEY = "SimpleDialogFragment_Request_Key_Result"
  }

  override val binding: DialogFragmentSimpleBinding by FragmentViewBindingProperty(this) {
    DialogFragmentSimpleBinding.bind(layoutInflater.inflate(R.layout.dialog_fragment_simple, null, false))
  }

  // 0取消 1确定 2关闭
  private var resultCode = 2

  /**
   * Resolved lazily from arguments; isCancelable2 and isCanceledOnTouchOutside read it and need
   * arguments to be set.
   */
  private val navArgs by navArgs<SimpleDialogFragmentArgs>()

  /**
   * The callback lambdas stay on the Builder and are never written to the Bundle, so the Builder
   * itself is handed to the result listener.
   */
  class Builder(private val fragment: Fragment?) {
    var title: String? = null
    var content: String? = null
    var leftBtnText: String? = null
    var rightBtnText: String? = null
    var leftLightBackground = false
    var rightLightBackground = true
    var leftTextColor: Int = 0
    var rightTextColor: Int = 0
    var stateImgRes: Int = 0
    // The JVM name keeps this generated setter from clashing with the setLeftCallback function,
    // which has the same signature; resultCallback needs it for the same reason.
    @set:JvmName("leftCallbackValue")
    var leftCallback: (() -> Unit)? = null
    var rightCallback: (() -> Unit)? = null
    var dismissCallback: (() -> Unit)? = null
    @set:JvmName("resultCallbackValue")
    var resultCallback: ((Int) -> Unit)? = null
    var titleSize = 15f
    var showClose: Boolean = true
    var showTitle = true
    // A value of 0 or less leaves the layout's own maxLines in place.
    var contentMaxLines = -1
    var showContent = true
    var showLeftBtn = true
    var showRightBtn = true
    var clickOutsideDismiss = true
    var backPressedDismiss = true

    fun setContent(
      content: String? = null,
      showContent: Boolean = true,
      contentMaxLines: Int = -1
    ) {
      this.content = content
      this.showContent = showContent
      this.contentMaxLines = contentMaxLines
    }
    fun setLeftButton(
      leftBtnText: String? = null,
      showLeftBtn: Boolean = true,
      leftLightBackground: Boolean = false,
      leftTextColor: Int = -1
    ) {
      this.leftBtnText = leftBtnText
      this.showLeftBtn = showLeftBtn
      this.leftLightBackground = leftLightBackground
      this.leftTextColor = leftTextColor
    }

    fun setRightButton(
      rightBtnText: String? = null,
      showRightBtn: Boolean = true,
      rightLightBackground: Boolean = true,
      rightTextColor: Int = -1
    ) {
      this.rightBtnText = rightBtnText
      this.showRightBtn = showRightBtn
      this.rightLightBackground = rightLightBackground
      this.rightTextColor = rightTextColor
    }

    fun setTitle(title : String? = null, showTitle: Boolean = true) {
      this.title = title
      this.showTitle = showTitle
    }

    fun setResultCallback(callback: (Int) -> Unit) {
      this.resultCallback = callback
    }

    fun setLeftCallback(callback: (() -> Unit)) {
      this.leftCallback = callback
    }

    // Keys must match the names the generated args class reads; isByNavigate is always false here,
    // so Builder-shown dialogs close by dismissing rather than popping the nav back stack.
    fun buildArguments(): Bundle {
      return bundleOf(
        "title" to title,
        "content" to content,
      ).apply {
        putString("leftBtnText", leftBtnText)
        putString("rightBtnText", rightBtnText)
        putBoolean("showTitle", showTitle)
        putBoolean("showContent", showContent)
        putInt("contentMaxLines", contentMaxLines)
        putBoolean("showLeftBtn", showLeftBtn)
        putBoolean("showRightBtn", showRightBtn)
        putBoolean("leftLightBackground", leftLightBackground)
        putBoolean("rightLightBackground", rightLightBackground)
        putInt("leftTextColor", leftTextColor)
        putInt("rightTextColor", rightTextColor)
        putInt("stateImgRes", stateImgRes)
        putBoolean("isClickOutsideDismiss", clickOutsideDismiss)
        putBoolean("isBackPressedDismiss", backPressedDismiss)
        putFloat("titleSize", titleSize)
        putBoolean("isByNavigate", false)
        putBoolean("showClose", showClose)
      }
    }

    fun show() {
      // A missing fragment throws, while a missing or finishing activity or a detached fragment
      // just skips showing, with no result and no callback.
      val localFragment = fragment ?: throw IllegalStateException("fragment is null")
      val safeActivity = localFragment.activity ?: return
      if (safeActivity.isFinishing) return
      if (localFragment.isDetached) return
      val bundle = buildArguments()
      val dialog = SimpleDialogFragment().apply {
        arguments = bundle
      }
      val manager = localFragment.childFragmentManager
      dialog.show(manager, "simple_dialog")
      // The dialog goes into the child manager, but the listener is tied to the activity's manager
      // and stops with the host fragment's lifecycle.
      safeActivity.supportFragmentManager.setFragmentResultListener(
        REQUEST_KEY,
        localFragment,
        SimpleDialogResultListener(this@Builder, safeActivity)
      )
    }

    fun showInActivity(activity: FragmentActivity, tag: String?) {
      if (activity.isFinishing) return
      val bundle = buildArguments()
      val dialog = SimpleDialogFragment().apply {
        arguments = bundle
      }
      val manager = activity.supportFragmentManager
      // Removing any fragment with the same tag in the same transaction as the add keeps at most
      // one dialog per tag.
      val oldDialog = manager.findFragmentByTag(tag)
      manager.beginTransaction().apply {
        oldDialog?.let {
          remove(it)
        }
        add(dialog, tag)
        commit()
      }
      activity.supportFragmentManager.setFragmentResultListener(
        REQUEST_KEY,
        activity,
        SimpleDialogResultListener(this@Builder, activity)
      )
    }
  }

  override fun isCancelable2(): Boolean {
    return navArgs.isBackPressedDismiss
  }

  override fun isCanceledOnTouchOutside() = navArgs.isClickOutsideDismiss

  override fun getGravity(): Int {
    return Gravity.CENTER
  }

  override fun onFirstCreated() {}
  override fun bindViews() {
    val safeArgs = arguments?.let {
      SimpleDialogFragmentArgs.fromBundle(it)
    } ?: return
    // Settings come straight from arguments here; without arguments nothing is bound and the
    // buttons keep no listeners.
    binding.title.isVisible = safeArgs.showTitle
    binding.title.text = safeArgs.title.orEmpty()
    // The one-argument TextView.setTextSize uses sp units, so the default 15f means 15sp.
    binding.title.setTextSize(safeArgs.titleSize)
    binding.content.isVisible = safeArgs.showContent
    binding.content.text = safeArgs.content.orEmpty()
    if (safeArgs.contentMaxLines > 0) {
      binding.content.maxLines = safeArgs.contentMaxLines
    }
    binding.btnLeft.isVisible = safeArgs.showLeftBtn
    binding.btnLeft.text = safeArgs.leftBtnText ?: "取消"

    context?.let { ctx ->
      val leftColor = safeArgs.leftTextColor
        .takeIf { it > 0 }
        ?: if (safeArgs.leftLightBackground) R.color.white else R.color.text_dark_1
      binding.btnLeft.setTextColor(ContextCompat.getColor(ctx, leftColor))
      val rightColor = safeArgs.rightTextColor
        .takeIf { it > 0 }
        ?: if (safeArgs.rightLightBackground) R.color.white else R.color.text_dark_1
      binding.btnRight.setTextColor(ContextCompat.getColor(ctx, rightColor))
      binding.btnLeft.setBackgroundResource(
        if (safeArgs.leftLightBackground) {
          R.drawable.shape_color_ff7210_round
        } else R.drawable.bg_corner_48_f5f5f5
      )
      binding.btnRight.setBackgroundResource(
        if (safeArgs.rightLightBackground) {
          R.drawable.shape_color_ff7210_round
        } else R.drawable.bg_corner_48_f5f5f5
      )
    }
    binding.btnRight.isVisible = safeArgs.showRightBtn
    binding.btnRight.text = safeArgs.rightBtnText ?: "确定"
    binding.ivClose.isVisible = safeArgs.showClose
    // Each handler sets resultCode before closing, because onDismiss reads it once the dialog goes
    // away.
    binding.ivClose.setClickListener {
      resultCode = 2
      if (safeArgs.isByNavigate) {
        findNavController().popBackStack()
      } else {
        dismissAllowingStateLoss()
      }
    }

    binding.btnLeft.setClickListener {
      resultCode = 0
      if (safeArgs.isByNavigate) {
        findNavController().popBackStack()
      } else {
        dismissAllowingStateLoss()
      }
    }
    binding.btnRight.setClickListener {
      resultCode = 1
      if (safeArgs.isByNavigate) {
        findNavController().popBackStack()
      } else {
        dismissAllowingStateLoss()
      }
    }
    // A positive resource id both sets the image and makes the view visible; 0 hides it.
    if (safeArgs.stateImgRes > 0) binding.ivState.setImageResource(safeArgs.stateImgRes)
    binding.ivState.setVisibilityAnimatedPartial(safeArgs.stateImgRes > 0)
  }

  override fun getHorizontalMargin(context: Context): Int {
    // Converts 48dp to pixels with rounding, for example density 2.75 gives 132.5, which becomes
    // 132.
    return (48 * context.resources.displayMetrics.density + 0.5f).toInt()
  }

  override fun getWindowWidth(context: Context): Int {
    val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    val metrics = if (display != null) {
      try {
        // getRealMetrics includes system bar areas; if it throws, the width falls back to
        // MATCH_PARENT.
        DisplayMetrics().also { display.getRealMetrics(it) }
      } catch (e: Exception) {
        e.printStackTrace()
        null
      }
    } else null
    val size = metrics?.let { intArrayOf(it.widthPixels, it.heightPixels) }
    // in landscape the dialog takes half of the screen width
    if (size != null && size[0] > size[1]) {
      // For example, a 2400x1080 screen gives a 1200px wide dialog.
      return (size[0] * 0.5).toInt()
    }
    return ViewGroup.LayoutParams.MATCH_PARENT
  }

  override fun onDismiss(dialog: android.content.DialogInterface) {
    super.onDismiss(dialog)
    // Runs after the base dismissal for every close path, carrying the last code set or the
    // initial 2.
    setResult(REQUEST_KEY, bundleOf(RESULT_KEY to resultCode))
  }
}
