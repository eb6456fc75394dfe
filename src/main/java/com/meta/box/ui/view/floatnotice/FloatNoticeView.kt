package com.meta.box.ui.view.floatnotice

import android.app.Activity
import android.content.Context
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.dallavel.DallaVelShowData
import app.viewbinding.InviteNoticeBinding
import com.bumptech.glide.Glide
import com.meta.box.R
import ui.listener.MultiClickListener

/**
 * The invite notice floating at the top of an activity (friend requests, match and game invites).
 * Factory.create attaches it, still invisible; bindAndShow fills and shows it. onResult gets 0 for
 * agree, 1 for refuse (the notice is dismissed first in both cases) and -1 when a scrollable notice
 * is swiped away, which leaves the dismissal to the caller.
 */
class FloatNoticeView(context: Context) : FrameLayout(context) {

    companion object Factory {
        fun create(context: Context, activity: Activity): FloatNoticeView =
            FloatNoticeView(context).apply { attach(activity) }
    }

    private val binding: InviteNoticeBinding

    init {
        val metrics = context.resources.displayMetrics
        // Same margins as the other float notices: content spans 93% of the shorter side.
        val gap = if (metrics.widthPixels > metrics.heightPixels) {
            (metrics.widthPixels - metrics.heightPixels * 0.93).toInt()
        } else {
            (metrics.widthPixels - metrics.widthPixels * 0.93).toInt()
        }
        val root = LayoutInflater.from(context).inflate(R.layout.invite_notice, this, false)
        addView(root)
        binding = InviteNoticeBinding.bind(root)
        setPadding(gap / 2, (metrics.density * 35.0f + 0.5f).toInt(), gap / 2, 0)
        binding.root.visibility = View.INVISIBLE
    }

    private fun attach(activity: Activity) {
        if (activity.isFinishing) return
        val decorView = activity.window?.decorView as? ViewGroup ?: return
        decorView.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun bindAndShow(
        data: DallaVelShowData,
        scrollable: Boolean = true,
        onBeforeBind: (() -> Unit)? = null,
        onResult: (Int) -> Unit,
    ) {
        onBeforeBind?.invoke()
        Glide.with(this).load(data.icon).into(binding.ivUserHead)
        binding.tvInviteTitle.text = data.title
        binding.tvInviteContent.text = data.inviteText
        data.agreeText?.let { binding.btnInviteAgree.text = it }
        binding.btnInviteAgree.setOnClickListener(MultiClickListener(this, onResult))
        binding.btnInviteRefuse.visibility = if (data.isRefuse) View.VISIBLE else View.GONE
        binding.btnInviteRefuse.setOnClickListener {
            dismiss()
            onResult(1)
        }
        if (scrollable) {
            val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onDown(e: MotionEvent): Boolean = true

                override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                    // An upward swipe closes the notice without a choice.
                    if (velocityY < 0 && (e1 == null || e2.y < e1.y)) {
                        onResult(-1)
                        return true
                    }
                    return false
                }
            })
            binding.root.setOnTouchListener { _, event -> detector.onTouchEvent(event) }
        }
        binding.root.visibility = View.VISIBLE
    }

    fun dismiss() {
        (parent as? ViewGroup)?.removeView(this)
    }
}
