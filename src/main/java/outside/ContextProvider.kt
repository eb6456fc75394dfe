package outside

import android.content.Context
import com.meta.box.function.metaverse.MyGameInfoSaver

private object ContextProvider : () -> Context {

    override fun invoke(): Context {
        val koinApplication = MyGameInfoSaver.koinApplication
            ?: error("KoinApplication has not been started")
        // Resolves the Context bound in Koin; get() throws if none is bound.
        return koinApplication.koin.get()
    }
}
