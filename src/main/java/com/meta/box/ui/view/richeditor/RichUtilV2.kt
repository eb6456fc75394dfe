/*
 * Turns game and UGC game data into card views for the rich editor, and renders those cards as
 * bitmaps or bitmap drawables. A caller inflates a card with getGameCardView or getUgcCardView and
 * passes it to a bitmap method. That method binds the data through setGameCard or setUgcCard, lays
 * the view out at screen width minus 32dp and a fixed height, and renders it through BitmapUtil.
 * The bean overloads of the setters unpack fields and hand them to the overload taking plain
 * values, which loads the image with Glide and falls back to a placeholder.
 */
package com.meta.box.ui.view.richeditor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.game.ugc.SearchUgcGameResult
import com.meta.box.ui.view.richeditor.model.GameBean
import com.meta.box.ui.view.richeditor.model.UgcGameBean
import com.meta.box.ui.view.richeditor.utils.BitmapUtil
import com.meta.box.ui.view.richeditor.utils.ViewUtil
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.dp

object RichUtilV2 {

    /**
     * Binds the data first so the layout pass measures the filled card, then fixes the width at
     * screen width minus 32dp and the height at 142dp. For example, on a 1080px-wide screen at
     * density 3 the width is 1080 - 96 = 984px.
     */
    @JvmStatic
    fun getGameCardBitmap(view: View, data: GameBean): Bitmap {
        setGameCard(view, data)
        val displayMetrics = view.context.resources.displayMetrics
        ViewUtil.layoutView(
            view,
            displayMetrics.widthPixels - 32.dp,
            142.dp
        )
        return BitmapUtil.getBitmap(view)
    }

    @JvmStatic
    fun getGameCardBitmapDrawable(view: View, data: GameBean): BitmapDrawable {
        val bitmap = getGameCardBitmap(view, data)
        return BitmapDrawable(view.context.resources, bitmap).apply {
            // The bounds are read after getGameCardBitmap has run, so they reflect the size its
            // layout step gave the view.
            setBounds(0, 0, view.measuredWidth, view.measuredHeight)
        }
    }

    @JvmStatic
    fun getGameCardView(context: Context): View {
        // Inflates with a null parent, so the card is not attached anywhere and can only be sized
        // by the explicit layout in the bitmap methods.
        return LayoutInflater.from(context).inflate(
            R.layout.item_article_fixed_game,
            null,
            false
        )
    }

    /**
     * Follows the same order as getGameCardBitmap: bind, lay out at screen width minus 32dp, then
     * render. The height here is 72dp.
     */
    @JvmStatic
    fun getUgcCardBitmap(view: View, data: UgcGameBean): Bitmap {
        setUgcCard(view, data)
        val displayMetrics = view.context.resources.displayMetrics
        ViewUtil.layoutView(
            view,
            displayMetrics.widthPixels - 32.dp,
            72.dp
        )
        return BitmapUtil.getBitmap(view)
    }

    @JvmStatic
    fun getUgcCardBitmapDrawable(view: View, data: UgcGameBean): BitmapDrawable {
        val bitmap = getUgcCardBitmap(view, data)
        return BitmapDrawable(view.context.resources, bitmap).apply {
            setBounds(0, 0, view.measuredWidth, view.measuredHeight)
        }
    }


    @JvmStatic
    fun getUgcCardView(context: Context): View {
        return LayoutInflater.from(context).inflate(
            R.layout.item_editor_ugc_game,
            null,
            false
        )
    }


    @JvmStatic
    fun setGameCard(view: View, data: GameBean) {
        setGameCard(
            view,
            data.iconUrl,
            data.appName,
            data.score,
            data.gameTags
        )
    }

    fun setUgcCard(view: View, data: SearchUgcGameResult.UgcGame) {
        setUgcCard(
            view,
            data.banner ?: data.gameIcon,
            data.ugcGameName,
            data.userName
        )
    }

