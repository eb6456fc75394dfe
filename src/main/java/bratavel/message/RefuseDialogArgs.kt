/*
 * Holds the navigation arguments for the refuse confirmation dialog, which fromBundle reads back
 * from a Bundle. desc must be present and non-null. leftBtn and rightBtn must be present but may
 * be null. rightBtnType falls back to 1 when it is absent.
 */
package bratavel.message

import android.os.Bundle
import androidx.navigation.NavArgs

data class RefuseDialogArgs(
    val desc: String,
    val leftBtn: String?,
    val rightBtn: String?,
    val rightBtnType:Int = 1,
) : NavArgs {

    override fun toString(): String =
        "FamilyPariMessageRefuseDialogArgs(desc=$desc, leftBtn=$leftBtn, rightBtn=$rightBtn, rightBtnType=$rightBtnType)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RefuseDialogArgs {
            // Setting the class loader before reading lets the bundle resolve classes through this
            // app's loader.
            bundle.classLoader = RefuseDialogArgs::class.java.classLoader
            // containsKey separates two cases: a missing key throws IllegalArgumentException,
            // while a key stored with null is accepted for leftBtn and rightBtn.
            return RefuseDialogArgs(
                desc = if (bundle.containsKey("desc")) {
                    bundle.getString("desc")
                        ?: throw IllegalArgumentException("Argument \"desc\" is marked as non-null but was passed a null value.")
                } else {
                    throw IllegalArgumentException("Required argument \"desc\" is missing and does not have an android:defaultValue")
                },
                leftBtn = if (bundle.containsKey("leftBtn"))
                    bundle.getString("leftBtn") else   throw IllegalArgumentException("Required argument \"leftBtn\" is missing and does not have an android:defaultValue"),
                rightBtn = if (bundle.containsKey("rightBtn"))
                    bundle.getString("rightBtn") else   throw IllegalArgumentException("Required argument \"rightBtn\" is missing and does not have an android:defaultValue"),
                rightBtnType = if (bundle.containsKey("rightBtnType"))
                    bundle.getInt("rightBtnType") else 1,
            )
        }
    }
}
