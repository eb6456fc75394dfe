package conversation

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the system_message_detail destination. */
data class SystemMessageDetailFragmentArgs(
    val groupId: Int = 0,
    val groupContentType: Int = 0,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putInt("groupId", groupId)
        putInt("groupContentType", groupContentType)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SystemMessageDetailFragmentArgs {
            bundle.classLoader = SystemMessageDetailFragmentArgs::class.java.classLoader
            return SystemMessageDetailFragmentArgs(
                if (bundle.containsKey("groupId")) bundle.getInt("groupId") else 0,
                if (bundle.containsKey("groupContentType")) bundle.getInt("groupContentType") else 0,
            )
        }
    }
}
