/*
 * Displays one group's details as a map over a bottom sheet, with tabs listing the group's members
 * and spots and rows of action buttons. The view model drives the screen by calling fragment
 * methods through function references assigned in onCreateView, so it can move the camera, open or
 * close the sheet, and show dialogs and toasts. Member and spot lists come from the view model's
 * flows into adapters, and each list gets a footer row appended. Map-dependent work waits for
 * onMapReady, which stores the GoogleMap in the view model before starting the collectors. The
 * fragment forwards its lifecycle calls to the MapView, which needs them to render.
 */
package com.pelderix.juno.features.groups.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelderix.juno.R
import com.pelderix.juno.databinding.GroupDetailsFragmentBinding
import com.pelderix.juno.features.groups.adapter.GroupButtonsAdapter
import com.pelderix.juno.features.groups.adapter.GroupMemberData
import com.pelderix.juno.features.groups.adapter.GroupMembersAdapter
import com.pelderix.juno.features.groups.adapter.GroupSpotData
import com.pelderix.juno.features.groups.adapter.GroupSpotsAdapter
import com.pelderix.juno.features.groups.viewModel.GroupDetailsViewModel
import com.pelderix.juno.services.PendingPushActionHandler
import com.pelderix.juno.services.mapService.AppMember
import com.pelderix.juno.services.mapService.AppSpot
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.mapService.ServiceStatus
import com.pelderix.juno.services.mapService.SpotIconType
import com.pelderix.juno.util.SimpleTabSelectedListener
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.collectLatestWhenStarted
import com.pelderix.juno.util.firstWord
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.headingForAccessibility
import com.pelderix.juno.util.dialogs.ConfirmationDialog
import com.pelderix.juno.util.dialogs.ConfirmationSliderBuilder
import com.pelderix.juno.util.dialogs.ToastAlert
import com.pelderix.juno.util.dialogs.ToastAlertManager
import com.pelderix.sdk.sos.adtsos.SOS
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import kotlin.math.min
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implementing OnMapReadyCallback lets getMapAsync in onCreateView deliver the map straight to
 * onMapReady on this fragment.
 */
class GroupDetailsFragment : Fragment(), OnMapReadyCallback {
    internal val viewModel: GroupDetailsViewModel by viewModel()
    val groupService: GroupService by inject()
    private val sos: SOS by inject()
    private val pendingPushActionHandler: PendingPushActionHandler by inject()
    /**
     * Exists only between onCreateView and onDestroyView, so every access goes through a safe call
     * and does nothing once the view is gone.
     */
    private var binding: GroupDetailsFragmentBinding? = null
    private var progressDialog: Dialog? = null
    /**
     * Keeps the last toast so each new one dismisses the previous one first, leaving at most one
     * of this fragment's toasts on screen.
     */
    private var toastMessage: ToastAlert? = null
    private var locationSharingPausedNotice: ConfirmationDialog? = null
    private var membersAdapter: GroupMembersAdapter? = null
    private var spotsAdapter: GroupSpotsAdapter? = null
    private var detailsBottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null
    private var mapView: MapView? = null

