/*
 * Supplies rows for an Android list of chat messages: a backing list holds the items, and getView
 * inflates or reuses the item_rc_message row, caches its child views in a
 * MessageAdapter.ViewHolder, and fills that row for the UIMessage at the position. A content
 * renderer is looked up in MessageRendererRegistry by the class of the message content, with the
 * UnknownMessage renderer as fallback. The matching ProviderTag then decides visibility, gravity,
 * progress and warning state, split by send or receive direction. Avatars and frames come from
 * UserInfoCache and load through Glide. A time label formatted with DateUtils appears only on the
 * first row or after a large enough gap from the previous row.
 */
package chat.messages

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.meta.box.R
import com.ly123.tes.mgs.im.model.ProviderTag
import com.ly123.tes.mgs.im.model.UIMessage
import com.ly123.tes.mgs.metacloud.MetaCloud
import com.ly123.tes.mgs.metacloud.message.HistoryDividerMessage
import com.ly123.tes.mgs.metacloud.message.ImageMessage
import com.ly123.tes.mgs.metacloud.message.UnknownMessage
import com.ly123.tes.mgs.metacloud.model.Message
import app.im.render.MessageRendererRegistry
import app.im.UserInfoCache
import logging.Logger2
import util.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * The adapter must be a MessageAdapter and T must be UIMessage at runtime, because getView casts
 * this and each item to those types and throws ClassCastException otherwise; the reserved
 * constructor argument is never read.
 */
abstract class BaseMessageAdapter<T>(@Suppress("UNUSED_PARAMETER") reserved: Int) : BaseAdapter() {
    /**
     * Exposed as a plain field to Java callers; items returns this same list object, so edits
     * through either name affect the rows shown.
     */
    @JvmField
    val mDataList: MutableList<T> = ArrayList()

    /** The rows shown, in order; callers edit it and then notify the adapter. */
    val items: MutableList<T> get() = mDataList

    /**
     * Scans from the last row back to the first, so with duplicate equal entries the highest index
     * is returned; -1 means no row is equal to the message.
     */
    fun indexOfMessage(message: UIMessage): Int {
        for (i in count - 1 downTo 0) if (message == getItem(i)) return i
        return -1
    }

    /**
     * Final so that subclasses cannot break the link between count and the backing list that
     * getItem and indexOfMessage rely on.
     */
    final override fun getCount(): Int = mDataList.size

    /**
     * A position at or past the end yields null instead of throwing, which getView treats as "log
     * and return the bare row"; a negative position still throws from the list.
     */
    final override fun getItem(position: Int): T? = if (position >= mDataList.size) null else mDataList[position]
    /**
     * Rows are recycled: every visibility and gravity that varies between messages is set on each
     * call, because a reused convertView still carries the state of the message it last showed.
     */
    final override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val self = this as MessageAdapter
        if (null == convertView) {
            // Inflated with a null parent, so the layout_* attributes of the row's root element
            // are not applied by the inflater.
            view = LayoutInflater.from(self.context).inflate(R.layout.item_rc_message, null, false)
            val viewHolder: MessageAdapter.ViewHolder = MessageAdapter.ViewHolder().apply {
                avatarView = view.findViewById(R.id.rc_left)
                statusView = view.findViewById(R.id.rc_right)
                playIcon = view.findViewById(R.id.rc_left_headdress)
                checkIcon = view.findViewById(R.id.rc_right_headdress)
                leftLayout = view.findViewById(R.id.rc_rl_left_head)
                rightLayout = view.findViewById(R.id.rc_rl_right_head)
                divider = view.findViewById(R.id.view_diver_left)
                footer = view.findViewById(R.id.view_diver_right)
                timeView = view.findViewById(R.id.rc_title)
                contentContainer = view.findViewById(R.id.rc_content)
                bubbleContainer = view.findViewById(R.id.rc_layout)
                progressBar = view.findViewById(R.id.rc_progress)
                errorIcon = view.findViewById(R.id.rc_warning)
                nameView = view.findViewById(R.id.rc_time)
            }
            // The holder is stored on the row so a recycled convertView can skip the findViewById
            // lookups; convertView passed back in must therefore come from this adapter.
            view.tag = viewHolder
            // Runs only when a row is freshly inflated, and records whether nameView starts out
            // GONE in the layout; a true value later makes every row skip its time label.
            self.enabled = viewHolder.nameView?.visibility == View.GONE
        } else {
            view = convertView
        }
        val message = getItem(position) as UIMessage?
        val holder = view.tag as MessageAdapter.ViewHolder

