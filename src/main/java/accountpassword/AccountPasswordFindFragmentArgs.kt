package accountpassword

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the find-password page: which step to open ("page_meta_number" asks for the
 * account number first) and the phone number the code goes to.
 */
data class AccountPasswordFindFragmentArgs(
    val type: String = "page_meta_number",
    val phoneNumber: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountPasswordFindFragmentArgs {
            bundle.setClassLoader(AccountPasswordFindFragmentArgs::class.java.classLoader)
            // A missing or null type keeps the account-number step.
            val type = if (bundle.containsKey("type")) {
                bundle.getString("type") ?: "page_meta_number"
            } else {
                "page_meta_number"
            }
            val phoneNumber = if (bundle.containsKey("phoneNumber")) bundle.getString("phoneNumber") else null
            return AccountPasswordFindFragmentArgs(type, phoneNumber)
        }
    }
}
