/*
 * Exposes the appInfoDao property of the container's AppDatabase as the MetaAppDao binding, so the
 * DAO comes from whichever database the scope resolves.
 */
package app.di2

import app.dao.MetaAppDao
import com.meta.box.data.local.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val GameDaoDefinition: (Scope, ParametersHolder) -> MetaAppDao =
    { `$this$single`: Scope, it: ParametersHolder ->
        (`$this$single`.get<AppDatabase>()).appInfoDao
    }
