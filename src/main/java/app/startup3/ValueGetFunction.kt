/*
 * Answers string lookups by key. It returns an environment-specific request prefix passed through
 * rewriteUrl, or the stored account uuid. For two request-type keys it returns the lowercased
 * MOD_AD_DEX_ENV_TYPE build constant. Any other key returns null. Dependencies come from the Koin
 * global context at call time.
 */
package app.startup3

import app.events.PandoraCore
import app.kv.MetaKVStore
import app.delegate.ValueProvider
import com.meta.box.BuildConfig
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.model.DevEnvType
import org.koin.core.context.GlobalContext

class ValueGetFunction(private val receiver: ValueProvider) : (String) -> String? {

    override fun invoke(key: String): String? {
        var result: String? = null
        when (key) {
            "getRequestPrefix" -> {
                val metaKVStore: MetaKVStore = GlobalContext.get().get<MetaKVStore>()
                val envType = metaKVStore.gameStore.getCurDevEnvType()
                // Dev, Test and Pre share the non-HTTPS base and only Online uses the HTTPS one.
                // Because this when is an expression over the enum, adding an enum value stops
                // compilation until it is handled here.
                val base = when (envType) {
                    DevEnvType.Dev, DevEnvType.Test, DevEnvType.Pre -> {
                        "http://pre-hotfix.example"
                    }

                    DevEnvType.Online -> {
                        "https://hotfix.example"
                    }
                }
                // The environment base is passed through rewriteUrl rather than returned as it
                // is.
                result = PandoraCore.manager.rewriteUrl(base)
            }

            "getUserUUID" -> {
                // The uuid is returned as stored and may be null.
                result = GlobalContext.get().get<AccountInteractor>().metaKV.accountStore.uuid
            }

            "getGameForceUpdateH4xReqType" -> {
                // Both request-type keys resolve to the same lowercased build constant.
                result = BuildConfig.MOD_AD_DEX_ENV_TYPE.lowercase()
            }

            "getGameAdH4xReqType" -> {
                result = BuildConfig.MOD_AD_DEX_ENV_TYPE.lowercase()
            }
        }
        return result
    }
}
