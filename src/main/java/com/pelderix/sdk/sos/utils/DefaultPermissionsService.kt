/*
 * Requests Android runtime permissions from a Fragment or an Activity and turns the results the
 * platform hands back into LiveData updates. Each request method sends a fixed array of permission
 * names with its own request code. The host must forward its onRequestPermissionsResult arguments
 * to setRequestPermissionResult, which maps the code back to the matching field, so observers see
 * nothing until that forwarding happens and must watch the same instance that receives it. The
 * isGranted-style checks read the current state through ContextCompat and need no earlier request.
 */
package com.pelderix.sdk.sos.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.Keep
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

/**
 * Interacts with Android OS to manage permissions
 *
 * This implementation associate [PermissionsService.requestLocationPermission],
 * [PermissionsService.requestSendSMSPermission], [PermissionsService.requestWriteExternalStoragePermission],
 * [PermissionsService.requestReadPhoneStatePermission] and [PermissionsService.requestBackgroundLocationPermission] to
 * [DefaultPermissionsService.setRequestPermissionResult].
 *
 * @param context  the context to interact with system services.
 */
class DefaultPermissionsService(private val context: Context) : PermissionsService {

    /**
     * Each field holds the latest result for one request code, wrapped in Event; only
     * setRequestPermissionResult writes them, and it assigns value directly, so it must run on the
     * main thread.
     */
    override val sendSMSPermission = MutableLiveData<Event<PermissionResult>>()
    override val writeExternalStoragePermission = MutableLiveData<Event<PermissionResult>>()
    override val readPhoneStatePermission = MutableLiveData<Event<PermissionResult>>()
    override val readContactsPermission = MutableLiveData<Event<PermissionResult>>()
    override val locationPermission = MutableLiveData<Event<PermissionResult>>()

    override val activityRecognitionPermission = MutableLiveData<Event<PermissionResult>>()
    override val backgroundLocationPermission = MutableLiveData<Event<PermissionResult>>()

    override val sendSMSAndReadPhoneStatePermission = MutableLiveData<Event<PermissionResult>>()
    override val backgroundAndFineLocationPermission = MutableLiveData<Event<PermissionResult>>()

    override val backgroundOrFineLocationPermission = MutableLiveData<Event<PermissionResult>>()
    override val recordAudioPermission = MutableLiveData<Event<PermissionResult>>()

    /**
     * The list-typed fields carry one PermissionResult per permission instead of a combined one,
     * in the positions the handler reads from the request array.
     */
    override val locationAndActivityRecognitionPermission = MutableLiveData<Event<List<PermissionResult>>>()
    override val cameraPermission = MutableLiveData<Event<PermissionResult>>()
    override val cameraAndRecordAudioPermissions = MutableLiveData<Event<List<PermissionResult>>>()
    override val cameraAndWriteExternalStoragePermissions = MutableLiveData<Event<List<PermissionResult>>>()


