package com.meta.box.app.initialize

import com.ralbevo.lib.reflections.type.method.RefMethod

class ReflectedClassWrapper(override val type: Class<*>) : y1.a_2 {

    /**
     * RefMethod for the method named getStatics of the wrapped type.
     */
    val getStatics: RefMethod by y1.e_2(
        z1.a_2.create(RefMethod::class.java, type, "getStatics", type.name, y1.f_2.a(null), false)
    )
}
