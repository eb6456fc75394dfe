package toggle

import app.pandora.PandoraJsonUtils
import org.junit.Assert.assertEquals
import org.junit.Test

/** How a toggle's value is typed against the caller's default (PandoraToggle's values). */
class ToggleValueReaderTest {
    private fun resolve(default: Any, override: Any) =
        ToggleValueReader.resolveOverride(default, "key", mapOf("key" to override))

    @Test
    fun overrideTakesTheDefaultsTypeOrLeavesTheDefault() {
        assertEquals("7", resolve("off", 7))
        assertEquals(3L, resolve(1, 3L))
        assertEquals(5L, resolve(5L, 3))
        assertEquals(true, resolve(false, true))
        assertEquals(false, resolve(false, "true"))
        assertEquals(9, ToggleValueReader.resolveOverride(9, "key", mapOf("other" to 1)))
    }

    @Test
    fun remoteConfigTextIsParsedAsTheDefaultsTypeAndEmptyKeepsTheDefault() {
        assertEquals(12, PandoraJsonUtils.parseValueOr("key", "12", 0))
        assertEquals(true, PandoraJsonUtils.parseValueOr("key", "true", false))
        assertEquals(2.5, PandoraJsonUtils.parseValueOr("key", "2.5", 1.0))
        assertEquals("on", PandoraJsonUtils.parseValueOr("key", "on", "off"))
        assertEquals("off", PandoraJsonUtils.parseValueOr("key", "", "off"))
    }
}
