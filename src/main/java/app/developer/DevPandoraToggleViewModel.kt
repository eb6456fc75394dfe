/*
 * Builds the entries for a developer toggle screen and exposes a boolean for a global switch.
 * requestPandoraToggleList reflects over PandoraToggle's fields and turns each DevPandoraToggle
 * annotation into a PandoraToggleBean. Each bean pairs the locally saved value with the experiment
 * value from PandoraCore, and the finished list is posted to toggleList. getType picks each bean's
 * value type.
 */
package app.developer

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config2.PreferenceHelper
import app.devtools.PandoraToggleBean
import app.events.PandoraCore
import com.meta.box.function.pandora.DevPandoraToggle
import com.meta.box.function.pandora.PandoraToggle
import java.util.regex.Pattern
import kotlin.reflect.KClass
import kotlinx.coroutines.launch

class DevPandoraToggleViewModel : ViewModel() {
    private val _toggleListData = MutableLiveData<List<PandoraToggleBean>>()
    val toggleList: LiveData<List<PandoraToggleBean>> = _toggleListData

    private val _boolLiveData = MutableLiveData<Boolean>()
    val boolMutableLiveData = _boolLiveData
    val boolLiveData: LiveData<Boolean> = _boolLiveData

    /** The global switch's value before and after a save, as strings; set by the fragment. */
    var original = ""
    var new = ""

    /** The global switch's value when nothing is saved. */
    val defaultValue = "false"

    /** Shows the saved value of the boolean [key] on the global switch. */
    fun postToggleLiveData(key: String) {
        _boolLiveData.postValue(PreferenceHelper.getBoolean(key, false))
    }

    @SuppressLint("NullSafeMutableLiveData")
    fun requestPandoraToggleList() {

        viewModelScope.launch {
            val clazz = PandoraToggle.javaClass
            // A field gets one bean per DevPandoraToggle annotation; fields without one add
            // nothing.
            val toggleList = clazz.declaredFields.flatMap {
                it.declaredAnnotations.mapNotNull { annotation ->
                    if (annotation !is DevPandoraToggle) {
                        return@mapNotNull null
                    }
                    // The key is the field's current value on the PandoraToggle instance, and
                    // runCatching keeps a failed read from aborting the whole list.
                    val key = runCatching {
                        it.isAccessible = true
                        it.get(PandoraToggle).toString()
                    }.getOrDefault("")
                    // The local value is the saved preference, or the annotation's default when
                    // none is stored.
                    val value = (PreferenceHelper.getPreference(key, annotation.defValue)
                        ?: annotation.defValue).toString()
                    // If the experiment lookup throws, its message is shown instead, or
                    // "Exception" when the message is null.
                    val originValue = runCatching {
                        PandoraCore.getExperimentValue("", key).toString()
                    }.getOrElse { ex -> ex.message ?: "Exception" }
                    // valueType comes from the annotation's default, not from the stored value.
                    PandoraToggleBean(
                        key = key,
                        name = annotation.name,
                        desc = annotation.desc,
                        localValue = value,
                        onlineValue = originValue,
                        selectArray = annotation.selectArray
                    ).also { bean ->
                        bean.valueType = getType(annotation, annotation.defValue)
                    }
                }
            }
            _toggleListData.postValue(toggleList)
        }
    }

    /**
     * A set explicitlyValueType other than Void wins. Otherwise the string decides: "true" or
     * "FALSE" gives Boolean and "42" gives Number. "-3" or "1.5" fails the digits check but
     * matches the sign-and-decimal pattern, giving Float, and "abc" gives String.
     */
    private fun getType(toggle: DevPandoraToggle, value: String): KClass<*> {
        if (toggle.explicitlyValueType != Void::class) {
            return toggle.explicitlyValueType
        }
        return when {
            listOf("TRUE", "FALSE").any { it.equals(value, ignoreCase = true) } -> Boolean::class
            TextUtils.isDigitsOnly(value) -> Number::class
            Pattern.compile("^[-\\+]?[.\\d]*$").matcher(value).matches() -> Float::class
            else -> String::class
        }
    }

}
