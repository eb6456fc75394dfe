/*
 * Holds mutable listener slots, each a function property that starts as a do-nothing singleton.
 * Because of that default, any slot can be invoked without a null check. Callers assign lambdas
 * only to the slots they need, and unassigned slots silently discard their arguments.
 */
package app.lifecycle5

/**
 * Each slot holds exactly one listener, not a list. Assigning a new one replaces the previous
 * listener, and nothing here restores the no-op default once it has been replaced.
 */
class DefaultCallbacks {

    /**
     * The no-op defaults are private objects, so outside code cannot refer to them or compare a
     * slot against them.
     */
    var onResult: (Boolean, String) -> Unit = OnResultNoop

    private object OnResultNoop : (Boolean, String) -> Unit {
        override fun invoke(p1: Boolean, p2: String) = Unit
    }

    var onProgress: (Float) -> Unit = OnProgressNoop

    private object OnProgressNoop : (Float) -> Unit {
        override fun invoke(p1: Float) = Unit
    }

    var onMessage: (String, String) -> Unit = OnMessageNoop

    private object OnMessageNoop : (String, String) -> Unit {
        override fun invoke(p1: String, p2: String) = Unit
    }

    var onScale: (Float) -> Unit = OnScaleNoop

    private object OnScaleNoop : (Float) -> Unit {
        override fun invoke(p1: Float) = Unit
    }

    /**
     * onCompleted and onFinished take the flag and text as a single Pair, while onResult,
     * onSuccess and onFailure take them as two parameters.
     */
    var onCompleted: (Pair<Boolean, String>) -> Unit = OnCompletedNoop

    private object OnCompletedNoop : (Pair<Boolean, String>) -> Unit {
        override fun invoke(p1: Pair<Boolean, String>) = Unit
    }

    var onZoom: (Float) -> Unit = OnZoomNoop

    private object OnZoomNoop : (Float) -> Unit {
        override fun invoke(p1: Float) = Unit
    }

    var onFinished: (Pair<Boolean, String>) -> Unit = OnFinishedNoop

    private object OnFinishedNoop : (Pair<Boolean, String>) -> Unit {
        override fun invoke(p1: Pair<Boolean, String>) = Unit
    }

    var onLabel: (String) -> Unit = OnLabelNoop

    private object OnLabelNoop : (String) -> Unit {
        override fun invoke(p1: String) = Unit
    }

    var onPair: (String, String) -> Unit = OnPairNoop

    private object OnPairNoop : (String, String) -> Unit {
        override fun invoke(p1: String, p2: String) = Unit
    }

    var onSuccess: (Boolean, String) -> Unit = OnSuccessNoop

    private object OnSuccessNoop : (Boolean, String) -> Unit {
        override fun invoke(p1: Boolean, p2: String) = Unit
    }

    var onFailure: (Boolean, String) -> Unit = OnFailureNoop

    private object OnFailureNoop : (Boolean, String) -> Unit {
        override fun invoke(p1: Boolean, p2: String) = Unit
    }

    /**
     * onTrack adds a parameter map to the flag and text, and its default ignores all three.
     */
    var onTrack: (Boolean, String, Map<String, Any>) -> Unit = OnTrackNoop

    private object OnTrackNoop : (Boolean, String, Map<String, Any>) -> Unit {
        override fun invoke(p1: Boolean, p2: String, p3: Map<String, Any>) = Unit
    }
}
