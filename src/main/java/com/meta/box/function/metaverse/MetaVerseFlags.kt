package com.meta.box.function.metaverse

/** Facts about this process that the metaverse event handling reads. */
object MetaVerseFlags {
    /** This is the metaverse game process ("<package>:m"). */
    @Volatile
    var isMProcess = false

    /** Reports, in the metaverse game process, whether a day's first game start opened. */
    val reporter = lazy { MetaverseEventReporter() }
}
