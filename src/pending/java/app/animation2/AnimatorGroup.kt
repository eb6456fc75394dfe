/*
 * Groups property animators built through PropertyAnimatorHolder under one AnimatorSet and drives
 * it in two directions. addChild configures each holder's values and end listener. startForward
 * and start each call start on every child when switching direction, then run the shared set.
 * reversed records the last direction, and autoStart alternates between the two calls.
 */
package app.animation2

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.PropertyValuesHolder
import app.animation3.PropertyAnimatorHolder

class AnimatorGroup : AnimationNode() {
    private val animatorSet = AnimatorSet()
    private val children by lazy { mutableListOf<AnimationNode>() }
    private var reversed = false
    var autoStart = true

    fun addChild(block: PropertyAnimatorHolder.() -> Unit) {
        val holder = PropertyAnimatorHolder()
        holder.block()
        val translationYValues = holder.translationYValues
        val values = holder.valueHolders
        // A "translationY" entry built from translationYValues replaces any holder already stored
        // under that key.
        if (translationYValues != null) {
            values["translationY"] = PropertyValuesHolder.ofFloat("translationY", *translationYValues)
        }
        val animator = holder.animator
        val pvhArray = values.values.toTypedArray()
        animator.setValues(*pvhArray)
        // The listener invokes the holder's onEnd when its animator ends.
        holder.getAnimator().addListener(EndCallbackListener(holder))
        children.add(holder)
    }

    fun startForward() {
        if (animatorSet.isRunning) return
        if (reversed) children.forEach { it.start() }
        reversed = false
        // The set is handed the animator of each child.
        if (children.size == 1) animatorSet.play(children.first().getAnimator())
        else children.forEach { animatorSet.play(it.getAnimator()) }
        // The set runs only while autoStart is true, and clearing it leaves the next run to
        // start().
        if (!autoStart) return
        animatorSet.start()
        autoStart = false
    }

    override fun start() {
        if (animatorSet.isRunning) return
        if (!reversed) children.forEach { it.start() }
        reversed = true
        // The set runs only while autoStart is false, and setting it hands the next run back to
        // startForward.
        if (autoStart) return
        animatorSet.start()
        autoStart = true
    }

    override fun getAnimator(): Animator {
        return animatorSet
    }

}
