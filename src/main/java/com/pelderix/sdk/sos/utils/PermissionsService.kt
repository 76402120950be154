/*
 * Declares the permission contract the SOS SDK works against: one observable result stream per
 * permission or permission group, a boolean check per permission, and request calls that take
 * either a Fragment or an Activity. Single permissions report an Event<PermissionResult>, and
 * groups requested together report an Event<List<PermissionResult>>. The
 * setRequestPermissionResult overloads take the same requestCode, permissions and grantResults
 * that Android passes to onRequestPermissionsResult. A caller therefore issues a request, forwards
 * that callback here, and reads the outcome from the matching property. Members marked
 * @RequiresApi must only be called behind a matching Build.VERSION.SDK_INT check.
 */
package com.pelderix.sdk.sos.utils

import android.app.Activity
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Interface for requesting and checking runtime permissions.
 */
interface PermissionsService {
    /**
     * All permissions gathering for location services
     */
    val locationPermission: LiveData<Event<PermissionResult>>
    val backgroundLocationPermission: LiveData<Event<PermissionResult>>
    /**
     * Unlike most of its neighbours, this is typed as MutableLiveData, so holders of the interface
     * can also post values to it directly.
     */
    val backgroundOrFineLocationPermission: MutableLiveData<Event<PermissionResult>>
    val backgroundAndFineLocationPermission: LiveData<Event<PermissionResult>>
    /**
     * Carries a list of results because location and activity recognition are requested together.
     * It pairs with requestLocationAndActivityRecognitionPermission.
     */
    val locationAndActivityRecognitionPermission: LiveData<Event<List<PermissionResult>>>

    /**
     * All permissions gathering for SMS/phone services
     */
    val sendSMSPermission: LiveData<Event<PermissionResult>>
    val recordAudioPermission: LiveData<Event<PermissionResult>>
    val readPhoneStatePermission: LiveData<Event<PermissionResult>>
    val sendSMSAndReadPhoneStatePermission: LiveData<Event<PermissionResult>>

    /**
     * All permissions gathering for camera
     */
    val cameraPermission: MutableLiveData<Event<PermissionResult>>
    /**
     * Grouped requests report a List, so observers must inspect each entry rather than a single
     * grant.
     */
    val cameraAndRecordAudioPermissions: LiveData<Event<List<PermissionResult>>>
    val cameraAndWriteExternalStoragePermissions: LiveData<Event<List<PermissionResult>>>

    /**
     * Friends and activity recognition
     */
    val readContactsPermission: LiveData<Event<PermissionResult>>
    /**
     * Mutable like cameraPermission and backgroundOrFineLocationPermission, so it can be written
     * from outside an implementation.
     */
    val activityRecognitionPermission: MutableLiveData<Event<PermissionResult>>
    val writeExternalStoragePermission: LiveData<Event<PermissionResult>>

    /**
     * Boolean checks for whether a permission has been granted or not
     */
    fun isLocationPermissionGranted(): Boolean
    /**
     * Background location is a separate runtime permission only from Android 10 (API 29, Q), which
     * is why this check and its request methods carry the API guard.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun isBackgroundLocationPermissionGranted(): Boolean
    @RequiresApi(Build.VERSION_CODES.Q)
    fun isBackgroundAndFineLocationGranted(): Boolean
    fun isSendSMSPermissionGranted(): Boolean
    fun isRecordAudioPermissionGranted(): Boolean
    fun isReadPhoneStatePermissionGranted(): Boolean
    fun isSendSMSAndReadPhoneStatePermissionGranted(): Boolean
    fun isCameraPermissionGranted(): Boolean
    fun isReadContactsPermissionGranted(): Boolean
    fun isActivityRecognitionPermissionGranted(): Boolean
    fun isWriteExternalStoragePermissionGranted(): Boolean
    fun isLocationAllTheTimeGranted(): Boolean

    /**
     * Request methods for requesting permissions that have not yet been granted to the device
     */
    fun requestLocationPermission(fragment: Fragment)
    /**
     * Activity overloads need API 23 (M), the level at which Activity.requestPermissions became
     * available. The Fragment overloads carry no such guard.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun requestLocationPermission(activity: Activity)
    @RequiresApi(Build.VERSION_CODES.Q)
    fun requestBackgroundLocationPermission(fragment: Fragment)
    @RequiresApi(Build.VERSION_CODES.Q)
    fun requestBackgroundLocationPermission(activity: Activity)
    fun requestSendSMSPermission(fragment: Fragment)
    @RequiresApi(Build.VERSION_CODES.M)
    fun requestSendSMSPermission(activity: Activity)
    fun requestRecordAudioPermission(fragment: Fragment)
    fun requestReadPhoneStatePermission(fragment: Fragment)
    @RequiresApi(Build.VERSION_CODES.M)
    fun requestReadPhoneStatePermission(activity: Activity)
    fun requestSendSMSAndReadPhoneStatePermission(fragment: Fragment)
    fun requestCameraPermission(fragment: Fragment)
    @RequiresApi(Build.VERSION_CODES.M)
    fun requestCameraPermission(activity: Activity)
    fun requestCameraAndRecordAudioPermissions(fragment: Fragment)
    @RequiresApi(Build.VERSION_CODES.M)
    fun requestCameraAndRecordAudioPermissions(activity: Activity)
    fun requestCameraAndWriteExternalStoragePermissions(fragment: Fragment)
    @RequiresApi(Build.VERSION_CODES.M)
    fun requestCameraAndWriteExternalStoragePermissions(activity: Activity)
    fun requestReadContactsPermission(fragment: Fragment)
    @RequiresApi(Build.VERSION_CODES.M)
    fun requestReadContactsPermission(activity: Activity)
    @RequiresApi(Build.VERSION_CODES.Q)
    fun requestActivityRecognitionPermission(fragment: Fragment)
    fun requestWriteExternalStoragePermission(fragment: Fragment)
    @RequiresApi(Build.VERSION_CODES.M)
    fun requestWriteExternalStoragePermission(activity: Activity)
    @RequiresApi(Build.VERSION_CODES.Q)
    fun requestLocationAndActivityRecognitionPermission(fragment: Fragment)

    fun setRequestPermissionResult(
        fragment: Fragment,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    )
    /**
     * Activity counterpart of the result hook above; like the other Activity entry points, it
     * needs API 23.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun setRequestPermissionResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    )
}
