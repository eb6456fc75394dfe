package app.util6

import android.app.Application
import android.text.SpannableString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The 32-weight limit on room names (TSGameRoomNameFragment): full-width punctuation weighs 2. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaxLengthInputFilterTest {
    private val filter = MaxLengthInputFilter()

    private fun type(existing: String, typed: String) =
        filter.filter(typed, 0, typed.length, SpannableString(existing), existing.length, existing.length)

    @Test
    fun acceptsWhatFitsCutsWhatDoesNotAndRefusesWhenFull() {
        assertNull(type("a".repeat(28), "abcd"))
        assertEquals("ab", type("a".repeat(30), "abcd"))
        assertEquals("", type("a".repeat(32), "x"))
    }

    @Test
    fun fullWidthPunctuationWeighsTwo() {
        assertEquals(5, MaxLengthInputFilter.countCharWeight("，a。"))
        assertEquals("a", type("a".repeat(30), "a，"))
    }
}