        // Happens when position is past the end of mDataList; a reused row is returned with
        // whatever it showed before.
        if (null == message) {
            Logger2.d("MessageListAdapter Message is null !")
            return view
        }

        // Renderer and tag are both keyed by the runtime class of the content, so a subclass of a
        // registered message type does not match unless its own class is registered.
        var provider = MessageRendererRegistry.getInstance().getProvider(message.content.javaClass)
        var tag: ProviderTag? = MessageRendererRegistry.getInstance().providerTags[message.content.javaClass]
        // load unknown message
        if (null == provider) {
            tag = MessageRendererRegistry.getInstance().providerTags[UnknownMessage::class.java]
            provider = MessageRendererRegistry.getInstance().getProvider(UnknownMessage::class.java)
        }
        // Reached only when even UnknownMessage has no renderer registered; the row is returned
        // without binding.
        if (null == provider) {
            Logger2.d("MessageListAdapter provider is null !")
            return view
        }
        var contentView: View? = null
        try {
            // If contentContainer is null, contentView stays null and bindView receives null.
            contentView = holder.contentContainer?.inflate(provider)
        } catch (exception: Exception) {
            // On an inflate failure the UnknownMessage renderer and tag replace the original pair
            // and inflation is retried once; a second exception propagates to the caller.
            Logger2.d("MessageListAdapter bindView contentView inflate error %s", exception)
            provider = MessageRendererRegistry.getInstance().getProvider(UnknownMessage::class.java)
            tag = MessageRendererRegistry.getInstance().providerTags[UnknownMessage::class.java]
            contentView = holder.contentContainer?.inflate(provider)
        }
        // Binding happens before the tag is read, so with a null tag the content is still bound
        // but no visibility, avatar, listener or time handling below runs.
        provider!!.bindView(contentView, message.content, message, self.callback)
        if (tag != null) {
            // Hiding also blanks the name, time and both avatar areas, but the direction branches
            // below can turn an avatar area visible again when the tag asks for portraits.
            if (tag.hide) {
                holder.contentContainer?.setVisibility(View.GONE)
                holder.nameView?.setVisibility(View.GONE)
                holder.timeView?.setVisibility(View.GONE)
                holder.leftLayout?.setVisibility(View.GONE)
                holder.rightLayout?.setVisibility(View.GONE)
            } else {
                holder.contentContainer?.setVisibility(View.VISIBLE)
            }
            // Sets a baseline for the warning icon; the send branch overrides it by sent status
            // and the receive branch always hides it.
            if (tag.showWarning) {
                holder.errorIcon?.setVisibility(View.VISIBLE)
            } else {
                holder.errorIcon?.setVisibility(View.GONE)
            }
            if (message.messageDirection == Message.MessageDirection.SEND) {
                // The right avatar needs both flags; footer visibility follows whether the current
                // user has a non-empty chat bubble nineBit value.
                if (tag.showPortrait && tag.showSenderPortrait) {
                    holder.rightLayout?.setVisibility(View.VISIBLE)
                    val userInfo = UserInfoCache.currentUserInfo
                    val dressUrl = userInfo?.dressUseOther?.chatBubbleUse?.nineBit
                    if (dressUrl.isNullOrEmpty()) {
                        holder.footer?.setVisibility(View.GONE)
                    } else {
                        holder.footer?.setVisibility(View.VISIBLE)
                    }
                } else {
                    holder.rightLayout?.setVisibility(View.GONE)
                }
                holder.leftLayout?.setVisibility(View.GONE)

                // Centered messages also lose the content background by setting it transparent,
                // while side-aligned ones keep theirs.
                if (!tag.centerInHorizontal) {
                    holder.bubbleContainer?.let { MessageAdapter.setGravity(Gravity.RIGHT, it) }
                    holder.contentContainer?.contentView?.let {
                        (it.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                    }
                    holder.timeView?.gravity = Gravity.RIGHT
                } else {
                    holder.bubbleContainer?.let { MessageAdapter.setGravity(Gravity.CENTER, it) }
                    holder.contentContainer?.contentView?.let {
                        (it.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
                    }
                    holder.timeView?.gravity = Gravity.CENTER_HORIZONTAL
                    holder.contentContainer?.setBackgroundColor(Color.TRANSPARENT)
                }
                // While sending, the warning is hidden regardless of the tag and the spinner
                // depends only on showProgress.
                if (message.sentStatus == Message.SentStatus.SENDING) {
                    holder.errorIcon?.setVisibility(View.GONE)
                    if (tag.showProgress) {
                        holder.progressBar?.setVisibility(View.VISIBLE)
                    } else {
                        holder.progressBar?.setVisibility(View.GONE)
                    }
                } else if (message.sentStatus == Message.SentStatus.FAILED
                ) {
                    // A failed message that MetaCloud still wants to resend shows the spinner
                    // instead of the warning, except image content, which gets neither.
                    if (MetaCloud.needResend(message.messageId)) {
                        if (message.message.content is ImageMessage) {
                            holder.progressBar?.setVisibility(View.GONE)
                        } else {
                            holder.progressBar?.setVisibility(View.VISIBLE)
                        }
                        holder.errorIcon?.setVisibility(View.GONE)
                    } else {
                        // When no resend is pending, the warning reappears only if the tag allows
                        // it; otherwise it stays as set earlier from showWarning, which is GONE.
                        holder.progressBar?.setVisibility(View.GONE)
                        if (tag.showWarning) {
                            holder.errorIcon?.setVisibility(View.VISIBLE)
                        }
                    }
                } else {
                    // Any other sent status clears both the spinner and the warning.
                    holder.progressBar?.setVisibility(View.GONE)
                    holder.errorIcon?.setVisibility(View.GONE)
                }
                // Outgoing rows never show timeView; incoming rows leave it as the hide check
                // above set it.
                holder.timeView?.setVisibility(View.GONE)
            } else {
                // Incoming rows look up the other party by targetId, and the divider follows
                // whether that user has a non-empty chat bubble nineBit value.
                if (tag.showPortrait && tag.showReceiverPortrait) {
                    holder.leftLayout?.setVisibility(View.VISIBLE)
                    val userInfo = UserInfoCache.getUserInfo(message.targetId)
                    val dressUrl = userInfo?.dressUseOther?.chatBubbleUse?.nineBit
                    if (dressUrl.isNullOrEmpty()) {
                        holder.divider?.setVisibility(View.GONE)
                    } else {
                        holder.divider?.setVisibility(View.VISIBLE)
                    }
                } else {
                    holder.leftLayout?.setVisibility(View.GONE)
                }
                holder.rightLayout?.setVisibility(View.GONE)

                if (!tag.centerInHorizontal) {
                    holder.bubbleContainer?.let { MessageAdapter.setGravity(Gravity.LEFT, it) }
                    holder.contentContainer?.contentView?.let {
                        (it.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                    }
                    holder.timeView?.gravity = Gravity.LEFT
                } else {
                    holder.bubbleContainer?.let { MessageAdapter.setGravity(Gravity.CENTER, it) }
                    holder.contentContainer?.contentView?.let {
                        (it.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
                    }
                    holder.timeView?.gravity = Gravity.CENTER_HORIZONTAL
                    holder.contentContainer?.setBackgroundColor(Color.TRANSPARENT)
                }

                // Received messages never show send progress or the failure warning, whatever the
                // tag says.
                holder.progressBar?.setVisibility(View.GONE)
                holder.errorIcon?.setVisibility(View.GONE)
            }
            // Visibility set just above picks the side: the right avatar uses the current user,
            // the left one the cached target user.
            if (holder.rightLayout?.visibility == View.VISIBLE) {
                // With an empty senderUserId no image or frame is loaded, so a recycled row keeps
                // the previous avatar and frame images.
                if (!TextUtils.isEmpty(message.senderUserId)) {
                    val userInfo = UserInfoCache.currentUserInfo
                    var currentUserInfo: Any? = userInfo?.portraitUri
                    // A missing portraitUri falls back to the drawable resource id, which Glide
                    // accepts as a model, so the same request path loads either a URI or the
                    // placeholder.
                    currentUserInfo = currentUserInfo ?: R.drawable.placeholder_corner_360
                    Glide.with(holder.statusView!!.context).asBitmap().load(currentUserInfo)
                        .placeholder(R.drawable.placeholder_corner_360)
                        .error(R.drawable.placeholder_corner_360).circleCrop().into(holder.statusView!!)
                    // right dress
                    val dressUrl = userInfo?.dressUseOther?.portraitFrameUse?.frameUrl
                    // Frame visibility follows the current user's portrait frame URL; an empty or
                    // null URL hides checkIcon instead of loading it.
                    if (dressUrl.isNullOrEmpty()) {
                        holder.checkIcon?.setVisibility(View.GONE)
                    } else {
                        Glide.with(holder.statusView!!.context)
                            .load(UserInfoCache.currentUserInfo?.dressUseOther?.portraitFrameUse?.frameUrl)
                            .into(holder.checkIcon!!)
                        holder.checkIcon?.setVisibility(View.VISIBLE)
                    }
                }
            } else if (holder.leftLayout?.visibility == View.VISIBLE) {
                if (!TextUtils.isEmpty(message.senderUserId)) {
                    val userInfo = UserInfoCache.getUserInfo(message.targetId)
                    // The cache entry wins; the user info carried on the message is used only when
                    // the cache has nothing for targetId.
                    val currentUserInfo = userInfo ?: message.userInfo
                    // With no user info at all the placeholder is loaded as the avatar and any
                    // frame from a previous message is hidden.
                    if (currentUserInfo == null) {
                        Glide.with(holder.avatarView!!.context)
                            .load(R.drawable.placeholder_corner_360)
                            .error(R.drawable.placeholder_corner_360).circleCrop().into(holder.avatarView!!)
                        holder.playIcon?.setVisibility(View.GONE)
                    } else {
                        val currentCircleUserInfo: Any =
                            currentUserInfo.portraitUri ?: R.drawable.placeholder_corner_360
                        // load left head
                        Glide.with(holder.avatarView!!.context).asBitmap().load(currentCircleUserInfo)
                            .error(R.drawable.placeholder_corner_360).circleCrop()
                            .into(holder.avatarView!!)
                        // left dress
                        val dressUrl = currentUserInfo.dressUseOther?.portraitFrameUse?.frameUrl
                        // Same rule as the right side: an empty or null frame URL hides playIcon,
                        // otherwise Glide loads the frame into it and shows it.
                        if (dressUrl.isNullOrEmpty()) {
                            holder.playIcon?.setVisibility(View.GONE)
                        } else {
                            Glide.with(holder.playIcon!!.context)
                                .load(currentUserInfo.dressUseOther?.portraitFrameUse?.frameUrl)
                                .into(holder.playIcon!!)
                            holder.playIcon?.setVisibility(View.VISIBLE)
                        }
                    }
                }
            }
            // One listener instance serves both avatar areas, so taps on either side reach the
            // same handler for this message.
            val actionClickListener = ActionClickListener(0, message, self)
            holder.rightLayout?.setOnClickListener(actionClickListener)
            holder.leftLayout?.setOnClickListener(actionClickListener)
            // The warning icon's listener gets the row position and the row view as well as the
            // message.
            holder.errorIcon?.setOnClickListener(CopyClickListener(self, position, message, view))

            // The label is hidden for hidden tags and when the adapter's enabled flag is set;
            // otherwise its text is built and the gap rule below decides visibility.
            var showTime = true
            if (tag.hide) {
                showTime = false
            } else if (self.enabled) {
                showTime = false
            } else {
                val thisTime = message.sentTime
                // A sentTime of zero or less gives an empty label; for a positive time
                // DateUtils.getDateType must return 6, 15 or 2014, because any other value yields
                // null and the !! after the expression throws NullPointerException.
                val timeText: String = (if (thisTime <= 0) {
                    ""
                } else {
                    val date = Date(thisTime)
                    val type: Int = DateUtils.getDateType(date)
                    val now = System.currentTimeMillis()
                    val isSameYear: Boolean
                    val isSameDay: Boolean
                    val calendar = Calendar.getInstance()
                    val nowcal = Calendar.getInstance()
                    calendar.timeInMillis = thisTime
                    nowcal.timeInMillis = now
                    val month = calendar[Calendar.MONTH]
                    val year = calendar[Calendar.YEAR]
                    val week = calendar[Calendar.WEEK_OF_MONTH]
                    val nowmonth = nowcal[Calendar.MONTH]
                    val nowyear = nowcal[Calendar.YEAR]
                    val nowweek = nowcal[Calendar.WEEK_OF_MONTH]
                    isSameYear = year == nowyear
                    // True when month and week-of-month both equal the current ones, whatever the
                    // day; the year is checked separately by isSameYear.
                    isSameDay = month == nowmonth && week == nowweek
                    when (type) {
                        6 -> {
                            // Type 6 shows only the time of day from DateUtils.formatTime.
                            DateUtils.formatTime(thisTime, view.context)
                        }
                        // Type 15 puts the rc_yesterday_format string, a space, and then the
                        // formatted time.
                        15 -> view.context.resources.getString(R.string.rc_yesterday_format)
                            .toString() + " " + DateUtils.formatTime(thisTime, view.context)
                        // weekday name within the current week, otherwise a localized date, followed by the time
                        2014 -> {
                            val dayText = if (isSameYear) {
                                if (isSameDay) {
                                    // An unexpected DAY_OF_WEEK value gives an empty day text,
                                    // leaving the label as a leading space plus the time.
                                    when (calendar[Calendar.DAY_OF_WEEK]) {
                                        Calendar.SUNDAY -> view.context.resources.getString(
                                            R.string.rc_sunsay_format
                                        )
                                        Calendar.MONDAY -> view.context.resources.getString(R.string.rc_monday_format)
                                        Calendar.TUESDAY -> view.context.resources.getString(R.string.rc_tuesday_format)
                                        Calendar.WEDNESDAY -> view.context.resources.getString(R.string.rc_wednesday_format)
                                        Calendar.THURSDAY -> view.context.resources.getString(R.string.rc_thuresday_format)
                                        Calendar.FRIDAY -> view.context.resources.getString(R.string.rc_friday_format)
                                        Calendar.SATURDAY -> view.context.resources.getString(R.string.rc_saturday_format)
                                        else -> ""
                                    }
                                } else {
                                    val locale = view.context.resources.configuration.locale
                                    val country = locale.country
                                    // For country CN the pattern places the rc_month_format and
                                    // rc_day_format strings after the month and day digits; other
                                    // countries get a numeric M/d pattern.
                                    if (country == "CN") {
                                        SimpleDateFormat(
                                            ("M" + view.context.resources.getString(R.string.rc_month_format)
                                                    ) + "d" + view.context.resources.getString(R.string.rc_day_format)
                                        )
                                    } else {
                                        SimpleDateFormat("M/d")
                                    }.format(date)
                                }
                            } else {
                                val locale = view.context.resources.configuration.locale
                                val country = locale.country
                                // Messages from another year add the year: yyyy plus
                                // rc_year_format for CN, or the numeric M/d/yy pattern elsewhere.
                                if (country == "CN") {
                                    SimpleDateFormat(
                                        ("yyyy" + view.context.resources.getString(R.string.rc_year_format)
                                                ) + "M" + view.context.resources.getString(R.string.rc_month_format) + "d" + view.context.resources.getString(
                                            R.string.rc_day_format
                                        )
                                    )
                                } else {
                                    SimpleDateFormat("M/d/yy")
                                }.format(date)
                            }
                            dayText + " " + DateUtils.formatTime(thisTime, view.context)
                        }
                        else -> null
                    }
                })!!
                // The text is set even when the label ends up hidden, so a later visibility change
                // shows current text.
                holder.nameView?.setText(timeText)

                showTime = if (position == 0) {
                    // The first row shows its time unless its content is a HistoryDividerMessage.
                    if (null != message.message && null != message.message.content && message.message.content is HistoryDividerMessage) false else true
                } else {
                    // 当前这条消息和前一条消息，间隔大于3分钟
                    val lastAdapterItem = self.getItem(position - 1) as UIMessage
                    fun isTimeInvalid(time: Long): Boolean {
                        // The label shows when the two messages fall in different DateUtils date
                        // types, or when the gap exceeds 3000 * 60 = 180000 ms; with the previous
                        // row at time T and this one at T + 179000 in the same date type it stays
                        // hidden, while T + 181000 shows it.
                        return DateUtils.getDateType(Date(time)) != DateUtils.getDateType(Date(lastAdapterItem.sentTime)) || time - lastAdapterItem.sentTime > 3000L * 60
                    }

                    isTimeInvalid(message.sentTime)
                }
            }
            // nameView carries the time label, so its visibility is the final result of the checks
            // above.
            if (showTime) {
                holder.nameView?.visibility = View.VISIBLE
            } else {
                holder.nameView?.visibility = View.GONE
            }
        }
        return view
    }
}
