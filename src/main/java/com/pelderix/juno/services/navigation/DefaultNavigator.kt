/*
 * Gathers the app's screen changes behind the Navigator interface. Most methods pack their
 * arguments into a Bundle as primitives, enum names or Gson JSON strings, then push a destination
 * onto the NavController of the nav_host_fragment view in the stored activity. Other methods start
 * system, store, mail or share activities through Intents, and the crash-detection methods build
 * dialogs, show them and keep them in fields. The activity must be set before any call; while it
 * is null, most methods do nothing beyond logging. Screen pushes go through the two
 * Activity?.navigate extensions at the end, and dismissCrashDetectionModals closes and clears
 * every stored dialog.
 */
package com.pelderix.juno.services.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.fragment.FragmentNavigatorExtras
import com.pelderix.juno.MainActivity
import com.pelderix.juno.R
import com.pelderix.juno.features.crashDetection.view.ModalCrashLevelThree
import com.pelderix.juno.features.crashDetection.view.ModalCrashLevelTwo
import com.pelderix.juno.features.crashDetection.view.ModalRequestHelp
import com.pelderix.juno.features.crashDetection.view.ModalResponseCalling
import com.pelderix.juno.features.crashDetection.view.ModalResponseEmergency
import com.pelderix.juno.features.crashDetection.view.ModalResponseHelpAlreadySent
import com.pelderix.juno.features.crashDetection.view.ModalResponseOk
import com.pelderix.juno.features.crashDetection.view.ModalResponseUnableToContactCustomer
import com.pelderix.juno.features.crashDetection.view.ModalUnableToDispatch
import com.pelderix.juno.features.crashDetection.view.ModalUnableToProcessCrash
import com.pelderix.juno.features.crashDetection.view.ModalUnableToProcessRequest
import com.pelderix.juno.features.onBoarding.ui.view.OverviewFragmentDirections
import com.pelderix.juno.features.onBoarding.ui.view.WelcomeFragmentDirections
import com.pelderix.juno.features.onBoarding.ui.viewModel.WelcomeViewModel
import com.pelderix.juno.features.sos.viewModel.ResolutionCodesViewModel
import com.pelderix.juno.features.subscriptions.ui.viewModel.SubscriptionPlansViewModel
import com.pelderix.juno.features.subscriptions.utils.Row
import com.pelderix.juno.getFlavor
import com.pelderix.juno.model.AppFlavors
import com.pelderix.juno.model.OriginModel
import com.pelderix.juno.model.TrackerParameters
import com.pelderix.juno.services.mapService.AppSpot
import com.pelderix.sdk.sos.model.ADTFeatureFlags
import com.pelderix.sdk.sos.model.FeaturesType
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.localytics.androidx.InboxCampaign
import timber.log.Timber

@Keep
class DefaultNavigator : Navigator {

    /**
     * Strong reference, kept until activity is set again.
     */
    private var currentActivity: Activity? = null

    /**
     * A plain stored flag. Nothing in this class reads it, so setting it does not change how
     * navBack or either popBackStack method behaves.
     */
    override var isBackEnabled: Boolean = true

    /**
     * Every read of activity goes through this getter, so a method that reads it several times
     * logs the error once per read. For example, showDashboard with no activity reads it twice,
     * and its own check adds a third log line.
     */
    override var activity: Activity?
        get() {
        if (currentActivity == null) {
            Timber.tag(TAG).e("Navigation error: null activity")
            return null
        }
        return currentActivity
    }
        set(activity) {
        // Replaces the reference without touching the stored crash dialogs or the back stack of
        // the previous activity.
        currentActivity = activity
    }

    /**
     * Each of these modal fields holds the latest dialog built by its show method, so that
     * dismissCrashDetectionModals can close it. A new show call overwrites the field without
     * dismissing the dialog it held before.
     */
    private var modalRequestHelp: ModalRequestHelp? = null
    private var modalCrashLevelTwo: ModalCrashLevelTwo? = null
    private var modalResponseOk: ModalResponseOk? = null
    private var modalResponseEmergency: ModalResponseEmergency? = null
    private var modalResponseCalling: ModalResponseCalling? = null
    private var modalUnableToProcessRequest: ModalUnableToProcessRequest? = null
    private var modalUnableToDispatch: ModalUnableToDispatch? = null
    private var modalUnableToProcessCrash: ModalUnableToProcessCrash? = null
    private var modalCrashLevelThree: ModalCrashLevelThree? = null
    private var modalResponseUnableToContactCustomer: ModalResponseUnableToContactCustomer? = null
    private var modalResponseHelpAlreadySent: ModalResponseHelpAlreadySent? = null

    /**
     * Clears the whole back stack, graph root included, before pushing the splash screen, so
     * nothing is left beneath it to return to. The logout flag travels in the bundle as a Boolean.
     */
    override fun showSplash(didUserLogout: Boolean) {
        Timber.tag(TAG).i("showSplash()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.SplashScreen, bundleOf("DID_USER_LOGOUT_ARGS_KEY" to didUserLogout),
            NavOptions.Builder().setPopUpTo(R.id.main_nav_graph, true).build()
        )
    }

