package app.di2

import app.dispatch.m0_2
import app.dispatch.q_2
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import t6.a_2

internal object MediaPlayerFactory : (Scope, ParametersHolder) -> q_2 {
    override fun invoke(scope: Scope, params: ParametersHolder): q_2 {
        val builder = q_2.b(scope.androidContext())
        // A builder may only be built once
        a_2.d(!builder.s)
        // Set right after the check, so passing this builder through it again fails that check.
        builder.s = true
        return m0_2(builder, null)
    }
}
