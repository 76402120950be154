/*
 * Shows a bottom sheet that lists guardian contacts from SelectGuardianViewModel and keeps that
 * view model told about the read-contacts permission. onCreateView inflates the binding, observes
 * the contact list and gives the view model two callbacks so it can ask the fragment to open app
 * settings or request the permission. onViewCreated builds the adapter, which sends selections
 * back to the view model. onResume reloads contacts and pushes the current permission state.
 * Permission results arrive through onRequestPermissionsResult, go to permissionsService and come
 * back through the observer set in onRequestContactsPermission.
 */
package com.pelderix.juno.features.tracker.ui.view

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.pelderix.juno.R
import com.pelderix.juno.databinding.SelectGuardianFragmentBinding
import com.pelderix.juno.features.emergencyContacts.adapter.EmergencyContactAdapter
import com.pelderix.juno.features.tracker.ui.viewModel.SelectGuardianViewModel
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.AnalyticsUserProperties
import com.pelderix.juno.services.navigation.Navigator
import com.pelderix.juno.util.headingForAccessibility
import com.pelderix.sdk.sos.utils.EventObserver
import com.pelderix.sdk.sos.utils.PermissionsService
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@SuppressLint("LogNotTimber")
class SelectGuardianFragment : BottomSheetDialogFragment() {

    companion object {
        private const val TAG = "SelectGuardianFragment"
    }

    private val viewModel by viewModel<SelectGuardianViewModel>()
    private val appRepo: AppContext by inject()
    private val permissionsService: PermissionsService by inject()
    private val analytics: AnalyticsServiceContainer by inject()
    private val navigator: Navigator by inject()

    private var binding: SelectGuardianFragmentBinding? = null
    private var adapter: EmergencyContactAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.select_guardian_fragment,
            container,
            false
        )

        // This observer is registered before the adapter exists, so an early emission is dropped
        // by adapter?; onViewCreated then seeds the adapter with the current value instead.
        viewModel.guardianContacts.observe(viewLifecycleOwner) { data ->
            adapter?.updateData(data)
        }

        binding?.viewModel = viewModel
        binding?.lifecycleOwner = this
        // The view model calls these lambdas to trigger fragment work. They are reassigned on
        // every view creation.
        viewModel.onOpenSettings = { onOpenSettings() }
        viewModel.onRequestContactsPermission = { onRequestContactsPermission() }

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts from whatever list the view model already holds, or an empty list before the
        // first load.
        adapter = EmergencyContactAdapter(
            R.layout.select_guardian_list_item,
            viewModel.guardianContacts.value ?: ArrayList(), viewModel::onContactSelected
        )
        binding?.recyclerViewGuardians?.adapter = adapter
        setupMargins()

        binding?.textViewTitle1?.headingForAccessibility()
    }

    private fun setupMargins() {
        val density = resources.displayMetrics.density
        // Only low-density screens get the tighter layout: mdpi at 1.0 and hdpi at 1.5 pass this
        // check, while xhdpi at 2.0 keeps the XML margins and image size.
        if (density <= 1.5f) {
            (binding?.textViewDescriptionB?.layoutParams as ConstraintLayout.LayoutParams).apply {
                setMargins(
                    resources.getDimension(R.dimen.margin_8).toInt(),
                    resources.getDimension(R.dimen.margin_8).toInt(),
                    0,
                    resources.getDimension(R.dimen.margin_8).toInt()
                )
                // The params are mutated in place, then reassigned and relaid out so the change
                // takes effect.
                binding?.textViewDescriptionB?.layoutParams = this
                binding?.textViewDescriptionB?.requestLayout()
            }

            (binding?.imageViewImage?.layoutParams as ConstraintLayout.LayoutParams).apply {
                this.height = resources.getDimension(R.dimen.image_size_80).toInt()
                this.setMargins(0, resources.getDimension(R.dimen.margin_8).toInt(), 0, 0)
                binding?.imageViewImage?.layoutParams = this
                binding?.imageViewImage?.requestLayout()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadContacts()

        // The permission check and state update are skipped while the fragment has no context.
        if (context != null) {
            val isToEnableBtn = permissionsService.isReadContactsPermissionGranted()
            if (isToEnableBtn) {
                // user has gave permission, let's reset the never-ask-again flag, if any
                appRepo.saveNeverAskAgainReadContactsPermission(false)
            }
            // The last argument is false here and true after a permission request answers. This
            // lets the view model tell a resume-time check from a request result.
            viewModel.setState(isToEnableBtn, appRepo.isNeverAskAgainReadContactsPermission, false)
        }
    }

    private fun onOpenSettings() {
        // now send the user to settings to enable this permission for the app
        Intent(Settings.ACTION_SETTINGS).also { intent ->
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data = Uri.parse("package:" + context?.packageName)
            startActivity(intent)
        }
    }

    private fun onRequestContactsPermission() {
        permissionsService.requestReadContactsPermission(this)
        // A new observer is added on each request, tied to the fragment's lifecycle. A denial
        // stores the never-ask-again answer, while a later grant clears it only in onResume.
        permissionsService.readContactsPermission.observe(this, EventObserver { data ->
            analytics.setProperty(AnalyticsUserProperties.EnableContactsAccess(isEnabled = data.granted))
            if (!data.granted) {
                // not allowed, save user's decision
                appRepo.saveNeverAskAgainReadContactsPermission(data.neverAskAgain)
            }
            viewModel.setState(data.granted, data.neverAskAgain, true)
        })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Gives the navigator the current activity before the result is forwarded to
        // permissionsService.
        navigator.activity = activity
        permissionsService.setRequestPermissionResult(
            this,
            requestCode,
            permissions,
            grantResults
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views. Observers still alive then find adapter null and skip updating it.
        binding = null
        adapter = null
    }
}
