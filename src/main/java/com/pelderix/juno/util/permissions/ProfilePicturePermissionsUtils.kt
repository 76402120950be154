/*
 * Drives the profile-picture flow: a three-button dialog leads either to the camera or to the
 * image picker, each gated by runtime permissions whose "never ask again" flags are kept in the
 * app repository. When the permissions are already held, the matching chooser is launched at once.
 * Otherwise the permission service is asked, and its observed result feeds back into the same
 * launch step; if a stored flag says the system will no longer prompt, a go-to-settings dialog is
 * shown instead. The two result launchers are fields set by the register methods, and until those
 * run, every launch call is skipped through the null-safe call.
 */
package com.pelderix.juno.util.permissions

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.pelderix.juno.MainActivity
import com.pelderix.juno.R
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.util.DefaultProfilePictureHandler
import com.pelderix.juno.util.showGoToSettingsDialog
import com.pelderix.sdk.sos.utils.EventObserver
import com.pelderix.sdk.sos.utils.PermissionsService
import java.io.IOException

/**
 * One instance carries the launchers from registration on the activity to later clicks from
 * fragments, so the same instance must serve both.
 */
@Keep
@SuppressLint("LogNotTimber")
class ProfilePicturePermissionsUtils(
    private val appRepo: AppContext,
    private val permissionService: PermissionsService
) {

    /**
     * Null until registerForActivityResultCameraPermission runs; the picture never starts while it
     * is null.
     */
    private var cameraIntentResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Null until registerForActivityResultGalleryPermission runs; the gallery picker never starts
     * while it is null.
     */
    private var galleryIntentResultLauncher: ActivityResultLauncher<Intent>? = null

    companion object {
        private const val TAG = "ProfilePictureUtils"
    }

    /**
     * requireContext throws if the fragment is not attached, so call this only while it is. The
     * positive button goes to the camera path, the negative button to the gallery path, and the
     * neutral button only closes the dialog.
     */
    fun showProfilePictureDialog(fragment: Fragment) {

        val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(fragment.requireContext())
        with(dialogBuilder) {
            setTitle(fragment.context?.getString(R.string.choose_photo))
            setPositiveButton(
                fragment.context?.getString(R.string.take_picture),
                onTakePictureClicked(fragment)
            )
            setNeutralButton(fragment.context?.getString(R.string.cancel_button), onCancelClicked())
            setNegativeButton(
                fragment.context?.getString(R.string.photo_from_gallery),
                onGalleryClicked(fragment)
            )
        }
        val dialog = dialogBuilder.create()
        dialog.show()
    }

    private fun onTakePictureClicked(fragment: Fragment): DialogInterface.OnClickListener {
        return DialogInterface.OnClickListener { _, _ ->
            showCamera(fragment)
        }
    }


    private fun onGalleryClicked(fragment: Fragment): DialogInterface.OnClickListener {
        return DialogInterface.OnClickListener { _, _ ->
            showGallery(fragment)
        }
    }

    /**
     * Only write-storage permission is checked here. The optional callback receives true just
     * before a system permission prompt is requested, and false when the picker opens directly or
     * the settings dialog is shown.
     */
    fun showGallery(fragment: Fragment, callback: ((Boolean) -> Unit)? = null) {
        if (permissionService.isWriteExternalStoragePermissionGranted()) {
            // A granted permission makes any stored never-ask-again flag stale. Resetting it lets
            // a later denial be requested again instead of going straight to settings.
            appRepo.saveNeverAskAgainExternalStoragePermission(false)
            onSelectPicturePermissionResult(fragment, true)
            callback?.invoke(false)
        } else {
            if (appRepo.isNeverAskAgainExternalStoragePermission) {
                fragment.showGoToSettingsDialog(
                    R.string.permissions_needed_title,
                    R.string.external_storage_go_to_settings_message
                )
                callback?.invoke(false)
            } else {
                callback?.invoke(true)
                // The function reference routes the observed grant result back into the same
                // launch step used for the granted case.
                requestExternalStoragePermission(fragment, ::onSelectPicturePermissionResult)
            }
        }
    }

    /**
     * Needs both camera and storage permission. For example, if the camera is granted but storage
     * is flagged never-ask-again, the storage-only settings message is shown; if neither is
     * flagged but one is missing, both are requested together.
     */
    fun showCamera(fragment: Fragment, callback: ((Boolean) -> Unit)? = null) {
        // Each granted permission clears its own stale flag before the checks below read the
        // flags.
        val storagePermissionGrated = permissionService.isWriteExternalStoragePermissionGranted()
        if (storagePermissionGrated) {
            appRepo.saveNeverAskAgainExternalStoragePermission(false)
        }
        val cameraPermissionGranted = permissionService.isCameraPermissionGranted()
        if (cameraPermissionGranted) {
            appRepo.saveNeverAskAgainCameraPermission(false)
        }
        if (storagePermissionGrated && cameraPermissionGranted) {
            callback?.invoke(false)
            onTakePicturePermissionsResult(fragment, true)
        } else {
            // The combined check must come first; otherwise one of the single-flag branches would
            // match and show only one of the two missing permissions.
            if (appRepo.isNeverAskAgainExternalStoragePermission && appRepo.isNeverAskAgainCameraPermission) {
                callback?.invoke(false)
                fragment.showGoToSettingsDialog(
                    R.string.permissions_needed_title,
                    R.string.external_storage_and_camera_go_to_settings_message
                )
            } else if (appRepo.isNeverAskAgainExternalStoragePermission) {
                callback?.invoke(false)
                fragment.showGoToSettingsDialog(
                    R.string.permissions_needed_title,
                    R.string.external_storage_go_to_settings_message
                )
            } else if (appRepo.isNeverAskAgainCameraPermission) {
                callback?.invoke(false)
                fragment.showGoToSettingsDialog(
                    R.string.permissions_needed_title,
                    R.string.camera_permission_go_to_settings_message
                )
            } else if (!cameraPermissionGranted || !storagePermissionGrated) {
                callback?.invoke(true)
                requestCameraAndExternalStoragePermission(
                    fragment,
                    ::onTakePicturePermissionsResult
                )
            }
        }
    }

    /**
     * A false result does nothing. Any exception from building or launching the chooser is logged
     * and not rethrown.
     */
    private fun onSelectPicturePermissionResult(fragment: Fragment, result: Boolean) {
        if (result) {
            try {
                galleryIntentResultLauncher?.launch(
                    Intent.createChooser(
                        getSelectPhotoIntent(fragment),
                        fragment.context?.getString(R.string.select_picture)
                    )
                )
            } catch (e: Exception) {
                Log.e(TAG, e.toString())
            }
        }
    }

    /**
     * Same shape as the gallery step, but it launches the camera chooser through the camera
     * launcher.
     */
    private fun onTakePicturePermissionsResult(fragment: Fragment, result: Boolean) {
        if (result) {

            try {
                cameraIntentResultLauncher?.launch(
                    Intent.createChooser(
                        getTakePictureIntent(fragment),
                        fragment.context?.getString(R.string.take_picture)
                    )
                )
            } catch (e: Exception) {
                Log.e(TAG, e.toString())
            }
        }
    }

    /**
     * Re-checks both grants so that an already-satisfied call skips the prompt. The observer is
     * tied to the fragment's view lifecycle, and each call adds another observation.
     */
    private fun requestCameraAndExternalStoragePermission(
        fragment: Fragment,
        callback: (fragment: Fragment, result: Boolean) -> Unit
    ) {
        if (permissionService.isWriteExternalStoragePermissionGranted()
            && permissionService.isCameraPermissionGranted()
        ) {
            callback.invoke(fragment, true)
        } else {
            permissionService.requestCameraAndWriteExternalStoragePermissions(fragment)
            permissionService.cameraAndWriteExternalStoragePermissions.observe(
                fragment.viewLifecycleOwner,
                EventObserver {
                    // The code reads index 0 as the camera result and index 1 as the storage
                    // result, so the service must report them in that order.
                    appRepo.saveNeverAskAgainCameraPermission(it[0].neverAskAgain)
                    appRepo.saveNeverAskAgainExternalStoragePermission(it[1].neverAskAgain)
                    // The picture proceeds only when both permissions were granted in this round.
                    callback.invoke(fragment, it[0].granted && it[1].granted)
                }
            )
        }
    }

    private fun requestExternalStoragePermission(
        fragment: Fragment,
        callback: (fragment: Fragment, result: Boolean) -> Unit
    ) {
        if (permissionService.isWriteExternalStoragePermissionGranted()) {
            callback.invoke(fragment, true)
        } else {
            // The request is sent first, and the result then arrives through the observed
            // LiveData.
            permissionService.requestWriteExternalStoragePermission(fragment)
            permissionService.writeExternalStoragePermission.observe(
                fragment.viewLifecycleOwner,
                EventObserver {
                    appRepo.saveNeverAskAgainExternalStoragePermission(it.neverAskAgain)
                    callback.invoke(fragment, it.granted)
                }
            )
        }
    }

    /**
     * Returns null if the context is missing, no camera activity resolves, the handler yields no
     * URI, or opening the file throws an IOException.
     */
    private fun getTakePictureIntent(fragment: Fragment): Intent? {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val context = fragment.context
        return if (context != null) {
            // Ensure that there's a camera activity to handle the intent
            takePictureIntent.resolveActivity(context.packageManager)?.also {
                try {
                    // The return in the elvis exits getTakePictureIntent itself, because also is
                    // inline.
                    val photoURI: Uri = DefaultProfilePictureHandler(context).photoForCroppingPathUri
                        ?: return null
                    // These extras ask for the front camera from camera apps that honour these
                    // keys; apps that ignore them are unaffected.
                    takePictureIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1)
                    takePictureIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
                    // EXTRA_OUTPUT makes the camera app write the full image to this URI, which is
                    // why the camera result callback takes no arguments.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)

                } catch (ex: IOException) {
                    Log.e(
                        TAG, "getTakePictureIntent: Failed to open the photo file", ex
                    )
                    return null
                }
            } ?: run {
                Log.e(
                    TAG, "getTakePictureIntent: Couldn't resolve an activity to handle $takePictureIntent"
                )
                return null
            }
            // Reached only after an activity resolved and the extras were set.
            takePictureIntent
        } else {
            Log.e(TAG, "getTakePictureIntent: Invalid context")
            null
        }
    }

    /**
     * Returns null in the same cases as getTakePictureIntent, and also for any other exception
     * raised while preparing the URI.
     */
    private fun getSelectPhotoIntent(fragment: Fragment): Intent? {
        // ACTION_PICK with an image MIME type asks a picker for one image, and its URI comes back
        // in the result data.
        val selectPictureIntent = Intent(Intent.ACTION_PICK).apply { type = "image/*" }
        val context = fragment.context
        return if (context != null) {
            // Ensure that there's an activity to handle the intent
            selectPictureIntent.resolveActivity(context.packageManager)?.also {
                try {
                    val photoURI: Uri? = DefaultProfilePictureHandler(context).photoForCroppingPathUri
                        ?: return null
                    selectPictureIntent.type = "image/*"
                    selectPictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                } catch (ex: IOException) {
                    Log.e(
                        TAG, "getSelectPhotoIntent: Failed to open the photo file", ex
                    )
                    return null
                } catch (ex: Exception) {
                    Log.e(
                        TAG, "getSelectPhotoIntent: Failed to open the photo file", ex
                    )
                    return null
                }
            } ?: run {
                Log.e(
                    TAG, "getSelectPhotoIntent: Couldn't resolve an activity to handle $selectPictureIntent"
                )
                return null
            }
            selectPictureIntent
        } else {
            Log.e(TAG, "getSelectPhotoIntent: Invalid context")
            null
        }
    }

    /**
     * AndroidX requires registration before the activity reaches STARTED, so call this during the
     * activity's creation. Results that are not RESULT_OK do not reach onCameraResult.
     */
    fun registerForActivityResultCameraPermission(activity: MainActivity, onCameraResult: () -> Unit) {
        cameraIntentResultLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                onCameraResult.invoke()
            } else {
                "cameraIntentResultLauncher: result code is not OK, resultCode = ${result.resultCode}"
            }
        }
    }

    fun registerForActivityResultGalleryPermission(activity: MainActivity, onGalleryResult: (fileUri: Uri?) -> Unit) {
        // The picked image's URI is read from the result Intent. It may be null if the picker
        // returned no data.
        galleryIntentResultLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                val photoUri = data?.data
                onGalleryResult.invoke(photoUri)
            } else {
                "galleryIntentResultLauncher: result code is not OK, resultCode = ${result.resultCode}"
            }
        }
    }

    /**
     * The dialog closes on a button press by itself, so the listener has nothing to do.
     */
    private fun onCancelClicked(): DialogInterface.OnClickListener {
        return DialogInterface.OnClickListener { _, _ -> }
    }
}
