package app.kv

import com.meta.box.data.kv.LocalKvStore
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppTestRunner
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import java.io.File

/**
 * What the start keeps for the next one (AppUseDataTask's launch and day counts, the protocol accepted) is read back by a
 * new store over its MMKV file loaded anew, as the next process's MMKV.mmkvWithID("id_meta_app") loads it.
 */
@RunWith(AppTestRunner::class)
class KeptAcrossRestartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun launchCountAndProtocolReadBackAfterReload() {
        AppStart.launchAgreed()
        val store = GlobalContext.get().get<MetaKVStore>()
        val opens = AppStart.until { store.localKvStore.appOpenTimes.takeIf { it > 0 } }
        val reloaded = MMKV::class.java.getDeclaredConstructor(String::class.java, File::class.java).apply { isAccessible = true }
            .newInstance("id_meta_app", File(MMKV.getRootDir(), "id_meta_app.kv"))
        val next = LocalKvStore(reloaded, store.dayOnceGate)
        assertEquals(opens, next.appOpenTimes)
        assertEquals(1, next.appUseDays)
        assertTrue(next.mmkv.getBoolean("key_protocol_agree", false))
    }
}
