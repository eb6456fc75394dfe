package toggle

import org.junit.Assert.assertEquals
import org.junit.Test

/** How a build's toggle override is typed against the caller's default (PandoraToggle's values). */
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
}
