/*
 * Registers the app's dependencies with Koin and picks the emergency contacts provider for the
 * build flavor. Each entry hands Koin a definition object, called with the resolving Scope
 * (`this`) and the caller's ParametersHolder (`it`). The object builds its type by asking that
 * scope for each constructor argument by type. `single` entries are built once, on first request,
 * and then reused. `factory` entries are built anew on every request. `viewModel` entries are
 * built once per ViewModelStoreOwner and kept across configuration changes. Nothing is built when
 * the module loads, so the order of entries does not decide which object can depend on which.
 */
package com.pelderix.juno.di

import android.content.Context
import com.pelderix.juno.flavor
import com.pelderix.juno.model.AppFlavors
import com.pelderix.juno.services.emergencyContacts.ContactsProvider
import com.pelderix.juno.services.emergencyContacts.IContactsProvider
import com.pelderix.juno.services.emergencyContacts.MockContactProvider
import com.pelderix.sdk.sos.emergencyContactsManager.EmergencyContactsManager
import com.pelderix.sdk.sos.utils.PermissionsService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module


/**
 * Module Used To Have Defined Definitions,
 *
 * See [MainActivityViewModelDefinition]
 */
val appModule = module {
    // MainActivity's view model is tied to the owner that requests it. Callers going through the
    // activity's ViewModelStore share one instance. A fragment resolving it through its own store
    // gets a separate one.
    viewModel { MainActivityViewModelDefinition(this, it) }
    viewModel { FragmentNewUserScreenViewModelDefinition(this, it) }

    // The group screens' definitions here read nothing from `it`. Every argument comes from
    // `scope.get()`, so any parameters a screen passes when injecting one of these view models are
    // dropped.
    viewModel { GroupDetailsViewModelDefinition(this, it) }
    viewModel { JoinGroupViewModelDefinition(this, it) }
    viewModel { ManageGroupViewModelDefinition(this, it) }
    viewModel { RenameGroupViewModelDefinition(this, it) }
    viewModel { LeaveGroupViewModelDefinition(this, it) }
    viewModel { DeleteGroupViewModelDefinition(this, it) }
    viewModel { ManageMemberViewModelDefinition(this, it) }

    // LearnMoreViewModelDefinition needs no other definition, so creating it cannot fail for lack
    // of a registered dependency.
    viewModel { LearnMoreViewModelDefinition(this, it) }

    // Services, flows, helpers and stores: one instance for the whole app.
    single { AccountRecoveryFlowFactory(this, it) }
    // A single's definition runs on the first `get` for its type. Its own `scope.get()` calls
    // build any dependencies not yet built. After that, every request returns the stored instance,
    // so state kept inside it is seen by every screen that injects it.
    single { AdtStoreDefinition(this, it) }
    single { AlerterNotificationsGeneratorFactory(this, it) }
    single { AlerterNotificationsManagerFactory(this, it) }
    single { AlerterNotificationsServiceFactory(this, it) }
    single { AnalyticsHelperDefinition(this, it) }
    single { AnalyticsServiceContainerFactory(this, it) }
    single { AppContextDefinition(this, it) }
    single { AppDistributionServiceDefinition(this, it) }
    single { AppModuleAppLinkHandler(this, it) }
    single { AppModuleContactsProvider(this, it) }
    single { AppModuleEmergencyContactsManager(this, it) }
    single { AppModuleInAppNotificationsService(this, it) }
    single { AppModuleIntentActionHandler(this, it) }
    single { AppModuleLoadingService(this, it) }
    single { AppModuleLocationService(this, it) }
    single { AppModulePermissionsService(this, it) }
    single { AppModulePushHandler(this, it) }
    single { AppModuleSOSecurePushListener(this, it) }
    single { AppModuleSessionManager(this, it) }
    single { AppModuleSos(this, it) }
    single { AppModuleTimerProvider(this, it) }
    single { AppRestrictionsHandlerDefinition(this, it) }
    single { AudioSwitchDefinition(this, it) }
    single { BLELogListenerDefinition(this, it) }
    single { BLEServiceDefinition(this, it) }
    single { BannerNotificationGeneratorDefinition(this, it) }
    // Entries ending in Factory and entries ending in Definition are registered and called the
    // same way. The suffix says nothing about lifetime, which is set only by the `single`,
    // `factory` or `viewModel` wrapper around the call.
    single { ColorProviderFactory(this, it) }
    single { CrashBusSubscriberDefinition(this, it) }
    single { CrashDetectionFlowDefinition(this, it) }
    single { CrashDetectionServiceDefinition(this, it) }
    single { CrashImpactBroadCastReceiverDefinition(this, it) }
    single { DashboardFlowFactory(this, it) }
    single { EmulatorDetectorServiceDefinition(this, it) }
    single { EncryptionDefinition(this, it) }
    single { EventHandlerDefinition(this, it) }
    single { FirebaseServiceDefinition(this, it) }
    single { FlowRepositoryDefinition(this, it) }
    single { GoogleEventHandlerFactory(this, it) }
    single { GroupFlowDefinition(this, it) }
    single { GroupManagerDefinition(this, it) }
    single { GroupServiceFactory(this, it) }
    single { GsonDefinition(this, it) }
    single { GuardiansFlowFactory(this, it) }
    single { HandleErrorUtilFactory(this, it) }
    single { LocalNotificationsSchedulerDefinition(this, it) }
    single { LocalNotificationsServiceDefinition(this, it) }
    single { LoginFlowDefinition(this, it) }
    single { MapMarkersHelperDefinition(this, it) }
    single { MapServiceDefinition(this, it) }
    single { NavCoordinatorFactory(this, it) }
    single { NavigatorDefinition(this, it) }
    single { NotificationChannelsFactoryDefinition(this, it) }
    single { NotificationsFlowFactory(this, it) }
    single { OrderingDefinition(this, it) }
    single { PendingPushActionHandlerDefinition(this, it) }
    single { PlacesServiceDefinition(this, it) }
    single { ProfilePictureHandlerDefinition(this, it) }
    single { ProtoStoreDefinition(this, it) }
    single { PurchasesServiceDefinition(this, it) }
    single { RateMyAppFactory(this, it) }
    single { RecoverAccountFlowFactory(this, it) }
    single { RegistrationFlowDefinition(this, it) }
    single { RemoteDeviceUtilsDefinition(this, it) }
    single { RemoteSOSDeviceFlowDefinition(this, it) }
    single { RequestsUtilFactory(this, it) }
    single { SOSFlowFactory(this, it) }
    single { SOSHelperDefinition(this, it) }
    single { SafetyKitHelperFactory(this, it) }
    single { SettingsFlowFactory(this, it) }
    single { SharedPreferencesDefinition(this, it) }
    single { SpeechRecognitionServiceDefinition(this, it) }
    single { SubscriptionFeaturesHelperDefinition(this, it) }
    single { SubscriptionRepoDefinition(this, it) }
    single { TKAbleDefinition(this, it) }
    single { TrackMeFlowDefinition(this, it) }
    single { ValidatorDefinition(this, it) }
    single { VideoFlowDefinition(this, it) }
    single { VideoServiceDefinition(this, it) }
    single { VoiceActivationFlowDefinition(this, it) }
    // Changing one of the singles above from `single` to `factory` would give each caller its own
    // copy. Any state callers rely on sharing through it would then split.
    single { WelcomeFlowFactory(this, it) }

    // MainActivity registers the photo launchers that the profile photo screen launches: one shared helper.
    single { ProfilePicturePermissionsUtilsDefinition(this, it) }
    // Permission helpers hold the launchers each screen registers, so every screen gets its own.
    factory { RecordAudioPermissionsUtilsDefinition(this, it) }

    // View models: a new instance for each screen that asks.
    viewModel { AboutThisAppViewModelFactory(this, it) }
    // A view model is built when its owner first asks for it and is cleared with that owner. If
    // its constructor needs a type that has no registered definition, the lookup throws at that
    // moment, not at app start.
    viewModel { AddOrEditSpotLocationViewModelDefinition(this, it) }
    viewModel { AddSpotAlertsViewModelDefinition(this, it) }
    viewModel { AddSpotIconViewModelFactory(this, it) }
    viewModel { AddSpotNameViewModelDefinition(this, it) }
    viewModel { AddSpotRadiusViewModelDefinition(this, it) }
    viewModel { AlertBottomSheetViewModelDefinition(this, it) }
    viewModel { AppModuleLambda76(this, it) }
    viewModel { AppModuleLambda77(this, it) }
    viewModel { AppModuleLambda78(this, it) }
    viewModel { AppModuleLambda79(this, it) }
    viewModel { AppModuleLambda8(this, it) }
    viewModel { AppModuleLambda80(this, it) }
    viewModel { AppModuleLambda81(this, it) }
    viewModel { AppModuleLambda82(this, it) }
    viewModel { AppModuleLambda83(this, it) }
    viewModel { AppModuleLambda84(this, it) }
    viewModel { AppModuleLambda85(this, it) }
    viewModel { AppModuleLambda86(this, it) }
    viewModel { AppModuleLambda87(this, it) }
    viewModel { AppModuleTimePickerViewModel(this, it) }
    viewModel { BeforeYouGoViewModelFactory(this, it) }
    viewModel { CancelSOSViewModelDefinition(this, it) }
    viewModel { ChangeNameViewModelDefinition(this, it) }
    viewModel { ChatViewModelDefinition(this, it) }
    viewModel { CheckInViewModelDefinition(this, it) }
    viewModel { ContactAdtViewModelDefinition(this, it) }
    viewModel { CreateGroupViewModelFactory(this, it) }
    viewModel { DeleteAccountViewModelFactory(this, it) }
    viewModel { DeleteSpotViewModelDefinition(this, it) }
    viewModel { DeveloperMenuViewModelDefinition(this, it) }
    viewModel { EditEmailViewModelFactory(this, it) }
    viewModel { EmailLinkExpiredViewModelDefinition(this, it) }
    viewModel { EmailVerificationViewModelDefinition(this, it) }
    viewModel { EmailViewModelDefinition(this, it) }
    viewModel { EnterPinViewModelFactory(this, it) }
    viewModel { FabMenuViewModelFactory(this, it) }
    viewModel { FeatureAttributesViewModelDefinition(this, it) }
    viewModel { ForceUpgradeViewModelDefinition(this, it) }
    viewModel { FragmentAddEmergencyContactsScreenViewModelFactory(this, it) }
    viewModel { FragmentAddingContactsScreenViewModelFactory(this, it) }
    viewModel { FragmentContactsPermissionScreenViewModelFactory(this, it) }
    viewModel { FragmentEmergencyContactsScreenViewModelFactory(this, it) }
    viewModel { FragmentIdentityScreenViewModelFactory(this, it) }
    viewModel { FragmentImageCroppingScreenViewModelDefinition(this, it) }
    viewModel { FragmentPinCreationScreenViewModelFactory(this, it) }
    viewModel { FragmentProfileLoadingViewModelDefinition(this, it) }
    viewModel { FragmentProfilePhotoViewModelDefinition(this, it) }
    viewModel { FragmentSplashScreenViewModelFactory(this, it) }
    viewModel { FragmentVerificationScreenViewModelDefinition(this, it) }
    viewModel { FragmentWebViewViewModelDefinition(this, it) }
    viewModel { GroupDeletedNoticeViewModelDefinition(this, it) }
    viewModel { GroupFullViewModelDefinition(this, it) }
    viewModel { GroupPlanDetailsViewModelDefinition(this, it) }
    viewModel { InAppNotificationsViewModelDefinition(this, it) }
    viewModel { InviteMemberToUseCheckInViewModelFactory(this, it) }
    viewModel { InviteMemberViewModelFactory(this, it) }
    viewModel { LocationPermissionAllTheTimeViewModelDefinition(this, it) }
    viewModel { LocationPermissionBottomSheetViewModelDefinition(this, it) }
    viewModel { LocationPermissionsNoticeViewModelDefinition(this, it) }
    viewModel { LoginCodeViewModelFactory(this, it) }
    viewModel { LoginViewModelDefinition(this, it) }
    viewModel { ManagePinViewModelDefinition(this, it) }
    viewModel { ManageSubscriptionsViewModelDefinition(this, it) }
    viewModel { MicrophonePermissionViewModelDefinition(this, it) }
    viewModel { MyAccountViewModelFactory(this, it) }
    viewModel { NewDashboardViewModelFactory(this, it) }
    viewModel { NotificationPreferencesViewModelDefinition(this, it) }
    viewModel { OverviewViewModelFactory(this, it) }
    viewModel { PhysicalActivityViewModelDefinition(this, it) }
    viewModel { PlaceSearchViewModelDefinition(this, it) }
    viewModel { PremiumPromoViewModelFactory(this, it) }
    viewModel { RecoverAccountEmailViewModelDefinition(this, it) }
    viewModel { RecoverAccountPhoneViewModelDefinition(this, it) }
    viewModel { RecoverAccountVerificationViewModelDefinition(this, it) }
    viewModel { RemoteDeviceDeleteViewModelFactory(this, it) }
    viewModel { RemoteDeviceIncompatibleViewModelFactory(this, it) }
    viewModel { RemoteDeviceRenameViewModelFactory(this, it) }
    viewModel { RemoteDeviceRequirementsViewModelFactory(this, it) }
    viewModel { RemoteDeviceSetupViewModelFactory(this, it) }
    viewModel { RemoteDeviceUpdateCompletedViewModelFactory(this, it) }
    viewModel { RemoteDeviceUpdateInProgressViewModelFactory(this, it) }
    viewModel { ReorderGroupsViewModelDefinition(this, it) }
    viewModel { ReorderSafetyKitViewModelDefinition(this, it) }
    viewModel { RequestSOSViewModelDefinition(this, it) }
    viewModel { ResetPinViewModelDefinition(this, it) }
    viewModel { RoadsideAndCrashAllSetViewModelFactory(this, it) }
    viewModel { RoadsideAndCrashRequirementsViewModelDefinition(this, it) }
    viewModel { RoadsideAssistanceViewModelDefinition(this, it) }
    viewModel { SelectGuardianViewModelFactory(this, it) }
    viewModel { SettingsViewModelFactory(this, it) }
    viewModel { ShowAllGroupsViewModelDefinition(this, it) }
    viewModel { ShowAllSafetyKitViewModelDefinition(this, it) }
    viewModel { SilentAlertEmergencyViewModelDefinition(this, it) }
    viewModel { SmsVerificationViewModelFactory(this, it) }
    viewModel { SpotFullViewModelDefinition(this, it) }
    viewModel { StartVideoViewModelFactory(this, it) }
    viewModel { TermsAndConditionsViewModelFactory(this, it) }
    viewModel { TrackMeIncidentEmergencyViewModelDefinition(this, it) }
    viewModel { TrackMeIncidentErrorViewModelDefinition(this, it) }
    viewModel { TrackMeIncidentResolvedViewModelDefinition(this, it) }
    viewModel { TrackerExpiredViewModelFactory(this, it) }
    viewModel { TrackerSummaryViewModelDefinition(this, it) }
    viewModel { TrackerViewModelDefinition(this, it) }
    viewModel { TransferGroupOwnershipViewModelDefinition(this, it) }
    viewModel { TutorialDetailsViewModelDefinition(this, it) }
    viewModel { UpsellViewModelDefinition(this, it) }
    // This entry uses `single`, not `viewModel`, so Koin hands every caller the same object for as
    // long as the container lives. State it holds carries over from one vehicle setup visit to the
    // next unless the view model resets it itself.
    single { VehicleSetupViewModelDefinition(this, it) } // shared by the vehicle setup and its search dialog
    viewModel { VideoCallDisconnectedViewModelFactory(this, it) }
    viewModel { VideoConnectingViewModelFactory(this, it) }
    viewModel { VideoConnectionErrorViewModelFactory(this, it) }
    viewModel { VideoEmergencyServicesViewModelFactory(this, it) }
    viewModel { VideoPermissionsViewModelFactory(this, it) }
    viewModel { VideoSessionTestViewModelFactory(this, it) }
    viewModel { VideoTestConnectionViewModelFactory(this, it) }
    viewModel { VideoUserIsOkViewModelFactory(this, it) }
    viewModel { VideoViewModelFactory(this, it) }
    viewModel { VoiceActivationEnterPinViewModelDefinition(this, it) }
    viewModel { VoiceActivationPhraseViewModelDefinition(this, it) }
    viewModel { VoiceActivationResetViewModelDefinition(this, it) }
    viewModel { VoiceActivationSwitchViewModelDefinition(this, it) }
    viewModel { VoiceActivationTestPhraseViewModelDefinition(this, it) }
    viewModel { VoiceActivationUpgradeSuccessViewModelDefinition(this, it) }
    viewModel { WhatsNewBottomSheetViewModelFactory(this, it) }
    viewModel { WhatsNewViewModelFactory(this, it) }
    viewModel { WhyAreYouLeavingViewModelFactory(this, it) }
}


 /**
  * Returns the IContactsProvider for the current build flavor. It is a plain function, not a Koin
  * entry, so its caller must supply the context, permissions service and contacts manager.
  */
 fun getContactProvider(
    context: Context,
    permissionService: PermissionsService,
    contactsManager: EmergencyContactsManager
): IContactsProvider {
    // In the mock flavor only the contacts manager is used; the context and permissions service
    // are ignored. Every other flavor value, including any added later, gets ContactsProvider
    // built from all three.
    return if (flavor == AppFlavors.junoMockFlavor)
        MockContactProvider(contactsManager)
    else
        ContactsProvider(context, permissionService, contactsManager)
}
