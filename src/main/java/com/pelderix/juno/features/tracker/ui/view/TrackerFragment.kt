package com.pelderix.juno.features.tracker.ui.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.ScrollView
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelderix.juno.R
import com.pelderix.juno.broadcastReceivers.batteryLevelBroadcastReceiver.BatteryLevelBroadcastReceiver
import com.pelderix.juno.databinding.TrackerFragmentBinding
import com.pelderix.juno.features.sos.adapter.EmergencyContactsPictureAdapter
import com.pelderix.juno.features.sos.util.OverlapItemDecorator
import com.pelderix.juno.features.tracker.ui.viewModel.TrackerViewModel
import com.pelderix.juno.features.tracker.ui.viewModel.TrackerViewModel.ScrollableState
import com.pelderix.juno.model.TrackerParameters
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.IntentActionHandler
import com.pelderix.juno.services.IntentActions
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.bleService.BLEService
import com.pelderix.juno.services.emergencyContacts.IContactsProvider
import com.pelderix.juno.services.inAppNotificationsService.LocalNotificationsService
import com.pelderix.juno.services.inAppNotificationsService.NotificationChannelsFactory
import com.pelderix.juno.services.inAppNotificationsService.alerter.AlerterNotificationsManager
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionState
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.collectLatestWhenStarted
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.showModalDialog
import com.pelderix.sdk.sos.adtsos.SOS
import com.pelderix.sdk.sos.emergencyContactsManager.EmergencyContactsManager
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.SOSState
import com.pelderix.sdk.sos.model.TrackMeStatus
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.util.Calendar

/**
 * Screen for an active tracking session. It reads the session from the injected SOS SDK, hands its
 * parameters to TrackerViewModel and mirrors the session's state and status into the UI. The view
 * model drives dialogs, the status bar and alerter notifications back through callback references
 * set in onCreateView. Timer, battery receiver and alerter notifications are started in onResume
 * and stopped in onPause.
 */
@SuppressLint("LogNotTimber")
class TrackerFragment : Fragment() {

	companion object {
		private const val TAG = "TrackerFragment"
	}

	internal val viewModel: TrackerViewModel by viewModel()

	private val contactsProvider by inject<IContactsProvider>()
	internal val sos by inject<SOS>()
	private val emergencyContactsManager by inject<EmergencyContactsManager>()
	private val intentActionHandler by inject<IntentActionHandler>()
	private val appContext: AppContext by inject()
	internal val analyticsServiceContainer by inject<AnalyticsServiceContainer>()
	private val localNotifications by inject<LocalNotificationsService>()
	private val notificationChannelsFactory by inject<NotificationChannelsFactory>()
	private val alerterNotificationsManager by inject<AlerterNotificationsManager>()
	private val bleService: BLEService by inject()
	private val adtStore: ADTStore by inject()

	/**
	 * Non-null only between onCreateView and onDestroyView, so every access uses safe calls and
	 * becomes a no-op once the view is gone.
	 */
	private var binding: TrackerFragmentBinding? = null
	private var globalLayoutListener: OnGlobalLayoutListener? = null
	private lateinit var progressDialog: Dialog
	private lateinit var batteryLevelBroadcastReceiver: BatteryLevelBroadcastReceiver

	var trackMeSessionStatus: TrackMeStatus? = null

	/**
	 * This flag is used to manage playing reminder's sound.
	 * Once the reminder is played, will become ALMOST_EXPIRED which its value will become ON_TIME otherwise.
	 */
	private var trackingSessionState: TrackerViewModel.TrackingSessionState? =
		TrackerViewModel.TrackingSessionState.ON_TIME

	private var mediaPlayer: MediaPlayer? = null


	override fun onCreateView(
		inflater: LayoutInflater, group: ViewGroup?,
		bundle: Bundle?,
	): View? {
		// Inflated with attachToRoot false because the fragment manager attaches the returned root
		// itself.
		binding = DataBindingUtil.inflate(inflater, R.layout.tracker_fragment, group, false)

		context?.let {
			// progressDialog is lateinit and is only assigned here, when a context is present.
			// onShowProgressDialog and onCloseProgressDialog depend on it.
			progressDialog = getProgressDialog(it, group, R.layout.spinner_full_screen)
		}

		batteryLevelBroadcastReceiver = BatteryLevelBroadcastReceiver(viewModel)

		// The view model calls back into the UI through these function references. They are wired
		// before anything else can trigger them.
		viewModel.apply {
			onShowProgressDialog = ::onShowProgressDialog
			onCloseProgressDialog = ::onCloseProgressDialog
			onShowErrorDialog = ::onShowErrorDialog
			onSOSRequestFailed = ::onSOSRequestFailed
			onUpdateStatusBarColor = ::onUpdateStatusBarColor
			onShowAlerterNotification = ::onShowAlerterNotification
		}

		binding?.apply {
			this.viewModel = this@TrackerFragment.viewModel
			this.lifecycleOwner = this@TrackerFragment
		}

		return binding?.root
	}

