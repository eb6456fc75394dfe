/*
 * Loads MgsManager by name through this object's class loader and creates one instance
 * reflectively, both only on first access.
 */
package app.ixmetro

import com.meta.biz.mgs.ipc.manager.MgsManager

object MgsManagerLoader {
    val managerClass by lazy {
        MgsManagerLoader::class.java.classLoader?.loadClass("com.meta.biz.mgs.ipc.manager.MgsManager")
    }
    val managerInstance by lazy {
        managerClass?.newInstance() as MgsManager
    }
}
