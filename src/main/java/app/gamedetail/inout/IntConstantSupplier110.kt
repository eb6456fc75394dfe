package app.gamedetail.inout

object IntConstantSupplier110 : () -> Int {
    /**
     * Each call returns AppHelpers.dpToPx applied to 110. Nothing is cached.
     */
    override fun invoke(): Int {
        return kotlin.jvm.internal.AppHelpers.dpToPx(110)
    }
}
