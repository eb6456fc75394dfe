// Stand-in: the table through which the WeChat share code looks up its manifest meta-data key.
// The table is not in the tree and is not decoded or rebuilt here: every lookup answers null, so
// the share code reads no app id and hands the WeChat stand-in none.
package androidx.camera.core

object g1_2 {
    @JvmStatic
    fun d(index: Int): String? = null
}
