/*
 * Defines per-region server endpoints for three environments: gateway, push, real-time push and
 * its backup. Each implementation passes itself and three candidate URLs to an EnvUrlSelector
 * inside a lazy delegate. On first read, the selector asks getEnv() for the environment, picks the
 * matching URL, and onBackend rewrites it to the backend base URL plus the URL's first host label.
 * The result is cached per instance, so the env fixed at construction decides every address an
 * instance returns.
 */
package app.events

import com.meta.box.BuildConfig

/**
 * getEnv() is also the value EnvUrlSelector reads when resolving the four addresses.
 */
interface ServerEndpoints {
    fun getEnv(): PandoraConfig.Env
    fun getConfig(): String
    fun getPushUrl(): String
    fun getRtPushUrl(): String
    fun getRtPushBackupUrl(): String

    companion object {
        /**
         * The service's address on the app's backend: the backend's base URL (BuildConfig.BASE_URL,
         * a setting) followed by the service's host name, e.g. "https://pre-cn-push.x.example"
         * gives "<BASE_URL>/pre-cn-push".
         */
        fun onBackend(url: String): String {
            val service = url.substringAfter("://").substringBefore('.')
            // trimEnd removes any trailing slashes from BASE_URL, so exactly one slash separates
            // the base and the service.
            return BuildConfig.BASE_URL.trimEnd('/') + "/" + service
        }
    }

    /**
     * The env given here picks among the prod, pre and test URLs of each property. After
     * onBackend, only each URL's first host label is kept.
     */
    class CnServerEndpoints(private val env: PandoraConfig.Env) : ServerEndpoints {
        /**
         * 服务端网关地址
         */
        private val gatewayUrl: String by lazy(
            EnvUrlSelector(
                this,
                "https://cn-gateway.metrics-two.example",
                "http://pre-cn-gateway.metrics-two.example",
                "http://test-cn-gateway.metrics-two.example"
            )
        )

        /**
         * The JvmName keeps the delegated property's generated getter from clashing with the
         * getPushUrl() override on the JVM.
         */
        @get:JvmName("pushUrlValue")
        private val pushUrl: String by lazy(
            EnvUrlSelector(
                this,
                "https://cn-push.metrics-two.example",
                "http://pre-cn-push.metrics-two.example",
                "http://test-cn-push.metrics-two.example"
            )
        )

        /**
         * 实时推送服务上报服务端地址
         */
        @get:JvmName("rtPushUrlValue")
        private val rtPushUrl: String by lazy(
            EnvUrlSelector(
                this,
                "https://rt-cn-push.metrics-two.example",
                "http://pre-rt-cn-push.metrics-two.example",
                "http://test-rt-cn-push.metrics-two.example"
            )
        )

        /**
         * 实时推送服务上报服务端地址(备用)
         */
        @get:JvmName("rtPushBackupUrlValue")
        private val rtPushBackupUrl: String by lazy(
            EnvUrlSelector(
                this,
                "https://rt-cn-push.metrics-two.example",
                "http://pre-rt-cn-push.metrics-two.example",
                "http://test-rt-cn-push.metrics-two.example"
            )
        )

        /**
         * EnvUrlSelector reads this value to decide which of each property's three URLs is used.
         */
        override fun getEnv(): PandoraConfig.Env {
            return env
        }

        override fun getConfig(): String {
            return gatewayUrl
        }

        override fun getPushUrl(): String {
            return pushUrl
        }

        override fun getRtPushUrl(): String {
            return rtPushUrl
        }

        override fun getRtPushBackupUrl(): String {
            return rtPushBackupUrl
        }

    }

    class OverseasServerEndpoints(private val env: PandoraConfig.Env) : ServerEndpoints {
        /**
         * 服务端网关地址
         */
        private val gatewayUrl: String by lazy(
            EnvUrlSelector(
                this,
                "https://api.metrics-three.example",
                "http://pre-api.metrics-three.example",
                "http://test-api.metrics-four.example"
            )
        )

        /**
         * Without this rename, the delegate's getter would have the same JVM signature as
         * getPushUrl().
         */
        @get:JvmName("pushUrlValue")
        private val pushUrl: String by lazy(
            EnvUrlSelector(
                this,
                "https://push.metrics-three.example",
                "http://pre-push.metrics-three.example",
                "http://test-push.metrics-four.example"
            )
        )

        /**
         * 实时推送服务上报服务端地址
         */
        @get:JvmName("rtPushUrlValue")
        private val rtPushUrl: String by lazy(
            EnvUrlSelector(
                this,
                "https://rt-push.metrics-three.example",
                "http://pre-rt-push.metrics-three.example",
                "http://test-rt-push.metrics-four.example"
            )
        )

        /**
         * 实时推送服务上报服务端地址(备用)
         */
        @get:JvmName("rtPushBackupUrlValue")
        private val rtPushBackupUrl: String by lazy(
            EnvUrlSelector(
                this,
                "https://rt-push.metrics-three.example",
                "http://pre-rt-push.metrics-three.example",
                "http://test-rt-push.metrics-four.example"
            )
        )

        override fun getEnv(): PandoraConfig.Env {
            return env
        }

        override fun getConfig(): String {
            return gatewayUrl
        }

        override fun getPushUrl(): String {
            return pushUrl
        }

        override fun getRtPushUrl(): String {
            return rtPushUrl
        }

        override fun getRtPushBackupUrl(): String {
            return rtPushBackupUrl
        }

    }

    /**
     * Third set of hosts. Its prod push URL also maps to "<BASE_URL>/push", the same result as the
     * overseas prod push URL, because the two domains differ only after the first dot.
     */
    class ProdServerEndpoints(private val env: PandoraConfig.Env) : ServerEndpoints {
        /**
         * 服务端网关地址
         */
        private val gatewayUrl: String by lazy(
            EnvUrlSelector(
                this,
                "https://gateway.metrics-one.example",
                "http://pre-gateway.metrics-one.example",
                "http://test-gateway.metrics-one.example"
            )
        )

        /**
         * This rename has the same JVM signature reason as in the other two implementations.
         */
        @get:JvmName("pushUrlValue")
        private val pushUrl: String by lazy(
            EnvUrlSelector(
                this,
                "https://push.metrics-one.example",
                "http://pre-push.metrics-one.example",
                "http://test-push.metrics-one.example"
            )
        )

        /**
         * 实时推送服务上报服务端地址
         */
        @get:JvmName("rtPushUrlValue")
        private val rtPushUrl: String by lazy(
            EnvUrlSelector(
                this,
                "https://rt-push.metrics-one.example",
                "http://pre-rt-push.metrics-one.example",
                "http://test-rt-push.metrics-one.example"
            )
        )

        /**
         * 实时推送服务上报服务端地址(备用)
         */
        @get:JvmName("rtPushBackupUrlValue")
        private val rtPushBackupUrl: String by lazy(
            EnvUrlSelector(
                this,
                "https://rt-push.metrics-one.example",
                "http://pre-rt-push.metrics-one.example",
                "http://test-rt-push.metrics-one.example"
            )
        )

        /**
         * Supplies the env chosen at construction to every selector of this instance.
         */
        override fun getEnv(): PandoraConfig.Env {
            return env
        }

        override fun getConfig(): String {
            return gatewayUrl
        }

        override fun getPushUrl(): String {
            return pushUrl
        }

        override fun getRtPushUrl(): String {
            return rtPushUrl
        }

        override fun getRtPushBackupUrl(): String {
            return rtPushBackupUrl
        }

    }
}
