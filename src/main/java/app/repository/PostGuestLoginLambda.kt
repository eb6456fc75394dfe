package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.VisitorInfoApiResult
import kotlinx.coroutines.flow.FlowCollector

class PostGuestLoginLambda(val repository: UserRepository) : suspend (FlowCollector<DataResult<*>>) -> Unit {
   override suspend fun invoke(collector: FlowCollector<DataResult<*>>) {
      val result = DataSource2.getDataResult { PostGuestLoginFetch(repository)() }
      val data: VisitorInfoApiResult? = result.data
      // saveLoginToken runs before emit, so collectors see the token already saved. When the result
      // carries no data, saveLoginToken receives null.
      this.repository.saveLoginToken(data?.token)
      collector.emit(result)
   }
}

class PostGuestLoginFetch(val repository: UserRepository) {
   suspend operator fun invoke() = this.repository.metaApi.postGuestLogin()
}
