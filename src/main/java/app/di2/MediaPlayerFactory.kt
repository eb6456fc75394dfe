package app.di2

import com.google.android.exoplayer2.ExoPlayer
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MediaPlayerFactory : (Scope, ParametersHolder) -> ExoPlayer {
    override fun invoke(scope: Scope, params: ParametersHolder): ExoPlayer {
        // A builder may only be built once; build() checks and sets that itself.
        return ExoPlayer.Builder(scope.androidContext()).build()
    }
}
