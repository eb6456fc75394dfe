/*
 * Exposes AssetManager's hidden addAssetPath(String) as a reflective handle bound to the class
 * returned by type.
 */
package app.reflect

import android.content.res.AssetManager
import app.reftype.TypeScope
import com.ralbevo.lib.reflections.type.method.RefMethod

object AssetManagerReflector : TypeScope {

    override val type: Class<*>
        get() = AssetManager::class.java

    val addAssetPath = RefMethod<Int?>(type, "addAssetPath", String::class.java)
}
