/*
 * Maps each verify result onto the verified LiveData, and a success whose data is null or false
 * still counts as false.
 */
package app.logoff

import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集短信验证码校验结果。
 */
internal class PhoneSmsVerifyCollector(private val viewModel: LogoffViewModel) :
    FlowCollector<DataResult<Boolean?>> {
    override suspend fun emit(value: DataResult<Boolean?>) {
        viewModel.mutableVerified.value = value.isSuccess && (value.data == true)
    }
}
