/*
 * Shows a screen where the user can rotate a loaded image in a square crop view and crop it from a
 * toolbar action. The cropped bitmap is scaled to 640 by 640 and saved as a JPEG at quality 25
 * into the file from ProfilePictureHandler.photoToUpdate. The saved Uri then goes back to the view
 * model. The view model shows and hides a full-screen spinner through two lambdas that
 * onCreateView assigns, so it only reaches the dialog after the view has been created.
 */
package com.pelderix.juno.features.profile.ui.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.FragmentImageCroppingScreenBinding
import com.pelderix.juno.features.profile.ui.viewModel.FragmentImageCroppingScreenViewModel
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.ProfilePictureHandler
import com.pelderix.juno.util.StatusBarColorUtil
import com.isseiaoki.simplecropview.CropImageView
import com.isseiaoki.simplecropview.callback.CropCallback
import com.isseiaoki.simplecropview.callback.SaveCallback
import java.util.concurrent.RejectedExecutionException
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

@SuppressLint("LogNotTimber")
class FragmentImageCroppingScreen : Fragment() {

    private val viewModel: FragmentImageCroppingScreenViewModel by viewModel()

    private val profilePictureHandler: ProfilePictureHandler by inject()

    private var binding: FragmentImageCroppingScreenBinding? = null
    private var cropView: CropImageView? = null
    private var toolbar: Toolbar? = null

    private val analyticsServiceContainer: AnalyticsServiceContainer by inject()

    /**
     * This stays null when there is no context, and then showing or cancelling the spinner does
     * nothing.
     */
    private var progressDialog: Dialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_image_cropping_screen,
                container,
                false
            )
        binding?.viewModel = viewModel
        binding?.lifecycleOwner = this

        context?.let { context ->
            progressDialog =
                getProgressDialog(context, container, R.layout.spinner_full_screen, false)
        }

        // These lambdas are the view model's only way to open and close the spinner held by this
        // fragment.
        viewModel.onOpenDialog = { onOpenLoading() }

        viewModel.onCloseDialog = { onCloseLoading() }

        cropView = binding?.root?.findViewById(R.id.cropImageView)

        // Caps each side of the crop output at 640. The scaling in crop() then enlarges any
        // smaller result to exactly 640 by 640.
        cropView?.setOutputMaxSize(640, 640)
        // Square mode keeps the crop's width equal to its height, so both scale factors in crop()
        // match and the image is not stretched.
        cropView?.cropMode = CropImageView.CropMode.SQUARE

        return binding?.root
    }

    internal fun onCloseLoading() {
        progressDialog?.cancel()
    }

    internal fun onOpenLoading() {
        progressDialog?.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analyticsServiceContainer.track(
            AnalyticsEvent.ScreenViewed(step = Steps.CROP_IMAGE)
        )

        // Starts loading the image through the content resolver. crop() later reads
        // viewModel.imageForCropping as its source Uri.
        viewModel.processBitmap(requireContext().contentResolver)

        toolbar = view.findViewById<View>(R.id.toolbar) as Toolbar
        toolbar?.inflateMenu(R.menu.menu_crop)
        toolbar?.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_crop -> crop()
                R.id.menu_rotate -> {
                    // Rotation is ignored until an image has been loaded into the crop view.
                    if (cropView?.drawable != null) {
                        cropView?.rotateImage(CropImageView.RotateDegrees.ROTATE_90D)
                    }
                }
            }

            // Returning false reports every menu click as not consumed.
            false
        }
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, R.color.white)
    }

    private fun crop() {
        // The cropped result arrives through the callback rather than as a return value. The cast
        // lets a null source pass through as a null Uri.
        cropView?.cropAsync(viewModel.imageForCropping.value as Uri?, object : CropCallback {
            override fun onSuccess(cropped: Bitmap?) {
                cropped?.let {
                    val w = it.width
                    val h = it.height

                    // Scale the cropped image to 640x640
                    val matrix = Matrix()
                    // For a 512 by 512 crop, both factors are 1.25 and the result is 640 by 640. A
                    // 640 by 640 crop gets 1.0 and keeps its size.
                    matrix.postScale(640f / w, 640f / h)

                    // With the filter flag off, the bitmap is scaled without filtering.
                    val resizedBitmap = Bitmap.createBitmap(it, 0, 0, w, h, matrix, false)

                    try {
                        saveImage(resizedBitmap)
                    } catch (e: RejectedExecutionException) {
                        Timber.tag(TAG).w("This is a known issue of the library we are using for " +
                                "cropping the profile picture. ${e.message}")
                    }
                }
            }

            // A crop failure is only logged, and the user stays on this screen.
            override fun onError(e: Throwable?) {
                Timber.tag(TAG).e("Error cropping the profile picture. ${e?.localizedMessage}")
            }
        })
    }

    /**
     * Does nothing and returns null when there is no crop view. It writes over the file from
     * photoToUpdate.
     */
    private fun saveImage(bitmap: Bitmap) = cropView?.save(bitmap)
            ?.compressQuality(25)
            ?.compressFormat(Bitmap.CompressFormat.JPEG)
            ?.execute(Uri.fromFile(profilePictureHandler.photoToUpdate), object : SaveCallback {
                override fun onSuccess(uri: Uri?) {
                    // The Uri may be null and is passed on unchanged.
                    viewModel.onCroppingFinished(uri)
                }

                override fun onError(e: Throwable?) {
                    Timber.tag(TAG).e("Error saving the cropped profile picture. " +
                            "${e?.localizedMessage}")
                }
            })

    companion object {
        private const val TAG = "FragmentImageCropping"
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The fragment can outlive its view, so the binding is released together with the view.
        binding = null
    }
}