    /**
     * Mirrors the sheet state into the view model. The expanded flag is true only for
     * STATE_EXPANDED, and the fullscreen button state is true only for STATE_COLLAPSED, so
     * half-expanded, dragging and settling give false for both.
     */
    private val detailsBottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            viewModel.isGroupBottomSheetExpanded.value = (newState == BottomSheetBehavior.STATE_EXPANDED)
            viewModel.updateFullscreenButtonState(newState == BottomSheetBehavior.STATE_COLLAPSED)
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    /**
     * Passes the tab position to the view model, or null when the tab is null. It half-expands the
     * sheet only when the spot list has loaded and is empty. A null list does nothing.
     */
    public val tabSelectedListener = object : SimpleTabSelectedListener() {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            super.onTabSelected(tab)
            viewModel.updateSelectedTab(tab?.position)
            viewModel.currentSpots.value?.let {
                if (it.isEmpty()) {
                    onExpandBottomSheetDetails()
                }
            }
        }
    }

    /**
     * Starts enabled. The enabledOnBackPressed observer in onViewCreated switches it, and while it
     * is disabled the back press goes to the dispatcher's other handlers.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onBackClicked()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses attachToRoot false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.group_details_fragment, container, false)

        // These references are bound to this fragment instance, and they are set before the map or
        // any observer can make the view model call them.
        viewModel.onShowMapTypePicker = ::onShowMapTypePicker
        viewModel.onReCenter = ::onReCenter
        viewModel.onCenterCameraInLocation = ::onCenterCameraInLocation
        viewModel.onCollapseBottomSheetDetails = ::onCollapseBottomSheetDetails
        viewModel.onExpandBottomSheetDetails = ::onExpandBottomSheetDetails
        viewModel.onShowProgressDialog = ::onShowProgressDialog
        viewModel.onDismissProgressDialog = ::onDismissProgressDialog
        viewModel.onShowErrorToast = ::onShowErrorToast
        viewModel.onShowSuccessToast = ::onShowSuccessToast
        viewModel.onShowLocationSharingPausedDialog = ::onShowLocationSharingPausedDialog
        viewModel.onShowEndGroupAlertSnoozedDialog = ::onShowEndGroupAlertSnoozedDialog

        // The group id becomes an empty string when the argument or the bundle is missing, while
        // pendingMemberCheck stays null in that case.
        viewModel.currentGroupId = arguments?.getString("GROUP_ID").orEmpty()
        viewModel.pendingMemberCheck = arguments?.getString("GROUP_MEMBER_ID_ARGS_KEY")

        // Registering with viewLifecycleOwner removes the callback automatically when the view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)

        // getContentIfNotHandled gives the content only once, so a recreated view does not show
        // the same admin change toast again.
        pendingPushActionHandler.pendingAdminAccessUpdatedNotification.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                handleAdminUpdated(it.adminStatus)
            }
        }

        // onCreate gets null, so the map restores no saved state. getMapAsync reports back later
        // through onMapReady, not during this call.
        mapView = binding?.groupMap?.apply { onCreate(null) }?.also {
            it.getMapAsync(this)
        }

        binding?.viewModel = viewModel
        binding?.lifecycleOwner = this

        return binding?.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model can outlive the view, so the flag is reset before the sheet state is read
        // again.
        viewModel.isGroupBottomSheetExpanded.value = false
        // Needs the binding, so it must run after onCreateView has inflated it.
        initFullscreenButtonState()

        // Starts with only the footer row. The real members arrive through
        // updateMemberRecyclerViewAdapter once groups are collected.
        membersAdapter = GroupMembersAdapter(
            items = addMembersFooter(emptyList()),
            groupService = groupService,
            onInviteMemberClicked = viewModel::onInviteMemberClicked
        ) { member ->
            viewModel.onMemberClicked(member)
        }
        binding?.recyclerViewGroupMembers?.adapter = membersAdapter

        spotsAdapter = GroupSpotsAdapter(
            items = addSpotsFooter(emptyList()),
            groupAlertsPaused = viewModel.groupAlertsState.value?.isPaused ?: false,
            onAddSpotClicked = viewModel::onAddSpotClicked,
            onNotificationClicked = viewModel::onNotificationClicked
        ) { spot ->
            viewModel.onSpotClicked(spot)
        }
        binding?.recyclerViewGroupSpots?.adapter = spotsAdapter
        viewModel.groupAlertsState.observe(viewLifecycleOwner) {
            spotsAdapter?.updateAlertsState(groupAlertsPaused = it?.isPaused ?: false)
        }

        // The `!!` requires memberViewGroupActionButtons to hold a value already at this point, or
        // it throws.
        val memberViewAdapter = GroupButtonsAdapter(viewModel.memberViewGroupActionButtons.value!!, viewModel::onMemberActionButtonClicked)
        val linearLayoutManagerMember = LinearLayoutManager(
            binding?.recyclerViewMemberViewButtons?.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding?.recyclerViewMemberViewButtons?.apply {
            adapter = memberViewAdapter
            layoutManager = linearLayoutManagerMember
        }
        viewModel.memberViewGroupActionButtons.observe(viewLifecycleOwner, memberViewAdapter::update)

        // Filled once from the current value, which must be non-null. Its clicks go to the same
        // view model handler as the member view buttons.
        val mapViewAdapter = GroupButtonsAdapter(viewModel.mapViewGroupActionButtons.value!!, viewModel::onMemberActionButtonClicked)
        val linearLayoutManagerMap = LinearLayoutManager(
            binding?.recyclerViewMapViewButtons?.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding?.recyclerViewMapViewButtons?.apply {
            adapter = mapViewAdapter
            layoutManager = linearLayoutManagerMap
        }

        // This observer and the next one both set the refresh button, and the later emission wins.
        // A refresh in progress disables it, and a selected member enables it only when its
        // serviceStatus is NORMAL. A null member disables it.
        viewModel.isRefreshMemberLocationInProgress.observe(viewLifecycleOwner) { isInProgress ->
            viewModel.updateRefreshLocationButton(shouldEnableButton = !isInProgress)
        }
        viewModel.selectedMember.observe(viewLifecycleOwner) { member ->
            viewModel.updateRefreshLocationButton(shouldEnableButton = member?.serviceStatus == ServiceStatus.NORMAL)
        }

        binding?.tabLayoutGroup?.addOnTabSelectedListener(tabSelectedListener)

        viewModel.enabledOnBackPressed.observe(viewLifecycleOwner) { enabled ->
            onBackPressedCallback.isEnabled = enabled
        }

        // Consuming every touch makes the seek bar display-only, so the user cannot drag it.
        binding?.radiusSeekBar?.setOnTouchListener { _, _ -> true }

        // Restores the saved tab, or the first tab when none is stored. The listener is already
        // attached, so a selection change made here also reaches the view model.
        binding?.tabLayoutGroup?.selectTab(
            binding?.tabLayoutGroup?.getTabAt(
                viewModel.selectedTab.value ?: 0
            )
        )

        // Each set of feature availabilities from the SDK flow is forwarded to the view model.
        val featureAvailabilitiesFlow = sos.getFeatureAvailabilityFlow()
        featureAvailabilitiesFlow.collectLatestWhenStarted(viewLifecycleOwner) { availabilities ->
            viewModel.sosAvailabilityServiceUpdate(availabilities)
        }

        // Becomes false when the argument is missing or the arguments bundle is null.
        viewModel.verifyIfShouldRequestPhysicalActivity(
            shouldDisplayPhysicalActivity = arguments?.getBoolean(
                "SHOULD_REQUEST_PHYSICAL_ACTIVITY_ARGS_KEY", false
            ) ?: false
        )

        viewModel.checkAlertsState()

        // The group (name, members, view state) and its spots follow the service's flows while
        // the view is started, with or without a map.
        viewLifecycleOwner.lifecycleScope.launch {
            GroupsLifecycleCollector(viewLifecycleOwner, groupService.groups, this@GroupDetailsFragment).collect()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            SpotsLifecycleCollector(viewLifecycleOwner, groupService.spotsFlow, this@GroupDetailsFragment).collect()
        }

        // A null selection is ignored. A selected spot gets its filled icon in the header and its
        // marker marked as selected.
        viewModel.selectedSpot.observe(viewLifecycleOwner) { selectedSpot ->
            selectedSpot?.let {
                binding?.spotImageView?.setImageResource(selectedSpot.getIcon(SpotIconType.FILLED))
                viewModel.updateSelectedSpotMarker(true)
            }
        }

        binding?.groupName?.headingForAccessibility()
    }

    /**
     * Picks the message and icon from the admin flag. The group name falls back to an empty string
     * when findGroup finds no group for the current id.
     */
    private fun handleAdminUpdated(admin: Boolean) {
        val message = if (admin) {
            getString(
                R.string.admin_added,
                groupService.findGroup(viewModel.currentGroupId)?.name ?: ""
            )
        } else {
            getString(
                R.string.admin_removed,
                groupService.findGroup(viewModel.currentGroupId)?.name ?: ""
            )
        }
        onShowSuccessToast(
            message,
            if (admin) R.drawable.ic_admin_access else R.drawable.ic_remove_admin_access
        )
    }

    /**
     * startTick here pairs with stopTick in onPause, so the tick runs only while the fragment is
     * resumed.
     */
    override fun onResume() {
        super.onResume()

        StatusBarColorUtil.setStatusBarColor(this, R.color.white)

        mapView?.onResume()
        viewModel.startTick()
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
        viewModel.stopTick()
    }

    override fun onDestroy() {
        super.onDestroy()

        mapView?.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()

        mapView?.onLowMemory()
    }

    /**
     * onStart and onStop are forwarded because the MapView follows the host's lifecycle only
     * through these calls.
     */
    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null

        // Detaching the callback stops the sheet of a destroyed view from writing into the view
        // model, which outlives the view.
        detailsBottomSheetBehavior?.removeBottomSheetCallback(detailsBottomSheetCallback)
        detailsBottomSheetBehavior = null

        binding?.tabLayoutGroup?.removeOnTabSelectedListener(tabSelectedListener)

        // The MapView belongs to the destroyed hierarchy, so it is destroyed here and dropped so
        // later lifecycle calls do not reach it.
        mapView?.onDestroy()
        mapView = null
    }

    /**
     * Stores the map in the view model, which uses it for camera moves, markers and map type. The
     * `!!` on the next line relies on that assignment.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        viewModel.googleMap = googleMap
        with(viewModel.googleMap!!) {
            // Bottom padding of R.dimen.padding pushes the map controls and camera targets up from
            // the bottom edge.
            setPadding(0, 0, 0, resources.getDimension(R.dimen.padding).toInt())
            uiSettings.apply {
                isIndoorLevelPickerEnabled = false
                isCompassEnabled = false
                isMapToolbarEnabled = false
                isMyLocationButtonEnabled = true
            }

            // Each time the camera stops, the view model decides whether to change screens and
            // records the new zoom.
            setOnCameraIdleListener {
                viewModel.verifyIfNewScreenShouldBeDisplayed()
                viewModel.zoomLevel = cameraPosition.zoom
            }

            // Returning true consumes the click, so the map skips its default behaviour of opening
            // the info window and centering on the marker.
            setOnMarkerClickListener { marker ->
                viewModel.onMarkerClicked(marker)
                true
            }
        }

        // Started only once the map exists, because the map type collector writes to
        // viewModel.googleMap.
        setGroupCollectors()

        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            viewModel.updateMapState(state)
        }

        viewModel.selectedMember.observe(viewLifecycleOwner) {
            viewModel.createMemberLocationAccuracyCircle()
        }
    }

    /**
     * The groups collector updates members only when a group with currentGroupId is present. The
     * spots map is keyed by group id, so a missing key gives an empty list and the adapter shows
     * only its footer.
     */
    private fun setGroupCollectors() {

        viewModel.groups.collectLatestWhenStarted(viewLifecycleOwner) { groups ->
            groups.firstOrNull { it.id == viewModel.currentGroupId }?.let {
                updateMemberRecyclerViewAdapter(it.members)
            }
        }

        viewModel.spots.collectLatestWhenStarted(viewLifecycleOwner) { spots ->
            updateSpotRecyclerViewAdapter(spots[viewModel.currentGroupId].orEmpty())
        }

        viewModel.mapViewType.collectLatestWhenStarted(viewLifecycleOwner) { mapType ->
            viewModel.googleMap?.mapType = mapType
        }
    }

    /**
     * Members with a null location are skipped. build() throws when nothing was included, which is
     * why onReCenter calls this only with two or more valid members.
     */
    private fun getLatLngBound(members: List<AppMember>): LatLngBounds {
        val builder = LatLngBounds.builder()

        members.forEach { member ->
            member.location?.let {
                builder.include(it)
            }
        }

        return builder.build()
    }

    /**
     * Zero valid members leave the camera unchanged, and one member centers the camera at zoom
     * 16.2. More members fit the bounds. For example, three members with one invalid location give
     * two valid ones, so the bounds path is taken.
     */
    fun onReCenter(members: List<AppMember>, shouldAnimate: Boolean) {
        val validLocation = members.filter { it.isLocationValid() }
        when {
            validLocation.isEmpty() -> {
                return
            }
            validLocation.size == 1 -> {
                val coordinate = validLocation[0].location
                onCenterCameraInLocation(
                    lat = coordinate!!,
                    shouldAnimate = shouldAnimate,
                    zoom = 16.2f
                )
            }
            else -> {
                onCenterCameraInLocationBounds(getLatLngBound(validLocation), shouldAnimate)
            }
        }
    }

    /**
     * Animating moves the camera smoothly, while moveCamera jumps at once. Both do nothing until
     * the map is ready.
     */
    fun onCenterCameraInLocation(lat: LatLng, shouldAnimate: Boolean, zoom: Float) {
        if (shouldAnimate) {
            viewModel.googleMap?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    lat,
                    zoom
                )
            )
        } else {
            viewModel.googleMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    lat,
                    zoom
                )
            )
        }
    }

    /**
     * Before layout the view reports a size of 0, so the screen size is used instead, and the
     * height is reduced by map_bottom_margin_1. The padding is 20% of the smaller side: on a
     * 1080×1600 view, min is 1080, so each edge gets 216 px.
     */
    private fun onCenterCameraInLocationBounds(latLngBounds: LatLngBounds, shouldAnimate: Boolean) {
        mapView?.apply {
            val width = if (this.width > 0) this.width else resources.displayMetrics.widthPixels
            val height = if (this.height > 0) this.height else resources.displayMetrics.heightPixels - resources.getDimension(R.dimen.map_bottom_margin_1).toInt()
            val bottomListHalfScreenSpace = min(width, height) * 0.2
            val cu: CameraUpdate = CameraUpdateFactory.newLatLngBounds(
                latLngBounds,
                width,
                height,
                bottomListHalfScreenSpace.toInt()
            )
            if (shouldAnimate) {
                viewModel.googleMap?.animateCamera(cu)
            } else {
                viewModel.googleMap?.moveCamera(cu)
            }
        }
    }

    /**
     * Requires the binding. It reads the sheet's starting state once, and afterwards
     * detailsBottomSheetCallback reports every change. The callback is removed in onDestroyView.
     */
    private fun initFullscreenButtonState() {
        binding?.let {
            detailsBottomSheetBehavior = BottomSheetBehavior.from(it.detailsBottomSheet)
            viewModel.updateFullscreenButtonState(detailsBottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED)
            detailsBottomSheetBehavior?.addBottomSheetCallback(detailsBottomSheetCallback)
        }
    }

    fun onCollapseBottomSheetDetails() {
        detailsBottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Sets HALF_EXPANDED rather than EXPANDED, so the sheet callback leaves
     * isGroupBottomSheetExpanded false after this call.
     */
    fun onExpandBottomSheetDetails() {
        detailsBottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
    }

    /**
     * Keeps the service's member order and appends the invite footer last.
     */
    fun updateMemberRecyclerViewAdapter(members: List<AppMember>) {
        membersAdapter?.update(addMembersFooter(
            members.map { GroupMemberData.GroupMember(it) }
        ))
    }

    /**
     * Sorts spots by name in ascending order, and the stable sort keeps equal names in their
     * original order. For example, "Work" and "Home" become Home, Work, then the footer.
     */
    fun updateSpotRecyclerViewAdapter(spots: List<AppSpot>) {
        spotsAdapter?.update(addSpotsFooter(
            spots.map { GroupSpotData.GroupSpot(it) }
                .sortedBy { it.spot.name }
        ))
    }

    /**
     * Copies into a new mutable list, so the caller's list is unchanged. getString requires the
     * fragment to be attached.
     */
    private fun addMembersFooter(members: List<GroupMemberData>): List<GroupMemberData> =
        members.toMutableList().also {
            it.add(GroupMemberData.Footer(getString(R.string.invite_new_member)))
        }

    private fun addSpotsFooter(spots: List<GroupSpotData>): List<GroupSpotData> =
        spots.toMutableList().also {
            it.add(GroupSpotData.Footer(getString(R.string.add_new_spot)))
        }

    /**
     * The chosen type goes to updateMapType, and the mapViewType collector then applies it to the
     * GoogleMap.
     */
    fun onShowMapTypePicker(type: Int) {
        MapTypePickerDialog(
            context = requireContext(),
            mapType = type,
            onMapTypeClicked = { viewModel.updateMapType(it) }
        ).show()
    }

    /**
     * Does nothing while the fragment is detached. The root view is passed as a ViewGroup, or as
     * null if it is not one.
     */
    fun onShowProgressDialog() {
        context?.let {
            progressDialog = getProgressDialog(it, 
                view as? ViewGroup,
                R.layout.spinner_full_screen
            )
            progressDialog?.show()
        }
    }

    /**
     * Clearing the reference makes repeated dismiss calls harmless.
     */
    fun onDismissProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    /**
     * A null message falls back to the unknown_error string.
     */
    fun onShowErrorToast(message: String?) {
        activity?.apply {
            toastMessage?.dismiss()
            toastMessage = ToastAlertManager.error(
                activity = this,
                iconRes = R.drawable.user_group_smaller,
                message = message ?: getString(R.string.unknown_error)
            )
        }
    }

    /**
     * Two overloads take the message either as a string resource id or as ready text. Both replace
     * any toast already shown.
     */
    private fun onShowSuccessToast(@StringRes messageId: Int, @DrawableRes iconRes: Int) {
        activity?.apply {
            toastMessage?.dismiss()
            toastMessage = ToastAlertManager.success(
                activity = this,
                iconRes = iconRes,
                message = this.getString(messageId)
            )
        }
    }

    private fun onShowSuccessToast(message: String, @DrawableRes iconRes: Int) {
        activity?.apply {
            toastMessage?.dismiss()
            toastMessage = ToastAlertManager.success(
                activity = this,
                iconRes = iconRes,
                message = message
            )
        }
    }

    /**
     * The description uses the first word of the selected member's name, or an empty string
     * without a selection. The primary button hands off to viewModel.onSendSMS, and the secondary
     * button only closes the dialog.
     */
    fun onShowLocationSharingPausedDialog() {
        context?.apply {
            locationSharingPausedNotice = ConfirmationDialog(
                context = this,
                iconRes = R.drawable.alert_smaller,
                title = getString(R.string.location_sharing_paused_title),
                description = getString(R.string.location_sharing_paused_description,
                    viewModel.selectedMember.value?.name?.firstWord().orEmpty()),
                primaryButton = ConfirmationSliderBuilder.ConfirmationButton(
                    text = getString(R.string.button_send_sms),
                    action = viewModel::onSendSMS
                ),
                secondaryButton = ConfirmationSliderBuilder.ConfirmationButton(
                    text = getString(R.string.button_dismiss),
                    action = ::onDismissLocationSharingPausedDialog
                )
            )
            locationSharingPausedNotice?.show()
        }
    }

    fun onDismissLocationSharingPausedDialog() {
        locationSharingPausedNotice?.dismiss()
    }

    /**
     * The `!!` requires groupAlertsState to hold a value before the view model asks for this
     * dialog.
     */
    fun onShowEndGroupAlertSnoozedDialog() {
        context?.apply {
            EndSnoozeConfirmationDialog(
                context = this,
                groupService = groupService,
                groupAlertsState = viewModel.groupAlertsState.value!!,
                onEndSnoozeClicked = viewModel::onEndGroupAlertsSnoozed
            ).show()
        }
    }
}
