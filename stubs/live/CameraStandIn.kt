// Stand-in for the broadcaster's camera (the Agora engine is native and does not load under
// Robolectric): it keeps whether a preview runs and which way it faces.
package live

import com.mimeza.fromm.feature.live.utils.CameraController

class CameraStandIn : CameraController {
    var previewing = false
        private set
    var frontFacing = true
        private set

    override fun startPreview() {
        previewing = true
    }

    override fun stop() {
        previewing = false
    }

    override suspend fun switchCamera(): Boolean {
        if (!previewing) return false
        frontFacing = !frontFacing
        return true
    }
}
