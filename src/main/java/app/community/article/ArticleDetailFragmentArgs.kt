/*
 * Rebuilds the article detail screen's navigation arguments from a Bundle. fromBundle is the only
 * entry point: it reads each key and passes the values to the constructor in declaration order.
 */
package app.community.article

import android.os.Bundle
import androidx.navigation.NavArgs

data class ArticleDetailFragmentArgs(
	val gameId: Long,
	val categoryId: Int,
	val categoryId2: String?,
	val resId: String?,
	val content : String?,
	val commentId:String?,
	val replyId:String?,
	val reqId : String?
) : NavArgs {
	companion object {
		/**
		 * JvmStatic lets Java callers use ArticleDetailFragmentArgs.fromBundle directly, without
		 * going through Companion.
		 */
		@JvmStatic
		fun fromBundle(bundle: Bundle): ArticleDetailFragmentArgs {
			bundle.classLoader = ArticleDetailFragmentArgs::class.java.classLoader
			// Optional keys fall back to an empty string when absent. A key that is present with a
			// null value still yields null, so every String property here can be null.
			val __resId : String? = if (bundle.containsKey("resId")) {
				bundle.getString("resId")
				} else {
				""
			}
			val __gameId : Long
			if (bundle.containsKey("gameId")) {
				__gameId = bundle.getLong("gameId")
			} else {
				throw IllegalArgumentException("Required argument \"gameId\" is missing and does not have an android:defaultValue")
			}
			val __content:String? =
					if(bundle.containsKey("content")){
							bundle.getString("content")
						}else{
							""
						}
			val __commentId:String? =
				if(bundle.containsKey("commentId")){
					bundle.getString("commentId")
				}else{
					""
				}
			val __replyId:String? =
				if(bundle.containsKey("replyId")){
					bundle.getString("replyId")
				}else{
					""
				}
			val __categoryId : Int
			if (bundle.containsKey("categoryId")) {
				__categoryId = bundle.getInt("categoryId")
			} else {
				throw IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue")
			}
			// categoryId2 is required like gameId and categoryId, yet it stays nullable, because
			// only the key's presence is checked and not its value.
			val __categoryId2 : String?
			if (bundle.containsKey("categoryId2")) {
				__categoryId2 = bundle.getString("categoryId2")
			} else {
				throw IllegalArgumentException("Required argument \"categoryId2\" is missing and does not have an android:defaultValue")
			}
			val __reqId :String? =
				if(bundle.containsKey("reqId")){
					bundle.getString("reqId")
				}else{
					""
				}
			return ArticleDetailFragmentArgs(__gameId, __categoryId, __categoryId2 ,__resId,__content,__commentId,__replyId ,__reqId)
		}
	}
}
