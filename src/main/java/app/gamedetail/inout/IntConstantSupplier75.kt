package app.gamedetail.inout

object IntConstantSupplier75 : () -> Int {
    /**
     * Each call returns AppHelpers.dpToPx applied to 75. Nothing is cached.
     */
    override fun invoke(): Int {
        return kotlin.jvm.internal.AppHelpers.dpToPx(75)
    }
}
