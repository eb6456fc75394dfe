package app.delegate

/**
 * The process's one FcmLifecycle (MetaLifecycleDelegate forwards activity and low-memory events to
 * it), made on first use: FcmInitializer, the one implementation.
 */
object FcmLifecycleHolder {
    val fcmLazy: Lazy<FcmLifecycle> = lazy { FcmInitializer() }
}
