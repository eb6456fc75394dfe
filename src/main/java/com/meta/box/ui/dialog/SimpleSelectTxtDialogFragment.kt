/*
 * Shows a dialog that lists text rows, highlights the row equal to the chosen text, and has an
 * optional title and two buttons. When it is dismissed, it posts resultCode and selectTxt as a
 * fragment result under REQUEST_KEY_RESULT. The Builder collects options, navigates to the dialog
 * with them as nav args, and registers the listener that receives that result. The buttons set
 * resultCode to 0 or 1 before they dismiss.
 */
package com.meta.box.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.activity.result.ActivityResultDispatcher
import app.account.DialogResultListener
import app.ui.base.BaseDialogFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R
import app.viewbinding.DialogFragmentSimpleSelectTxtBinding
import com.meta.box.ui.developer.DeveloperEnvFragment
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setResult
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import app.viewbinding.property.FragmentViewBindingProperty

class SimpleSelectTxtDialogFragment : BaseDialogFragment() {
    override val binding by FragmentViewBindingProperty(this) {
        DialogFragmentSimpleSelectTxtBinding.inflate(layoutInflater)
    }
    // 0:取消 1:确定 2:忽略 其他未处理
    var resultCode = 2
    /**
     * navArgs parses the arguments bundle on first access, and args only exposes it, so both see
     * the same values.
     */
    private val navArgs by navArgs<SimpleSelectTxtDialogFragmentArgs>()
    val args get() = navArgs

    /**
     * Only the adapter's lazy initializer sets this, so it holds the selection passed in, and
     * onDismiss sends it as it is.
     */
    var selectTxt = ""

    /**
     * Building the adapter also copies args.selectTxt into selectTxt, so the first access has that
     * side effect; in this class, bindViews makes that first access.
     */
    val adapter by lazy {
        selectTxt = args.selectTxt
        SelectTxtAdapter(args.selectTxt, args.selectItems.toCollection(ArrayList()))
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun onFirstCreated() {

    }

    override fun bindViews() {
        // Parses the arguments again instead of using navArgs. If arguments is null, all the view
        // setup below is skipped, including both button click handlers.
        val args = arguments?.let { SimpleSelectTxtDialogFragmentArgs.fromBundle(it) }
        if (args != null) {
            binding.apply {
                title.run {
                    visibility = if (args.showTitle) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    text = args.title ?: ""
                    // TextView.setTextSize(float) treats the value as sp; the Builder always
                    // passes 15f.
                    setTextSize(args.titleSize)
                }
                btnLeft.run {
                    visibility = if (args.showLeftBtn) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    text = args.leftBtnText ?: "取消"
                    // Both buttons' text colors are set here, inside the left button's block, and
                    // only when the fragment has a context.
                    this@SimpleSelectTxtDialogFragment.context?.let {
                        val leftColor = if (args.leftLightBackground) {
                            R.color.color_F8781B
                        } else {
                            R.color.color_080D2D
                        }
                        // Zero or less means no custom color, so the Builder's default 0 and the
                        // reset value -1 both fall back to the background-based resource. For
                        // example, leftLightBackground false gives color_080D2D. A positive value
                        // is passed to getColor as a color resource id.
                        val leftTextColor = if (args.leftTextColor <= 0) leftColor else {
                            args.leftTextColor
                        }
                        setTextColor(ContextCompat.getColor(it, leftTextColor))

                        val rightColor = if (args.rightLightBackground) {
                            R.color.color_F8781B
                        } else {
                            R.color.color_080D2D
                        }
                        val rightTextColor = if (args.rightTextColor <= 0) rightColor else {
                            args.rightTextColor
                        }
                        btnRight.setTextColor(ContextCompat.getColor(it, rightTextColor))
                    }
                }
                btnRight.run {
                    visibility = if (args.showRightBtn) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    text = args.rightBtnText ?: "确定"
                }

                binding.btnLeft.setClickListener {
                    resultCode = 0
                    dismissAllowingStateLoss()
                }

                binding.btnRight.setClickListener {
                    resultCode = 1
                    dismissAllowingStateLoss()
                }

                // The bottom bar stays visible while at least one button is shown.
                bottomBtn.setVisibilityAnimatedPartial(
                    args.showLeftBtn || args.showRightBtn
                )
            }
        }

        // A tapped row is the choice: it dismisses with result 3 and its text.
        adapter.setOnItemClickListener(ActivityResultDispatcher(this, 0))
        binding.recyclerView.adapter = adapter
    }

    override fun getHorizontalMargin(context: Context): Int {
        // Converts 48 dp to pixels rounded to the nearest one. For example, density 2.0 gives
        // 96.5, which toInt truncates to 96.
        return (context.resources.displayMetrics.density * 48.0f + 0.5f).toInt()
    }

    override fun isCancelable2(): Boolean {
        return args.isBackPressedDismiss
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return args.isClickOutsideDismiss
    }

    /**
     * super runs first, and then the result is posted with the current resultCode and selectTxt. A
     * back press or an outside tap leaves resultCode at its starting value.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // 0:取消 1:确定 2:忽略 其他未处理
        setResult(
            requestKey = REQUEST_KEY_RESULT,
            bundle = bundleOf(
                RESULT_KEY_RESULT to resultCode,
                RESULT_KEY_SELECT_TXT to selectTxt,
            )
        )
    }

    /**
     * The row whose text exactly equals selectTxt is marked. selectTxt is fixed at construction,
     * so the marked row does not move while the dialog is open.
     */
    class SelectTxtAdapter(
        val selectTxt: String,
        list: ArrayList<String>
    ) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_simple_select_txt_item, list) {
        override fun convert(holder: BaseViewHolder, item: String) {
            val tvName = holder.getView<TextView>(R.id.tv_name)
            tvName.text = item
            holder.itemView.context.let {
                tvName.setTextColor(
                    ContextCompat.getColor(
                        it,
                        if (selectTxt == item) R.color.color_FF4411 else R.color.color_080D2D_50
                    )
                )
            }
        }
    }

