package app.repository

import com.meta.box.data.model.ttai.TTaiConfig
import app.result.ApiDataException

public object TTaiConfigNullCheck : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        if (obj != null) {
            return obj
        }
        val dataException = ApiDataException(TTaiConfig::class)
        val logger = oy.a_2.a
        logger.f(dataException, androidx.multidex.a_2.c(logger, "--http--", "suspendApiNotNull dataClass:", TTaiConfig::class.java))
        throw dataException
    }
}
