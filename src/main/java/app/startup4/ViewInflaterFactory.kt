/*
 * Creates views during layout inflation by loading the tag name as a class through this factory's
 * own class loader and calling its (Context, AttributeSet) constructor. Returning null for names
 * it declines lets the inflater create those views itself. Constructors are cached per name, and
 * declined names are remembered, so repeat lookups skip class loading.
 */
package app.startup4

import android.content.Context
import android.util.AttributeSet
import android.view.InflateException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import java.lang.reflect.Constructor
import java.util.HashMap
import java.util.HashSet

class ViewInflaterFactory : LayoutInflater.Factory {

    private val classLoaderLazy = lazy { javaClass.classLoader }
    private val constructorCache = HashMap<String, Constructor<*>>()
    private val failedNames = HashSet<String>()

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        if (name.isEmpty()) return null

        // Names rejected earlier return at once without retrying the class load.
        if (name in failedNames) return null

        var constructor = constructorCache[name]

        if (constructor == null) {
            val clazz = runCatching { classLoaderLazy.value?.loadClass(name) }.getOrElse {
                failedNames += name

                return null
            }

            if (clazz == null) {
                failedNames += name

                return null
            }

            // ViewStub is declined so that the inflater handles it.
            if (clazz == ViewStub::class.java) {
                failedNames += name

                return null
            }

            // Only classes defined by this same loader are handled; a framework class whose loader
            // differs returns null.
            if (clazz.classLoader != classLoaderLazy.value) {
                failedNames += name

                return null
            }

            // A handled class without the two-argument constructor throws instead of falling back,
            // and the name is not added to failedNames.
            constructor = runCatching { clazz.getConstructor(Context::class.java, AttributeSet::class.java) }.getOrElse {
                throw InflateException("${attrs.positionDescription}: Error inflating mobilesafe class $name", it)
            }

            constructorCache[name] = constructor
        }

        if (constructor == null) {
            failedNames += name

            return null
        }

        // A constructor failure is rethrown as InflateException with the attribute position so the
        // offending layout element can be located.
        return runCatching { constructor.newInstance(context, attrs) as View }.getOrElse {
            throw InflateException("${attrs.positionDescription}: Error inflating mobilesafe class $name", it)
        }
    }
}
