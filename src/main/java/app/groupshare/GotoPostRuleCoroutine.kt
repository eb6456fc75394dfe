/*
 * Reads the user's posting-ban status on the IO dispatcher. Then, on the main thread, it picks a
 * game package name for the current dev environment from a public config entry. It starts
 * CustomActivity on the publish-post screen, with the ban status, game id, package name and tags
 * bundled under "data".
 */
package app.groupshare

import android.content.Intent
import androidx.fragment.app.Fragment
import com.meta.box.R
import com.meta.box.data.model.DevEnvType
import com.meta.box.data.model.community.ForbidStatusBean
import com.meta.box.data.model.editor.family.FamilyPrireNixInfo
import com.meta.box.ui.community.post.PublishPostFragmentArgs
import com.meta.box.ui.editor.photo.CustomActivity
import com.meta.box.util.GsonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

class GotoPostRuleCoroutine(
    private val viewModel: GroupPairShareViewModel,
    private val fragment: Fragment,
    private val gameId: String,
    private val tags: Array<String>
) {
    suspend fun run() {
        //检查当前用户发布权限
        var forbid: ForbidStatusBean? = null
        // Only the first emission of the forbid-status flow is used; if the flow is empty or
        // carries no data, forbid stays null and is still put in the bundle.
        withContext(Dispatchers.IO) {
            val result = viewModel.metaRepository.getForbidStatus()
                .firstOrNull()
            forbid = result?.data
        }
        withContext(Dispatchers.Main) {
            //获取帖子规则
            val gameInfo: FamilyPrireNixInfo? = GsonUtil.gsonSafeParse<FamilyPrireNixInfo>(
                viewModel.ttaiInteractor.publicConfigs.value?.firstOrNull {
                    // The config entry is picked by this fixed id; when no parsed gameInfo comes
                    // back, gamePackageName ends up null.
                    it.id == 770880990
                }?.value ?: ""
            )
            val envType =
                viewModel.metaKV.gameStore.getCurDevEnvType()
            // Any environment type other than Pre or Test falls back to the online package.
            val gamePackageName = when (envType) {
                DevEnvType.Pre -> gameInfo?.pre
                DevEnvType.Test -> gameInfo?.test
                DevEnvType.Online -> gameInfo?.online
                else -> gameInfo?.online
            }

            fragment.requireActivity().run {
                val bundle = PublishPostFragmentArgs(
                    gameId, gamePackageName, images = tags
                ).toBundle()
                bundle.putSerializable("forbid", forbid)
                val iNavFragment: Int = R.id.publishPost
                val putExtra = Intent(
                    this,
                    CustomActivity::class.java
                ).apply {
                    flags =
                        Intent.FLAG_ACTIVITY_NO_ANIMATION
                }
                bundle.putInt("navigation_id", iNavFragment)
                putExtra.putExtra("data", bundle)
                startActivity(putExtra)
            }
        }
    }
}
