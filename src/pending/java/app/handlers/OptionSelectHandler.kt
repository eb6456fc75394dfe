/*
 * Serves three callbacks from one object. Each callback casts receiver and argument to its own
 * types, so an instance works only for the callback whose types it was built with, and any other
 * throws ClassCastException. The model callback builds a collection, the option callback sets a
 * profile field's text, and the intent callback forwards a launch result.
 */
package app.handlers

import collect.immutable.s0_2
import collect.immutable.z_2
import com.meta.android.bobtail.manager.bean.base.BaseAdBean
import com.meta.android.bobtail.ui.activity.BobtailWebActivity
import com.meta.android.bobtail.util.IntentUtil
import com.meta.box.ui.community.profile.EditProfileFragment
import d6.o0
import picker.OnOptionChangedListener

class OptionSelectHandler(
    kind: Int,
    receiver: Any?,
    argument: Any?,
) :
    p6.i_2.g_2.a_2<p6.i_2.f_2>,
    IntentUtil.IntentResultListener,
    OnOptionChangedListener {

    // Selects which listener calls invoke() makes.
    @JvmField
    val kind: Int

    @JvmField
    val receiver: Any?

    @JvmField
    val argument: Any?

    init {
        this.kind = kind
        this.receiver = receiver
        this.argument = argument
    }


    /**
     * Adds one entry for each i in 0 until model.a, paired with replies[i], so replies needs that
     * many values; model.a = 3 reads replies[0..2].
     */
    override fun a(index: Int, model: o0, replies: IntArray): s0_2<p6.i_2.f_2> {
        val parameters = receiver as p6.i_2.c_2
        val parentId = argument as String
        val itemB = z_2.a_2<p6.i_2.f_2>()
        val itemCount: Int = model.a
        for (i in 0 until itemCount) {
            itemB.c(
                p6.i_2.f_2(index, model, i, parameters, replies[i], parentId)
            )
        }
        return itemB.g()
    }

    override fun onOptionChanged(
        index: Int,
        opt: Int,
    ) {
        val fragment = receiver as EditProfileFragment
        val options = argument as List<String>
        // Only indexes 0 and 1 read options; index 2 or higher sets empty text, and opt is
        // ignored.
        val text = if (index <= 1) options[index] else ""
        fragment.binding.optionLineView.setValueText(text)
    }

    override fun intentResult(
        success: Boolean,
        message: String?,
    ) {
        BobtailWebActivity.handleLaunchResult(
            receiver as BobtailWebActivity?,
            argument as BaseAdBean?,
            success,
            message
        )
    }
}
