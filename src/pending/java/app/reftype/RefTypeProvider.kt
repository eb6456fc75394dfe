package app.reftype

import model.RefType
import property.PropertyRef
import app.resolver2.Resolver

/** Resolver that ignores both arguments and always yields the captured [refType]. */
class RefTypeProvider(@JvmField val refType: RefType) : Resolver {
    /**
     * Every call returns the same stored instance, so callers share it.
     */
    override fun resolve(t: Any, property: PropertyRef): Any = refType
}
