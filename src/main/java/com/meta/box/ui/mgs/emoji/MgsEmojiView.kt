/*
 * Builds an emoji panel: a row of category tabs over a pager that cannot be swiped, whose pages
 * come from EmojiCache and from registered MessageFilter modules. During construction the layout
 * is inflated and bound first. Then netEmojiView fills the tab bar and returns the page views
 * handed to the pager adapter. Each filter gets a ChatMessage handler that forwards picked GIFs
 * and emoji to the callback and records an analytics event with the current game's details.
 */
package com.meta.box.ui.mgs.emoji

import android.app.Application
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.interactor.MgsInteractor
import com.meta.box.function.metaverse.KoinHolder

import app.chat.input.ChatListRegistry
import app.chat.input.MessageFilter

import app.analytics.EventCatalog
import app.analytics.EventTracker

import floatball.EmojiCallback

import emoji.EmojiAdapter
import emoji.EmojiPageChangeListener
import emoji.EmojiPagerAdapter

import app.viewbinding.EmojiPanelBinding

import app.mgs.callback.MgsNameCallback

import logging.Logger2

import app.util6.DisplayUtil2

import app.ui.click2.ChatMessage
import app.ui.click2.EmojiCache
import app.ui.click2.EmojiPagerPage
import app.ui.click2.EmojiType
import app.ui.click2.NormalEmoji

class MgsEmojiView @JvmOverloads constructor(
    val app: Application,
    metaApp: Application,
    callback: EmojiCallback
) : LinearLayout(metaApp) {
    val metaApp: Context = metaApp
    val listener: MgsNameCallback = callback
    /**
     * Resolved from the global Koin holder at construction; throws IllegalStateException if Koin
     * has not been started.
     */
    val mgsInteractor: MgsInteractor =
        (KoinHolder.koin ?: error("KoinApplication has not been started")).get()
    lateinit var binding: EmojiPanelBinding
    lateinit var adapter: EmojiAdapter
    var currentPage = DEFAULT_INDEX

    /**
     * binding must be assigned before netEmojiView is read, because that getter adds tabs to
     * binding.scrollTabBar.
     */
    init {
        val view = LayoutInflater.from(metaApp).inflate(R.layout.view_mgs_emoji_contain, this, false)
        addView(view)
        binding = EmojiPanelBinding.bind(view)

        val pagerItems: java.util.ArrayList<View> = java.util.ArrayList()
        pagerItems.addAll(netEmojiView)
        val pagerAdapter = EmojiPagerAdapter(pagerItems)

        binding.emojiPager.apply {
            // Swiping is turned off; with offscreenPageLimit 2 the pager keeps up to two pages on
            // either side of the current one alive.
            canScroll = false
            adapter = pagerAdapter
            offscreenPageLimit = 2
            addOnPageChangeListener(EmojiPageChangeListener(this@MgsEmojiView))
        }

    }

    /**
     * Has no backing field, so every read rebuilds the page list and appends a new set of tabs; it
     * is read once, in init.
     */
    private val netEmojiView: ArrayList<View>
        private get() {
            val viewList = ArrayList<View>()
            val emojiPages = EmojiCache.build(true, true, false, 4, 5, false, false)

            // 加入Tabs
            for (emojiPage in emojiPages) {
                val emojiItem = EmojiCache.getEmojiData(emojiPage.itemId)
                if (emojiPage.type == EmojiType.NORMAL_EMOJI) {
                    val itemView = createTabView(metaApp, null)
                    binding.scrollTabBar.addView(itemView)
                } else {
                    // A null emojiItem turns into the key "null" here. Pages with no entry in
                    // groupMap get neither a tab nor a skip of their page views below.
                    if (!EmojiCache.groupMap.containsKey(emojiItem?.id.toString())) {
                        continue
                    }
                    val itemView = createTabView(metaApp, emojiItem?.logo)
                    binding.scrollTabBar.addView(itemView)
                }
            }
            // Highlights the first tab. If every page was skipped the bar may be empty, getChildAt
            // returns null and the as? cast leaves nothing to style.
            if (emojiPages.isNotEmpty()) {
                val tabView = binding.scrollTabBar.getChildAt(0)
                (tabView as? ViewGroup)?.setBackgroundResource(R.drawable.bg_corner_10_black_60)
            }

            Logger2.d("initEmoticons " + emojiPages.size)
            // Every registered MessageFilter module gets its own handler and contributes views;
            // the pager's pages are all filters' views appended in registry order.
            for (chatList in ChatListRegistry.getInstance().extensionModules.filterIsInstance<MessageFilter>()) {
                chatList.handleMessage(object : ChatMessage {
                    override fun onBackspaceEvent() = Unit

                    override fun onGifClick(msg: String?) = Unit

                    // A picked GIF goes to onSuccess and a picked emoji to onFailure; a null
                    // message is dropped with no callback and no event.
                    override fun onGifSelected(msg: String?) {
                        msg?.let {
                            listener.onSuccess(msg)
                            setEditText(msg)
                        }
                    }

                    override fun onEmojiSelected(msg: String?) {
                        msg?.let {
                            listener.onFailure(msg)
                            setEditText(msg)
                        }
                    }
                })
                // The !! assertions throw NullPointerException if filterList returns null or
                // yields a null page.
                for (emojiPage in chatList.filterList(emojiPages)!!) {
                    // The layout passed depends on the page kind, and other kinds get no layout; a
                    // page that yields no view is left out of the pager.
                    val view = if (emojiPage is NormalEmoji) {
                        emojiPage.createView(context, R.layout.item_mgs_normalemoji)
                    } else if (emojiPage is EmojiPagerPage) {
                        emojiPage.createView(context, R.layout.item_mgs_emoji_static)
                    } else {
                        emojiPage!!.createView(context, null)
                    }
                    if (view != null) {
                        viewList.add(view)
                    }
                }
            }
            return viewList
        }

    /**
     * Only records an EMOJI_CLICK event and writes to no text field. Missing game data becomes the
     * text "null": with no gameInfo, all three game fields are "null" and only emojiname carries
     * content.
     */
    private fun setEditText(content: String) {
        val info = mgsInteractor.gameInfo
        EventTracker.trackWithMap(
            EventCatalog.EMOJI_CLICK, hashMapOf(
                Pair("gamename", info?.displayName.toString()),
                Pair("gameid", info?.id.toString()),
                Pair("gamepkg", info?.packageName.toString()),
                Pair("emojiname", content)
            )
        )
    }

    /**
     * Inflated with no parent, so the layout params of the XML root are dropped; the 32dp by 32dp
     * RelativeLayout params and the 4dp top margin are set here instead.
     */
    fun createTabView(context: Context, url: String?): View {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_mgs_emoji_tab, null)
        val layoutParams = RelativeLayout.LayoutParams(
            DisplayUtil2.dpToPx(
                context,
                32f
            ), DisplayUtil2.dpToPx(
                context,
                32f
            )
        )
        view.layoutParams = layoutParams
        val ivCategory = view.findViewById<View>(R.id.rc_emoticon_tab_iv) as ImageView
        if (url != null) {
            Glide.with(context)
                .load(url)
                .into(ivCategory)
        }
        val param = view.layoutParams as RelativeLayout.LayoutParams
        param.setMargins(0, DisplayUtil2.dpToPx(context, 4f), 0, 0)
        view.setOnClickListener(OnClickListener {

        })
        return view
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
