/*
 * Data holder that wraps one NestTest, created by default when none is given.
 */
package app.developer

data class Test(
    val inner: NestTest = NestTest()
)
