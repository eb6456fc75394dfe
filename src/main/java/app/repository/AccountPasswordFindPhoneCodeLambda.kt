/*
 * Runs the password-recovery phone-code request and emits the outcome. Each invoke builds a new
 * fetch object and passes its API call to DataSource2.getDataResult. It then emits that single
 * DataResult to the collector.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class AccountPasswordFindPhoneCodeLambda(val repository: UserRepository, val phoneNumber: String) :
   suspend (FlowCollector<DataResult<*>>) -> Unit {
   override suspend fun invoke(collector: FlowCollector<DataResult<*>>) {
      val result = DataSource2.getDataResult { AccountPasswordFindPhoneCodeFetch(repository, phoneNumber)() }
      collector.emit(result)
   }
}

class AccountPasswordFindPhoneCodeFetch(val repository: UserRepository, val phoneNumber: String) {
   /**
    * The phone number is sent as the map's only entry.
    */
   suspend operator fun invoke() =
      this.repository.metaApi.accountPasswordFindPhoneCode(mapOf("phoneNumber" to this.phoneNumber))
}
