package app.startup3

import app.kv.MetaKVStore
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.function.pandora.PandoraToggle
import config.EnvProvider
import config.OnInitEnv
import org.koin.core.context.GlobalContext

/**
 * Gives the metaverse engine's module loader the host's answers. Each is read when the loader asks,
 * so Koin must be started by then.
 */
object EnvProviderGetter : () -> EnvProvider, EnvProvider, OnInitEnv {
    override fun invoke(): EnvProvider = this

    override fun provide(): OnInitEnv = this

    /** The engine's update host, which the developer screen can switch. */
    override fun getVersion(): String = GlobalContext.get().get<MetaKVStore>().serverConfigStore.coreHotfixUrl

    override fun getChannel(): String = GlobalContext.get().get<AccountInteractor>().getUserUuid() ?: "unknown"

    override fun getName(): String = PandoraToggle.getValue("control_mw_kernel_version", "")
}