    /**
     * Collects options, then show() opens the dialog and forwards a confirmed or tapped selection
     * to onSelected.
     */
    class Builder(fragment: DeveloperEnvFragment?) {
        /**
         * Null is accepted here, but show() then throws IllegalStateException from checkNotNull.
         */
        private val fragment: Fragment? = fragment
        var title: String? = null
        var selectTxt = ""
        var leftBtnText: String? = null
        var rightBtnText: String? = null

        var selectItems: List<String> = emptyList()
        var showTitle: Boolean = true
        var showLeftBtn: Boolean = true
        var showRightBtn: Boolean = true
        var leftLightBackground: Boolean = false
        var rightLightBackground: Boolean = true
        var leftTextColor = 0
        var rightTextColor = 0
        var onSelected: ((String) -> Unit)? = null

        // Chained setters for the developer handlers (EnvSelectHandler, SingleSelectDialogAction).
        @JvmName("withSelectItems")
        fun setSelectItems(items: List<String>) = apply { selectItems = items }

        @JvmName("withTitle")
        fun setTitle(title: String?) = apply { this.title = title }

        @JvmName("withShowTitle")
        fun setShowTitle(show: Boolean) = apply { showTitle = show }

        @JvmName("withSelectText")
        fun setSelectText(text: String) = apply { selectTxt = text }

        @JvmName("withOnSelected")
        fun setOnSelected(callback: (String) -> Unit) = apply { onSelected = callback }

        /**
         * Hides the left button and sets its color to -1, which bindViews treats as unset and
         * replaces with the default color.
         */
        fun resetLeftButton() = apply {
            leftBtnText = null
            showLeftBtn = false
            leftLightBackground = false
            leftTextColor = -1
        }

        /**
         * Does the same for the right button, but its light background stays true, so its fallback
         * color is color_F8781B.
         */
        fun resetRightButton() = apply {
            rightBtnText = null
            showRightBtn = false
            rightLightBackground = true
            rightTextColor = -1
        }

        fun show() {
            val fragment = checkNotNull(fragment) { "fragment is null" }
            val activity = fragment.activity
            // Returns without showing anything when the host activity is missing or finishing, or
            // when the fragment is detached.
            if (activity == null || activity.isFinishing || fragment.isDetached) return

            val args = SimpleSelectTxtDialogFragmentArgs(
                title = title,
                selectItems = selectItems.toTypedArray(),
                selectTxt = selectTxt,
                leftBtnText = leftBtnText,
                rightBtnText = rightBtnText,
                showTitle = showTitle,
                showLeftBtn = showLeftBtn,
                showRightBtn = showRightBtn,
                leftLightBackground = leftLightBackground,
                rightLightBackground = rightLightBackground,
                leftTextColor = leftTextColor,
                rightTextColor = rightTextColor,
                isClickOutsideDismiss = true,
                isBackPressedDismiss = true,
                titleSize = 15f,
            )

            // Navigates first, then registers the listener on the activity's fragment manager with
            // the fragment as lifecycle owner. Registering again for the same key replaces the
            // earlier listener, so only the latest Builder receives results.
            fragment.findNavController().navigate(R.id.dialog_simple_select_txt, args.toBundle(), null)
            activity.supportFragmentManager.setFragmentResultListener(
                REQUEST_KEY_RESULT,
                fragment,
            ) { key, bundle ->
                if (key != REQUEST_KEY_RESULT) return@setFragmentResultListener

                // 0:取消 1:确定 2:忽略 其他未处理
                val result = bundle.getInt(RESULT_KEY_RESULT)
                // Confirm (1) reaches onSelected here; the other codes go to DialogResultListener,
                // which hands a tapped row's text (3) to onSelected.
                if (result != 1) return@setFragmentResultListener DialogResultListener(fragment, this@Builder, activity).onFragmentResult(key, bundle)

                // A result without a text string is dropped, and onSelected is skipped when it is
                // unset.
                val txt = bundle.getString(RESULT_KEY_SELECT_TXT) ?: return@setFragmentResultListener
                onSelected?.invoke(txt)
            }
        }
    }

    companion object {
        /**
         * These keys link onDismiss in the dialog to the listener in Builder.show, so renaming a
         * key on only one side stops results from arriving.
         */
        const val REQUEST_KEY_RESULT = "SimpleSelectTxtDialogFragment_Request_Key_Result"
        const val RESULT_KEY_RESULT = "SimpleSelectTxtDialogFragment_Result_Key"
        const val RESULT_KEY_SELECT_TXT = "SimpleSelectTxtDialogFragment_Result_SELECT_TXT"
    }
}
