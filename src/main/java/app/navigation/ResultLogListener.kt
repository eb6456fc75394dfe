package app.navigation

import android.os.Bundle
import logging.Logger2

/**
 * 打印 Fragment 结果的监听
 */
val ResultLogListener: (String, Bundle) -> Unit = { requestKey, bundle ->
    Logger2.i("setFragmentResultListener requestKey:%s, result:%s", requestKey, bundle.getString("result"))
}
