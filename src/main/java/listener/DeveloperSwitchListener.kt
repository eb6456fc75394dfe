package listener

import android.widget.CompoundButton

/**
 * The Pandora page's global switch listener. The switch's state is read and saved by the page's save button; a
 * change alone writes nothing.
 */
class DeveloperSwitchListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
    }
}
