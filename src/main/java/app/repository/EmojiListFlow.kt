package app.repository

import com.ly123.tes.mgs.im.emoticon.EmojiData
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import repository.GameRepository

/**
 * The emoji list named by the emoji config's value (EmojiInitJob collects it), fetched
 * through ApiService.getEmojiJson. One result is emitted.
 */
fun GameRepository.fetchEmojiList(emojiName: String): Flow<DataResult<ArrayList<EmojiData>>> = flow {
    emit(DataSource2.getDataResult { metaApi.getEmojiJson(emojiName) })
}
