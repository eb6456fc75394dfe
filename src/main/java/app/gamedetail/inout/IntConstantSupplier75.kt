package app.gamedetail.inout

object IntConstantSupplier75 : () -> Int {
    /**
     * Each call returns f_2.g applied to 75. Nothing is cached.
     */
    override fun invoke(): Int {
        return kotlin.jvm.internal.f_2.g(75)
    }
}
