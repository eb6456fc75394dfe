/*
 * Gives the float-ball base class an adapter of exactly one item: a QuitGameFloatView built anew
 * on each getView call, reported as 1 by 1 in size, with nothing to do when an activity is bound.
 */
package floatball2

import android.app.Activity
import android.app.Application
import android.view.View
import com.meta.box.floatball.QuitGameFloatView

class QuitGameFloatController(private val app: Application) : BaseFloatBallController() {

    private val quitGameCallback: FloatBallAdapter = object : FloatBallAdapter() {
        override fun getView(index: Int): View {
            return QuitGameFloatView(app)
        }

        override fun getWidth(index: Int): Int {
            return 1
        }

        override fun getHeight(index: Int): Int {
            return 1
        }

        override fun getCount(): Int {
            return 1
        }

        override fun bindActivity(activity: Activity) {

        }
    }

    override fun adapter(): FloatBallAdapter {
        return quitGameCallback
    }
}