	override fun onViewCreated(view: View, bundle: Bundle?) {
		super.onViewCreated(view, bundle)

		// Re-evaluated on every layout pass. The content can scroll when its height plus the
		// scroll view's vertical padding exceeds the scroll view's height. Example: scroll view
		// 800 px, child 700 px, padding 40 + 40 gives 800 < 780, which is false, so
		// NOT_SCROLLABLE.
		globalLayoutListener = OnGlobalLayoutListener {
			val scrollView: ScrollView? = binding?.scrollView
			val scrollViewChildHeight: Int =
				if (binding == null || binding?.scrollViewChild == null) 0
				else binding?.scrollViewChild!!.height
			val mainLayoutHeight = scrollView?.height ?: 0

			val canScroll = mainLayoutHeight < scrollViewChildHeight + (scrollView?.paddingTop
				?: 0) + (scrollView?.paddingBottom ?: 0)

			setScrollableState(canScroll)
		}
		binding?.scrollView?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)

		/** Track Me State Flow From SOS SDK collection  */
		sos.trackMeSession?.trackMeStateFlow?.let { flow ->
			collectLatestWhenStarted(flow) { state ->
				TrackMeStateCollector(this@TrackerFragment).collect(state)
			}
		}

		/** Get Tracker status: expiring, ended by system or expired  */
		sos.trackMeSession?.trackMeStatusFlow?.let { flow ->
			viewLifecycleOwner.lifecycleScope.launch { TrackerViewCreatedCollectorTwo(viewLifecycleOwner, flow, this@TrackerFragment) }
		}

		// Get notified once more Minutes Reminder is reached.
		viewModel.trackingSessionState.observe(viewLifecycleOwner) {
			// Comparing against the cached value filters out repeated emissions of the same state,
			// so the sound fires once per transition.
			if (trackingSessionState != viewModel.trackingSessionState.value) {
				trackingSessionState = viewModel.trackingSessionState.value
				if (trackingSessionState == TrackerViewModel.TrackingSessionState.ALMOST_EXPIRED)
					playSound()
			}
		}

		/** Map SDK Tracker Parameters and set it to the View Model  */
		sos.trackMeSession?.let { session ->
			val info = session.info
			// Guardians are the emergency contacts whose id appears in the session's contact ids.
			// If the manager has no contacts, the list is empty.
			val guardians = emergencyContactsManager.emergencyContacts
				?.filter { it.id in info.emergencyContactsIds } ?: emptyList()
			viewModel.trackerParameters = TrackerParameters(
				info.agentInteractionRequested,
				guardians.toMutableList(), info.durationInMinutes
			)
		}

		// Must run after trackerParameters is set above. Multiplies the tracking time by 60, e.g.
		// 30 becomes 1800. It stays null when there is no session.
		viewModel.maxProgress.value = viewModel.trackerParameters?.trackingTime?.times(60)

		/** Tracker Guardians UI  */
		binding?.recyclerViewGuardiansPictures?.layoutManager =
			LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

		binding?.recyclerViewGuardiansPictures?.apply {
			val list =
				contactsProvider.getPhoneContacts(viewModel.trackerParameters?.guardians)
					.toMutableList()
			// The adapter receives the phone-contact list and, separately, the number of
			// guardians. When trackerParameters is null the count is 0.
			adapter = EmergencyContactsPictureAdapter(
				list,
				viewModel.trackerParameters?.guardians?.size ?: 0,
				R.layout.emergency_contacts_smaller_list_item
			)
		}

		// Negated so that OverlapItemDecorator receives a negative offset and adjacent guardian
		// pictures overlap.
		var marginOverlap =
			-resources.getDimension(R.dimen.overlap_item_decorator_emergency_contacts_1).toInt()
		binding?.recyclerViewGuardiansPictures?.addItemDecoration(
			OverlapItemDecorator(
				marginOverlap
			)
		)

