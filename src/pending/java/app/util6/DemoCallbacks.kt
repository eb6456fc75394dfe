package app.util6

import android.content.Context

object DemoCallbacks : ActualToastShower(){
    override fun show1(context: Context, msg: String) {
        ToastUtil2.showToastIfNotEmpty(msg)
    }
}