    /**
     * Pushes the web view on top of the current stack, so Back returns to the caller. The URL goes
     * into the bundle exactly as given; nothing here checks it.
     */
    override fun showWebView(webUrl: String) {
        Timber.tag(TAG).i("showWebView()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.WebViewScreen, bundleOf(
                "WebViewArgsKey" to webUrl
            )
        )
    }

    /**
     * With a view, this plays a shared-element transition: it uses the generated action from the
     * overview screen, maps the view to the transition name nextButton, sends no state and keeps
     * the stack. Without a view, it sends the state's enum name in the bundle and clears the whole
     * back stack. In both branches the duplicate check compares against welcomeFragment.
     */
    override fun showWelcome(state: WelcomeViewModel.States, view: View?) {
        Timber.tag(TAG).i("showWelcome()")
        view?.let {
            val action = OverviewFragmentDirections.actionOverviewFragmentToWelcomeFragment()
            activity?.navigate(R.id.nav_host_fragment, R.id.welcomeFragment,  action,FragmentNavigatorExtras(it to "nextButton"))
        } ?: run {
            activity?.navigate(
                R.id.nav_host_fragment,
                R.id.welcomeFragment, bundleOf(
                    "WELCOME_SCREEN_STATE" to state.name
                ),NavOptions.Builder().setPopUpTo(R.id.main_nav_graph, true).build()
            )
        }
    }

    /**
     * setPopUpTo(main_nav_graph, true) pops every entry, up to and including the graph itself,
     * before the push. For example, a stack of dashboard → settings becomes just login. The same
     * option has the same effect in every method below that uses it.
     */
    override fun showLogin() {
        Timber.tag(TAG).i("showLogin()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.LoginScreen,
            null,
            NavOptions.Builder().setPopUpTo(R.id.main_nav_graph, true).build()
        )
    }

    /**
     * Like showLogin, this leaves the new-user screen as the only entry, so Back cannot reach
     * earlier screens.
     */
    override fun showNewUser() {
        Timber.tag(TAG).i("showNewUser()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.NewUserScreen,
            null,
            NavOptions.Builder().setPopUpTo(R.id.main_nav_graph, true).build()
        )
    }

    override fun showEmailRegistration() {
        Timber.tag(TAG).i("showEmailRegistration()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.EmailScreen,
            null,
            NavOptions.Builder().setPopUpTo(R.id.main_nav_graph, true).build()
        )
    }

    override fun showPinCreation() {
        Timber.tag(TAG).i("showPinCreation()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.PinCreationScreen,
            null,
            NavOptions.Builder().setPopUpTo(R.id.main_nav_graph, true).build()
        )
    }

    /**
     * Opens the store's subscription management page through ACTION_VIEW, handing the link to
     * whatever app the system picks.
     */
    override fun showSubscriptions(sku: String?) {
        Timber.tag(TAG).i("Viewing subscriptions on the Google Play Store")
        // Without a SKU, the link goes to the general subscriptions page. With one, format fills
        // the SKU and then this app's package name into the two %s slots, in that order.
        val subscriptionUrl = if (sku == null) {
            "https://play.google.com/store/account/subscriptions"
        } else {
            // Reached only when sku is non-null, and it requires activity to be set, because !!
            // throws otherwise.
            val packageName = activity!!.applicationContext.packageName
            "https://play.google.com/store/account/subscriptions?sku=%s&package=%s".format(
                sku,
                packageName
            )
        }
        Intent(Intent.ACTION_VIEW).also { intent ->
            intent.data = Uri.parse(subscriptionUrl)
            activity?.startActivity(intent)
        }
    }

    /**
     * Opens the URL externally only when resolveActivity finds an installed handler. A null result
     * logs the intent instead. The outer log fires when activity or its base context is null,
     * since either one leaves packageManager null.
     */
    override fun openBrowser(url: String) {
        activity?.baseContext?.packageManager?.also { packageManager ->
            val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(url))
            intent.resolveActivity(packageManager)?.let {
                activity?.startActivity(intent)
            } ?: Timber.tag(TAG)
                .e("openBrowser: Couldn't resolve an activity to handle $intent")
        } ?: Timber.tag(TAG).e("openBrowser() packageManager is null")
    }

    /**
     * Opens the system's new-contact editor rather than writing a contact directly. The name is
     * prefilled from the emergency_assistance string and the phone from contactNumber, and the
     * user still has to save.
     */
    override fun addEmergencyAssistanceToPhoneContacts(contactNumber: String) {
        val intent = Intent(Intent.ACTION_INSERT)
        with(intent) {
            type = ContactsContract.Contacts.CONTENT_TYPE
            putExtra(
                ContactsContract.Intents.Insert.NAME,
                activity?.applicationContext?.getString(R.string.emergency_assistance)
            )
            putExtra(ContactsContract.Intents.Insert.PHONE, contactNumber)
        }
        activity?.startActivity(intent)
    }

    override fun showRoadsideAndCrashAllSet() {
        Timber.tag(TAG).i("showRoadsideAndCrashAllSet()")
        // Pushed with no arguments and no options, on top of whatever is current. The many
        // one-line show methods below follow this same pattern.
        activity?.navigate(R.id.nav_host_fragment, R.id.roadsideAndCrashAllSetFragment)
    }

    override fun showVerificationCode() {
        Timber.tag(TAG).i("showVerificationCode()")
        activity?.navigate(R.id.nav_host_fragment, R.id.VerificationScreen)
    }

    override fun showAllSubscriptions() {
        Timber.tag(TAG).i("showAllSubscriptions()")
        activity?.navigate(R.id.nav_host_fragment, R.id.manageSubscriptionsFragment)
    }

    /**
     * The group id travels under GROUP_ID, the key the other group methods in this class also use.
     */
    override fun showInviteMemberToCheckIn(groupId: String) {
        Timber.tag(TAG).i("showInviteMemberToCheckIn()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.inviteMemberToUseCheckInFragment, bundleOf(
                "GROUP_ID" to groupId
            )
        )
    }

    /**
     * When popBackStack is true, the current top entry is removed before the push, so the request
     * screen replaces it and Back skips it. The pop only happens if the duplicate check in
     * navigate passes first.
     */
    override fun showRequestRoadsideAssistance(popBackStack: Boolean)  {
        Timber.tag(TAG).i("showRequestRoadsideAssistance()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.roadsideAssistanceRequestFragment, popBackStack = popBackStack
        )
    }

    /**
     * Builds a mailto URI whose recipient comes from a string resource. If activity is null, the
     * address part is null and the start below is skipped.
     */
    override fun contactCustomerSupport() {
        val emailIntent = Intent(
            Intent.ACTION_SENDTO,
            Uri.fromParts(
                "mailto",
                activity?.applicationContext?.getString(R.string.contact_adt_email),
                null
            )
        )
        // The body is set to an empty string. The chooser below, titled from send_email, lets the
        // user pick the mail app.
        emailIntent.putExtra(Intent.EXTRA_TEXT, "")
        activity?.startActivity(
            Intent.createChooser(
                emailIntent,
                activity?.applicationContext?.getString(R.string.send_email)
            )
        )
    }

    /**
     * A plan list cannot go into a Bundle as it is, so Gson turns it into a JSON string; the
     * receiving screen has to parse it back into Plan objects. The selected position travels
     * beside it as an Int.
     */
    override fun showSubscriptionsPlansComparison(
        plans: List<SubscriptionPlansViewModel.Plan>,
        selectedPosition: Int
    ) {
        Timber.tag(TAG).i("showStartSubscriptions()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.plansComparisonTableFragment, bundleOf(
                "SUBSCRIPTION_PLANS_LIST_ARGS_KEY" to Gson().toJson(plans),
                "SELECTED_PLAN_POSITION_ARGS_KEY" to selectedPosition
            )
        )
    }

    /**
     * Takes the same two arguments as the comparison screen, plus the tapped feature row, also as
     * JSON. Each Gson() call builds a fresh serializer with default settings.
     */
    override fun showFeatureAttributes(
        plans: List<SubscriptionPlansViewModel.Plan>,
        selectedPosition: Int,
        featureRow: Row.FeatureRow
    ) {
        Timber.tag(TAG).i("showFeatureAttributes()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.featureAttributesFragment, bundleOf(
                "SUBSCRIPTION_PLANS_LIST_ARGS_KEY" to Gson().toJson(plans),
                "SELECTED_PLAN_POSITION_ARGS_KEY" to selectedPosition,
                "SELECTED_FEATURE_ROW_ARGS_KEY" to Gson().toJson(featureRow)
            )
        )
    }

    /**
     * isFromSettings goes in the bundle. popBackStack is not a bundle entry: it is the navigate
     * parameter that removes the current screen before the push.
     */
    override fun showVehicleSetup(popBackStack: Boolean, isFromSettings: Boolean) {
        Timber.tag(TAG).i("showVehicleSetup()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.vehicleSetupFragment, bundleOf(
                "IS_FROM_SETTINGS_ARGS_KEY" to isFromSettings
            ), popBackStack = popBackStack
        )
    }

    /**
     * The plan name travels under SUBSCRIPTION_PLAN_ARGS_KEY, the same key
     * showSuccessfulSubscription uses for its plan name.
     */
    override fun showStartSubscriptions(subscriptionPlanName: String) {
        Timber.tag(TAG).i("showStartSubscriptions()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.subscriptionPlansFragment, bundleOf(
                "SUBSCRIPTION_PLAN_ARGS_KEY" to subscriptionPlanName
            )
        )
    }

    /**
     * setPopUpTo(newDashboardFragment, false) pops everything above the dashboard but keeps the
     * dashboard itself, so Back from the success screen lands on it.
     */
    override fun showSuccessfulSubscription(planName: String) {
        Timber.tag(TAG).i("showSuccessfulSubscription()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.successfulSubscriptionFragment, bundleOf(
                "SUBSCRIPTION_PLAN_ARGS_KEY" to planName
            ),
            NavOptions.Builder().setPopUpTo(R.id.newDashboardFragment, false).build()
        )
    }

    override fun showRoadAssistanceInProgress() {
        Timber.tag(TAG).i("showRoadAssistanceInProgress()")
        activity?.navigate(R.id.nav_host_fragment, R.id.roadsideAssistanceInProgressFragment)
    }

    override fun showSwitchVoiceStateConfirmation()  {
        Timber.tag(TAG).i("showSwitchVoiceStateConfirmation()")
        activity?.navigate(R.id.nav_host_fragment, R.id.voiceActivationSwitchFragment)
    }

    override fun showVehiclePicker() {
        Timber.tag(TAG).i("showVehiclePicker()")
        activity?.navigate(R.id.nav_host_fragment, R.id.searchDialogFragment)
    }

    /**
     * Sends the enum's name as a String rather than the enum itself. showAlertConnectionError
     * stores its feature under the same key in the same way.
     */
    override fun showUpsell(featureType: FeaturesType) {
        Timber.tag(TAG).i("showUpsell()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.upgradeFragment, bundleOf(
                "FEATURE_TYPE_ARGS_KEY" to featureType.name
            )
        )
    }

    override fun showRateMyApp() {
        Timber.tag(TAG).i("showRateMyApp()")
        activity?.navigate(R.id.nav_host_fragment, R.id.rateAppDialogFragment)
    }

    /**
     * The intent is created with ACTION_SETTINGS, but its action is replaced right away, so it
     * opens this app's details page in system settings.
     */
    override fun showAppSettings() {
        val intent = Intent(Settings.ACTION_SETTINGS)
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // The package: URI selects which app's page opens. With a null activity it reads
        // package:null, and the start on the next line is skipped anyway.
        intent.data = Uri.parse("package:" + activity?.packageName)
        activity?.startActivity(intent)
    }

    /**
     * Stores a Boolean under ORIGIN_ARGS_KEY, while showCancelSOS stores an enum name under that
     * same key. The receiving screens therefore read different types from it.
     */
    override fun showVehicleInfoRequired(isFromOrigin: Boolean) {
        Timber.tag(TAG).i("showVehicleInfoRequired()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.vehicleInfoRequiredFragment, bundleOf(
                "ORIGIN_ARGS_KEY" to isFromOrigin
            ),
            NavOptions.Builder().setPopUpTo(R.id.newDashboardFragment, false).build()
        )
    }

    override fun showLocationPermissionNeeded() {
        Timber.tag(TAG).i("showLocationPermissionNeeded()")
        activity?.navigate(R.id.nav_host_fragment, R.id.locationPermissionBottomSheetFragment)
    }

    override fun showLocationPermissionNeededAllTheTime() {
        Timber.tag(TAG).i("showLocationPermissionNeededAllTheTime()")
        activity?.navigate(R.id.nav_host_fragment, R.id.locationPermissionAllTheTimeFragment)
    }

    override fun showSettingVoiceActivationPhrase() {
        Timber.tag(TAG).i("showSettingVoiceActivationPhrase()")
        activity?.navigate(R.id.nav_host_fragment, R.id.voiceActivationPhraseFragment)
    }

    override fun showRecordAudioPermissionDenied() {
        Timber.tag(TAG).i("showRecordAudioPermissionDenied()")
        activity?.navigate(R.id.nav_host_fragment, R.id.microphonePermissionFragment)
    }

    /**
     * The phrase is passed exactly as given; nothing here checks or trims it.
     */
    override fun showTestVoiceActivationPhrase(voiceActivationPhrase: String) {
        Timber.tag(TAG).i("showTestVoiceActivationPhrase()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.voiceActivationTestPhraseFragment, bundleOf(
                "VOICE_ACTIVATION_PHRASE" to voiceActivationPhrase
            )
        )
    }

    override fun showLoginCode() {
        Timber.tag(TAG).i("showLoginCode()")
        activity?.navigate(R.id.nav_host_fragment, R.id.LoginCodeScreen)
    }

    override fun showVerifyUser() {
        Timber.tag(TAG).i("showVerifyUser()")
        activity?.navigate(R.id.nav_host_fragment, R.id.dialogFragmentIsThisYou)
    }

    /**
     * Clears the whole stack, so the PIN entry screen becomes the only entry.
     */
    override fun showEnterPin() {
        Timber.tag(TAG).i("showEnterPin()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.fragmentEnterPin, null,
            NavOptions.Builder().setPopUpTo(R.id.main_nav_graph, true).build()
        )
    }

    override fun showEmailVerification() {
        Timber.tag(TAG).i("showEmailVerification()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.EmailVerificationScreen,
            null,
            NavOptions.Builder().setPopUpTo(R.id.main_nav_graph, true).build()
        )
    }

    override fun showEmailLinkExpired() {
        Timber.tag(TAG).i("showEmailLinkExpired()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.emailLinkExpiredFragment,
            null,
            NavOptions.Builder().setPopUpTo(R.id.main_nav_graph, true).build()
        )
    }

    /**
     * When clearBackStack is true, identity becomes the only entry. When it is false, identity is
     * pushed on the current stack, so Back returns to the caller.
     */
    override fun showIdentity(clearBackStack: Boolean) {
        Timber.tag(TAG).i("showIdentity()")
        if (clearBackStack) {
            activity?.navigate(
                R.id.nav_host_fragment,
                R.id.IdentityScreen,
                null,
                NavOptions.Builder().setPopUpTo(R.id.main_nav_graph, true).build()
            )
        } else {
            activity?.navigate(
                R.id.nav_host_fragment,
                R.id.IdentityScreen,
                null
            )
        }
    }

    override fun showProfilePhotoCreation() {
        Timber.tag(TAG).i("showProfilePhotoCreation()")
        // Passing an explicit null bundle with no options works the same as using the defaults.
        activity?.navigate(R.id.nav_host_fragment, R.id.ProfilePhotoScreen, null)
    }

    override fun showProfileLoading() {
        Timber.tag(TAG).i("showProfileLoading()")
        activity?.navigate(R.id.nav_host_fragment, R.id.ProfileLoading, null)
    }

    /**
     * The chat-or-not choice travels as a Boolean, so one start screen serves both cases.
     */
    override fun showStartConfirmation(isChat: Boolean) {
        Timber.tag(TAG).i("showStartConfirmation()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.startChatFragment, bundleOf(
                "IS_CHAT_ARGS_KEY" to isChat
            )
        )
    }

    override fun showChatConfirmation() {
        Timber.tag(TAG).i("showChatConfirmation()")
        activity?.navigate(R.id.nav_host_fragment, R.id.chatConfirmationFragment)
    }

    override fun showAlertConnectionError(feature: FeaturesType) {
        Timber.tag(TAG).i("showAlertConnectionError()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.alertBottomSheetFragment, bundleOf(
                "FEATURE_TYPE_ARGS_KEY" to feature.name
            )
        )

    }

    override fun showImageCropping() {
        Timber.tag(TAG).i("showImageCropping()")
        activity?.navigate(R.id.nav_host_fragment, R.id.ImageCroppingScreen, null)
    }

    /**
     * The explicit null test only adds a log under the NAVIGATION tag. With no activity, there are
     * three log lines in all: the getter logs on the check, the message is logged, and the getter
     * logs again on the navigate call. Then nothing happens.
     */
    override fun showDashboard() {
        Timber.tag(TAG).i("showDashboard()")
        if(activity == null){
            Timber.tag("NAVIGATION").e("UNABLE TO NAVIGATE ACTIVITY NULL")
        }
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.newDashboardFragment,
            null,
            NavOptions.Builder().setPopUpTo(R.id.main_nav_graph, true).build()
        )
    }

    override fun showChat() {
        Timber.tag(TAG).i("showChat()")
        // Calling navigate without ?. still compiles, and it tolerates null, because the
        // extension's receiver is Activity? and it starts with this?.
        activity.navigate(R.id.nav_host_fragment, R.id.chatFragment)
    }

    override fun showManageGuardians() {
        Timber.tag(TAG).i("showManageGuardians()")
        // When the video flag is off, only the log line runs and no screen is pushed. The same
        // gate wraps the three guardian methods that follow.
        if (ADTFeatureFlags.video) {
            activity?.navigate(R.id.nav_host_fragment, R.id.fragmentEmergencyContactsScreen)
        }
    }

    override fun showGuardianPermission() {
        Timber.tag(TAG).i("showGuardianPermission()")
        if (ADTFeatureFlags.video) {
            activity?.navigate(R.id.nav_host_fragment, R.id.fragmentContactsPermissionScreen)
        }
    }

    override fun showAddGuardians() {
        Timber.tag(TAG).i("showAddGuardians()")
        if (ADTFeatureFlags.video) {
            activity?.navigate(R.id.nav_host_fragment, R.id.fragmentAddEmergencyContactsScreen)
        }
    }

    override fun showUploadGuardians() {
        Timber.tag(TAG).i("showUploadGuardians()")
        if (ADTFeatureFlags.video) {
            // Cuts the stack back to the emergency contacts screen, keeping it, before pushing the
            // upload screen. Back from upload then returns there and skips any screens that were
            // in between.
            activity?.navigate(
                R.id.nav_host_fragment,
                R.id.UploadEmergencyContactsScreen,
                null,
                NavOptions.Builder().setPopUpTo(R.id.fragmentEmergencyContactsScreen, false).build()
            )
        }
    }

    override fun showSettings() {
        Timber.tag(TAG).i("showSettings()")
        val navOptionsBuilder =
            NavOptions.Builder().setEnterAnim(R.anim.slide_in_from_left)
        // Only the enter animation is set; the exit and pop animations stay at their defaults.
        activity?.navigate(R.id.nav_host_fragment, R.id.SettingsScreen, null, navOptionsBuilder.build())
    }

    override fun showAboutThisApp() {
        Timber.tag(TAG).i("showAboutThisApp()")
        activity?.navigate(R.id.nav_host_fragment, R.id.AboutThisApp)
    }

    override fun showDeveloperMenu() {
        Timber.tag(TAG).i("showDeveloperMenu()")
        activity?.navigate(R.id.nav_host_fragment, R.id.DeveloperMenu)
    }

    override fun showVideoSessionTest() {
        Timber.tag(TAG).i("showVideoSessionTest()")
        activity?.navigate(R.id.nav_host_fragment, R.id.videoSessionTestFragment)
    }

    override fun showTermsAndConditionsSettings() {
        Timber.tag(TAG).i("showTermsAndConditionsSettings()")
        activity?.navigate(R.id.nav_host_fragment, R.id.TermsAndConditionsSettings)
    }

    override fun showPersonalProfile() {
        Timber.tag(TAG).i("showPersonalProfile()")
        activity?.navigate(R.id.nav_host_fragment, R.id.MyAccount)
    }

    override fun showContactADT() {
        Timber.tag(TAG).i("showContactADT()")
        activity?.navigate(R.id.nav_host_fragment, R.id.ContactAdt)
    }

    override fun showManagePin() {
        Timber.tag(TAG).i("showManagePin()")
        activity?.navigate(R.id.nav_host_fragment, R.id.ManagePin)
    }

    override fun showResetPin() {
        Timber.tag(TAG).i("showResetPin()")
        // Pops down to ManagePin, keeping it, so the reset screen sits directly above PIN
        // management and Back returns there.
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.ResetPin,
            null,
            NavOptions.Builder().setPopUpTo(R.id.ManagePin, false).build()
        )
    }

    override fun showPinVerification() {
        Timber.tag(TAG).i("showPinVerification()")
        activity?.navigate(R.id.nav_host_fragment, R.id.PinVerification)
    }

    override fun showRecoverAccountEmail() {
        Timber.tag(TAG).i("showRecoverAccountEmail()")
        activity?.navigate(R.id.nav_host_fragment, R.id.fragmentRecoverAccountEmail)
    }

    override fun showRecoverAccountVerification() {
        Timber.tag(TAG).i("showRecoverAccountVerification()")
        activity?.navigate(R.id.nav_host_fragment, R.id.fragmentRecoverAccountVerification)
    }

    override fun showRecoverAccountPhone() {
        Timber.tag(TAG).i("showRecoverAccountPhone()")
        activity?.navigate(R.id.nav_host_fragment, R.id.fragmentRecoverAccountPhone)
    }

    override fun showChangeName() {
        Timber.tag(TAG).i("showChangeName()")
        activity?.navigate(R.id.nav_host_fragment, R.id.fragmentChangeName)
    }

    override fun showEditEmail() {
        Timber.tag(TAG).i("showEditEmail()")
        activity?.navigate(R.id.nav_host_fragment, R.id.fragmentEditEmail)
    }

    override fun showSOSInProgress() {
        Timber.tag(TAG).i("showSOSInProgress()")
        // This SOS screen and the other incident, tracker and video result screens below each
        // clear the whole stack. Each result screen is then the only entry, and Back cannot reach
        // the flow that led to it.
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.sosInProgress,
            null,
            NavOptions.Builder().setPopUpTo(R.id.main_nav_graph, true).build()
        )
    }

    override fun showSOSEmergency() {
        Timber.tag(TAG).i("showSOSEmergency()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.SOSEmergency,
            null,
            NavOptions.Builder().setPopUpTo(R.id.main_nav_graph, true).build()
        )
    }

    override fun showSOSUserIsOk() {
        Timber.tag(TAG).i("showSOSUserIsOk()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.SOSUserIsOk,
            null,
            NavOptions.Builder().setPopUpTo(R.id.main_nav_graph, true).build()
        )
    }

    override fun showSOSServiceUnavailable() {
        Timber.tag(TAG).i("showSOSServiceUnavailable()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.SOSServiceUnavailable,
            null,
            NavOptions.Builder().setPopUpTo(R.id.main_nav_graph, true).build()
        )
    }

    override fun showTrackingIncidentResolved() {
        Timber.tag(TAG).i("showTrackingIncidentResolved()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.trackMeIncidentResolvedFragment,
            null,
            NavOptions.Builder().setPopUpTo(R.id.main_nav_graph, true).build()
        )
    }

    override fun showTrackingIncidentEmergency() {
        Timber.tag(TAG).i("showTrackingIncidentEmergency()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.trackMeIncidentEmergencyFragment,
            null,
            NavOptions.Builder().setPopUpTo(R.id.main_nav_graph, true).build()
        )
    }

    override fun showTrackingIncidentError() {
        Timber.tag(TAG).i("showTrackingIncidentError()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.trackMeIncidentErrorFragment,
            null,
            NavOptions.Builder().setPopUpTo(R.id.main_nav_graph, true).build()
        )
    }

    override fun showVideoServiceNotAvailable() {
        Timber.tag(TAG).i("showVideoServiceNotAvailable()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.VideoCallUnableToDispatch,
            null,
            NavOptions.Builder().setPopUpTo(R.id.main_nav_graph, true).build()
        )
    }

    override fun showSelectGuardianContact() {
        Timber.tag(TAG).i("showSelectGuardianContact()")
        activity?.navigate(R.id.nav_host_fragment, R.id.selectGuardianFragment)
    }

    override fun showSelectContact(notifyAdt: Boolean) {
        Timber.tag(TAG).i("showSelectContact()")
        // The notify choice travels as a Boolean in the bundle.
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.guardianPickerFragment, bundleOf(
                "TRACKER_NOTIFY_ADT_ARGS_KEY" to notifyAdt
            )
        )
    }

    override fun showTrackerSummary(trackerParameters: TrackerParameters, isFromTracker: Boolean) {
        Timber.tag(TAG).i("showTrackerSummary()")
        // The tracker parameters go as a Gson JSON string, and isFromTracker goes as a plain
        // Boolean.
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.trackerSummaryFragment, bundleOf(
                "TRACKER_PARAMETERS_ARGS_KEY" to Gson().toJson(trackerParameters),
                "IS_FROM_TRACKER_ARGS_KEY" to isFromTracker
            )
        )
    }

    override fun showTrackerDuration(trackerParameters: TrackerParameters) {
        Timber.tag(TAG).i("showTrackerDuration()")
        // showTrackerSummary and the duration picker share one key and one JSON form for the
        // parameters.
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.timePickerFragment, bundleOf(
                "TRACKER_PARAMETERS_ARGS_KEY" to Gson().toJson(trackerParameters)
            )
        )
    }

    override fun showTracker() {
        Timber.tag(TAG).i("showTracker()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.trackerFragment,
            null,
            NavOptions.Builder().setPopUpTo(R.id.main_nav_graph, true).build()
        )
    }

    override fun showTutorialDetails(position: Int) {
        Timber.tag(TAG).i("showTutorialDetails()")
        // The tutorial position is passed as an Int under TUTORIAL_POSITION_KEY.
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.tutorialDetails, bundleOf(
                "TUTORIAL_POSITION_KEY" to position
            )
        )
    }

    override fun dismissCancelSOSWithPin() {
        Timber.tag(TAG).i("dismissCancelSOSWithPin()")
        // Removes the cancel-SOS screen and everything above it. If that screen is not on the
        // stack, popBackStack returns false and nothing changes.
        activity?.findNavController(R.id.nav_host_fragment)
            ?.popBackStack(R.id.cancelSOSFragment, true)
    }

    override fun showStartMapTestConnection() {
        // Calls NavController.navigate directly, so it skips the extension's checks on the current
        // destination. A repeat call can push another copy, and no log line is written.
        activity?.findNavController(R.id.nav_host_fragment)?.navigate(R.id.testMapFragment)
    }

    override fun showCancelSOS(origin: OriginModel) {
        Timber.tag(TAG).i("showCancelSOS()")
        // setPopUpTo(cancelSOSFragment, true) removes any existing cancel screen before the new
        // one is pushed. Together with the duplicate check, this path keeps at most one copy on
        // the stack. All four transitions slide in from and out to the bottom edge.
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.cancelSOSFragment, bundleOf(
                "ORIGIN_ARGS_KEY" to origin.name
            ), NavOptions.Builder()
                .setEnterAnim(R.anim.slide_in_from_bottom)
                .setPopEnterAnim(R.anim.slide_in_from_bottom)
                .setExitAnim(R.anim.slide_out_to_bottom)
                .setPopExitAnim(R.anim.slide_out_to_bottom)
                .setPopUpTo(R.id.cancelSOSFragment, true)
                .build()
        )
    }

    override fun showTrackerExpired() {
        Timber.tag(TAG).i("showTrackerExpired()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.trackerExpiredFragment,
            null,
            NavOptions.Builder().setPopUpTo(R.id.main_nav_graph, true).build()
        )
    }

    override fun showCancelTracker() {
        Timber.tag(TAG).i("showCancelTracker()")
        activity?.navigate(R.id.nav_host_fragment, R.id.cancelTrackerConfirmationFragment)
    }

    override fun showForceUpgrade() {
        Timber.tag(TAG).i("showForceUpgrade()")
        activity?.navigate(R.id.nav_host_fragment, R.id.forceUpgradeFragment)
    }

    override fun showAppOnPlayStore() {
        Timber.tag(TAG).i("showAppOnPlayStore()")
        // appId is this app's package name. If activity is null, the string template writes the
        // text null into the URL.
        val appId = activity?.packageName
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=$appId")
        ).apply {
            // The flag is needed because the start goes through applicationContext, which is not
            // an activity context and cannot start an activity without FLAG_ACTIVITY_NEW_TASK.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        activity?.apply {
            applicationContext.startActivity(intent)
        }
    }

    override fun showNotifications() {
        Timber.tag(TAG).i("showNotifications()")
        activity?.navigate(R.id.nav_host_fragment, R.id.inAppNotificationsFragment)
    }

    override fun showNotificationDetails(inboxCampaign: InboxCampaign) {
        Timber.tag(TAG).i("showNotificationDetails()")
        // bundleOf accepts the campaign only if it is a type a Bundle can hold, such as Parcelable
        // or Serializable. Any other type makes bundleOf throw IllegalArgumentException.
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.inAppNotificationsDetailsFragment, bundleOf("CAMPAIGN_ARGS_KEY" to inboxCampaign)
        )
    }

    override fun showUpgradeVoiceSuccess() {
        Timber.tag(TAG).i("showUpgradeVoiceSuccess()")
        // Keeps the dashboard and drops everything above it, so Back from the success screen goes
        // straight to the dashboard.
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.voiceActivationUpgradeSuccessFragment, null,
            NavOptions.Builder().setPopUpTo(R.id.newDashboardFragment, false).build()
        )
    }

    override fun showEnterVoicePin() {
        Timber.tag(TAG).i("showUpgradeVoiceSuccess()")
        activity?.navigate(R.id.nav_host_fragment, R.id.enterPinBottomSheetDialogFragment)
    }

    override fun navBack(goBack: Boolean) {
        Timber.tag(TAG).i("navBack()")
        if (goBack) {
            // Goes through the activity's back handling, so registered back callbacks run, instead
            // of popping the nav controller directly; a dialog on top takes the back itself, as the
            // system's back would reach its window first. False does nothing.
            val nav = activity?.findNavController(R.id.nav_host_fragment)
            // Inside the if branch, the is check smart-casts nav to non-null. If activity is null,
            // the test is false and the else branch calls onBackPressed on null, which does
            // nothing.
            if (nav?.currentDestination is androidx.navigation.fragment.DialogFragmentNavigator.Destination) nav.popBackStack()
            else activity?.onBackPressed()
        }
    }

    override fun showResetVoiceActivationSettings() {
        Timber.tag(TAG).i("showResetVoiceActivationSettings()")
        activity?.navigate(R.id.nav_host_fragment, R.id.resetVoiceActivationFragment)
    }

    override fun popBackStack(shouldPopBack: Boolean) {
        Timber.tag(TAG).i("popBackStack()")
        // Pops only the top entry; false does nothing. On an empty stack,
        // NavController.popBackStack returns false and the screen stays as it is.
        if (shouldPopBack) {
            activity?.findNavController(R.id.nav_host_fragment)?.popBackStack()
        }
    }

    override fun showStartSilentAlertEmergency() {
        Timber.tag(TAG).i("showStartSilentAlertEmergency()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.emergencySilentAlertFragment,
            null,
            NavOptions.Builder().setPopUpTo(R.id.main_nav_graph, true).build()
        )
    }

    /**
     * Here shouldPopBack is the inclusive flag of popBackStack(destinationId, inclusive), not an
     * on/off switch. For example, with a stack A → B → C and fragmentId B, true leaves A and false
     * leaves A → B. It uses screenData.navHostId rather than nav_host_fragment.
     */
    override fun popBackStack(screenData: ScreenData, shouldPopBack: Boolean) {
        Timber.tag(TAG).i("popBackStack()")
        activity?.findNavController(screenData.navHostId)
            ?.popBackStack(screenData.fragmentId, shouldPopBack)
    }

    /**
     * Needs activity to be a MainActivity. The cast to MainActivity? passes null through, but
     * throws ClassCastException for any other activity type. Each call builds a new dialog and
     * overwrites modalRequestHelp. The two callbacks are handed straight to the dialog; this class
     * never calls them.
     */
    override fun showCrashDetectionModal(
        onSendHelpClicked: () -> Unit,
        onImOkClicked: () -> Unit
    ) {
        Timber.tag(TAG).i("showCrashDetectionModal()")
        (activity as MainActivity?)?.let { context ->
            modalRequestHelp = ModalRequestHelp(context, onSendHelpClicked, onImOkClicked)
            modalRequestHelp?.show()
        }
    }

    /**
     * Follows the same cast and overwrite rules as showCrashDetectionModal, with the yes and no
     * callbacks handed to the level-two dialog.
     */
    override fun showCrashDetectionModalIntensityTwo(
        onYesClicked: () -> Unit,
        onNoClicked: () -> Unit
    ) {
        Timber.tag(TAG).i("showCrashDetectionModalIntensityTwo()")
        (activity as MainActivity?)?.let { context ->
            modalCrashLevelTwo = ModalCrashLevelTwo(context, onYesClicked, onNoClicked)
            modalCrashLevelTwo?.show()
        }
    }

    /**
     * This dialog and the other response dialogs below take only the activity and no callbacks.
     */
    override fun showModalResponseOk() {
        Timber.tag(TAG).i("showModalResponseOk()")
        (activity as MainActivity?)?.let { context ->
            modalResponseOk = ModalResponseOk(context)
            modalResponseOk?.show()
        }
    }

    override fun showModalResponseEmergency() {
        Timber.tag(TAG).i("showModalResponseEmergency()")
        (activity as MainActivity?)?.let { context ->
            modalResponseEmergency = ModalResponseEmergency(context)
            modalResponseEmergency?.show()
        }
    }

    override fun showModalResponseHelpAlreadySent() {
        Timber.tag(TAG).i("showModalResponseHelpAlreadySent()")
        (activity as MainActivity?)?.let { context ->
            modalResponseHelpAlreadySent = ModalResponseHelpAlreadySent(context)
            modalResponseHelpAlreadySent?.show()
        }
    }

    override fun showModalResponseCalling() {
        Timber.tag(TAG).i("showModalResponseCalling()")
        (activity as MainActivity?)?.let { context ->
            modalResponseCalling = ModalResponseCalling(context)
            modalResponseCalling?.show()
        }
    }

    /**
     * The three unable-to methods share one shape: a single assistance callback handed to a dialog
     * of their own type, kept in their own field.
     */
    override fun unableToProcessRequest(onRequestAssistanceClicked: () -> Unit) {
        Timber.tag(TAG).i("unableToProcessRequest()")
        (activity as MainActivity?)?.let { context ->
            modalUnableToProcessRequest = ModalUnableToProcessRequest(context, onRequestAssistanceClicked)
            modalUnableToProcessRequest?.show()
        }
    }

    override fun unableToDispatch(onRequestAssistanceClicked: () -> Unit) {
        Timber.tag(TAG).i("unableToDispatch()")
        (activity as MainActivity?)?.let { context ->
            modalUnableToDispatch = ModalUnableToDispatch(context, onRequestAssistanceClicked)
            modalUnableToDispatch?.show()
        }
    }

    override fun unableToProcessCrash(onRequestAssistanceClicked: () -> Unit) {
        Timber.tag(TAG).i("unableToProcessCrash()")
        (activity as MainActivity?)?.let { context ->
            modalUnableToProcessCrash = ModalUnableToProcessCrash(context, onRequestAssistanceClicked)
            modalUnableToProcessCrash?.show()
        }
    }

    override fun showCrashDetectionModalIntensityThree() {
        Timber.tag(TAG).i("showCrashDetectionModalIntensityThree()")
        (activity as MainActivity?)?.let { context ->
            modalCrashLevelThree = ModalCrashLevelThree(context)
            modalCrashLevelThree?.show()
        }
    }

    /**
     * The contact-us callback goes to the dialog unchanged; this class only stores the dialog so
     * that it can be dismissed later.
     */
    override fun showModalUnableToContactCustomer(onContactUsClicked: () -> Unit) {
        Timber.tag(TAG).i("showModalUnableToContactCustomer()")
        (activity as MainActivity?)?.let { context ->
            modalResponseUnableToContactCustomer = ModalResponseUnableToContactCustomer(context, onContactUsClicked)
            modalResponseUnableToContactCustomer?.show()
        }
    }

    /**
     * Dismisses each stored dialog and nulls its field, so a repeated call does nothing and the
     * dialogs are no longer held here. Empty fields are skipped through ?., and each field reaches
     * only the instance it holds at the time of the call.
     */
    override fun dismissCrashDetectionModals() {
        modalCrashLevelThree?.dismiss()
        modalCrashLevelThree = null

        modalCrashLevelTwo?.dismiss()
        modalCrashLevelTwo = null

        modalRequestHelp?.dismiss()
        modalRequestHelp = null

        modalResponseCalling?.dismiss()
        modalResponseCalling = null

        modalResponseEmergency?.dismiss()
        modalResponseEmergency = null

        modalResponseOk?.dismiss()
        modalResponseOk = null

        modalResponseUnableToContactCustomer?.dismiss()
        modalResponseUnableToContactCustomer = null

        modalUnableToProcessCrash?.dismiss()
        modalUnableToProcessCrash = null

        modalUnableToProcessRequest?.dismiss()
        modalUnableToProcessRequest = null

        modalUnableToDispatch?.dismiss()
        modalUnableToDispatch = null

        modalResponseHelpAlreadySent?.dismiss()
        modalResponseHelpAlreadySent = null
    }

    override fun showInitVideoCall(shouldPopBack: Boolean) {
        Timber.tag(TAG).i("showInitVideoCall()")
        // The optional pop runs first, through popBackStack(true) above. The duplicate check in
        // navigate then compares against the new top after the pop, so if that is already
        // startVideoFragment, nothing is pushed.
        if (shouldPopBack) {
            popBackStack(true)
        }
        activity?.navigate(R.id.nav_host_fragment, R.id.startVideoFragment)
    }

    override fun showStartVideo() {
        Timber.tag(TAG).i("showStartVideo()")
        activity?.navigate(R.id.nav_host_fragment, R.id.videoFragment)
    }

    override fun showStartVideoTestConnection(roomName: String, accessToken: String) {
        // Only the room name is logged. The access token goes into the bundle under accessToken
        // but never into the log.
        Timber.tag(TAG).i("showStartVideoTestConnection(roomName: $roomName)")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.videoTestConnection, bundleOf(
                "roomName" to roomName,
                "accessToken" to accessToken
            )
        )
    }

    override fun showVideoConnecting(isConnecting: Boolean) {
        Timber.tag(TAG).i("showVideoConnecting()")
        // Clears the whole stack and passes isConnecting, so one screen can show either the
        // connecting state or the other state the flag selects.
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.videoConnectingFragment, bundleOf(
                "IS_CONNECTING_ARGS_KEY" to isConnecting
            ),
            NavOptions.Builder().setPopUpTo(R.id.main_nav_graph, true).build()
        )
    }

    override fun showVideoDisconnected() {
        Timber.tag(TAG).i("showVideoDisconnected()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.videoCallDisconnectedFragment,
            null,
            NavOptions.Builder().setPopUpTo(R.id.main_nav_graph, true).build()
        )
    }

    override fun showVideoPermissions(shouldPopBack: Boolean) {
        Timber.tag(TAG).i("showVideoPermissions()")
        // Works like showInitVideoCall: the top entry is popped first, and the duplicate check
        // then runs against whatever is on top afterwards.
        if (shouldPopBack) {
            popBackStack(true)
        }
        activity?.navigate(R.id.nav_host_fragment, R.id.videoPermissionsFragment)
    }

    override fun showVideoUserIsOk() {
        Timber.tag(TAG).i("showVideoUserIsOk()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.videoUserIsOkFragment,
            null,
            NavOptions.Builder().setPopUpTo(R.id.main_nav_graph, true).build()
        )
    }

    override fun showVideoEmergencyServices() {
        Timber.tag(TAG).i("showVideoEmergencyServices()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.videoEmergencyServicesFragment,
            null,
            NavOptions.Builder().setPopUpTo(R.id.main_nav_graph, true).build()
        )
    }

    override fun showVideoConnectionError() {
        Timber.tag(TAG).i("showVideoConnectionError()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.videoConnectionErrorFragment,
            null,
            NavOptions.Builder().setPopUpTo(R.id.main_nav_graph, true).build()
        )
    }

    /**
     * Mirrors the view branch of showWelcome in the opposite direction: it uses the generated
     * welcome-to-overview action and maps sharedView to nextButton, the transition name that both
     * screens share.
     */
    override fun showOverview(
        sharedView: ImageView,
    ) {
        Timber.tag(TAG).i("showOverview()")
        val action = WelcomeFragmentDirections.actionWelcomeFragmentToOverviewFragment()
        activity?.navigate(R.id.nav_host_fragment, R.id.overviewFragment,  action,FragmentNavigatorExtras(sharedView to "nextButton"))
    }

    override fun showSOSFabMenu() {
        Timber.tag(TAG).i("showSOSFabMenu()")
        activity?.navigate(R.id.nav_host_fragment, R.id.fabMenuFragment)
    }

    override fun showResolutionCodes(event: ResolutionCodesViewModel.Event) {
        val flavor = getFlavor()
        // Opens the screen only for the dev, demo and mock flavors, or when getFlavor returns
        // null. Any other flavor returns silently, without even the log line. The event's enum
        // name goes in the bundle.
        if(flavor == null || flavor == AppFlavors.junoDevFlavor || flavor == AppFlavors.junoDemoFlavor || flavor == AppFlavors.junoMockFlavor ) {
            Timber.tag(TAG).i("showResolutionCodes()")
            activity?.navigate(
                R.id.nav_host_fragment,
                R.id.resolutionCodesModal, bundleOf(
                    "CURRENT_ACTIVE_EVENT" to event.name
                )
            )
        }
    }

    override fun showRemoteDevices() {
        Timber.tag(TAG).i("showRemoteDevices()")
        activity?.navigate(R.id.nav_host_fragment, R.id.remoteDevicesFragment)
    }

    override fun showRemoteDeviceDetails(deviceId: String) {
        Timber.tag(TAG).i("showRemoteDeviceDetails()")
        activity?.navigate(R.id.nav_host_fragment, R.id.remoteDeviceDetailsFragment)
    }

    override fun showRenameRemoteDevice() {
        Timber.tag(TAG).i("showRenameRemoteDevice()")
        activity?.navigate(R.id.nav_host_fragment, R.id.remoteDeviceRenameFragment)
    }

    override fun showConfirmationDeleteDevice() {
        Timber.tag(TAG).i("showConfirmationDeleteDevice()")
        activity?.navigate(R.id.nav_host_fragment, R.id.remoteDeviceDeleteFragment)
    }

    override fun showRemoteDeviceDeleteSuccess() {
        Timber.tag(TAG).i("showRemoteDeviceDeleteSuccess()")
        activity?.navigate(R.id.nav_host_fragment, R.id.remoteDeviceDeleteSuccessFragment)
    }

    override fun showRemoteDeviceSetup(
        fromSettings: Boolean,
        skipTestButtonVisibility: Boolean,
        step: Int?
    ) {
        Timber.tag(TAG).i("showRemoteDeviceSetup()")
        // step is an Int? that may be null; bundleOf still stores it, so the key is present with a
        // null value. From settings, the stack is cut back to SettingsScreen, which stays, so Back
        // returns there. Otherwise the screen is pushed on the current stack.
        if (fromSettings) {
            activity?.navigate(
                R.id.nav_host_fragment,
                R.id.remoteDeviceSetupFragment,
                bundleOf(
                    "REMOTE_DEVICE_SETUP_STEP_ARGS_KEY" to step,
                    "SKIP_TEST_BUTTON_VISIBILITY_ARGS_KEY" to skipTestButtonVisibility
                ),
                NavOptions.Builder().setPopUpTo(R.id.SettingsScreen, false).build()
            )
        } else {
            activity?.navigate(
                R.id.nav_host_fragment,
                R.id.remoteDeviceSetupFragment,
                bundleOf(
                    "REMOTE_DEVICE_SETUP_STEP_ARGS_KEY" to step,
                    "SKIP_TEST_BUTTON_VISIBILITY_ARGS_KEY" to skipTestButtonVisibility
                )
            )
        }
    }

    override fun showUpdateRemoteDeviceInProgress() {
        Timber.tag(TAG).i("showUpdateRemoteDeviceInProgress()")
        activity?.navigate(R.id.nav_host_fragment, R.id.remoteDeviceUpdateInProgressFragment)
    }

    override fun showRemoteDeviceUpdateAlmostDone() {
        Timber.tag(TAG).i("showRemoteDeviceUpdateAlmostDone()")
        activity?.navigate(R.id.nav_host_fragment, R.id.remoteDeviceUpdateAlmostDoneFragment)
    }

    override fun showRemoteDeviceUpdateCompleted() {
        Timber.tag(TAG).i("showRemoteDeviceUpdateCompleted()")
        activity?.navigate(R.id.nav_host_fragment, R.id.remoteDeviceUpdateCompletedFragment)
    }

    override fun showRemoteDeviceUpdateError() {
        Timber.tag(TAG).i("showRemoteDeviceUpdateError()")
        activity?.navigate(R.id.nav_host_fragment, R.id.remoteDeviceUpdateErrorFragment)
    }

    override fun showRemoteDeviceIncompatible() {
        Timber.tag(TAG).i("showRemoteDeviceIncompatible()")
        activity?.navigate(R.id.nav_host_fragment, R.id.remoteDeviceIncompatibleFragment)
    }

    override fun showRemoteDeviceUpdateConfirmation(isMandatory: Boolean) {
        Timber.tag(TAG).i("showRemoteDeviceMandatoryUpdate()")
        // The flag goes under the plain key isMandatory, not an ARGS_KEY-style name like most keys
        // here.
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.remoteDeviceUpdateConfirmationFragment,
            bundleOf("isMandatory" to isMandatory)
        )
    }

    override fun showRemoteDeviceRequirements() {
        Timber.tag(TAG).i("showRemoteDeviceRequirements()")
        // Cuts the stack back to SettingsScreen, keeping it, so the requirements screen sits
        // directly above settings.
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.remoteDeviceRequirementsFragment,
            null,
            NavOptions.Builder().setPopUpTo(R.id.SettingsScreen, false).build()
        )
    }

    override fun showCreateGroup(fromDashboard: Boolean) {
        Timber.tag(TAG).i("showCreateGroup()")
        // From the dashboard, the stack is cut back to the dashboard, which stays, before the
        // push. From anywhere else, the screen is simply pushed on top.
        if (fromDashboard) {
            activity?.navigate(
                R.id.nav_host_fragment,
                R.id.createGroupFragment,
                null,
                NavOptions.Builder().setPopUpTo(R.id.newDashboardFragment, false).build()

            )
        } else {
            activity?.navigate(R.id.nav_host_fragment, R.id.createGroupFragment)
        }
    }

    override fun showInviteMemberToGroup(groupId: String, isNavigationFlow: Boolean, shouldRequestPhysicalActivity: Boolean) {
        Timber.tag(TAG).i("showInviteMemberToGroup()")
        // In the navigation flow, the create-group screen and everything above it are popped, so
        // Back skips the creation step, and the physical activity flag is sent. Outside that flow,
        // the flag's key is left out and IS_NAVIGATION_FLOW_ARGS_KEY is false.
        if (isNavigationFlow) {
            activity?.navigate(
                R.id.nav_host_fragment,
                R.id.inviteMemberFragment, bundleOf(
                    "GROUP_ID" to groupId,
                    "IS_NAVIGATION_FLOW_ARGS_KEY" to isNavigationFlow,
                    "SHOULD_REQUEST_PHYSICAL_ACTIVITY_ARGS_KEY" to shouldRequestPhysicalActivity
                ),
                NavOptions.Builder().setPopUpTo(R.id.createGroupFragment, true).build()
            )
        } else {
            activity?.navigate(
                R.id.nav_host_fragment,
                R.id.inviteMemberFragment, bundleOf(
                    "GROUP_ID" to groupId,
                    "IS_NAVIGATION_FLOW_ARGS_KEY" to isNavigationFlow
                )
            )
        }
    }

    override fun showShareInviteCode(code: String, expiration: String) {
        val appContext = activity?.applicationContext
        // The deep link depends on the build flavor. Production fills only the code into its own
        // link resource. Staging fills training and the code into the shared link resource. Any
        // other flavor, null included, fills sandbox and the code.
        val deepLink = when (getFlavor()) {
            AppFlavors.junoProductionFlavor -> appContext?.getString(R.string.invite_code_prod_link, code)
            AppFlavors.junoStagingFlavor -> appContext?.getString(R.string.invite_code_link, "training", code)
            else -> appContext?.getString(R.string.invite_code_link, "sandbox", code)
        }
        val appDownloadSmartLink = appContext?.getString(R.string.smart_link)
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            // The message resource takes four arguments in this order: code, expiration, deep
            // link, app download link. If activity is null, every string here is null and the
            // start below is skipped.
            putExtra(Intent.EXTRA_TEXT, appContext?.getString(R.string.share_invite_code_message, code, expiration, deepLink, appDownloadSmartLink))
            putExtra(Intent.EXTRA_SUBJECT, appContext?.getString(R.string.invite_code_subject))
            type = "text/plain"
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }

        // A chooser with a null title shows the system share sheet with its default heading.
        val shareIntent = Intent.createChooser(sendIntent, null)
        activity?.startActivity(shareIntent)
    }

    override fun showJoinGroup(inviteCode: String?) {
        Timber.tag(TAG).i("showJoinGroup()")
        val arguments = Bundle()
        // The key is added only when a code is given, so the join screen finds the key missing
        // rather than set to null.
        inviteCode?.let { arguments.putString("INVITE_CODE_ARGS_KEY", it) }
        activity?.navigate(R.id.nav_host_fragment, R.id.joinGroupFragment, arguments)
    }

    override fun showGroupDetails(groupId: String, memberId: String?, shouldRequestPhysicalActivity: Boolean) {
        Timber.tag(TAG).i("showGroupDetails()")
        // groupId and the physical activity flag are always stored; the member id key is added
        // only when memberId is non-null.
        val arguments = Bundle().apply {
            putString("GROUP_ID", groupId)
            memberId?.let {
                putString("GROUP_MEMBER_ID_ARGS_KEY", it)
            }
            putBoolean("SHOULD_REQUEST_PHYSICAL_ACTIVITY_ARGS_KEY", shouldRequestPhysicalActivity)
        }

        activity?.navigate(R.id.nav_host_fragment, R.id.PodDetails, arguments)
    }

    override fun showRequestSOS() {
        Timber.tag(TAG).i("showRequestSOS()")
        activity?.navigate(R.id.nav_host_fragment, R.id.requestSOSFragment)
    }

    override fun showGroupPlanDetails(groupId: String) {
        Timber.tag(TAG).i("showGroupPlanDetails()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.groupPlanDetailsFragment, bundleOf(
            "GROUP_ID" to groupId
        ))
    }

    override fun showSearchPlace(groupId: String) {
        Timber.tag(TAG).i("showSearchPlace()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.placeSearchFragment, bundleOf(
            "GROUP_ID" to groupId
        ))
    }

    override fun showAirplaneModeAppSettings() {
        // Uses the same action string as the Settings.ACTION_AIRPLANE_MODE_SETTINGS constant,
        // written out as a literal.
        val intent = Intent("android.settings.AIRPLANE_MODE_SETTINGS")
        activity?.startActivity(intent)
    }

    override fun showLearnMoreServiceAvailability() {
        Timber.tag(TAG).i("showLearnMoreServiceAvailability()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.learnMoreFragment
        )
    }

    override fun onShowManageGroup(groupId: String, memberId: String) {
        Timber.tag(TAG).i("onShowManageGroup()")
        // The same two keys, GROUP_ID and GROUP_MEMBER_ID_ARGS_KEY, carry the ids for the manage,
        // leave, delete, member, check-in and location notice screens below.
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.manageGroupFragment, bundleOf(
                "GROUP_ID" to groupId,
                "GROUP_MEMBER_ID_ARGS_KEY" to memberId
            ))
    }

    override fun showRenameGroup(groupId: String) {
        Timber.tag(TAG).i("showRenameGroup()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.renameGroupFragment, bundleOf(
                "GROUP_ID" to groupId
            ))
    }

    override fun showLeaveGroup(groupId: String, memberId: String) {
        Timber.tag(TAG).i("showLeaveGroup()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.leaveGroupFragment, bundleOf(
                "GROUP_ID" to groupId,
                "GROUP_MEMBER_ID_ARGS_KEY" to memberId
            ))
    }

    override fun showDeleteGroup(groupId: String, memberId: String) {
        Timber.tag(TAG).i("showDeleteGroup()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.deleteGroupFragment, bundleOf(
                "GROUP_ID" to groupId,
                "GROUP_MEMBER_ID_ARGS_KEY" to memberId
            ))
    }

    override fun showManageMember(groupId: String, memberId: String) {
        Timber.tag(TAG).i("showManageMember()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.manageMemberFragment, bundleOf(
                "GROUP_ID" to groupId,
                "GROUP_MEMBER_ID_ARGS_KEY" to memberId
            ))
    }

    override fun showCheckIn(groupId: String, memberId: String) {
        Timber.tag(TAG).i("showCheckIn()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.checkInFragment, bundleOf(
                "GROUP_ID" to groupId,
                "GROUP_MEMBER_ID_ARGS_KEY" to memberId
            ))
    }

    override fun showLocationPermissionsOff(groupId: String, memberId: String) {
        Timber.tag(TAG).i("showLocationPermissionsOff()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.locationPermissionsNoticeFragment, bundleOf(
                "GROUP_ID" to groupId,
                "GROUP_MEMBER_ID_ARGS_KEY" to memberId
            ))
    }

    override fun showSpotsFull(spotsFullCopy: String, groupName: String) {
        Timber.tag(TAG).i("showSpotsFull()")
        // Both texts are passed exactly as given. NAME is the same key showGroupDeleted uses for
        // the group name.
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.spotsFullFragment, bundleOf(
                "SPOT_FULL_COPY_ARGS_KEY" to spotsFullCopy,
                "NAME" to groupName
            ))
    }

    override fun showGroupDeleted(groupName: String) {
        Timber.tag(TAG).i("showGroupDeleted()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.groupDeletedNotificationFragment, bundleOf(
                "NAME" to groupName
            ))
    }

    override fun showGroupFull(memberLimit: String) {
        Timber.tag(TAG).i("showGroupFull()")
        // The limit arrives and travels as a String, not a number.
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.groupFullFragment, bundleOf(
                "MEMBER_LIMIT_ARGS_KEY" to memberLimit
            ))
    }

    override fun showAddSpotLocation(groupId: String, spotId: String, location: LatLng?) {
        Timber.tag(TAG).i("showAddSpotLocation()")
        // location is optional. Gson turns a null LatLng into the four-character text null, so the
        // receiver always gets a string and has to handle that value.
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.addOrEditSpotLocationFragment, bundleOf(
                "GROUP_ID" to groupId,
                "SPOT_ID_ARGS_KEY" to spotId,
                "SPOT_LOCATION_ARGS_KEY" to Gson().toJson(location)
            ))
    }

    override fun showAddSpotName(groupId: String, spot: AppSpot) {
        Timber.tag(TAG).i("showAddSpotData()")
        // The spot travels as JSON under SPOT_CREATION_ARGS_KEY, the same key used by
        // showAddSpotIcon, showSpotAlerts and showSpotRadius.
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.addSpotNameFragment, bundleOf(
                "GROUP_ID" to groupId,
                "SPOT_CREATION_ARGS_KEY" to Gson().toJson(spot)
            ))
    }

    override fun showAddSpotIcon(groupId: String, spot: AppSpot) {
        Timber.tag(TAG).i("showAddSpotIcon()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.addSpotIconFragment, bundleOf(
                "GROUP_ID" to groupId,
                "SPOT_CREATION_ARGS_KEY" to Gson().toJson(spot)
            ))
    }

    override fun showDeleteSpot(groupId: String, spotId: String) {
        Timber.tag(TAG).i("showDeleteSpot()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.deleteSpotFragment, bundleOf(
                "GROUP_ID" to groupId,
                "SPOT_ID_ARGS_KEY" to spotId
            ))
    }

    override fun showSpotAlerts(groupId: String, spot: AppSpot, isEditing: Boolean) {
        Timber.tag(TAG).i("showSpotAlerts()")
        // isEditing travels with the spot; showSpotRadius sends the same three entries.
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.addSpotAlertsFragment, bundleOf(
                "GROUP_ID" to groupId,
                "SPOT_CREATION_ARGS_KEY" to Gson().toJson(spot),
                "IS_EDITING_ARGS_KEY" to isEditing
            ))
    }

    override fun showSpotRadius(groupId: String, spot: AppSpot, isEditing: Boolean) {
        Timber.tag(TAG).i("showSpotRadius()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.addSpotRadiusFragment, bundleOf(
                "GROUP_ID" to groupId,
                "SPOT_CREATION_ARGS_KEY" to Gson().toJson(spot),
                "IS_EDITING_ARGS_KEY" to isEditing
            ))
    }

    override fun showAskOwnerToUpgrade(name: String?, groupName: String) {
        val appContext = activity?.applicationContext
        // Uses the same flavor switch as showShareInviteCode, but with the navigation link
        // resources and Steps.SUBSCRIPTIONS_PLANS in place of an invite code.
        val deepLink = when (getFlavor()) {
            AppFlavors.junoProductionFlavor -> appContext?.getString(R.string.navigation_prod_link, Steps.SUBSCRIPTIONS_PLANS)
            AppFlavors.junoStagingFlavor -> appContext?.getString(R.string.navigation_link, "training", Steps.SUBSCRIPTIONS_PLANS)
            else -> appContext?.getString(R.string.navigation_link, "sandbox", Steps.SUBSCRIPTIONS_PLANS)
        }
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            // name may be null. getString formats through String.format, which writes a null
            // argument as the text null.
            putExtra(Intent.EXTRA_TEXT,appContext?.getString(R.string.share_upgrade_to_premium_message, name, groupName, deepLink))
            type = "text/plain"
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }

        val shareIntent = Intent.createChooser(sendIntent, null)
        activity?.startActivity(shareIntent)
    }

    override fun sendSMSToTurnOnLocation(messageResId: Int, formatArg: String?) {
        // formatArg picks between the formatting and the plain getString overloads. The plain one
        // leaves any placeholders in the text untouched.
        val message = if (formatArg != null) {
            activity?.baseContext?.getString(messageResId,formatArg)
        } else {
            activity?.baseContext?.getString(messageResId)
        }
        val intent = Intent(Intent.ACTION_SENDTO)
        // smsto: with no number leaves the recipient for the user to choose in the messaging app.
        // The sms_body extra prefills the message text.
        intent.data = Uri.parse("smsto:")
        intent.putExtra("sms_body", message)

        activity?.let {
            val packageManager = it.packageManager
            // Starts the activity only when some app handles this intent; otherwise it returns
            // without logging.
            if (intent.resolveActivity(packageManager) != null) {
                activity?.startActivity(intent)
            }
        }
    }

    override fun showNotificationPreferences(showResumeAlertsModal: Boolean) {
        Timber.tag(TAG).i("showNotificationPreferences()")
        // The flag asks the preferences screen whether to open its resume-alerts modal.
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.notificationPreferencesFragment, bundleOf(
                "SHOW_RESUME_ALERTS_MODAL_ARGS_KEY" to showResumeAlertsModal
            ))
    }

    override fun showWhatsNew() {
        Timber.tag(TAG).i("showWhatsNew()")
        activity?.navigate(R.id.nav_host_fragment, R.id.whatsNewFragment)
    }

    override fun showWhatsNewBottomSheet() {
        Timber.tag(TAG).i("showWhatsNewBottomSheet()")
        activity?.navigate(R.id.nav_host_fragment, R.id.whatsNewBottomSheetFragment)
    }

    override fun showPremiumPromo() {
        Timber.tag(TAG).i("showPremiumPromo()")
        activity?.navigate(R.id.nav_host_fragment, R.id.premiumPromoFragment)
    }


    override fun showSpotLocked() {
        Timber.tag(TAG).i("showSpotLocked()")
        activity?.navigate(R.id.nav_host_fragment, R.id.spotLockedFragment)
    }

    override fun showBluetoothSettings() {
        val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
        activity?.startActivity(intent)
    }

    override fun showReferToAFriend() {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            // The referral message embeds the smart_link string. The subject and title come from
            // their own resources, and the chooser again has no title.
            putExtra(Intent.EXTRA_TEXT, activity?.baseContext?.getString(R.string.refer_to_a_friend_message,activity?.baseContext?.getString(R.string.smart_link)))
            putExtra(Intent.EXTRA_SUBJECT, activity?.baseContext?.getString(R.string.share_subject))
            type = "text/plain"
            putExtra(Intent.EXTRA_TITLE, activity?.baseContext?.getString(R.string.share_title))
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }

        val shareIntent = Intent.createChooser(sendIntent, null)
        activity?.startActivity(shareIntent)
    }

    override fun showPhysicalActivityRequest() {
        Timber.tag(TAG).i("showPhysicalActivityRequest()")
        activity?.navigate(R.id.nav_host_fragment, R.id.physicalActivityBottomSheetDialog)
    }

    override fun showDashboardAfterJoiningGroup(shouldRequestPhysicalActivity: Boolean) {
        Timber.tag(TAG).i("showDashboardAfterJoiningGroup()")
        // Clears the stack and passes the physical activity flag to the dashboard. If the
        // dashboard is already on top, the duplicate check skips the call and the flag is not
        // delivered.
        activity?.navigate(R.id.nav_host_fragment, R.id.newDashboardFragment, bundleOf(
            "SHOULD_REQUEST_PHYSICAL_ACTIVITY_ARGS_KEY" to shouldRequestPhysicalActivity
        ),NavOptions.Builder().setPopUpTo(R.id.main_nav_graph, true).build())
    }

    override fun showTransferGroupOwnership(groupId: String) {
        Timber.tag(TAG).i("showTransferGroupOwnership()")
        activity?.navigate(
            R.id.nav_host_fragment,
            R.id.transferGroupOwnershipFragment,
            bundleOf(
                "GROUP_ID" to groupId
            )
        )
    }

    override fun showAllGroups() {
        Timber.tag(TAG).i("showAllGroups()")
        activity?.navigate(R.id.nav_host_fragment, R.id.showAllGroupsFragment)
    }

    override fun showReorderGroups() {
        Timber.tag(TAG).i("showReorderGroups()")
        activity?.navigate(R.id.nav_host_fragment, R.id.reorderGroupsFragment)
    }

    override fun showAllSafetyKit() {
        Timber.tag(TAG).i("showAllSafetyKit()")
        activity?.navigate(R.id.nav_host_fragment, R.id.showAllSafetyKitFragment)
    }

    override fun showReorderSafetyKit() {
        Timber.tag(TAG).i("showReorderSafetyKit()")
        activity?.navigate(R.id.nav_host_fragment, R.id.reorderSafetyKitFragment)
    }

    override fun showReasonForDeletingAccount() {
        Timber.tag(TAG).i("showReasonForDeletingAccount()")
        activity?.navigate(R.id.nav_host_fragment, R.id.whyAreYouLeavingFragment)
    }

    override fun showDeleteAccount() {
        Timber.tag(TAG).i("showDeleteAccount()")
        activity?.navigate(R.id.nav_host_fragment, R.id.deleteAccountFragment)
    }

    override fun showBeforeYouGo() {
        Timber.tag(TAG).i("showBeforeYouGo()")
        activity?.navigate(R.id.nav_host_fragment, R.id.beforeYouGoFragment)
    }

    // Navigates only when a destination is current and it is not already the target.
    fun Activity?.navigate(
        navHostId: Int, destinationId: Int, bundle: Bundle? = null, options: NavOptions? = null, popBackStack: Boolean = false
    ) {
        // AndroidX findNavController returns a non-null controller or throws when the view has
        // none, so the ?. only guards against a null activity.
        this?.findNavController(navHostId)?.apply {
            // A null currentDestination means the controller has no graph set yet, so returning
            // here avoids navigating before there is anything to resolve destinationId against.
            val destination = currentDestination ?: return
            // Example: with LoginScreen on top, showLogin returns here, so a double tap pushes one
            // copy rather than two, and the popUpTo option is not applied either.
            if (destination.id == destinationId) return
            // The pop runs after both checks, so a skipped navigation never removes the current
            // screen. The push then places destinationId on top with its bundle and options.
            if (popBackStack) this.popBackStack()
            navigate(destinationId, bundle, options)
        }
    }

    /**
     * Overload for generated NavDirections with navigator extras, used here for shared-element
     * transitions. destinationId serves only the duplicate check and has to match the action's
     * target for that check to work. There are no NavOptions and no pop flag.
     */
    fun Activity?.navigate(
        navHostId: Int, destinationId: Int, directions: NavDirections,  navigatorExtra: androidx.navigation.Navigator.Extras
    ) {
        this?.findNavController(navHostId)?.apply {
            val destination = currentDestination ?: return
            if (destination.id == destinationId) return
            navigate(directions, navigatorExtra)
        }
    }

    companion object {
        /**
         * Used by every log call in the class except the extra null-activity message in
         * showDashboard, which uses the NAVIGATION tag.
         */
        private const val TAG = "Navigator"
    }
}
