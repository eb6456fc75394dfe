/*
 * Loads every game label from MetaApiService and turns each flow emission into an alphabet-indexed
 * list. For each emission the work moves to Dispatchers.Default: each label gets its first letter
 * from PinyinUtils, the distinct letters are posted to indexLetters, and the labels are regrouped
 * with a TYPE_TITLE header before each letter group. The finished list is set on labelList on
 * viewModelScope's main dispatcher.
 */
package gamelabel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gamelabel.LabelLetterComparator
import app.util6.PinyinUtils
import com.meta.box.data.model.choice.GameLabelInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.data.api.MetaApiService

class AllGameLabelViewModel(
    private val metaRepository: MetaApiService
) : ViewModel() {

    private val _labelList = MutableLiveData<List<GameLabelInfo>>()
    val labelList: LiveData<List<GameLabelInfo>> = _labelList

    /** The index letter of the first label on screen; the screen sets it while scrolling. */
    val titleData = MutableLiveData<String>()
    val title: LiveData<String> = titleData

    private val _indexLetters = MutableLiveData<List<String>>()
    val indexLetters: LiveData<List<String>> = _indexLetters

    fun getAllGameLabel() {
        viewModelScope.launch {
            metaRepository.getAllGameLabel().collect { dataResult ->
                val list = dataResult.data
                _labelList.value = withContext(Dispatchers.Default) {
                    val labelList = mutableListOf<GameLabelInfo>()
                    // Null or empty data gives an empty labelList and leaves indexLetters
                    // unchanged.
                    if (!list.isNullOrEmpty()) {
                        val indexLetters = HashSet<String>()
                        // "#" is always offered and sorts first; for example {B, #, A} gives [#,
                        // A, B].
                        indexLetters.add("#")
                        list.forEach {
                            val firstLetter = PinyinUtils.getFirstLetter(it.tagName)
                            // Writes the letter into the fetched objects themselves, which groupBy
                            // below reads.
                            it.firstLetter = firstLetter
                            indexLetters.add(firstLetter)
                        }
                        _indexLetters.postValue(indexLetters.toList().sorted())
                        // 首字母分组
                        list.sortedWith(LabelLetterComparator<GameLabelInfo>())
                            .groupBy { it.firstLetter }
                            .forEach {
                                labelList.add(GameLabelInfo("", it.key, it.key, GameLabelInfo.TYPE_TITLE))
                                labelList.addAll(it.value)
                            }
                    }
                    return@withContext labelList
                }
            }
        }
    }

}
