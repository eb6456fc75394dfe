/*
 * Lets the user rename a local work in a centered dialog. The field is prefilled with the current
 * name and the keyboard opens once the dialog resumes. A text watcher keeps the confirm button and
 * a length tip in step with the input. Confirm is handled by RenameClickListener, which gets this
 * dialog, and checkNameAvailable rewrites the work's json file off the main thread.
 */
package com.meta.box.ui.editor.local

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ui.base.BaseDialogFragment
import com.meta.box.R
import com.meta.box.util.extension.maxLength
import com.meta.box.util.extension.setClickListener
import app.viewbinding.RenameDialogBinding as DialogRenameLocalBinding
import com.meta.box.util.extension.hideKeyboard
import com.meta.box.util.extension.showKeyboard
import app.editor.rename.RenameClickListener
import app.editor.rename.RenameLocalDialogArgs
import app.ugc.SetNameAction
import app.ugc.RewriteJsonFile
import app.util6.SimpleTextWatcher
import app.viewbinding.property.FragmentViewBindingProperty
import java.io.File
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RenameLocalDialog : BaseDialogFragment() {

  override val binding by FragmentViewBindingProperty(this) {
    DialogRenameLocalBinding.bind(layoutInflater.inflate(R.layout.dialog_rename_local, null, false))
  }

  val args by navArgs<RenameLocalDialogArgs>()

  override fun getGravity(): Int {
    return Gravity.CENTER
  }

  override fun bindViews() {
    // launchWhenResumed holds the keyboard request until the dialog is resumed, so it is not made
    // while the window is still being attached.
    viewLifecycleOwner.lifecycleScope.launchWhenResumed {
      binding.etRename.showKeyboard()
    }
    showTip(null)
    // The watcher is attached only after this setText, so prefilling triggers neither
    // updateConfirmButton nor the tip; that is why updateConfirmButton is called by hand below.
    binding.etRename.setText(args.currentName)
    // The caret index is capped at the field's maxLength so it stays inside the text the field can
    // hold; with a limit of 10 and a 15-character name it lands at 10.
    binding.etRename.setSelection(min(binding.etRename.maxLength, args.currentName.length))
    binding.etRename.addTextChangedListener(textWatcher)
    updateConfirmButton()

    binding.tvCancel.setClickListener {
      dismiss()
    }

    binding.tvConfirm.setClickListener(RenameClickListener(this))
  }

  // Writes the new name into the work's json file; any failure yields false
  suspend fun checkNameAvailable(text: String): Boolean = runCatching<Boolean> {

    // The file rewrite runs on the IO dispatcher, and runCatching turns any exception it throws
    // into false.
    withContext(Dispatchers.IO){
      val jsonFile = File(args.filePath)
      RewriteJsonFile(jsonFile, SetNameAction(text)).rewriteJsonFile()
    }
  }.getOrElse { false }

  private val textWatcher: TextWatcher = object : SimpleTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
      updateConfirmButton()
      val text = binding.etRename.text
      showTip(
        if (text.length >= 10) {
          getString(R.string.rename_reach_limit_tip, 10)
        } else {
          null
        }
      )
    }
  }

  override fun onFirstCreated() {}

  fun showTip(tip: String?) {
    // A null or empty tip hides the view, so showTip(null) both clears and collapses it.
    binding.tvTip.visibility = if (tip.isNullOrEmpty()) View.GONE else View.VISIBLE
    binding.tvTip.text = tip
  }

  private fun updateConfirmButton() {
    binding.tvConfirm.isEnabled = binding.etRename.text.isNotEmpty()
  }

  override fun onDestroyView() {
    binding.etRename.hideKeyboard()
    // Detaching the watcher stops later text events from reaching binding-based code after the
    // view is gone.
    binding.etRename.removeTextChangedListener(textWatcher)
    super.onDestroyView()
  }

  override fun getHorizontalMargin(context: Context): Int {
    return kotlin.jvm.internal.AppHelpers.dpToPx(32)
  }
  override fun onResume() {
    super.onResume()
    // The event fires on every resume, not only on the first show.
    EventTracker.trackEvent(EventCatalog.RENAME_LOCAL_DIALOG_SHOW)
  }

  companion object
}
