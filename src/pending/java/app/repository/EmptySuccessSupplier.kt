/*
 * Each call returns a new MutableStateFlow whose initial value is a loading DataResult.
 */
package app.repository

import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.MutableStateFlow

object EmptySuccessSupplier : () -> Any {
   override fun invoke(): Any {
      return MutableStateFlow(DataResult.Companion.loading())
   }
}
