/*
 * Routes pass-through command messages, which arrive as JSON strings, to typed listeners on the
 * main thread. Each message's "type" field picks a parser from parsers, and the parser turns the
 * whole string into an object. That object goes to the listeners registered under the parser's
 * messageType(). Registration is guarded by a lock on the listeners map.
 */
package command

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.ly123.tes.mgs.metacloud.ICommandMessageListener
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * 透传消息注册表
 *
 * 1. 封装透传消息解析器
 * 2. 透传消息监听器管理
 * 3. 分发透传消息
 */
object CommandMessageRegistry : ICommandMessageListener {
    // 缓存Gson
    private val gson = Gson()

    /**
     * 消息解析器
     */
    interface MessageParser<T> {
        /**
         * 解析消息
         */
        @Throws(Exception::class)
        fun parse(content: String): T

        /**
         * 消息类型
         */
        fun messageType(): Type
    }

    /**
     * Class<T> 消息解析器
     */
    open class ClassMessageParser<T : Any>(type: Class<T>) : MessageParser<T> {
        val type: Type = type

        override fun parse(content: String): T {
            return gson.fromJson(content, type)
        }

        /**
         * Final, so a subclass that changes parse still keys its listeners by the class given to
         * the constructor.
         */
        final override fun messageType(): Type {
            return type
        }
    }

    /**
     * 类型->消息监听器 映射 可以监听很多种消息
     */
    private val listeners = linkedMapOf<Type, MutableList<suspend (Any) -> Unit>>()

    /**
     * 添加消息类型监听器
     */
    fun <T : Any> addListener(type: Type, listener: suspend (T) -> Unit) {
        // The unchecked cast lets one map hold listeners of every type; a listener only receives
        // objects from a parser whose messageType() equals this key.
        synchronized(listeners) {
            listeners.getOrPut(type) {
                mutableListOf()
            }.add(listener as suspend (Any) -> Unit)
        }
    }

    /**
     * 移除消息类型监听器
     */
    fun <T : Any> removeListener(type: Type, listener: suspend (T) -> Unit) {
        synchronized(listeners) {
            // Removal matches by equality, so the same lambda instance given to addListener is
            // needed; an emptied list stays in the map.
            listeners[type]?.remove(listener)
        }
    }

    /**
     * 消息类型->解析器 映射
     */
    val parsers = linkedMapOf<String, MessageParser<*>>()

    override fun onReceived(message: String) {
        // 透传消息不在主线程处理
        GlobalScope.launch {
            Timber.i("DispatchCMDMessage:%s", message)
            // 读取消息类型
            val type = runCatching {
                // For {"type":"chat",...} this yields "chat"; input that is not a JSON object
                // gives null, and the message is ignored below.
                gson.fromJson(message, JsonElement::class.java)?.asJsonObject
            }.getOrNull()?.get("type")?.asString
            // 消息类型为空，忽略不处理
            if (type.isNullOrBlank()) {
                Timber.w("透传消息类型为空")
                return@launch
            }
            // 读取消息类型对应的解析器
            val parser = parsers[type]
            if (parser == null) {
                Timber.w("没有为消息类型：%s 注册消息解析器", type)
                return@launch
            }
            // 解析消息
            val msg = runCatching {
                parser.parse(message)
            }.getOrNull()
            if (msg == null) {
                Timber.w("消息解析失败：%s", message)
                return@launch
            }
            // 查找消息监听器
            val listeners = synchronized(listeners) {
                // Copied under the lock so listeners can be added or removed while this dispatch
                // runs; an existing but empty list passes the null check and reaches no one.
                listeners[parser.messageType()]?.toList()
            }
            if (listeners == null) {
                Timber.w("无消息监听器：%s", msg)
                return@launch
            }
            // 分发到主线程
            withContext(Dispatchers.Main) {
                // Listeners run one after another on the main thread, in the order they were
                // added.
                listeners.forEach { listener ->
                    listener(msg)
                }
            }
        }
    }
}
