package span

import android.text.style.AbsoluteSizeSpan

/**
 * Put on the single space of an otherwise empty line between a tip heading and its text: the
 * line shrinks to a 4dp gap.
 */
class RealNameTipSpan : AbsoluteSizeSpan(4, true)
