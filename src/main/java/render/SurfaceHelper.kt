package render

import android.graphics.SurfaceTexture
import android.os.Handler

/**
 * Holds an off-screen SurfaceTexture for the engine to render into while no view is shown.
 * Frame-available callbacks are delivered on [handler].
 */
class SurfaceHelper(private val handler: Handler) {

    private var surfaceTexture: SurfaceTexture? = null

    /** Creates the texture on texture name [texName]. */
    fun setup(texName: Int) {
        surfaceTexture = SurfaceTexture(texName).apply {
            setOnFrameAvailableListener(null, handler)
        }
    }

    /** The texture made by [setup]; throws if setup was not called. */
    fun getSurfaceTexture(): SurfaceTexture = checkNotNull(surfaceTexture) { "setup not called" }

    fun release() {
        surfaceTexture?.release()
        surfaceTexture = null
    }
}
