/*
 * Holds three lazily created singletons typed as Any?, so callers must cast them. Each is built on
 * first access by a no-argument factory object that returns a new BridgeImpl, MetaVerseImpl or
 * UeBridge.
 */
package app.lifecycle5


class BridgeDefaults {

    companion object {
        val instance = BridgeDefaults()
        val stateHolder by lazy(StateHolderFactory)
        val bridge by lazy(BridgeFactory)
        val config by lazy(ConfigFactory)
    }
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
