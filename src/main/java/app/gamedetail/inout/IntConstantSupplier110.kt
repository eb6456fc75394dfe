package app.gamedetail.inout

object IntConstantSupplier110 : () -> Int {
    /**
     * Each call returns f_2.g applied to 110. Nothing is cached.
     */
    override fun invoke(): Int {
        return kotlin.jvm.internal.f_2.g(110)
    }
}