    @JvmStatic
    fun setGameCard(
        view: View,
        iconUrl: String?,
        appName: String?,
        score: Float?,
        gameTags: List<String>?,
        bitmap: Bitmap? = null
    ) {
        // Clears any padding on the root so the card content fills the laid-out size.
        view.setPadding(0, 0, 0, 0)
        // The image source is chosen in order: an explicit bitmap wins, then iconUrl, then the
        // placeholder resource. A failed load also shows the placeholder.
        Glide.with(view.context).asBitmap()
            .load(bitmap ?: (iconUrl ?: R.drawable.app_icon_placeholder))
            .error(R.drawable.app_icon_placeholder)
            .into(view.findViewById<ImageView>(R.id.img_game))

        view.findViewById<TextView>(R.id.tv_introduce_or_game_name).text = appName
        val ivIntroduceOrGameName = (view.findViewById(R.id.iv_introduce_or_game_name) as View)
        ivIntroduceOrGameName.gone(true)
        val ivScore = view.findViewById(R.id.iv_score) as ImageView
        val tvScore = view.findViewById(R.id.tv_score) as TextView
        // A null score, zero, a negative value or NaN hides the score icon and text, because NaN >
        // 0 is false.
        if (score == null || !(score > 0)) {
            ivScore.gone(true)
            tvScore.gone(true)
        } else {
            ivScore.setVisibilityAnimatedPartial(false, 3)
            tvScore.setVisibilityAnimatedPartial(false, 3)
            // Formats with one decimal in the default locale, so 8.46 shows as "8.5".
            tvScore.text = String.format("%.1f", score)
        }
        // --- add tags ---
        val tvGameTags = view.findViewById(R.id.tv_game_tags) as TextView
        // 将gameTags里的非空值拼接起来并用" · "分隔
        val sb = StringBuilder()
        gameTags?.forEach {
            // Entries that are null or blank are skipped. The separator goes
            // only before later kept entries, so ["RPG","Casual"] gives "RPG · Casual".
            if (it != null && !it.isBlank()) {
                if (sb.isEmpty()) {
                    sb.append(it)
                } else {
                    sb.append(" \u00b7 $it")
                }
            }
        }
        // When every tag was null or blank, or gameTags was null, the tag line is hidden rather
        // than left empty.
        if (sb.isNotEmpty()) {
            tvGameTags.setVisibilityAnimatedPartial(false, 3)
            tvGameTags.text = sb.toString()
        } else {
            tvGameTags.gone(true)
        }
        // --- add tags ---

        val dpUpdateGame = view.findViewById(R.id.dpn_update_game) as View
        // The update and download controls are always hidden, and only the play control is shown.
        dpUpdateGame.gone(true)
        val dpnDownloadGame = view.findViewById(R.id.dpn_download_game) as View
        dpnDownloadGame.gone(true)
        val tvPlayGame = view.findViewById(R.id.tv_play_game) as View
        tvPlayGame.setVisibilityAnimatedPartial(false, 3)

    }

    @JvmStatic
    fun setUgcCard(view: View, data: UgcGameBean) {
        setUgcCard(
            view,
            data.ugcIcon,
            data.ugcGameName,
            data.authorName
        )
    }

    @JvmStatic
    fun setUgcCard(
        view: View,
        iconUrl: String?,
        ugcGameName: String?,
        authorName: String?,
        bitmap: Bitmap? = null
    ) {
        // Uses the same bitmap, then URL, then resource order as setGameCard, with ic_craft_land
        // as both the fallback and the error image.
        Glide.with(view.context).asBitmap()
            .load(bitmap ?: (iconUrl ?: R.drawable.ic_craft_land))
            .error(R.drawable.ic_craft_land)
            .into(view.findViewById<ImageView>(R.id.iv_game_icon))

        view.findViewById<TextView>(R.id.tv_game_name).text = ugcGameName
        // The author name is prefixed with a fixed label. A null authorName renders as the text
        // "null" through the string template.
        view.findViewById<TextView>(R.id.tv_author_name).text = "作者：${authorName}"

    }

}
