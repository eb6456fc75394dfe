package app.family.match

import b4.a_2
import kotlinx.coroutines.CoroutineScope

class CombineListUpdateSecond(
    private val fragment: FamilySyriTorFragment,
    private val list: MutableList<a_2>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null list becomes empty; submits with false, then always calls e().
        val data = list ?: mutableListOf()
        fragment.adapter.submitData(data, false)
        fragment.adapter.s().e()
    }
}
