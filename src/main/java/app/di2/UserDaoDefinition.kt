/*
 * Publishes the simpleUserDao property of the resolved AppDatabase as the MyGameDao binding.
 */
package app.di2

import app.dao.MyGameDao
import com.meta.box.data.local.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val UserDaoDefinition: (Scope, ParametersHolder) -> MyGameDao =
    { `$this$single`: Scope, it: ParametersHolder ->
        (`$this$single`.get<AppDatabase>()).simpleUserDao
    }
