/*
 * Shows a centered, content-width confirmation dialog with a description and two buttons, and
 * reports which button was tapped to a callback supplied by the caller. The secondary constructor
 * keeps the callback and packs the texts and a style type into arguments. bindViews reads those
 * values back through args, styles the confirm button by type, and wires both buttons to call the
 * callback and dismiss. The callback is cleared in onDestroyView.
 */
package com.meta.box.ui.editor.photo.message

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.annotation.IntRange
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseDialogFragment
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import app.viewbinding.DialogRefusePairMessageBinding
import com.meta.box.util.extension.setClickListener
import bratavel.message.RefuseDialogArgs

class FamilyPariMessageRefuseDialog() : BaseDialogFragment() {

    /**
     * Held only in memory, not in arguments; it stays null when the dialog is built through the
     * no-arg constructor, and then both buttons only dismiss.
     */
    private var callback: ((isOk:Boolean)->Unit)? = null

    constructor(
        callback: (isOk:Boolean)->Unit,
        desc: String,
        leftBtn: String?,
        rightBtn: String?,
        @IntRange(from = 1, to = 3) rightBtnType: Int = 1
    ) : this() {
        this.callback = callback
        // 创建 Arguments 对象
        val args = RefuseDialogArgs(desc,leftBtn,rightBtn,rightBtnType)
        // These keys carry the values that bindViews later reads through args, so a key changed
        // here must stay in step with how RefuseDialogArgs reads arguments.
        val bundle = Bundle().apply {
            putString("desc",args.desc)
            putString("leftBtn",args.leftBtn)
            putString("rightBtn",args.rightBtn)
            putInt("rightBtnType",args.rightBtnType)
        }
        arguments = bundle
    }

    override val binding by FragmentViewBindingProperty(this) {
        DialogRefusePairMessageBinding.inflate(layoutInflater)
    }
    private val args by navArgs<RefuseDialogArgs>()

    override fun bindViews() {
        binding.tvDesc.text = args.desc

        // A null text leaves the button with whatever text the layout already gives it.
        args.leftBtn?.let {
            binding.tvCancel.text = it
        }

        args.rightBtn?.let {
            binding.tvConfirm.text = it
        }

        // 确认按钮样式由 rightBtnType 决定，其余取值使用默认样式
        binding.tvConfirm.background = when(args.rightBtnType){
            // For example, rightBtnType 2 picks bg_corner_100_c_fedd20. @IntRange is only a lint
            // hint, so a value such as 4 is still accepted at runtime.
            2 ->{
                ContextCompat.getDrawable(requireContext(),R.drawable.bg_corner_100_c_fedd20)
            }
            3 ->{
                ContextCompat.getDrawable(requireContext(),R.drawable.bg_corner_22_eeeeee)
            }
            else -> {
                ContextCompat.getDrawable(requireContext(),R.drawable.bg_corner_22_ff5448)
            }
        }

        // The text color follows the same type mapping as the background: type 2 gives
        // color_242424, type 3 gives color_878787, and 1 or any other value gives white.
        binding.tvConfirm.setTextColor(
            when(args.rightBtnType){
                2 ->{
                    ContextCompat.getColor(requireContext(),R.color.color_242424)
                }
                3 ->{
                    ContextCompat.getColor(requireContext(),R.color.color_878787)
                }
                else -> {
                    ContextCompat.getColor(requireContext(),R.color.white)
                }
            }
        )

        // Each button reports its choice before dismissing: cancel passes false and confirm passes
        // true.
        binding.tvCancel.setClickListener {
            callback?.invoke(false)
            // dismissAllowingStateLoss lets the dismiss go through even after the fragment's state
            // has been saved.
            dismissAllowingStateLoss()
        }

        binding.tvConfirm.setClickListener {
            callback?.invoke(true)
            dismissAllowingStateLoss()
        }
    }

    override fun onFirstCreated() {

    }

    override fun getWindowWidth(context: Context): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun getGravity(): Int = Gravity.CENTER

    override fun onDestroyView() {
        // Dropping the reference here means the dialog no longer holds the caller's lambda once
        // its view is gone.
        callback = null
        super.onDestroyView()
    }
}
