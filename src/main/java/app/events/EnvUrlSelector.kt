/*
 * Picks one of three URLs by the environment that the given endpoints report, then maps it onto
 * the backend with ServerEndpoints.onBackend. Used as a lazy initializer, it runs once per
 * property.
 */
package app.events

class EnvUrlSelector(
    private val env: ServerEndpoints,
    private val prodUrl: String,
    private val preUrl: String,
    private val testUrl: String
) : () -> String {
    override fun invoke(): String {
        return ServerEndpoints.onBackend(when (env.getEnv()) {
            PandoraConfig.Env.PROD -> {
                prodUrl
            }

            PandoraConfig.Env.PRE -> {
                preUrl
            }

            PandoraConfig.Env.TEST -> {
                testUrl
            }
        })
    }

}
