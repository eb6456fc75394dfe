package app.result

/** The kind of a login flow result; each StatefulBase carries one. */
enum class LoginResultType {
    Start,
    SuccessLogin,
    SuccessLogout,
    SuccessPhoneCode,
    Failed;

    /** True when the given result carries this type. */
    fun matches(result: StatefulBase?): Boolean = result?.state == this
}
