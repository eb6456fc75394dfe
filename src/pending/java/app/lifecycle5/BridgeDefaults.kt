package app.lifecycle5

import com.google.gson.internal.l_2

class BridgeDefaults {

    /**
     * Each property is delegated through a factory object, and every factory call creates a new
     * instance.
     */
    companion object {
        val instance = BridgeDefaults()
        val stateHolder by l_2.h(StateHolderFactory)
        val bridge by l_2.h(BridgeFactory)
        val config by l_2.h(ConfigFactory)
    }
    /**
     * The factories return Any?, so users must cast.
     */
    object StateHolderFactory : () -> Any? {
        override fun invoke(): Any? {
            return BridgeImpl()
        }
    }

    object BridgeFactory : () -> Any? {
        override fun invoke(): Any? {
            return MetaVerseImpl()
        }
    }

    object ConfigFactory : () -> Any? {
        override fun invoke(): Any? {
            return UeBridge()
        }
    }
}
