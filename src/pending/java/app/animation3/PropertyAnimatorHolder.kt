/*
 * Wraps an ObjectAnimator as an AnimationNode whose property holders are kept by name.
 * setTranslationY stores a translationY holder and resets the animator's values to all holders.
 * applyValues then flips the stored translationY array and loads it into that holder, so each call
 * reverses the direction of the motion.
 */
package app.animation3

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import app.animation2.AnimationNode

class PropertyAnimatorHolder(

) : AnimationNode() {
    val animator = ObjectAnimator()
    override fun getAnimator(): Animator {
        return animator
    }
    override fun applyValues() {
        holders.forEach { (key, holder)->
            when(key) {
                "alpha" -> {

                }
                "rotation" -> {

                }
                "scaleX" -> {

                }
                "scaleY" -> {

                }
                "translationX" -> {

                }
                "translationY" -> {
                    translationYValues?.let { values->
                        // reverse the values in place
                        val half = values.size / 2 - 1
                        if (half >= 0) {
                            for (index in 0..half) {
                                val temp = values[index]
                                values[index] = values[values.size - 1 - index]
                                values[values.size - 1 - index] = temp
                            }
                        }
                        holder.setFloatValues(*values)
                    }

                }
                "rotationX" -> {

                }
                "rotationY" -> {

                }
            }
        }
    }

    private val holders = LinkedHashMap<String, PropertyValuesHolder>()

    var translationYValues: FloatArray? = null

    fun setTranslationY(values: FloatArray) {
        // The caller's array is stored as is, so the reversal in applyValues also shows in it,
        // while the holder is built from a copy.
        this.translationYValues = values
        PropertyValuesHolder.ofFloat("translationY",
            *values.copyOf())
            ?.let{
                holders[it.propertyName] = it
                // Replacing the entry by its property name keeps one holder per property, and the
                // animator receives the full set again on every call.
                val allHolders = holders.values.toTypedArray()
                animator.setValues(*allHolders)
            }
    }

}
