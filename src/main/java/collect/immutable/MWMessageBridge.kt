/*
 * Wraps a protocol action and its data into a JSON envelope, then passes it to
 * DomainCache.transformer. The reply is parsed as a ReceiveMsg. Also adds a list helper that
 * removes elements between two indices.
 */
package collect.immutable

import com.google.common.base.Predicate as Predicate2
import c8.DomainCache
import com.meta.biz.ugc.model.IPlatformMsg
import com.meta.biz.ugc.model.MWProtocol
import com.meta.biz.ugc.model.ReceiveMsg
import com.meta.biz.ugc.util.GsonUtil

/**
 * 发送协议并获取返回值
 */
fun sendForResult(protocol: MWProtocol, platformMsg: IPlatformMsg): ReceiveMsg? {
    val content = LinkedHashMap<String, Any>().also {
        platformMsg.addJsonData(it)
    }

    // messageId is always 0, and the channel key is added only when the message asks for
    // MessageChannel.
    val toJson = GsonUtil.plainGson.toJson(hashMapOf<String, Any>(
        "action" to protocol.action,
        "messageId" to 0,
        "data" to content
    ).also {
        if (platformMsg.useMessageChannel()) {
            it["channel"] = "MessageChannel"
        }
    })
    // Returns null when no transformer is set or the transform yields null.
    DomainCache.transformer?.transform(toJson)?.let {
        return ReceiveMsg.fromJson(it)
    }

    return null
}

/**
 * 通过 MessageChannel 发送协议，不使用返回值
 */
fun sendWithoutResult(protocol: MWProtocol, map: HashMap<String, Any>) {
    val toJson = GsonUtil.plainGson.toJson(hashMapOf<String, Any>(
        "action" to protocol.action,
        "messageId" to 0,
        "data" to map,
    ).also {
        it["channel"] = "MessageChannel"
    })
    DomainCache.transformer?.transform(toJson)?.let {
        // The parsed reply is discarded.
        ReceiveMsg.fromJson(it)
    }
}

/**
 * Walks from the end toward the start, so each removal leaves the indices still to be visited
 * unchanged. The element at fromIndex is always kept. For example, with [a,b,c,d,e], start 1 and
 * fromIndex 3, e is removed only if the predicate matches, then c and b are always removed.
 */
fun <E:Any> MutableList<E>.removeAfter(predicate2: Predicate2<E>, start: Int, fromIndex: Int) {
    for (index in size-1 downTo fromIndex+1) {
        if (predicate2.apply(this[index])) {
            removeAt(index)
        }
    }
    for (index in fromIndex-1 downTo start) {
        removeAt(index)
    }
}
