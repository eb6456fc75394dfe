package app.repository

object DefaultValueSupplier : () -> Any? {
    /**
     * Evaluated on every call; no value is cached here.
     */
    override fun invoke(): Any? {
        return vw.f0_2.a(vw.s0_2.b_4)
    }
}
