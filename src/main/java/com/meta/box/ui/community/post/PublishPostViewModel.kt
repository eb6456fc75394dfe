/*
 * Holds the state of the publish-post page and hands network work to helper classes, each given
 * this view model itself. Results reach the page through LiveData fields. Drafts live in the
 * key-value store under "draft" plus the circle's prireNixId. Each stored value is a JSON map from
 * user uuid to a JSON string of DraftEditData, so one circle key can hold drafts for several
 * accounts. handleRestoreDraft and addDraft read that map into draftEditDataLiveData. saveDraft
 * builds a new draft from the page and writes it back.
 */
package com.meta.box.ui.community.post

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.PublishPostInteractor
import com.meta.box.data.model.community.ArticleContentBean
import com.meta.box.data.model.community.Block
import com.meta.box.data.model.community.ForbidStatusBean
import com.meta.box.data.model.editor.UgcWorkStatus
import com.meta.box.ui.view.richeditor.model.DraftEditData
import com.meta.box.ui.view.richeditor.model.GameBean
import com.meta.box.ui.view.richeditor.model.ImageBean
import com.meta.box.ui.view.richeditor.model.RichEditorBlock
import com.meta.box.ui.view.richeditor.model.UgcGameBean
import com.meta.box.ui.view.richeditor.model.VideoBean
import com.meta.box.util.GsonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.kv.MetaKVStore
import app.util6.AppraiseLiveData
import app.data.api.MetaApiService
import app.community.draft.ForbidStatusFetcher
import app.community.draft.ForumBlockListFetcher
import app.community.draft.PublishPostCoroutine
import app.community.draft.SaveDraftToastCoroutine
import app.community.draft.ValidateWorkStatusCoroutine

