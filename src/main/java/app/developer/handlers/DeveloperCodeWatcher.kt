/*
 * Watches a text field and, when its trimmed text equals one fixed code, starts a coroutine in the
 * fragment's view model that unlocks developer mode.
 */
package app.developer.handlers

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.viewModelScope
import com.meta.box.ui.developer.DeveloperFragment
import kotlinx.coroutines.launch

class DeveloperCodeWatcher(val fragment: DeveloperFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null Editable becomes an empty string, so it can never match the code; trimming lets
        // surrounding spaces still match.
        val text = s?.trim()?.toString() ?: ""
        val vm = fragment.vm
        if (text == "869233") {
            // The secret code unlocks developer mode in the view model's scope
            vm.viewModelScope.launch {
                vm.unlockDeveloperMode()
            }
        }
    }
}
