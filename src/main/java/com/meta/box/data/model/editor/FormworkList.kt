/*
 * Holds a list of templates, where each Formwork has fields from its constructor plus mutable
 * state kept in its body. Each FormworkGame describes one game under a template. Every constructor
 * field has a default, so a missing value becomes null, zero or false.
 */
package com.meta.box.data.model.editor

class FormworkList(val list: List<Formwork>? = null) {
    class Formwork(
        val formworkCode: String? = null,
        val title: String? = null,
        val gameCode: String? = null,
        var gameList: List<FormworkGame>? = null,
        val titleIcon: String? = null,
        val makeSameConfig: String? = null,
        val formworkImg: String? = null,
        val startBuildConfig: String? = null,
        val backColorConfig: String? = null,
        var end: Boolean = false,
    ) {
        /**
         * These flags and counters are set after construction and are not constructor parameters,
         * so they start as false, null, "", 0 for pos and offset, and 1 for curPage.
         */
        var loading: Boolean = false

        var fail: Boolean = false

        var needRestorePos: Boolean = false

        var needTrackCraftSame: Boolean = false

        var newList: List<FormworkGame>? = null

        var pos = 0

        var offset = 0

        var curPage = 1

        var tag = ""
    }

    /**
     * likeIt is the only mutable field, so the like state can be changed in place.
     */
    class FormworkGame(
        val id: Long = 0,
        val packageName: String? = null,
        val ugcGameName: String? = null,
        val gameCode: String? = null,
        val banner: String? = null,
        val userName: String? = null,
        val userIcon: String? = null,
        val loveQuantity: Long = 0,
        var likeIt: Boolean = false,
        val gameIcon: String? = null,
        val releaseTime: Long = 0,
        val pvCount: Long = 0,
    )
}
