/*
 * Sends the real-name check body held in the ref to the API and returns its raw ApiResult.
 */
package app.repository

import com.meta.box.data.base.ApiResult

import com.meta.box.data.model.realname.RealNameCheckEncryptBody
import kotlin.jvm.internal.Ref.ObjectRef

class RealNameCheckLambda(private val repository: UserRepository, private val body: ObjectRef<RealNameCheckEncryptBody>) {
    suspend fun invoke(): ApiResult<*> {
        // body.element is read when invoked, not when constructed.
        return repository.metaApi.realNameCheck(body.element)
    }
}
