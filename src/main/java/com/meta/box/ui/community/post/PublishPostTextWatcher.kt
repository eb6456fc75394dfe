/*
 * Turns the publish button on or off as the post is edited, after each text change in the watched
 * fields.
 */
package com.meta.box.ui.community.post

import android.text.Editable
import android.text.TextWatcher
import com.meta.box.R

class PublishPostTextWatcher(private val fragment: PublishPostFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.takeIf { it.hasView() }?.apply {
            // The button is enabled if either field has content, so a title of only spaces with an
            // empty editor leaves it disabled. Nothing happens when hasView() is false, because
            // binding would not be usable then.
            if (binding.richEditor.getContent().isEmpty() && binding.etTitle.text.toString().isBlank()) {
                binding.publishTvSend.setBackgroundResource(R.drawable.bg_publish_unsel)
                binding.publishTvSend.isEnabled = false
            } else {
                binding.publishTvSend.setBackgroundResource(R.drawable.bg_publish_sel)
                binding.publishTvSend.isEnabled = true
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
