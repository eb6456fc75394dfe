/*
 * Uses reflection to find the bind(View) method of the ViewBinding class named as the first type
 * argument of a class's generic superclass. The result is cached per class in a concurrent map.
 */
package app.viewbinding.property

import android.view.View
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.util.concurrent.ConcurrentHashMap

object ViewBindingMethodCache {
  private val bindMethodCache = ConcurrentHashMap<Class<*>, Method>()
  fun getBindMethod(clazz: Class<*>): Method {
    // Lazily resolve and cache bind method.
    var lazyMethod: Method? = bindMethodCache[clazz]
    if (lazyMethod == null) {
      val genericSuperclass = getSuperParameterizedType(clazz)
      val typeArgument = genericSuperclass.actualTypeArguments[0] as Class<ViewBinding>
      val bindMethod = typeArgument.getDeclaredMethod("bind", View::class.java)

      lazyMethod = bindMethod
        ?: throw IllegalStateException("The binder class ${typeArgument.canonicalName} should have a method bind(View)")

      // If another thread cached a method first, its entry wins, so all callers share one Method.
      val putMethod = bindMethodCache.putIfAbsent(clazz, lazyMethod)
      if (putMethod != null) lazyMethod = putMethod
    }
    return lazyMethod
  }

  fun getSuperParameterizedType(clazz: Class<*>): ParameterizedType {
    val genericSuperclass = clazz.genericSuperclass
    // Walks up plain superclasses until one is parameterized, so C extends B extends
    // Base<XBinding> resolves Base<XBinding>.
    return genericSuperclass as? ParameterizedType
      ?: getSuperParameterizedType(genericSuperclass as Class<*>)
  }
}
