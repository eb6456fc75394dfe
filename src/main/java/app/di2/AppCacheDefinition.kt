/*
 * Koin definition that builds an AdFreeCouponManager from the Application resolved out of the
 * calling scope.
 */
package app.di2

import adfree.coupon.AdFreeCouponManager
import android.app.Application
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val AppCacheDefinition: (Scope, ParametersHolder) -> AdFreeCouponManager =
    { `$this$single`: Scope, it: ParametersHolder ->
        AdFreeCouponManager(`$this$single`.get<Application>())
    }
