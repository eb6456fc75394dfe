package app.ugc.recent

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized

/**
 * A loaded page appended to the list shown so far: a success adds the new items after the old
 * ones; loading and failure keep the old items as their value.
 */
fun <T> appendAsync(oldList: Async<List<T>>, data: Async<List<T>>): Async<List<T>> {
    val old = oldList() ?: emptyList()
    return when (data) {
        is Success -> Success(old + data())
        is Loading -> Loading(old)
        is Fail -> Fail(data.error, old)
        Uninitialized -> oldList
    }
}
