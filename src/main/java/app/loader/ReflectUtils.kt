package app.loader

import java.lang.reflect.AnnotatedElement
import java.lang.reflect.Member
import java.lang.reflect.Modifier

/** Whether this field or method is static. */
fun Member.isStatic(): Boolean = Modifier.isStatic(modifiers)

/** This element's annotation of type [T], or null. */
inline fun <reified T : Annotation> AnnotatedElement.annotation(): T? = getAnnotation(T::class.java)