class PublishPostViewModel(
    val metaRepository: MetaApiService,
    private val mmkv: MetaKVStore,
    private val accountInteractor: AccountInteractor,
    val publishPostInteractor: PublishPostInteractor,
    val metaApp: Application,
) : ViewModel() {

    /**
     * Each MutableLiveData below is paired with a read-only LiveData view of the same object, for
     * the page to observe.
     */
    val draftEditDataLiveData = MutableLiveData<DraftEditData?>()
    val draftEditDataObservable: LiveData<DraftEditData?> = draftEditDataLiveData

    val blockListLiveData = MutableLiveData<Pair<Int, List<Block>?>>()
    val blockListObservable: LiveData<Pair<Int, List<Block>?>> = blockListLiveData

    val forbidStatusLiveData = MutableLiveData<Pair<Boolean, ForbidStatusBean?>?>()
    val forbidStatusObservable: LiveData<Pair<Boolean, ForbidStatusBean?>?> = forbidStatusLiveData

    val ugcGameLiveData = MutableLiveData<UgcGameBean?>()
    val ugcGameObservable: LiveData<UgcGameBean?> = ugcGameLiveData

    val workStatusEvent = AppraiseLiveData<UgcWorkStatus>()
    val workStatusObservable: LiveData<UgcWorkStatus> = workStatusEvent

    var draftKey: String? = null
    var isPosting: Boolean = false
    var autoSaveEnabled = true

    /** The UGC work picker opens by itself only once per new UGC post. */
    var mAutoShow = true

    /** Whether the editor holds a game card; drives the bottom buttons. */
    val hasGameCardLiveData = MutableLiveData<Boolean>()

    /** Messages shown as a toast. */
    val infoLiveData = MutableLiveData<String?>()

    /** Upload progress of a video, logged by the page. */
    val videoProgress = MutableLiveData<Int>()

    /** Load failures shown as a toast. */
    val loadFailed = MutableLiveData<String?>()

    /** Set once a post has been handed to the publisher; the page then leaves. */
    val startPublishLiveData = MutableLiveData<Boolean>()

    /** Loads the circle's boards; blockId, when given, is preselected. */
    fun loadPrireNix(forumId: String?, blockId: String?) {
        // A null or empty forumId starts no request, so the board list keeps its last value.
        if (forumId.isNullOrEmpty()) return
        viewModelScope.launch {
            // A null blockId is passed on as an empty string.
            ForumBlockListFetcher(this@PublishPostViewModel, forumId, blockId ?: "").fetch()
        }
    }

    /** Tells the user the draft was saved (it is written when the page closes). */
    fun markDraftSaved() {
        SaveDraftToastCoroutine(this).execute()
    }

    fun fetchForbidStatus() {
        viewModelScope.launch { ForbidStatusFetcher(this@PublishPostViewModel).fetch() }
    }

    fun validateWorkStatus(activityName: String?) {
        viewModelScope.launch { ValidateWorkStatusCoroutine(this@PublishPostViewModel, activityName).execute() }
    }

    fun publishPost(
        blocks: List<RichEditorBlock>,
        blockId: String?,
        circleId: String?,
        circleName: String?,
        resId: String?,
        title: String,
        gameId: String?,
        fromDraft: Boolean,
    ) {
        // The page closes at once; the upload and publish go on without it (progress reaches the circle page).
        GlobalScope.launch(Dispatchers.Main) {
            PublishPostCoroutine(
                this@PublishPostViewModel, blocks, blockId, circleId, circleName, resId, title, gameId
            ).execute()
        }
    }

    /**
     * Converts editor blocks one-to-one and in order into the bean form used for drafts.
     */
    fun toArticleContentList(dataList: List<RichEditorBlock>): ArrayList<ArticleContentBean> {
        val editorListRet = ArrayList<ArticleContentBean>()
        dataList.forEach { item ->
            val contentBean = ArticleContentBean().apply {
                this.blockType = item.blockType
                this.text = item.text
                this.inlineStyleEntities = item.inlineStyleEntityList
                // The media object is copied only into the field that matches blockType, and a
                // failed cast leaves that field null. For example, an "img" block that holds a
                // VideoBean gets img = null. Other block types carry only text and inline styles.
                when (item.blockType) {
                    "img" -> {
                        this.img = item.blockImageSpanObtainObject as? ImageBean
                    }

                    "video" -> {
                        this.video = item.blockImageSpanObtainObject as? VideoBean
                    }

                    "game" -> {
                        this.game = item.blockImageSpanObtainObject as? GameBean
                    }

                    "ugcGame" -> {
                        this.ugcGame = item.blockImageSpanObtainObject as? UgcGameBean
                    }
                }
            }
            editorListRet.add(contentBean)
        }
        return editorListRet
    }

    /**
     * Appends the given content after the current user's saved blocks and publishes the result
     * without writing it back to storage. For example, a saved draft of 2 blocks plus 3 new blocks
     * gives 5 blocks in the LiveData, while storage still holds 2.
     */
    fun addDraft(args: PublishPostFragmentArgs?, editorListRet: ArrayList<ArticleContentBean>) {
        // A null args or prireNixId still builds a key, "draftnull", because Kotlin string
        // concatenation renders null as "null".
        val key = "draft" + args?.prireNixId
        // A missing or unparseable stored map becomes an empty map, so the user then starts from
        // an empty DraftEditData.
        val draftData =
            GsonUtil.gsonSafeParseCollection<HashMap<String?, String?>>(mmkv.miscKv.mmkv.getString(key, null))
                ?: HashMap()

        val uuid = accountInteractor.getUserUuid()

        val draftEditData =
            GsonUtil.gsonSafeParseCollection<DraftEditData>(draftData[uuid]) ?: DraftEditData()

        if (draftEditData.draftEditData == null) {
            draftEditData.draftEditData = ArrayList(editorListRet)
        } else {
            draftEditData.draftEditData?.addAll(editorListRet)
        }
        draftEditDataLiveData.value = draftEditData
    }

    fun saveDraft(args: PublishPostFragmentArgs?, title: String?, dataList: List<RichEditorBlock>?) {
        // Without a logged-in uuid nothing is saved.
        val uuid = accountInteractor.getUserUuid() ?: return
        val key = "draft" + args?.prireNixId
        val draftData =
            GsonUtil.gsonSafeParseCollection<HashMap<String?, String?>>(mmkv.miscKv.mmkv.getString(key, null))
                ?: HashMap()
        // A fresh draft replaces whatever this user had stored for this circle, unlike addDraft,
        // which appends.
        val draftEditData = DraftEditData()
        draftEditData.apply {
            this.title = title
            this.draftEditData = if (dataList != null) {
                toArticleContentList(dataList)
            } else {
                null
            }
        }
        draftData[uuid] = GsonUtil.gson.toJson(draftEditData)

        // An empty title with no content clears this user's draft
        if (title.isNullOrBlank() && dataList.isNullOrEmpty()) {
            draftData[uuid] = null
        }
        // This key must match the "draft" + prireNixId form used when reading.
        mmkv.miscKv.mmkv.putString(
            "draft${args?.prireNixId}",
            GsonUtil.gson.toJson(draftData)
        )
    }

    /**
     * Restores what the editor starts with. With a blank resId it loads the user's saved draft.
     * Otherwise it builds the draft from articleContent and articleTitle in the args.
     */
    fun handleRestoreDraft(args: PublishPostFragmentArgs?) {
        viewModelScope.launch {
            var data: DraftEditData?
            if (args?.resId.isNullOrBlank()) {
                val key = "draft" + args?.prireNixId
                GsonUtil.gsonSafeParseCollection<HashMap<String?, String?>>(mmkv.miscKv.mmkv.getString(key, null))
                    .apply {
                        val uuid = accountInteractor.getUserUuid()
                        // A missing map, a missing user entry or bad JSON all yield an empty
                        // DraftEditData, so this branch never emits null.
                        data = this?.get(uuid)?.let {
                            GsonUtil.gsonSafeParseCollection<DraftEditData>(it)
                        } ?: DraftEditData()
                    }
            } else {
                data = DraftEditData()
                val content =
                    GsonUtil.gsonSafeParseCollection<ArrayList<ArticleContentBean>>(args?.articleContent)
                val isUgcEvent = args?.extra?.getBoolean("is_ugc_event") ?: false
                if (isUgcEvent && !content.isNullOrEmpty()) {
                    // Take the last creator event card out of the content and publish it separately
                    for (i in content.lastIndex downTo 0) {
                        val ugcGame = content[i].ugcGame
                        if (ugcGame != null && ugcGame.isUgcCreatorEventCard()) {
                            ugcGameLiveData.value = ugcGame
                            content.removeAt(i)
                            break
                        }
                    }
                }
                data?.apply {
                    draftEditData = content
                    title = args?.articleTitle
                }
            }
            // viewModelScope runs on the main dispatcher, so setting value here is allowed.
            draftEditDataLiveData.value = data
        }
    }

}