		/** Button to stop Tracker  */
		binding?.buttonSlider?.onButtonMovedToEnd = {
			viewModel.onSoSSent(false)
		}

		modifyLayoutForSmallerDevices()

		intentActionHandler.pendingAction.observe(viewLifecycleOwner) { action ->
			if (action == IntentActions.START_SOS) {
				Timber.tag(TAG).d(" intentActionHandler.pendingAction.observe() called START_SOS")
				// Cleared before sending, so that a redelivered LiveData value or a new view
				// observer does not send the SOS a second time.
				intentActionHandler.clear()
				viewModel.onSoSSent(true)
			}
		}

		// Only ACTIVATE counts as active. Every other recognition state sets the flag to false.
		appContext.liveListeningState.observe(viewLifecycleOwner) { state: SpeechRecognitionState ->
			viewModel.isListeningServiceActive.value = state == SpeechRecognitionState.ACTIVATE
		}


		adtStore.user?.liveCanDoBLEButton?.observe(viewLifecycleOwner) {
			// Alerter notifications for the linked BLE device are set up only when the user flag
			// emits true. Null or false emissions do nothing.
			if (it == true) addAlerterNotifications()
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Hides alerter notifications before the binding is dropped, so that nothing remains shown
		// for a view that no longer exists.
		viewModel.hideAlerterNotifications()
		binding = null
	}

	override fun onStop() {
		super.onStop()
		// Unregisters the listener added in onViewCreated, so layout passes stop calling
		// setScrollableState while the fragment is stopped.
		binding?.scrollView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
	}

	override fun onResume() {
		super.onResume()

		Timber.tag(TAG).i("onResume() called progress bar: ${binding?.progressBar?.progress}")

		onShowAlerterNotification()

		// Without an SDK session there is nothing to track, so the flow is ended immediately.
		if (sos.trackMeSession == null) {
			viewModel.endTrackerFlow()
		}

		/** Check the silent alert value and whether SOS is already ended or not */
		viewModel.checkIfSilentAlert()

		/**
		 * TrackMe returned an end session with "Connection Error":
		 * show a dialog with Close button that ends the tracker flow.
		 * Also show this dialog when resuming from background in case of the end session happened in background
		 */
		when (sos.trackMeSession?.trackMeStatusFlow?.value) {
			// Checked on every resume, so an end of session or an expiry that happened while in
			// the background is still handled when the user returns.
			TrackMeStatus.ENDED_BY_SYSTEM -> onEventEndedByTheSystem()
			TrackMeStatus.EXPIRED -> {
				viewModel.trackerExpired()
			}
			else -> {}
		}

		/** Announce Tracker as new screen for Text to Speech Accessibility  */
		context.announceCurrentScreen(R.string.tracker_announcement)
		// The in-app screen replaces the system "expiring" notification. The channel is created
		// here so that later notifications have one to post to.
		localNotifications.dismissTrackingExpiring()
		notificationChannelsFactory.createTrackingExpiringChannel()

		/** Start Progress Tracker Timer from the session's start date  */
		sos.trackMeSession?.startedDate?.let {
			// Both arguments are epoch milliseconds: the session start and now. Elapsed time is
			// therefore recomputed from the wall clock on each resume instead of being carried
			// over from the timer that onPause stopped.
			viewModel.initTimerUI(
				it.time,
				Calendar.getInstance().time.time
			)
		}

		// Registered here and unregistered in onPause. Keeping that pairing matters, because
		// Context.unregisterReceiver throws for a receiver that is not registered.
		startListeningBatteryChanges()
	}

	override fun onPause() {
		super.onPause()
		viewModel.timerProvider.stopTimer()
		// Clearing the results lets the next onResume start the timer afresh from the session
		// start date.
		viewModel.timerProvider.clearTimerResults()

		/** In case user navigate out of Tracker and media player started */
		stopSound()

		stopListeningBatteryChanges()
		viewModel.hideAlerterNotifications()
	}

	/**
	 * onShowProgressDialog() and onCloseProgressDialog() show up a progress dialog when something like
	 * SOS or End Tracker request is loading and dismiss when the request is done
	 */
	fun onShowProgressDialog() {
		progressDialog.show()
	}

	fun onCloseProgressDialog() {
		progressDialog.dismiss()
	}

	fun onSOSRequestFailed() {
		// Resets the slider so the user can try sending the SOS again.
		binding?.buttonSlider?.setIdle()
	}

