/*
 * Wraps one Twilio capturer behind the WebRTC VideoCapturer interface. At construction it chooses
 * the camera API and maps each Source to the first matching device name, or to null when the
 * device has none. The real capturer is built lazily on first use, for the source selected at that
 * moment. switchCamera either moves the open capturer or only changes the source for that later
 * build. initialize marks the capturer as open, so switches after it go to the live capturer.
 */
package com.pelderix.juno.util

import android.content.Context
import com.twilio.video.Camera2Capturer
import com.twilio.video.CameraCapturer
import tvi.webrtc.Camera1Enumerator
import tvi.webrtc.Camera2Enumerator
import tvi.webrtc.CameraEnumerator
import tvi.webrtc.CapturerObserver
import tvi.webrtc.SurfaceTextureHelper
import tvi.webrtc.VideoCapturer

/**
 * Captures video from the front or back camera, through the Camera2 API where the device supports
 * it and the older camera API otherwise, and switches between the two cameras.
 */
class CameraCapturerCompat(context: Context, source: Source) : VideoCapturer {

    enum class Source { FRONT_CAMERA, BACK_CAMERA }

    private val useCamera2 = Camera2Capturer.isSupported(context)
    private val enumerator: CameraEnumerator = if (useCamera2) Camera2Enumerator(context) else Camera1Enumerator()
    /**
     * On a device with only a back camera, FRONT_CAMERA maps to null. Switching then does nothing,
     * and a lazy build for that source throws.
     */
    private val cameraIds: Map<Source, String?> = Source.values().associateWith { camera ->
        enumerator.deviceNames.firstOrNull {
            if (camera == Source.FRONT_CAMERA) enumerator.isFrontFacing(it) else enumerator.isBackFacing(it)
        }
    }

    var cameraSource: Source = source
        private set

    /** Opened on first capture, on the camera selected by then. */
    private val capturer: com.twilio.video.VideoCapturer by lazy {
        requireNotNull(cameraIds[cameraSource]) { "No camera for $cameraSource" }.let {
            if (useCamera2) Camera2Capturer(context, it) else CameraCapturer(context, it)
        }
    }
    private var capturerOpened = false

    /** Turns to the other camera; without one, nothing changes. */
    fun switchCamera() {
        val other = if (cameraSource == Source.FRONT_CAMERA) Source.BACK_CAMERA else Source.FRONT_CAMERA
        val cameraId = cameraIds[other] ?: return
        // Before initialize, touching capturer would build it, so only cameraSource changes and
        // the first build opens the new camera.
        if (capturerOpened) {
            when (val opened = capturer) {
                is Camera2Capturer -> opened.switchCamera(cameraId)
                is CameraCapturer -> opened.switchCamera(cameraId)
            }
        }
        cameraSource = other
    }

    override fun initialize(helper: SurfaceTextureHelper?, context: Context?, observer: CapturerObserver?) {
        capturerOpened = true
        capturer.initialize(helper, context, observer)
    }

    override fun startCapture(width: Int, height: Int, framerate: Int) = capturer.startCapture(width, height, framerate)

    override fun stopCapture() = capturer.stopCapture()

    override fun changeCaptureFormat(width: Int, height: Int, framerate: Int) =
        capturer.changeCaptureFormat(width, height, framerate)

    override fun dispose() = capturer.dispose()

    override fun isScreencast(): Boolean = capturer.isScreencast
}