    /**
     * Fragment variants carry no API guard and route the result to the fragment's
     * onRequestPermissionsResult, which is where setRequestPermissionResult(fragment, ...) is
     * expected to be called.
     */
    override fun requestReadContactsPermission(fragment: Fragment) {
        fragment.requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), CONTACTS_PERMISSION_REQUEST_CODE)
    }

    /**
     * Activity.requestPermissions exists only from API 23, hence the annotation; callers on older
     * versions must check the version before calling.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun requestReadContactsPermission(activity: Activity) {
        activity.requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), CONTACTS_PERMISSION_REQUEST_CODE)
    }

    override fun requestLocationPermission(fragment: Fragment) {
        fragment.requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_PERMISSION_REQUEST_CODE)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun requestLocationPermission(activity: Activity) {
        activity.requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_PERMISSION_REQUEST_CODE)
    }

    /**
     * Background and fine location go out in one request, with background at index 0 and fine at
     * index 1; the handler's BACKGROUND_LOCATION branch depends on that order.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    override fun requestBackgroundLocationPermission(fragment: Fragment) {
        fragment.requestPermissions(arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), BACKGROUND_LOCATION_PERMISSION_REQUEST_CODE)
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    override fun requestBackgroundLocationPermission(activity: Activity) {
        activity.requestPermissions(arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), BACKGROUND_LOCATION_PERMISSION_REQUEST_CODE)
    }

    override fun requestSendSMSPermission(fragment: Fragment) {
        fragment.requestPermissions(arrayOf(Manifest.permission.SEND_SMS), SEND_SMS_PERMISSION_REQUEST_CODE)
    }

    override fun requestWriteExternalStoragePermission(fragment: Fragment) {
        fragment.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE)
    }

    override fun requestReadPhoneStatePermission(fragment: Fragment) {
        fragment.requestPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE), READ_PHONE_STATE_PERMISSION_REQUEST_CODE)
    }

    /**
     * READ_PHONE_STATE sits at index 0 and SEND_SMS at index 1; the handler needs both granted and
     * reports neverAskAgain if either was permanently denied.
     */
    override fun requestSendSMSAndReadPhoneStatePermission(fragment: Fragment) {
        fragment.requestPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS), READ_PHONE_STATE_AND_SEND_SMS_PERMISSION_REQUEST_CODE)
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    override fun requestLocationAndActivityRecognitionPermission(fragment: Fragment) {
        // The result handler reads the outcomes at positions 0 and 2 of this array.
        fragment.requestPermissions(arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION), LOCATION_AND_ACTIVITY_RECOGNITION_PERMISSION_REQUEST_CODE)
    }

    /**
     * ACTIVITY_RECOGNITION is only a runtime permission from API 29, which matches the Q
     * annotation here and the version check in isActivityRecognitionPermissionGranted.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    override fun requestActivityRecognitionPermission(fragment: Fragment) {
        fragment.requestPermissions(arrayOf(Manifest.permission.ACTIVITY_RECOGNITION), ACTIVITY_RECOGNITION_PERMISSION_REQUEST_CODE)
    }

    override fun requestRecordAudioPermission(fragment: Fragment) {
        fragment.requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), RECORD_AUDIO_PERMISSION_REQUEST_CODE)
    }

    override fun requestCameraPermission(fragment: Fragment) {
        fragment.requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST_CODE)
    }

    /**
     * CAMERA is at index 0 and RECORD_AUDIO at index 1, which is the order of the two entries in
     * the published list.
     */
    override fun requestCameraAndRecordAudioPermissions(fragment: Fragment) {
        fragment.requestPermissions(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), CAMERA_AND_RECORD_AUDIO_PERMISSION_REQUEST_CODE)
    }

    override fun requestCameraAndWriteExternalStoragePermissions(fragment: Fragment) {
        fragment.requestPermissions(arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), CAMERA_AND_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE)
    }

    /**
     * Activity variants reuse the Fragment variants' request codes, so one handler decodes results
     * from either host the same way.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun requestSendSMSPermission(activity: Activity) {
        activity.requestPermissions(arrayOf(Manifest.permission.SEND_SMS), SEND_SMS_PERMISSION_REQUEST_CODE)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun requestWriteExternalStoragePermission(activity: Activity) {
        activity.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun requestReadPhoneStatePermission(activity: Activity) {
        activity.requestPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE), READ_PHONE_STATE_PERMISSION_REQUEST_CODE)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun requestCameraPermission(activity: Activity) {
        activity.requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST_CODE)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun requestCameraAndRecordAudioPermissions(activity: Activity) {
        activity.requestPermissions(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), CAMERA_AND_RECORD_AUDIO_PERMISSION_REQUEST_CODE)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun requestCameraAndWriteExternalStoragePermissions(activity: Activity) {
        activity.requestPermissions(arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), CAMERA_AND_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE)
    }

    override fun isReadContactsPermissionGranted(): Boolean = isGranted(context, Manifest.permission.READ_CONTACTS)
    override fun isLocationPermissionGranted(): Boolean = isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)

    @RequiresApi(Build.VERSION_CODES.Q)
    override fun isBackgroundLocationPermissionGranted(): Boolean = isGranted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)


    /**
     * On Q and above only the background grant counts; below Q there is no separate background
     * permission, so the fine location grant is returned instead.
     */
    override fun isLocationAllTheTimeGranted(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) isBackgroundLocationPermissionGranted() else isLocationPermissionGranted()
    }

    override fun isSendSMSPermissionGranted(): Boolean = isGranted(context, Manifest.permission.SEND_SMS)
    /**
     * Both checks must pass; each is an independent checkSelfPermission call on the same context.
     */
    override fun isSendSMSAndReadPhoneStatePermissionGranted(): Boolean = isSendSMSPermissionGranted() && isReadPhoneStatePermissionGranted()
    override fun isWriteExternalStoragePermissionGranted(): Boolean = isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    override fun isReadPhoneStatePermissionGranted(): Boolean = isGranted(context, Manifest.permission.READ_PHONE_STATE)

    /**
     * Needs both grants, so a user who allowed location only while using the app gets false here.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    override fun isBackgroundAndFineLocationGranted(): Boolean = (isBackgroundLocationPermissionGranted() && isLocationPermissionGranted())
    override fun isRecordAudioPermissionGranted(): Boolean = isGranted(context, Manifest.permission.RECORD_AUDIO)

    /**
     * Below Q activity recognition needs no runtime grant, so the method reports true without
     * asking the system.
     */
    override fun isActivityRecognitionPermissionGranted(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            isGranted(context, Manifest.permission.ACTIVITY_RECOGNITION)
        else
            true
    }

    override fun isCameraPermissionGranted(): Boolean = isGranted(context, Manifest.permission.CAMERA)

    /**
     * Any result other than PERMISSION_GRANTED, including PERMISSION_DENIED, counts as not
     * granted.
     */
    private fun isGranted(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The lambda binds the rationale query to the fragment, so the shared handler can ask about
     * any index without knowing which host made the request.
     */
    override fun setRequestPermissionResult(fragment: Fragment, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        setRequestPermissionResult(requestCode, permissions, grantResults) { position -> fragment.shouldShowRequestPermissionRationale(permissions[position]) }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun setRequestPermissionResult(activity: Activity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        setRequestPermissionResult(requestCode, permissions, grantResults) { position -> activity.shouldShowRequestPermissionRationale(permissions[position]) }
    }

    /**
     * Shared decoder: builds per-index grant and never-ask-again flags, then publishes to the
     * field chosen by requestCode. The lambda is only invoked for denied entries.
     */
    private fun setRequestPermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray, shouldShowRequestPermissionRationale: (position: Int) -> Boolean) {
        // Empty arrays or a code outside 46309..46322 return with no update, so results of
        // unrelated requests in the same host pass through untouched. For example 46308 is
        // ignored, while 46322 is accepted because until excludes only the upper bound plus one.
        if (permissions.isEmpty() || grantResults.isEmpty() || requestCode !in LOCATION_PERMISSION_REQUEST_CODE until CAMERA_AND_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE + 1) {
            return
        }

        // Both arrays are sized to permissions, and the loop indexes grantResults with the same
        // index, so the two platform arrays are assumed to have equal length.
        val granted = BooleanArray(permissions.size)
        val neverAskAgain = BooleanArray(permissions.size)

        for (i in permissions.indices) {
            granted[i] = grantResults.isNotEmpty() && grantResults[i] == PackageManager.PERMISSION_GRANTED
            neverAskAgain[i] = false
            // neverAskAgain is only set on a denial: denied with rationale true gives false,
            // denied with rationale false gives true, and a grant stays false without asking the
            // host.
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                neverAskAgain[i] = !shouldShowRequestPermissionRationale.invoke(i)
            }
        }

        // Each branch reads fixed indices, so the arrays must have at least as many entries as the
        // request array sent with that code.
        when (requestCode) {
            LOCATION_PERMISSION_REQUEST_CODE -> {
                locationPermission.value = Event(PermissionResult(granted[0], neverAskAgain[0]))
            }
            CONTACTS_PERMISSION_REQUEST_CODE -> {
                readContactsPermission.value = Event(PermissionResult(granted[0], neverAskAgain[0]))
            }
            SEND_SMS_PERMISSION_REQUEST_CODE -> {
                sendSMSPermission.value = Event(PermissionResult(granted[0], neverAskAgain[0]))
            }
            WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE -> {
                writeExternalStoragePermission.value = Event(PermissionResult(granted[0], neverAskAgain[0]))
            }
            READ_PHONE_STATE_PERMISSION_REQUEST_CODE -> {
                readPhoneStatePermission.value = Event(PermissionResult(granted[0], neverAskAgain[0]))
            }
            RECORD_AUDIO_PERMISSION_REQUEST_CODE -> {
                recordAudioPermission.value = Event(PermissionResult(granted[0], neverAskAgain[0]))
            }
            READ_PHONE_STATE_AND_SEND_SMS_PERMISSION_REQUEST_CODE -> {
                // Example: phone state granted and SMS permanently denied gives granted false and
                // neverAskAgain true.
                sendSMSAndReadPhoneStatePermission.value = Event(PermissionResult((granted[0] && granted[1]), neverAskAgain[0] || neverAskAgain[1]))
            }
            // Index 0 is background and index 1 is fine location. Example: fine granted and
            // background denied publishes false to backgroundLocationPermission and true to
            // backgroundOrFineLocationPermission.
            BACKGROUND_LOCATION_PERMISSION_REQUEST_CODE -> {
                backgroundLocationPermission.value = Event(PermissionResult(granted[0], neverAskAgain[0]))
                backgroundOrFineLocationPermission.value = Event(PermissionResult(granted[0] || granted[1], neverAskAgain[0] || neverAskAgain[1]))
            }
            // Both fields below share one neverAskAgain, true if either entry was permanently
            // denied, while granted uses AND for the first field and OR for the second.
            BACKGROUND_AND_FINE_LOCATION_PERMISSION_REQUEST_CODE -> {
                backgroundAndFineLocationPermission.value = Event(PermissionResult(
                        granted = (granted[0] && granted[1]),
                        neverAskAgain = neverAskAgain[0] || neverAskAgain[1]
                ))

                backgroundOrFineLocationPermission.value = Event(PermissionResult(
                        granted = (granted[0] || granted[1]),
                        neverAskAgain = neverAskAgain[0] || neverAskAgain[1]
                ))
            }
            LOCATION_AND_ACTIVITY_RECOGNITION_PERMISSION_REQUEST_CODE -> {
                // The list holds two entries, background location first and activity recognition
                // second; the fine location outcome at index 1 is not published.
                locationAndActivityRecognitionPermission.value = Event(listOf(PermissionResult(granted[0], neverAskAgain[0]), PermissionResult(granted[2], neverAskAgain[2])))
            }
            ACTIVITY_RECOGNITION_PERMISSION_REQUEST_CODE -> {
                activityRecognitionPermission.value = Event(PermissionResult(granted[0], neverAskAgain[0]))
            }
            CAMERA_PERMISSION_REQUEST_CODE -> {
                cameraPermission.value = Event(PermissionResult(granted[0], neverAskAgain[0]))
            }
            CAMERA_AND_RECORD_AUDIO_PERMISSION_REQUEST_CODE -> {
                // Entries keep request order, so the camera result is first and the second
                // permission's result follows.
                cameraAndRecordAudioPermissions.value = Event(listOf(PermissionResult(granted[0], neverAskAgain[0]), PermissionResult(granted[1], neverAskAgain[1])))
            }
            CAMERA_AND_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE -> {
                cameraAndWriteExternalStoragePermissions.value = Event(listOf(PermissionResult(granted[0], neverAskAgain[0]), PermissionResult(granted[1], neverAskAgain[1])))
            }
        }
    }

    @Keep
    companion object {
        /**
         * Declared out of numeric order; the range check uses LOCATION as the lowest code and this
         * one as the highest, so a new code outside that span would be dropped unless the check's
         * bounds move.
         */
        private const val CAMERA_AND_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 46322
        private const val CAMERA_AND_RECORD_AUDIO_PERMISSION_REQUEST_CODE = 46321
        private const val CAMERA_PERMISSION_REQUEST_CODE = 46320
        private const val ACTIVITY_RECOGNITION_PERMISSION_REQUEST_CODE = 46319
        private const val LOCATION_AND_ACTIVITY_RECOGNITION_PERMISSION_REQUEST_CODE = 46318
        private const val RECORD_AUDIO_PERMISSION_REQUEST_CODE = 46314
        private const val CONTACTS_PERMISSION_REQUEST_CODE = 46310
        private const val LOCATION_PERMISSION_REQUEST_CODE = 46309
        private const val SEND_SMS_PERMISSION_REQUEST_CODE = 46311
        private const val WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 46312
        private const val READ_PHONE_STATE_PERMISSION_REQUEST_CODE = 46313
        private const val READ_PHONE_STATE_AND_SEND_SMS_PERMISSION_REQUEST_CODE = 46315
        private const val BACKGROUND_LOCATION_PERMISSION_REQUEST_CODE = 46316
        private const val BACKGROUND_AND_FINE_LOCATION_PERMISSION_REQUEST_CODE = 46317
    }
}
