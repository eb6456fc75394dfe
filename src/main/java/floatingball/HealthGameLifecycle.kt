/*
 * Controls a floating ball that shows an age-rating health icon over a game's activity and then
 * hides it. The adapter inflates the ball layout and stores its binding. When an activity is
 * created, a coroutine looks up the game's entry by package name on the IO dispatcher. On the main
 * thread it then picks the icon, hides the ball at once for non-health games, and hides it again
 * after a delay in every case.
 */
package floatingball

import android.app.Activity
import android.app.Application
import android.view.LayoutInflater
import android.view.View
import app.dao.MetaAppDao
import app.viewbinding.ImageFrameBinding
import com.meta.box.R
import com.meta.box.data.model.game.MetaAppInfoEntity
import floatball2.BaseFloatBallController
import floatball2.FloatBallAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class HealthGameLifecycle constructor(private val metaApp: Application, private val metaAppDao: MetaAppDao) : BaseFloatBallController() {
    /**
     * Assigned by the adapter's getView; the coroutine in onActivityCreated reads it, so the view
     * must be inflated before that coroutine reaches the main thread.
     */
    private lateinit var binding: ImageFrameBinding
    override fun onActivityCreated(activity: Activity) {
        super.onActivityCreated(activity)
        Timber.i("dev_health : onActivityCreated")
        GlobalScope.launch(Dispatchers.IO) {
            val entity: MetaAppInfoEntity? = metaAppDao.queryByPackageAndEnvStatus(activity.packageName, "VIRTUAL")
            withContext(Dispatchers.Main) {
                // EIGHTEEN and SIXTEEN share the 16 icon; a null entity or any other rating leaves
                // the image unchanged.
                when (entity?.ageClass) {
                    "EIGHTEEN", "SIXTEEN" -> binding.ivHealth.setImageResource(R.drawable.icon_health_16)
                    "TWELVE" -> binding.ivHealth.setImageResource(R.drawable.icon_health_12)
                    "EIGHT" -> binding.ivHealth.setImageResource(R.drawable.icon_health_8)
                }
                // Comparing with false means a null entity skips this early hide and waits for the
                // delayed hide below.
                if (entity?.isHealthGame() == false) {
                    hideView(binding.root)
                    Timber.i("dev_health : onActivityCreated info?.isHealthGame() == false")
                }
                // The ball stays visible longer for this one game before it is hidden
                if (activity.packageName.equals("tank.battle.droid.stars", ignoreCase = false)) {
                    delay(6000L)
                } else {
                    delay(3000L)
                }
                // Reached after either delay, so this path ends with the ball hidden even when it
                // was hidden above.
                hideView(binding.root)
                Timber.i("dev_health : onActivityCreated gone")
            }
        }
    }

    override fun adapter(): FloatBallAdapter {
        return ballCallback
    }

    private val ballCallback: FloatBallAdapter = object : FloatBallAdapter() {
        override fun getCount(): Int {
            // The adapter supplies exactly one ball view, rebuilt and rebound on each getView
            // call.
            return 1
        }

        override fun getView(i: Int): View {
            binding = ImageFrameBinding.bind(
                LayoutInflater.from(metaApp)
                    .inflate(R.layout.floating_ball_health_game, null, false)
            )
            return binding.root
        }

        override fun getWidth(i: Int): Int {
            return -1
        }

        override fun getHeight(i: Int): Int {
            return -1
        }

        override fun bindActivity(activity: Activity) {}
    }
}
