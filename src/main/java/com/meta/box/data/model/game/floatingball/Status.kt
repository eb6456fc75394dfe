/*
 * Open base class holding a Float progress, with nested subclasses naming download states; Started
 * defaults progress to 0, while Success and Reviewed default it to 1.
 */
package com.meta.box.data.model.game.floatingball

open class Status(val progress: Float) {

    class Downloading(progress: Float) : Status(progress)

    class Intercepted(progress: Float) : Status(progress)

    class Started(progress: Float = 0f) : Status(progress)

    class Success(progress: Float = 1f) : Status(progress)

    class Reviewed(progress: Float = 1f) : Status(progress)

    /**
     * Keeps the progress reached when the failure happened, plus a message.
     */
    class Failure(progress: Float, val message: String) : Status(progress)
}
