/*
 * Runs the phone-binding code request through DataSource2's result conversion and emits the single
 * resulting DataResult to the given flow collector.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class GetBindPhoneCodeSuspend(private val userRepository: UserRepository, private val phoneNumber: String) {

    suspend operator fun invoke(data: FlowCollector<DataResult<*>>) {
        val bindPhoneCodeResult: DataResult<*> = DataSource2.instance.getDataResult {
            GetBindPhoneCodeDataSuspend(userRepository, phoneNumber).invoke()
        }

        data.emit(bindPhoneCodeResult)
    }

}
