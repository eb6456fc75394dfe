/*
 * Maps resource full names such as "R.anim.fade_in" to compiled animation resource ids and answers
 * IResTable lookups. The map is filled once in the initializer and keyed by each entry's name, so
 * a later entry with the same name replaces an earlier one. Names that are not found yield -1.
 */
package com.meta.rs

import c.j.z.ResEntry
import com.meta.shadow.apis.interfaces.res.IResTable

/**
 * 资源全名到资源id的映射表，查不到时返回 -1
 */
object ResourceTable : IResTable {

    /**
     * The map is public and mutable, so other code can add or replace entries after
     * initialization, and get sees those changes.
     */
    var table = mutableMapOf<String, ResEntry>()

    /**
     * The key is taken from entry.name, so the string given to ResEntry is exactly the string
     * callers must look up.
     */
    private fun put(entry: ResEntry) {
        table[entry.name] = entry
    }

    /**
     * Lookup is an exact string match: get("R.anim.fade_in") returns the id R.anim.fade_in, while
     * a name with no entry gives a null entry and falls through to -1.
     */
    override fun get(resQualityName: String): Int {
        val entry = table.get(resQualityName)
        return entry?.id ?: -1
    }


    /**
     * Registers twenty-four entries, each typed ResType.Animation with a name matching the R field
     * it wraps. The property initializer for table runs before this block because it is declared
     * first; moving this block above the declaration would make put run against an uninitialized
     * map.
     */
    init {
        put(ResEntry(ResType.Animation, "R.anim.bottom_silent", R.anim.bottom_silent))
        put(ResEntry(ResType.Animation,"R.anim.anim_loading", R.anim.anim_loading))
        put(ResEntry(ResType.Animation,"R.anim.game_detail_left_slide_in", R.anim.game_detail_left_slide_in))
        put(ResEntry(ResType.Animation,"R.anim.game_detail_left_slide_out", R.anim.game_detail_left_slide_out))
        put(ResEntry(ResType.Animation,"R.anim.game_detail_right_slide_in", R.anim.game_detail_right_slide_in))
        put(ResEntry(ResType.Animation,"R.anim.game_detail_right_slide_out", R.anim.game_detail_right_slide_out))
        put(ResEntry(ResType.Animation,"R.anim.fade_in", R.anim.fade_in))
        put(ResEntry(ResType.Animation,"R.anim.fade_out", R.anim.fade_out))
        put(ResEntry(ResType.Animation,"R.anim.alpha_next_in", R.anim.alpha_next_in))
        put(ResEntry(ResType.Animation,"R.anim.alpha_next_out", R.anim.alpha_next_out))
        put(ResEntry(ResType.Animation,"R.anim.bottom_slide_in", R.anim.bottom_slide_in))
        put(ResEntry(ResType.Animation,"R.anim.bottom_slide_out", R.anim.bottom_slide_out))
        put(ResEntry(ResType.Animation,"R.anim.login_bottom_slide_in", R.anim.login_bottom_slide_in))
        put(ResEntry(ResType.Animation,"R.anim.login_bottom_slide_out", R.anim.login_bottom_slide_out))
        put(ResEntry(ResType.Animation,"R.anim.login_slide_in_left_out", R.anim.login_slide_in_left_out))
        put(ResEntry(ResType.Animation,"R.anim.login_slide_in_right_out", R.anim.login_slide_in_right_out))
        put(ResEntry(ResType.Animation,"R.anim.login_slide_out_left_in", R.anim.login_slide_out_left_in))
        put(ResEntry(ResType.Animation,"R.anim.login_slide_out_right_in", R.anim.login_slide_out_right_in))
        put(ResEntry(ResType.Animation,"R.anim.zoom_in_study", R.anim.zoom_in_study))
        put(ResEntry(ResType.Animation,"R.anim.zoom_out_study", R.anim.zoom_out_study))
        put(ResEntry(ResType.Animation,"R.anim.zoom_in_game", R.anim.zoom_in_game))
        put(ResEntry(ResType.Animation,"R.anim.zoom_out_game", R.anim.zoom_out_game))
        put(ResEntry(ResType.Animation,"R.anim.trans_pre_in", R.anim.trans_pre_in))
        put(ResEntry(ResType.Animation,"R.anim.trans_pre_out", R.anim.trans_pre_out))
    }
}
