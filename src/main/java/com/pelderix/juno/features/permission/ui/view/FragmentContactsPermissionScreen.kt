/*
 * Runs the contacts-permission step of the app's flow and binds its layout to a view model that
 * receives two callbacks from this fragment: one to ask the system for read-contacts access and
 * one to open the app's page in system settings. Each resume re-checks the permission and the
 * saved never-ask-again flag and passes both to the view model, so a grant made in settings shows
 * on return. Permission results from the system go to a permissions service, whose observed result
 * updates the view model, analytics and the stored flag.
 */
package com.pelderix.juno.features.permission.ui.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.FragmentContactsPermissionScreenBinding
import com.pelderix.juno.features.permission.ui.viewModel.FragmentContactsPermissionScreenViewModel
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.AnalyticsUserProperties
import com.pelderix.juno.services.navigation.Navigator
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.headingForAccessibility
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.sdk.sos.adtsos.ADT
import com.pelderix.sdk.sos.utils.EventObserver
import com.pelderix.sdk.sos.utils.PermissionsService
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentContactsPermissionScreen : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through a safe call and
     * does nothing while no view exists.
     */
    private var binding: FragmentContactsPermissionScreenBinding? = null
    private val viewModel: FragmentContactsPermissionScreenViewModel by viewModel()
    private val permissionService: PermissionsService by inject()
    private val appRepo: AppContext by inject()
    private val analyticsServiceContainer: AnalyticsServiceContainer by inject()

    private val navigator: Navigator by inject()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contacts_permission_screen, container, false)

        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel

        // Reassigned on every view creation, so the view model always calls methods of the current
        // fragment instance.
        viewModel.onRequestReadContactsPermission = ::onRequestReadContactsPermission
        viewModel.onOpenSettings = ::onOpenSettings

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analyticsServiceContainer.track(AnalyticsEvent.ScreenViewed(step = Steps.IMPORT_CONTACTS))

        val density: Float = resources.displayMetrics.density
        // A density of 1.5 takes this branch and gets the smaller image height, while 2.0 keeps
        // the layout's height.
        if (density <= 1.5) { // resize image for medium density screen
            // The nullable cast yields null rather than throwing when the binding or image is
            // gone, and reassigning layoutParams makes the new height take effect.
            val dimen = binding?.imageViewContacts?.layoutParams as ConstraintLayout.LayoutParams?
            dimen?.height = resources.getDimension(R.dimen.height_image_contacts_permission_screen_small_screen).toInt()
            binding?.imageViewContacts?.layoutParams = dimen
        }

        binding?.headerGuardians?.headerContainer?.let { it.headingForAccessibility() }
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(
            this,
            R.color.colorPrimaryDark
        )
        // Runs on every resume, including the return from the settings page opened by
        // onOpenSettings.
        val readContactsPermissionGranted = ADT.getPermissionsService().isReadContactsPermissionGranted()

        if (readContactsPermissionGranted) {
            // clear the never ask again state if permission is granted in settings
            appRepo.saveNeverAskAgainReadContactsPermission(false)
        } else {
            context.announceCurrentScreen(R.string.contacts_permission_announcement)
        }
        // The flag is cleared above before it is read here, so a granted permission always reaches
        // the view model with never-ask-again false.
        viewModel.setState(readContactsPermissionGranted, appRepo.isNeverAskAgainReadContactsPermission)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun onRequestReadContactsPermission() {
        ADT.getPermissionsService().apply {
            requestReadContactsPermission(this@FragmentContactsPermissionScreen)
            // The handler runs with this fragment as lifecycle owner and sets the view model from
            // the result's granted and neverAskAgain values.
            readContactsPermission.observe(this@FragmentContactsPermissionScreen, EventObserver {
                viewModel.setState(it.granted, it.neverAskAgain)
                analyticsServiceContainer.setProperty(AnalyticsUserProperties.EnableContactsAccess(isEnabled = it.granted))
                // The flag is only written on denial; after a grant, onResume clears it.
                if (!it.granted)
                    appRepo.saveNeverAskAgainReadContactsPermission(it.neverAskAgain)
            })
        }
    }

    private fun onOpenSettings() {
        // The settings action is replaced at once, so the intent opens this package's app-details
        // page, built from the package: URI below.
        Intent(Settings.ACTION_SETTINGS).apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            addCategory(Intent.CATEGORY_DEFAULT)
            data = Uri.parse("package:" + requireContext().packageName)
        }.run(::startActivity)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The navigator gets the current activity before the result is forwarded with its request
        // code, permissions and grant results.
        navigator.activity = activity
        permissionService.setRequestPermissionResult(this, requestCode, permissions, grantResults)
    }
}