	/**
	 * Title and button text fall back to the generic error strings. Nothing is shown without a
	 * context. The fragment's root view is cast to ViewGroup to host the modal, and block runs
	 * when the dialog is closed.
	 */
	fun onShowErrorDialog(
		cause: String,
		@StringRes title: Int? = null,
		@StringRes btnText: Int? = null,
		block: (() -> Unit)? = null,
	) {
		context?.let { ctx ->
			val errorDialogArgs = ModalDialogArgs(
				title ?: R.string.something_went_wrong,
				cause,
				btnText ?: R.string.close_dialog,
				false,
				R.drawable.alert, false
			)

			showModalDialog(
				ctx,
				view as ViewGroup,
				errorDialogArgs,
				closeCallback = block
			)
		}
	}

	fun onUpdateStatusBarColor(colorInt: Int) {
		StatusBarColorUtil.setStatusBarColor(this, colorInt)
	}

	fun onShowAlerterNotification() {
		// Needs an attached activity. Clicks are forwarded to the view model.
		activity?.let {
			alerterNotificationsManager.show(
				it,
				R.color.adtGrey_400,
				viewModel::onAlerterNotificationClicked
			)
		}
	}

	/**
	 * Modify layout for smaller devices. low resolution, text font size
	 */
	private fun modifyLayoutForSmallerDevices() {
		val density = resources.displayMetrics.density
		// A density of 1.5 or below covers mdpi and hdpi screens. getDimension returns pixels,
		// hence COMPLEX_UNIT_PX.
		if (density <= 1.5f) {
			binding?.textViewTitleMonitoring?.setTextSize(
				TypedValue.COMPLEX_UNIT_PX,
				resources.getDimension(R.dimen.textSize_16)
			)
			// Only the horizontal padding is set. The vertical padding becomes 0.
			binding?.buttonPhoneCall?.setPadding(
				resources.getDimension(R.dimen.padding)
					.toInt(), 0, resources.getDimension(R.dimen.padding).toInt(), 0
			)
			binding?.buttonPhoneCall?.setTextSize(
				TypedValue.COMPLEX_UNIT_PX,
				resources.getDimension(R.dimen.textSize_14)
			)
		}
	}

	private fun setScrollableState(canScroll: Boolean) {
		// Writes only on an actual transition between the two states, so observers are not
		// notified on every layout pass. If the current value is neither state, nothing is
		// written.
		if (viewModel.scrollableState.value == ScrollableState.SCROLLABLE) {
			if (!canScroll) viewModel.scrollableState.value = ScrollableState.NOT_SCROLLABLE
		} else if (viewModel.scrollableState.value == ScrollableState.NOT_SCROLLABLE && canScroll) {
			viewModel.scrollableState.value = ScrollableState.SCROLLABLE
		}
	}

	private fun startListeningBatteryChanges() {
		val batteryStatusIntentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
		context?.registerReceiver(batteryLevelBroadcastReceiver, batteryStatusIntentFilter)
	}

	private fun stopListeningBatteryChanges() {
		context?.unregisterReceiver(batteryLevelBroadcastReceiver)
	}

	private fun addAlerterNotifications() {
		// Collection follows the view lifecycle: it runs while the view is started and restarts
		// for each emitted device.
		val linkedDevice = bleService.linkedDevice
		viewLifecycleOwner.collectLatestWhenStarted(linkedDevice) { device ->
			viewModel.manageAlerterNotifications(device)
		}
	}

	fun onEventEndedByTheSystem() {
		/**
		 * only in case the SOS is inactive
		 * or user dismissed an ongoing SOS
		 */
		if (sos.state == SOSState.INACTIVE || appContext.didUserDismissResolutionForSOS) {
			context?.let { ctx ->
				val string = ctx.getString(R.string.track_me_connection_error_body)
				onShowErrorDialog(
					string,
					R.string.connection_error_title,
					R.string.tracker_expired_main_screen_button,
				) {
					viewModel.endTrackerFlow()
				}
			}
		}
	}

	private fun playSound() {
		Timber.tag(TAG).d("playSound() called media player start()")
		// A new player is created for each call. stopSound releases it and clears the reference.
		mediaPlayer = MediaPlayer.create(context, R.raw.beep)
		mediaPlayer?.start()
	}

	private fun stopSound() {
		Timber.tag(TAG).d("stopSound() called media player stop()")
		// Stops and releases the player, so onPause does not leave a beep playing or a player
		// held. When no player exists, nothing happens.
		mediaPlayer?.apply {
			stop()
			release()
		}
		mediaPlayer = null
	}
}
