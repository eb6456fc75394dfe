package c8

import app.storage2.StringTransformer

/**
 * The channel to the game engine for platform messages: sendForResult and sendWithoutResult hand
 * their JSON to [transformer] (MWMsgCallback), and nothing is sent while it is unset.
 */
object DomainCache {
    var transformer: StringTransformer? = null
}
