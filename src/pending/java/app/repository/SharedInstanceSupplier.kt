package app.repository

import provider.InstanceProvider

/** Supplies the shared instance each time it is invoked. */
val sharedInstanceSupplier = { InstanceProvider.get() }
