/*
 * Marks one point in an interceptor chain: Before carries only its Gateway, while After also
 * carries the Response2 that Gateway produced.
 */
package app.flow

/**
 * Every step exposes the Gateway it belongs to, and each toString prints its own fields.
 */
sealed class InterceptorChainStep(val interceptor: Gateway) {

    class Before(interceptor: Gateway) : InterceptorChainStep(interceptor) {
        override fun toString(): String {
            return "Before(interceptor:$interceptor)"
        }
    }

    class After(interceptor: Gateway, val processResult: Response2) : InterceptorChainStep(interceptor) {
        override fun toString(): String {
            return "After(interceptor:$interceptor,processResult:$processResult)"
        }
    }
}
