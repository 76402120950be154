/*
 * Maps layout resource ids and view tags to data-binding classes for 161 layouts. A resource id
 * passed to getDataBinder is first turned into a local number from 1 to 161 through
 * INTERNAL_LAYOUT_ID_LOOKUP. The switch on that number then checks the root view's tag against one
 * expected "layout/<name>_0" string and, on a match, builds that layout's binding from the given
 * component and view. getLayoutId runs the other way, turning such a tag string into the resource
 * id through InnerLayoutIdLookup, and convertBrIdToString turns a numeric binding-variable id into
 * its name through InnerBrLookup. The tables are filled in static initializers and none of the
 * methods here change them, so the constants, the lookup entries, the switch cases and the tag
 * keys must stay in step for a layout to resolve.
 */
package com.pelderix.juno;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.databinding.AddOrEditSpotLocationFragmentBindingImpl;
import com.pelderix.juno.databinding.AddSpotAlertsFragmentBindingImpl;
import com.pelderix.juno.databinding.AddSpotIconFragmentBindingImpl;
import com.pelderix.juno.databinding.AddSpotNameFragmentBindingImpl;
import com.pelderix.juno.databinding.AddSpotRadiusFragmentBindingImpl;
import com.pelderix.juno.databinding.AlertBottomSheetFragmentBindingImpl;
import com.pelderix.juno.databinding.AlphanumericCodeBindingImpl;
import com.pelderix.juno.databinding.BeforeYouGoFragmentBindingImpl;
import com.pelderix.juno.databinding.CancelSosFragmentBindingImpl;
import com.pelderix.juno.databinding.CancelTrackerConfirmationFragmentBindingImpl;
import com.pelderix.juno.databinding.ChatFragmentBindingImpl;
import com.pelderix.juno.databinding.CheckInFragmentBindingImpl;
import com.pelderix.juno.databinding.ComponentEditTextLayoutBindingImpl;
import com.pelderix.juno.databinding.ComponentPinLayoutBindingImpl;
import com.pelderix.juno.databinding.CreateGroupFragmentBindingImpl;
import com.pelderix.juno.databinding.DeleteAccountFragmentBindingImpl;
import com.pelderix.juno.databinding.DeleteGroupFragmentBindingImpl;
import com.pelderix.juno.databinding.DeleteSpotFragmentBindingImpl;
import com.pelderix.juno.databinding.DeveloperMenuFragmentBindingImpl;
import com.pelderix.juno.databinding.DowngradeBottomSheetBindingImpl;
import com.pelderix.juno.databinding.EditTextLayoutBindingImpl;
import com.pelderix.juno.databinding.EditTextLineLayoutBindingImpl;
import com.pelderix.juno.databinding.EmailLinkExpiredFragmentBindingImpl;
import com.pelderix.juno.databinding.FabWithTagLayoutBindingImpl;
import com.pelderix.juno.databinding.FeatureAttributesFragmentBindingImpl;
import com.pelderix.juno.databinding.ForceUpgradeFragmentBindingImpl;
import com.pelderix.juno.databinding.FragmentAboutThisAppBindingImpl;
import com.pelderix.juno.databinding.FragmentAddEmergencyContactsScreenBindingImpl;
import com.pelderix.juno.databinding.FragmentAddingContactBindingImpl;
import com.pelderix.juno.databinding.FragmentChangeNameBindingImpl;
import com.pelderix.juno.databinding.FragmentChatConfirmationBindingImpl;
import com.pelderix.juno.databinding.FragmentContactAdtBindingImpl;
import com.pelderix.juno.databinding.FragmentContactsPermissionScreenBindingImpl;
import com.pelderix.juno.databinding.FragmentEditEmailBindingImpl;
import com.pelderix.juno.databinding.FragmentEmailBindingImpl;
import com.pelderix.juno.databinding.FragmentEmailVerificationBindingImpl;
import com.pelderix.juno.databinding.FragmentEmergencyContactsScreenBindingImpl;
import com.pelderix.juno.databinding.FragmentEnterPinBindingImpl;
import com.pelderix.juno.databinding.FragmentFabMenuBindingImpl;
import com.pelderix.juno.databinding.FragmentIdentityScreenBindingImpl;
import com.pelderix.juno.databinding.FragmentImageCroppingScreenBindingImpl;
import com.pelderix.juno.databinding.FragmentInAppNotificationsDetailsBindingImpl;
import com.pelderix.juno.databinding.FragmentIsThisYouBindingImpl;
import com.pelderix.juno.databinding.FragmentLocationPermissionAllTheTimeBindingImpl;
import com.pelderix.juno.databinding.FragmentLoginCodeBindingImpl;
import com.pelderix.juno.databinding.FragmentManagePinBindingImpl;
import com.pelderix.juno.databinding.FragmentMyAccountBindingImpl;
import com.pelderix.juno.databinding.FragmentNewUserScreenBindingImpl;
import com.pelderix.juno.databinding.FragmentPinCreationScreenBindingImpl;
import com.pelderix.juno.databinding.FragmentProfileLoadingBindingImpl;
import com.pelderix.juno.databinding.FragmentProfilePhotoBindingImpl;
import com.pelderix.juno.databinding.FragmentRecoverAccountEmailBindingImpl;
import com.pelderix.juno.databinding.FragmentRecoverAccountPhoneBindingImpl;
import com.pelderix.juno.databinding.FragmentRecoverAccountVerificationBindingImpl;
import com.pelderix.juno.databinding.FragmentRemoteDeviceIncompatibleBindingImpl;
import com.pelderix.juno.databinding.FragmentResetPinBindingImpl;
import com.pelderix.juno.databinding.FragmentSearchDialogBindingImpl;
import com.pelderix.juno.databinding.FragmentSettingsBindingImpl;
import com.pelderix.juno.databinding.FragmentSmsVerificationBindingImpl;
import com.pelderix.juno.databinding.FragmentSplashScreenBindingImpl;
import com.pelderix.juno.databinding.FragmentStartPhoneCallBindingImpl;
import com.pelderix.juno.databinding.FragmentStartReassuranceBindingImpl;
import com.pelderix.juno.databinding.FragmentTermsAndConditionBindingImpl;
import com.pelderix.juno.databinding.FragmentTutorialDetailsBindingImpl;
import com.pelderix.juno.databinding.FragmentVerificationScreenBindingImpl;
import com.pelderix.juno.databinding.FragmentWebViewBindingImpl;
import com.pelderix.juno.databinding.GroupDeletedNoticeFragmentBindingImpl;
import com.pelderix.juno.databinding.GroupDetailsFragmentBindingImpl;
import com.pelderix.juno.databinding.GroupPlanDetailsFragmentBindingImpl;
import com.pelderix.juno.databinding.GuardianPickerFragmentBindingImpl;
import com.pelderix.juno.databinding.HeaderLayoutBindingImpl;
import com.pelderix.juno.databinding.HeaderLayoutDoneBindingImpl;
import com.pelderix.juno.databinding.HeaderLayoutSkipBindingImpl;
import com.pelderix.juno.databinding.HeaderMultipleTitlesLayoutBindingImpl;
import com.pelderix.juno.databinding.HeaderTransparentLayoutV1BindingImpl;
import com.pelderix.juno.databinding.HeaderTransparentLayoutV2BindingImpl;
import com.pelderix.juno.databinding.HeaderTransparentLayoutV3BindingImpl;
import com.pelderix.juno.databinding.HeaderTransparentLayoutV4BindingImpl;
import com.pelderix.juno.databinding.InAppNotificationsFragmentBindingImpl;
import com.pelderix.juno.databinding.InfoCardSimpleLayoutBindingImpl;
import com.pelderix.juno.databinding.InformationCardBindingImpl;
import com.pelderix.juno.databinding.InformationRedCard2BindingImpl;
import com.pelderix.juno.databinding.InformationRedCardBindingImpl;
import com.pelderix.juno.databinding.InviteMemberFragmentBindingImpl;
import com.pelderix.juno.databinding.JoinGroupFragmentBindingImpl;
import com.pelderix.juno.databinding.LearnMoreFragmentBindingImpl;
import com.pelderix.juno.databinding.LeaveGroupFragmentBindingImpl;
import com.pelderix.juno.databinding.LocationPermissionBottomSheetFragmentBindingImpl;
import com.pelderix.juno.databinding.LocationPermissionsNoticeFragmentBindingImpl;
import com.pelderix.juno.databinding.LoginFragmentBindingImpl;
import com.pelderix.juno.databinding.ManageGroupFragmentBindingImpl;
import com.pelderix.juno.databinding.ManageMemberFragmentBindingImpl;
import com.pelderix.juno.databinding.ManageSubscriptionsFragmentBindingImpl;
import com.pelderix.juno.databinding.MicrophonePermissionFragmentBindingImpl;
import com.pelderix.juno.databinding.NewDashboardFragmentBindingImpl;
import com.pelderix.juno.databinding.NotificationPreferencesFragmentBindingImpl;
import com.pelderix.juno.databinding.NotificationToastLayoutBindingImpl;
import com.pelderix.juno.databinding.OverviewFragmentBindingImpl;
import com.pelderix.juno.databinding.PickerLayoutBindingImpl;
import com.pelderix.juno.databinding.PinLayoutBindingImpl;
import com.pelderix.juno.databinding.PlaceSearchFragmentBindingImpl;
import com.pelderix.juno.databinding.PlansComparisonTableFragmentBindingImpl;
import com.pelderix.juno.databinding.PremiumPromoFragmentBindingImpl;
import com.pelderix.juno.databinding.RemoteDeviceDetailsFragmentBindingImpl;
import com.pelderix.juno.databinding.RemoteDeviceRenameFragmentBindingImpl;
import com.pelderix.juno.databinding.RemoteDeviceRequirementsFragmentBindingImpl;
import com.pelderix.juno.databinding.RemoteDeviceSetupFragmentBindingImpl;
import com.pelderix.juno.databinding.RemoteDeviceUpdateCompletedFragmentBindingImpl;
import com.pelderix.juno.databinding.RemoteDeviceUpdateConfirmationFragmentBindingImpl;
import com.pelderix.juno.databinding.RemoteDeviceUpdateErrorFragmentBindingImpl;
import com.pelderix.juno.databinding.RemoteDeviceUpdateInProgressFragmentBindingImpl;
import com.pelderix.juno.databinding.RemoteDevicesFragmentBindingImpl;
import com.pelderix.juno.databinding.RenameGroupFragmentBindingImpl;
import com.pelderix.juno.databinding.ReorderGroupsFragmentBindingImpl;
import com.pelderix.juno.databinding.ReorderSafetyKitFragmentBindingImpl;
import com.pelderix.juno.databinding.RequestSosFragmentBindingImpl;
import com.pelderix.juno.databinding.ResolutionCodesModalFragmentBindingImpl;
import com.pelderix.juno.databinding.SelectGuardianFragmentBindingImpl;
import com.pelderix.juno.databinding.ShowAllGroupsFragmentBindingImpl;
import com.pelderix.juno.databinding.ShowAllSafetyKitFragmentBindingImpl;
import com.pelderix.juno.databinding.SilentAlertEmergencyFragmentBindingImpl;
import com.pelderix.juno.databinding.SosEmergencyFragmentBindingImpl;
import com.pelderix.juno.databinding.SosInProgressFragmentBindingImpl;
import com.pelderix.juno.databinding.SosServiceUnavailableFragmentBindingImpl;
import com.pelderix.juno.databinding.SosUserIsOkFragmentBindingImpl;
import com.pelderix.juno.databinding.SpinnerComponentBindingImpl;
import com.pelderix.juno.databinding.SpotFullFragmentBindingImpl;
import com.pelderix.juno.databinding.StartVideoFragmentBindingImpl;
import com.pelderix.juno.databinding.SubscriptionPlansFragmentBindingImpl;
import com.pelderix.juno.databinding.TimerPickerFragmentBindingImpl;
import com.pelderix.juno.databinding.TrackMeIncidentEmergencyFragmentBindingImpl;
import com.pelderix.juno.databinding.TrackMeIncidentErrorFragmentBindingImpl;
import com.pelderix.juno.databinding.TrackMeIncidentResolvedFragmentBindingImpl;
import com.pelderix.juno.databinding.TrackerExpiredFragmentBindingImpl;
import com.pelderix.juno.databinding.TrackerFragmentBindingImpl;
import com.pelderix.juno.databinding.TrackerSummaryFragmentBindingImpl;
import com.pelderix.juno.databinding.TransferGroupOwnershipFragmentBindingImpl;
import com.pelderix.juno.databinding.UpsellFragmentBindingImpl;
import com.pelderix.juno.databinding.VehicleInfoRequiredFragmentBindingImpl;
import com.pelderix.juno.databinding.VehicleSetupFragmentBindingImpl;
import com.pelderix.juno.databinding.VerificationCodeBindingImpl;
import com.pelderix.juno.databinding.VideoCallDisconnectedFragmentBindingImpl;
import com.pelderix.juno.databinding.VideoConnectingFragmentBindingImpl;
import com.pelderix.juno.databinding.VideoConnectionErrorFragmentBindingImpl;
import com.pelderix.juno.databinding.VideoEmergencyServicesFragmentBindingImpl;
import com.pelderix.juno.databinding.VideoFragmentBindingImpl;
import com.pelderix.juno.databinding.VideoPermissionsFragmentBindingImpl;
import com.pelderix.juno.databinding.VideoServiceNotAvailableAfterRequestMadeBindingImpl;
import com.pelderix.juno.databinding.VideoSessionTestFragmentBindingImpl;
import com.pelderix.juno.databinding.VideoTestConnectionFragmentBindingImpl;
import com.pelderix.juno.databinding.VideoUserIsOkFragmentBindingImpl;
import com.pelderix.juno.databinding.VoiceActivationEnterPinFragmentBindingImpl;
import com.pelderix.juno.databinding.VoiceActivationPhraseFragmentBindingImpl;
import com.pelderix.juno.databinding.VoiceActivationResetFragmentBindingImpl;
import com.pelderix.juno.databinding.VoiceActivationSwitchFragmentBindingImpl;
import com.pelderix.juno.databinding.VoiceActivationTestPhraseFragmentBindingImpl;
import com.pelderix.juno.databinding.VoiceActivationUpgradeSuccessFragmentBindingImpl;
import com.pelderix.juno.databinding.WelcomeFragmentBindingImpl;
import com.pelderix.juno.databinding.WhatsNewBottomSheetFragmentBindingImpl;
import com.pelderix.juno.databinding.WhatsNewFragmentBindingImpl;
import com.pelderix.juno.databinding.WhyAreYouLeavingFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends DataBinderMapper and answers its lookups from static tables only. There are no instance
 * fields, so any instance behaves the same and creating several costs nothing beyond the objects
 * themselves. The static initializer fills INTERNAL_LAYOUT_ID_LOOKUP when the class is
 * initialized. The two nested holder classes fill their tables later, when getLayoutId or
 * convertBrIdToString first touches them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a key that was never put,
   * and both getDataBinder overloads treat 0 as an unknown layout. A constant of 0 could not be
   * told apart from a miss. The values must also be unique, since two equal case labels in the
   * switch would not compile.
   */
  private static final int LAYOUT_ADDOREDITSPOTLOCATIONFRAGMENT = 1;

  private static final int LAYOUT_ADDSPOTALERTSFRAGMENT = 2;

  private static final int LAYOUT_ADDSPOTICONFRAGMENT = 3;

  private static final int LAYOUT_ADDSPOTNAMEFRAGMENT = 4;

  private static final int LAYOUT_ADDSPOTRADIUSFRAGMENT = 5;

  private static final int LAYOUT_ALERTBOTTOMSHEETFRAGMENT = 6;

  private static final int LAYOUT_ALPHANUMERICCODE = 7;

  private static final int LAYOUT_BEFOREYOUGOFRAGMENT = 8;

  private static final int LAYOUT_CANCELSOSFRAGMENT = 9;

  private static final int LAYOUT_CANCELTRACKERCONFIRMATIONFRAGMENT = 10;

  private static final int LAYOUT_CHATFRAGMENT = 11;

  private static final int LAYOUT_CHECKINFRAGMENT = 12;

  private static final int LAYOUT_COMPONENTEDITTEXTLAYOUT = 13;

  private static final int LAYOUT_COMPONENTPINLAYOUT = 14;

  private static final int LAYOUT_CREATEGROUPFRAGMENT = 15;

  private static final int LAYOUT_DELETEACCOUNTFRAGMENT = 16;

  private static final int LAYOUT_DELETEGROUPFRAGMENT = 17;

  private static final int LAYOUT_DELETESPOTFRAGMENT = 18;

  private static final int LAYOUT_DEVELOPERMENUFRAGMENT = 19;

  private static final int LAYOUT_DOWNGRADEBOTTOMSHEET = 20;

  private static final int LAYOUT_EDITTEXTLAYOUT = 21;

  private static final int LAYOUT_EDITTEXTLINELAYOUT = 22;

  private static final int LAYOUT_EMAILLINKEXPIREDFRAGMENT = 23;

  private static final int LAYOUT_FABWITHTAGLAYOUT = 24;

  private static final int LAYOUT_FEATUREATTRIBUTESFRAGMENT = 25;

  private static final int LAYOUT_FORCEUPGRADEFRAGMENT = 26;

  private static final int LAYOUT_FRAGMENTABOUTTHISAPP = 27;

  private static final int LAYOUT_FRAGMENTADDEMERGENCYCONTACTSSCREEN = 28;

  private static final int LAYOUT_FRAGMENTADDINGCONTACT = 29;

  private static final int LAYOUT_FRAGMENTCHANGENAME = 30;

  private static final int LAYOUT_FRAGMENTCHATCONFIRMATION = 31;

  private static final int LAYOUT_FRAGMENTCONTACTADT = 32;

  private static final int LAYOUT_FRAGMENTCONTACTSPERMISSIONSCREEN = 33;

  private static final int LAYOUT_FRAGMENTEDITEMAIL = 34;

  private static final int LAYOUT_FRAGMENTEMAIL = 35;

  private static final int LAYOUT_FRAGMENTEMAILVERIFICATION = 36;

  private static final int LAYOUT_FRAGMENTEMERGENCYCONTACTSSCREEN = 37;

  private static final int LAYOUT_FRAGMENTENTERPIN = 38;

  private static final int LAYOUT_FRAGMENTFABMENU = 39;

  private static final int LAYOUT_FRAGMENTIDENTITYSCREEN = 40;

  private static final int LAYOUT_FRAGMENTIMAGECROPPINGSCREEN = 41;

  private static final int LAYOUT_FRAGMENTINAPPNOTIFICATIONSDETAILS = 42;

  private static final int LAYOUT_FRAGMENTISTHISYOU = 43;

  private static final int LAYOUT_FRAGMENTLOCATIONPERMISSIONALLTHETIME = 44;

  private static final int LAYOUT_FRAGMENTLOGINCODE = 45;

  private static final int LAYOUT_FRAGMENTMANAGEPIN = 46;

  private static final int LAYOUT_FRAGMENTMYACCOUNT = 47;

  private static final int LAYOUT_FRAGMENTNEWUSERSCREEN = 48;

  private static final int LAYOUT_FRAGMENTPINCREATIONSCREEN = 49;

  private static final int LAYOUT_FRAGMENTPROFILELOADING = 50;

  private static final int LAYOUT_FRAGMENTPROFILEPHOTO = 51;

  private static final int LAYOUT_FRAGMENTRECOVERACCOUNTEMAIL = 52;

  private static final int LAYOUT_FRAGMENTRECOVERACCOUNTPHONE = 53;

  private static final int LAYOUT_FRAGMENTRECOVERACCOUNTVERIFICATION = 54;

  private static final int LAYOUT_FRAGMENTREMOTEDEVICEINCOMPATIBLE = 55;

  private static final int LAYOUT_FRAGMENTRESETPIN = 56;

  private static final int LAYOUT_FRAGMENTSEARCHDIALOG = 57;

  private static final int LAYOUT_FRAGMENTSETTINGS = 58;

  private static final int LAYOUT_FRAGMENTSMSVERIFICATION = 59;

  private static final int LAYOUT_FRAGMENTSPLASHSCREEN = 60;

  private static final int LAYOUT_FRAGMENTSTARTPHONECALL = 61;

  private static final int LAYOUT_FRAGMENTSTARTREASSURANCE = 62;

  private static final int LAYOUT_FRAGMENTTERMSANDCONDITION = 63;

  private static final int LAYOUT_FRAGMENTTUTORIALDETAILS = 64;

  private static final int LAYOUT_FRAGMENTVERIFICATIONSCREEN = 65;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 66;

  private static final int LAYOUT_GROUPDELETEDNOTICEFRAGMENT = 67;

  private static final int LAYOUT_GROUPDETAILSFRAGMENT = 68;

  private static final int LAYOUT_GROUPPLANDETAILSFRAGMENT = 69;

  private static final int LAYOUT_GUARDIANPICKERFRAGMENT = 70;

  private static final int LAYOUT_HEADERLAYOUT = 71;

  private static final int LAYOUT_HEADERLAYOUTDONE = 72;

  private static final int LAYOUT_HEADERLAYOUTSKIP = 73;

  private static final int LAYOUT_HEADERMULTIPLETITLESLAYOUT = 74;

  private static final int LAYOUT_HEADERTRANSPARENTLAYOUTV1 = 75;

  private static final int LAYOUT_HEADERTRANSPARENTLAYOUTV2 = 76;

  private static final int LAYOUT_HEADERTRANSPARENTLAYOUTV3 = 77;

  private static final int LAYOUT_HEADERTRANSPARENTLAYOUTV4 = 78;

  private static final int LAYOUT_INAPPNOTIFICATIONSFRAGMENT = 79;

  private static final int LAYOUT_INFOCARDSIMPLELAYOUT = 80;

  private static final int LAYOUT_INFORMATIONCARD = 81;

  private static final int LAYOUT_INFORMATIONREDCARD = 82;

  private static final int LAYOUT_INFORMATIONREDCARD2 = 83;

  private static final int LAYOUT_INVITEMEMBERFRAGMENT = 84;

  private static final int LAYOUT_JOINGROUPFRAGMENT = 85;

  private static final int LAYOUT_LEARNMOREFRAGMENT = 86;

  private static final int LAYOUT_LEAVEGROUPFRAGMENT = 87;

  private static final int LAYOUT_LOCATIONPERMISSIONBOTTOMSHEETFRAGMENT = 88;

  private static final int LAYOUT_LOCATIONPERMISSIONSNOTICEFRAGMENT = 89;

  private static final int LAYOUT_LOGINFRAGMENT = 90;

  private static final int LAYOUT_MANAGEGROUPFRAGMENT = 91;

  private static final int LAYOUT_MANAGEMEMBERFRAGMENT = 92;

  private static final int LAYOUT_MANAGESUBSCRIPTIONSFRAGMENT = 93;

  private static final int LAYOUT_MICROPHONEPERMISSIONFRAGMENT = 94;

  private static final int LAYOUT_NEWDASHBOARDFRAGMENT = 95;

  private static final int LAYOUT_NOTIFICATIONPREFERENCESFRAGMENT = 96;

  private static final int LAYOUT_NOTIFICATIONTOASTLAYOUT = 97;

  private static final int LAYOUT_OVERVIEWFRAGMENT = 98;

  private static final int LAYOUT_PICKERLAYOUT = 99;

  private static final int LAYOUT_PINLAYOUT = 100;

  private static final int LAYOUT_PLACESEARCHFRAGMENT = 101;

  private static final int LAYOUT_PLANSCOMPARISONTABLEFRAGMENT = 102;

  private static final int LAYOUT_PREMIUMPROMOFRAGMENT = 103;

  private static final int LAYOUT_REMOTEDEVICEDETAILSFRAGMENT = 104;

  private static final int LAYOUT_REMOTEDEVICERENAMEFRAGMENT = 105;

  private static final int LAYOUT_REMOTEDEVICEREQUIREMENTSFRAGMENT = 106;

  private static final int LAYOUT_REMOTEDEVICESETUPFRAGMENT = 107;

  private static final int LAYOUT_REMOTEDEVICEUPDATECOMPLETEDFRAGMENT = 108;

  private static final int LAYOUT_REMOTEDEVICEUPDATECONFIRMATIONFRAGMENT = 109;

  private static final int LAYOUT_REMOTEDEVICEUPDATEERRORFRAGMENT = 110;

  private static final int LAYOUT_REMOTEDEVICEUPDATEINPROGRESSFRAGMENT = 111;

  private static final int LAYOUT_REMOTEDEVICESFRAGMENT = 112;

  private static final int LAYOUT_RENAMEGROUPFRAGMENT = 113;

  private static final int LAYOUT_REORDERGROUPSFRAGMENT = 114;

  private static final int LAYOUT_REORDERSAFETYKITFRAGMENT = 115;

  private static final int LAYOUT_REQUESTSOSFRAGMENT = 116;

  private static final int LAYOUT_RESOLUTIONCODESMODALFRAGMENT = 117;

  private static final int LAYOUT_SELECTGUARDIANFRAGMENT = 118;

  private static final int LAYOUT_SHOWALLGROUPSFRAGMENT = 119;

  private static final int LAYOUT_SHOWALLSAFETYKITFRAGMENT = 120;

  private static final int LAYOUT_SILENTALERTEMERGENCYFRAGMENT = 121;

  private static final int LAYOUT_SOSEMERGENCYFRAGMENT = 122;

  private static final int LAYOUT_SOSINPROGRESSFRAGMENT = 123;

  private static final int LAYOUT_SOSSERVICEUNAVAILABLEFRAGMENT = 124;

  private static final int LAYOUT_SOSUSERISOKFRAGMENT = 125;

  private static final int LAYOUT_SPINNERCOMPONENT = 126;

  private static final int LAYOUT_SPOTFULLFRAGMENT = 127;

  private static final int LAYOUT_STARTVIDEOFRAGMENT = 128;

  private static final int LAYOUT_SUBSCRIPTIONPLANSFRAGMENT = 129;

  private static final int LAYOUT_TIMERPICKERFRAGMENT = 130;

  private static final int LAYOUT_TRACKMEINCIDENTEMERGENCYFRAGMENT = 131;

  /**
   * Declared out of numeric sequence, between 131 and 132. Its value 135 still fills the gap
   * between TRACKEREXPIREDFRAGMENT at 134 and TRACKERSUMMARYFRAGMENT at 136. Only the value
   * matters to the lookup and the switch, not where the declaration sits.
   */
  private static final int LAYOUT_TRACKERFRAGMENT = 135;

  private static final int LAYOUT_TRACKMEINCIDENTERRORFRAGMENT = 132;

  private static final int LAYOUT_TRACKMEINCIDENTRESOLVEDFRAGMENT = 133;

  private static final int LAYOUT_TRACKEREXPIREDFRAGMENT = 134;

  private static final int LAYOUT_TRACKERSUMMARYFRAGMENT = 136;

  private static final int LAYOUT_TRANSFERGROUPOWNERSHIPFRAGMENT = 137;

  private static final int LAYOUT_UPSELLFRAGMENT = 138;

  private static final int LAYOUT_VEHICLEINFOREQUIREDFRAGMENT = 139;

  private static final int LAYOUT_VEHICLESETUPFRAGMENT = 140;

  private static final int LAYOUT_VERIFICATIONCODE = 141;

  private static final int LAYOUT_VIDEOCALLDISCONNECTEDFRAGMENT = 142;

  private static final int LAYOUT_VIDEOCONNECTINGFRAGMENT = 143;

  private static final int LAYOUT_VIDEOCONNECTIONERRORFRAGMENT = 144;

  private static final int LAYOUT_VIDEOEMERGENCYSERVICESFRAGMENT = 145;

  private static final int LAYOUT_VIDEOFRAGMENT = 146;

  private static final int LAYOUT_VIDEOPERMISSIONSFRAGMENT = 147;

  private static final int LAYOUT_VIDEOSERVICENOTAVAILABLEAFTERREQUESTMADE = 148;

  private static final int LAYOUT_VIDEOSESSIONTESTFRAGMENT = 149;

  private static final int LAYOUT_VIDEOTESTCONNECTIONFRAGMENT = 150;

  private static final int LAYOUT_VIDEOUSERISOKFRAGMENT = 151;

  private static final int LAYOUT_VOICEACTIVATIONENTERPINFRAGMENT = 152;

  private static final int LAYOUT_VOICEACTIVATIONPHRASEFRAGMENT = 153;

  private static final int LAYOUT_VOICEACTIVATIONRESETFRAGMENT = 154;

  private static final int LAYOUT_VOICEACTIVATIONSWITCHFRAGMENT = 155;

  private static final int LAYOUT_VOICEACTIVATIONTESTPHRASEFRAGMENT = 156;

  private static final int LAYOUT_VOICEACTIVATIONUPGRADESUCCESSFRAGMENT = 157;

  private static final int LAYOUT_WELCOMEFRAGMENT = 158;

  private static final int LAYOUT_WHATSNEWBOTTOMSHEETFRAGMENT = 159;

  private static final int LAYOUT_WHATSNEWFRAGMENT = 160;

  /**
   * Highest local number, 161. It equals the layout count and the initial capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys. Adding a layout means a new constant
   * of 162 here, plus a put, a switch case and a tag key below.
   */
  private static final int LAYOUT_WHYAREYOULEAVINGFRAGMENT = 161;

  /**
   * Turns an R.layout resource id into the local number 1 to 161 that selects a case in
   * getDataBinder. The capacity of 161 equals the number of puts in the static block, so filling
   * the table needs no regrowth. Looking up an id that was never put gives 0, which the "> 0" test
   * in both overloads rejects.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(161);

  static {
    // Runs once when the class is initialized. INTERNAL_LAYOUT_ID_LOOKUP is declared above this
    // block, so it already exists here. Each put pairs one resource id with its local number. A
    // second put for the same resource id would replace the earlier value rather than add an
    // entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_or_edit_spot_location_fragment, LAYOUT_ADDOREDITSPOTLOCATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_spot_alerts_fragment, LAYOUT_ADDSPOTALERTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_spot_icon_fragment, LAYOUT_ADDSPOTICONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_spot_name_fragment, LAYOUT_ADDSPOTNAMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_spot_radius_fragment, LAYOUT_ADDSPOTRADIUSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_bottom_sheet_fragment, LAYOUT_ALERTBOTTOMSHEETFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alphanumeric_code, LAYOUT_ALPHANUMERICCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.before_you_go_fragment, LAYOUT_BEFOREYOUGOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cancel_sos_fragment, LAYOUT_CANCELSOSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cancel_tracker_confirmation_fragment, LAYOUT_CANCELTRACKERCONFIRMATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_fragment, LAYOUT_CHATFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.check_in_fragment, LAYOUT_CHECKINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_edit_text_layout, LAYOUT_COMPONENTEDITTEXTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_pin_layout, LAYOUT_COMPONENTPINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_group_fragment, LAYOUT_CREATEGROUPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delete_account_fragment, LAYOUT_DELETEACCOUNTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delete_group_fragment, LAYOUT_DELETEGROUPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delete_spot_fragment, LAYOUT_DELETESPOTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.developer_menu_fragment, LAYOUT_DEVELOPERMENUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.downgrade_bottom_sheet, LAYOUT_DOWNGRADEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_text_layout, LAYOUT_EDITTEXTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_text_line_layout, LAYOUT_EDITTEXTLINELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.email_link_expired_fragment, LAYOUT_EMAILLINKEXPIREDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fab_with_tag_layout, LAYOUT_FABWITHTAGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feature_attributes_fragment, LAYOUT_FEATUREATTRIBUTESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.force_upgrade_fragment, LAYOUT_FORCEUPGRADEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_this_app, LAYOUT_FRAGMENTABOUTTHISAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_emergency_contacts_screen, LAYOUT_FRAGMENTADDEMERGENCYCONTACTSSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_adding_contact, LAYOUT_FRAGMENTADDINGCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_name, LAYOUT_FRAGMENTCHANGENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_confirmation, LAYOUT_FRAGMENTCHATCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_adt, LAYOUT_FRAGMENTCONTACTADT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contacts_permission_screen, LAYOUT_FRAGMENTCONTACTSPERMISSIONSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_email, LAYOUT_FRAGMENTEDITEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email, LAYOUT_FRAGMENTEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_verification, LAYOUT_FRAGMENTEMAILVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_emergency_contacts_screen, LAYOUT_FRAGMENTEMERGENCYCONTACTSSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enter_pin, LAYOUT_FRAGMENTENTERPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fab_menu, LAYOUT_FRAGMENTFABMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_identity_screen, LAYOUT_FRAGMENTIDENTITYSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_cropping_screen, LAYOUT_FRAGMENTIMAGECROPPINGSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_in_app_notifications_details, LAYOUT_FRAGMENTINAPPNOTIFICATIONSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_is_this_you, LAYOUT_FRAGMENTISTHISYOU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_location_permission_all_the_time, LAYOUT_FRAGMENTLOCATIONPERMISSIONALLTHETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_code, LAYOUT_FRAGMENTLOGINCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manage_pin, LAYOUT_FRAGMENTMANAGEPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_account, LAYOUT_FRAGMENTMYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_user_screen, LAYOUT_FRAGMENTNEWUSERSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pin_creation_screen, LAYOUT_FRAGMENTPINCREATIONSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_loading, LAYOUT_FRAGMENTPROFILELOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_photo, LAYOUT_FRAGMENTPROFILEPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recover_account_email, LAYOUT_FRAGMENTRECOVERACCOUNTEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recover_account_phone, LAYOUT_FRAGMENTRECOVERACCOUNTPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recover_account_verification, LAYOUT_FRAGMENTRECOVERACCOUNTVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remote_device_incompatible, LAYOUT_FRAGMENTREMOTEDEVICEINCOMPATIBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reset_pin, LAYOUT_FRAGMENTRESETPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_dialog, LAYOUT_FRAGMENTSEARCHDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sms_verification, LAYOUT_FRAGMENTSMSVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash_screen, LAYOUT_FRAGMENTSPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_start_phone_call, LAYOUT_FRAGMENTSTARTPHONECALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_start_reassurance, LAYOUT_FRAGMENTSTARTREASSURANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_and_condition, LAYOUT_FRAGMENTTERMSANDCONDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tutorial_details, LAYOUT_FRAGMENTTUTORIALDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verification_screen, LAYOUT_FRAGMENTVERIFICATIONSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_view, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_deleted_notice_fragment, LAYOUT_GROUPDELETEDNOTICEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_details_fragment, LAYOUT_GROUPDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_plan_details_fragment, LAYOUT_GROUPPLANDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guardian_picker_fragment, LAYOUT_GUARDIANPICKERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_layout, LAYOUT_HEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_layout_done, LAYOUT_HEADERLAYOUTDONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_layout_skip, LAYOUT_HEADERLAYOUTSKIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_multiple_titles_layout, LAYOUT_HEADERMULTIPLETITLESLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_transparent_layout_v1, LAYOUT_HEADERTRANSPARENTLAYOUTV1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_transparent_layout_v2, LAYOUT_HEADERTRANSPARENTLAYOUTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_transparent_layout_v3, LAYOUT_HEADERTRANSPARENTLAYOUTV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_transparent_layout_v4, LAYOUT_HEADERTRANSPARENTLAYOUTV4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.in_app_notifications_fragment, LAYOUT_INAPPNOTIFICATIONSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.info_card_simple_layout, LAYOUT_INFOCARDSIMPLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.information_card, LAYOUT_INFORMATIONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.information_red_card, LAYOUT_INFORMATIONREDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.information_red_card_2, LAYOUT_INFORMATIONREDCARD2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.invite_member_fragment, LAYOUT_INVITEMEMBERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.join_group_fragment, LAYOUT_JOINGROUPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.learn_more_fragment, LAYOUT_LEARNMOREFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.leave_group_fragment, LAYOUT_LEAVEGROUPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_permission_bottom_sheet_fragment, LAYOUT_LOCATIONPERMISSIONBOTTOMSHEETFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_permissions_notice_fragment, LAYOUT_LOCATIONPERMISSIONSNOTICEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_fragment, LAYOUT_LOGINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manage_group_fragment, LAYOUT_MANAGEGROUPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manage_member_fragment, LAYOUT_MANAGEMEMBERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manage_subscriptions_fragment, LAYOUT_MANAGESUBSCRIPTIONSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.microphone_permission_fragment, LAYOUT_MICROPHONEPERMISSIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_dashboard_fragment, LAYOUT_NEWDASHBOARDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_preferences_fragment, LAYOUT_NOTIFICATIONPREFERENCESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_toast_layout, LAYOUT_NOTIFICATIONTOASTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.overview_fragment, LAYOUT_OVERVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.picker_layout, LAYOUT_PICKERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pin_layout, LAYOUT_PINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.place_search_fragment, LAYOUT_PLACESEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.plans_comparison_table_fragment, LAYOUT_PLANSCOMPARISONTABLEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.premium_promo_fragment, LAYOUT_PREMIUMPROMOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remote_device_details_fragment, LAYOUT_REMOTEDEVICEDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remote_device_rename_fragment, LAYOUT_REMOTEDEVICERENAMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remote_device_requirements_fragment, LAYOUT_REMOTEDEVICEREQUIREMENTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remote_device_setup_fragment, LAYOUT_REMOTEDEVICESETUPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remote_device_update_completed_fragment, LAYOUT_REMOTEDEVICEUPDATECOMPLETEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remote_device_update_confirmation_fragment, LAYOUT_REMOTEDEVICEUPDATECONFIRMATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remote_device_update_error_fragment, LAYOUT_REMOTEDEVICEUPDATEERRORFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remote_device_update_in_progress_fragment, LAYOUT_REMOTEDEVICEUPDATEINPROGRESSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remote_devices_fragment, LAYOUT_REMOTEDEVICESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rename_group_fragment, LAYOUT_RENAMEGROUPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reorder_groups_fragment, LAYOUT_REORDERGROUPSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reorder_safety_kit_fragment, LAYOUT_REORDERSAFETYKITFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.request_sos_fragment, LAYOUT_REQUESTSOSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resolution_codes_modal_fragment, LAYOUT_RESOLUTIONCODESMODALFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_guardian_fragment, LAYOUT_SELECTGUARDIANFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.show_all_groups_fragment, LAYOUT_SHOWALLGROUPSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.show_all_safety_kit_fragment, LAYOUT_SHOWALLSAFETYKITFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.silent_alert_emergency_fragment, LAYOUT_SILENTALERTEMERGENCYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sos_emergency_fragment, LAYOUT_SOSEMERGENCYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sos_in_progress_fragment, LAYOUT_SOSINPROGRESSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sos_service_unavailable_fragment, LAYOUT_SOSSERVICEUNAVAILABLEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sos_user_is_ok_fragment, LAYOUT_SOSUSERISOKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.spinner_component, LAYOUT_SPINNERCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.spot_full_fragment, LAYOUT_SPOTFULLFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.start_video_fragment, LAYOUT_STARTVIDEOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscription_plans_fragment, LAYOUT_SUBSCRIPTIONPLANSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timer_picker_fragment, LAYOUT_TIMERPICKERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.track_me_incident_emergency_fragment, LAYOUT_TRACKMEINCIDENTEMERGENCYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.track_me_incident_error_fragment, LAYOUT_TRACKMEINCIDENTERRORFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.track_me_incident_resolved_fragment, LAYOUT_TRACKMEINCIDENTRESOLVEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tracker_expired_fragment, LAYOUT_TRACKEREXPIREDFRAGMENT);
    // Stores 135, although this line sits between the puts for 134 and 136. The order of puts does
    // not matter, since SparseIntArray keeps its keys sorted by resource id regardless of
    // insertion order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tracker_fragment, LAYOUT_TRACKERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tracker_summary_fragment, LAYOUT_TRACKERSUMMARYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transfer_group_ownership_fragment, LAYOUT_TRANSFERGROUPOWNERSHIPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upsell_fragment, LAYOUT_UPSELLFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vehicle_info_required_fragment, LAYOUT_VEHICLEINFOREQUIREDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vehicle_setup_fragment, LAYOUT_VEHICLESETUPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.verification_code, LAYOUT_VERIFICATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_call_disconnected_fragment, LAYOUT_VIDEOCALLDISCONNECTEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_connecting_fragment, LAYOUT_VIDEOCONNECTINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_connection_error_fragment, LAYOUT_VIDEOCONNECTIONERRORFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_emergency_services_fragment, LAYOUT_VIDEOEMERGENCYSERVICESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_fragment, LAYOUT_VIDEOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_permissions_fragment, LAYOUT_VIDEOPERMISSIONSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_service_not_available_after_request_made, LAYOUT_VIDEOSERVICENOTAVAILABLEAFTERREQUESTMADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_session_test_fragment, LAYOUT_VIDEOSESSIONTESTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_test_connection_fragment, LAYOUT_VIDEOTESTCONNECTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_user_is_ok_fragment, LAYOUT_VIDEOUSERISOKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.voice_activation_enter_pin_fragment, LAYOUT_VOICEACTIVATIONENTERPINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.voice_activation_phrase_fragment, LAYOUT_VOICEACTIVATIONPHRASEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.voice_activation_reset_fragment, LAYOUT_VOICEACTIVATIONRESETFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.voice_activation_switch_fragment, LAYOUT_VOICEACTIVATIONSWITCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.voice_activation_test_phrase_fragment, LAYOUT_VOICEACTIVATIONTESTPHRASEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.voice_activation_upgrade_success_fragment, LAYOUT_VOICEACTIVATIONUPGRADESUCCESSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.welcome_fragment, LAYOUT_WELCOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.whats_new_bottom_sheet_fragment, LAYOUT_WHATSNEWBOTTOMSHEETFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.whats_new_fragment, LAYOUT_WHATSNEWFRAGMENT);
    // Last of 161 puts. A layout whose resource id is missing from this block falls through to the
    // final return null in getDataBinder, even if the switch has a case for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.why_are_you_leaving_fragment, LAYOUT_WHYAREYOULEAVINGFRAGMENT);
  }

  /**
   * Resolves a binding for a single inflated root view. Example: layoutId R.layout.chat_fragment
   * gives local number 11, the view's tag must equal "layout/chat_fragment_0", and the method
   * returns a ChatFragmentBindingImpl built from component and view. An id missing from
   * INTERNAL_LAYOUT_ID_LOOKUP returns null without reading the view. A known id with a null tag
   * throws RuntimeException. A known id with any other tag throws IllegalArgumentException naming
   * the layout and the tag received. A null view with a known id fails with NullPointerException
   * at getTag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A result of 0 here means the resource id was never put into the table. Any positive result
    // is one of the LAYOUT_ constants declared above.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the 161 registered resource ids pass this test. Any other id goes straight to the final
    // return null, so the view is never read for it.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by the matching case. Its type is Object, so a view
      // carrying some non-String tag passes the null check and is then rejected by the string
      // comparison inside the switch.
      final Object tag = view.getTag();
      // A registered layout whose root has no tag cannot be matched to any binding. It fails here
      // with a generic message, before the layout-specific IllegalArgumentException that the cases
      // below would raise.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Cases run in local-number order from 1 to 161, with one layout per case. Each case ends in
      // either a return or a throw, so control never falls into the next case. Only a local number
      // with no case at all would leave the switch and reach return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ADDOREDITSPOTLOCATIONFRAGMENT: {
          // The literal is the receiver of equals, so this is plain String equality whatever class
          // the tag has. A match must be exact, character for character, including the "layout/"
          // prefix and the "_0" suffix.
          if ("layout/add_or_edit_spot_location_fragment_0".equals(tag)) {
            // All cases in this switch pass the caller's component and view to the binding
            // constructor unchanged. Nothing here checks component, so a null component is handed
            // on as null.
            return new AddOrEditSpotLocationFragmentBindingImpl(component, view);
          }
          // Reached when the tag is set but belongs to something else, for example
          // "layout/add_spot_alerts_fragment_0". The message names the expected layout and appends
          // the received tag through string concatenation, which calls the tag's toString.
          throw new IllegalArgumentException("The tag for add_or_edit_spot_location_fragment is invalid. Received: " + tag);
        }
        // Local number 2. A tag from the neighbouring add_spot_icon_fragment layout fails the
        // comparison here and throws, since this case accepts only its own layout's tag.
        case  LAYOUT_ADDSPOTALERTSFRAGMENT: {
          if ("layout/add_spot_alerts_fragment_0".equals(tag)) {
            return new AddSpotAlertsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_spot_alerts_fragment is invalid. Received: " + tag);
        }
        // Local number 3. getLayoutId("layout/add_spot_icon_fragment_0") returns the resource id
        // whose INTERNAL_LAYOUT_ID_LOOKUP entry is 3, so the tag and the id lead back to this same
        // case.
        case  LAYOUT_ADDSPOTICONFRAGMENT: {
          if ("layout/add_spot_icon_fragment_0".equals(tag)) {
            return new AddSpotIconFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_spot_icon_fragment is invalid. Received: " + tag);
        }
        // Local number 4. A view carrying a tag from another layout throws
        // IllegalArgumentException here, rather than getting a binding for the wrong layout.
        case  LAYOUT_ADDSPOTNAMEFRAGMENT: {
          if ("layout/add_spot_name_fragment_0".equals(tag)) {
            return new AddSpotNameFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_spot_name_fragment is invalid. Received: " + tag);
        }
        // Local number 5, the last of the add_spot layouts at 2 to 5. The radius tag is the only
        // string that builds AddSpotRadiusFragmentBindingImpl.
        case  LAYOUT_ADDSPOTRADIUSFRAGMENT: {
          if ("layout/add_spot_radius_fragment_0".equals(tag)) {
            return new AddSpotRadiusFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_spot_radius_fragment is invalid. Received: " + tag);
        }
        // Local number 6. This bottom-sheet layout follows the same single-tag rule as the
        // full-screen layouts and gets no special handling.
        case  LAYOUT_ALERTBOTTOMSHEETFRAGMENT: {
          if ("layout/alert_bottom_sheet_fragment_0".equals(tag)) {
            return new AlertBottomSheetFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for alert_bottom_sheet_fragment is invalid. Received: " + tag);
        }
        // Local number 7. The layout name has no fragment suffix, so its expected tag is
        // "layout/alphanumeric_code_0", shorter than most in this switch.
        case  LAYOUT_ALPHANUMERICCODE: {
          if ("layout/alphanumeric_code_0".equals(tag)) {
            return new AlphanumericCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for alphanumeric_code is invalid. Received: " + tag);
        }
        // Local number 8. Only the put for R.layout.before_you_go_fragment stores 8, so only that
        // resource id reaches this case.
        case  LAYOUT_BEFOREYOUGOFRAGMENT: {
          if ("layout/before_you_go_fragment_0".equals(tag)) {
            return new BeforeYouGoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for before_you_go_fragment is invalid. Received: " + tag);
        }
        // Local number 9. cancel_sos_fragment and cancel_tracker_confirmation_fragment share a
        // prefix, but equals compares whole strings, so neither case accepts the other's tag.
        case  LAYOUT_CANCELSOSFRAGMENT: {
          if ("layout/cancel_sos_fragment_0".equals(tag)) {
            return new CancelSosFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cancel_sos_fragment is invalid. Received: " + tag);
        }
        // Local number 10. The tag "layout/cancel_sos_fragment_0" reaching here throws, and the
        // message quotes that string after "Received: ".
        case  LAYOUT_CANCELTRACKERCONFIRMATIONFRAGMENT: {
          if ("layout/cancel_tracker_confirmation_fragment_0".equals(tag)) {
            return new CancelTrackerConfirmationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cancel_tracker_confirmation_fragment is invalid. Received: " + tag);
        }
        // Local number 11. The similarly named fragment_chat_confirmation layout has local number
        // 31 and its own case, so its tag is refused here.
        case  LAYOUT_CHATFRAGMENT: {
          if ("layout/chat_fragment_0".equals(tag)) {
            return new ChatFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_fragment is invalid. Received: " + tag);
        }
        // Local number 12. An untagged view never gets this far, since the null check before the
        // switch throws RuntimeException first.
        case  LAYOUT_CHECKINFRAGMENT: {
          if ("layout/check_in_fragment_0".equals(tag)) {
            return new CheckInFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for check_in_fragment is invalid. Received: " + tag);
        }
        // Local number 13. component_edit_text_layout, edit_text_layout at 21 and
        // edit_text_line_layout at 22 are three separate layouts, with three tags and three
        // binding classes.
        case  LAYOUT_COMPONENTEDITTEXTLAYOUT: {
          if ("layout/component_edit_text_layout_0".equals(tag)) {
            return new ComponentEditTextLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_edit_text_layout is invalid. Received: " + tag);
        }
        // Local number 14. component_pin_layout is separate from pin_layout at 100, and neither
        // case accepts the other's tag.
        case  LAYOUT_COMPONENTPINLAYOUT: {
          if ("layout/component_pin_layout_0".equals(tag)) {
            return new ComponentPinLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_pin_layout is invalid. Received: " + tag);
        }
        // Local number 15. The comparison is case-sensitive, so a tag that differs only in letter
        // case, such as "layout/Create_group_fragment_0", still throws.
        case  LAYOUT_CREATEGROUPFRAGMENT: {
          if ("layout/create_group_fragment_0".equals(tag)) {
            return new CreateGroupFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_group_fragment is invalid. Received: " + tag);
        }
        // Local number 16, the first of three delete layouts at 16 to 18, each with its own
        // binding class.
        case  LAYOUT_DELETEACCOUNTFRAGMENT: {
          if ("layout/delete_account_fragment_0".equals(tag)) {
            return new DeleteAccountFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for delete_account_fragment is invalid. Received: " + tag);
        }
        // Local number 17. A delete_account or delete_spot tag arriving here throws, and the
        // message names delete_group_fragment as the layout whose tag was wrong.
        case  LAYOUT_DELETEGROUPFRAGMENT: {
          if ("layout/delete_group_fragment_0".equals(tag)) {
            return new DeleteGroupFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for delete_group_fragment is invalid. Received: " + tag);
        }
        // Local number 18, the last of the delete layouts. DeleteSpotFragmentBindingImpl receives
        // exactly the component object the caller passed in.
        case  LAYOUT_DELETESPOTFRAGMENT: {
          if ("layout/delete_spot_fragment_0".equals(tag)) {
            return new DeleteSpotFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for delete_spot_fragment is invalid. Received: " + tag);
        }
        // Local number 19. As in the other cases, building the binding is the only work done once
        // the tag matches.
        case  LAYOUT_DEVELOPERMENUFRAGMENT: {
          if ("layout/developer_menu_fragment_0".equals(tag)) {
            return new DeveloperMenuFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for developer_menu_fragment is invalid. Received: " + tag);
        }
        // Local number 20. The name ends in bottom_sheet with no fragment suffix, so the expected
        // tag is "layout/downgrade_bottom_sheet_0".
        case  LAYOUT_DOWNGRADEBOTTOMSHEET: {
          if ("layout/downgrade_bottom_sheet_0".equals(tag)) {
            return new DowngradeBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for downgrade_bottom_sheet is invalid. Received: " + tag);
        }
        // Local number 21. The tag "layout/edit_text_line_layout_0" does not match here despite
        // the shared start, because equals needs the whole string and not a prefix.
        case  LAYOUT_EDITTEXTLAYOUT: {
          if ("layout/edit_text_layout_0".equals(tag)) {
            return new EditTextLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_text_layout is invalid. Received: " + tag);
        }
        // Local number 22. The line variant has its own binding class,
        // EditTextLineLayoutBindingImpl, separate from the one built at 21.
        case  LAYOUT_EDITTEXTLINELAYOUT: {
          if ("layout/edit_text_line_layout_0".equals(tag)) {
            return new EditTextLineLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_text_line_layout is invalid. Received: " + tag);
        }
        // Local number 23. The layout name in the exception text appears without the "layout/"
        // prefix and "_0" suffix that the tag itself carries.
        case  LAYOUT_EMAILLINKEXPIREDFRAGMENT: {
          if ("layout/email_link_expired_fragment_0".equals(tag)) {
            return new EmailLinkExpiredFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for email_link_expired_fragment is invalid. Received: " + tag);
        }
        // Local number 24. fab_with_tag_layout and fragment_fab_menu at 39 are separate entries,
        // and each resolves only from its own tag.
        case  LAYOUT_FABWITHTAGLAYOUT: {
          if ("layout/fab_with_tag_layout_0".equals(tag)) {
            return new FabWithTagLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fab_with_tag_layout is invalid. Received: " + tag);
        }
        // Local number 25. A matching tag builds FeatureAttributesFragmentBindingImpl and the
        // method returns at once, never reaching the final return null.
        case  LAYOUT_FEATUREATTRIBUTESFRAGMENT: {
          if ("layout/feature_attributes_fragment_0".equals(tag)) {
            return new FeatureAttributesFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feature_attributes_fragment is invalid. Received: " + tag);
        }
        // Local number 26, the last layout before the fragment_-prefixed run from 27 to 66.
        case  LAYOUT_FORCEUPGRADEFRAGMENT: {
          if ("layout/force_upgrade_fragment_0".equals(tag)) {
            return new ForceUpgradeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for force_upgrade_fragment is invalid. Received: " + tag);
        }
        // Local number 27, the first of the fragment_-prefixed layouts. The prefix is part of the
        // layout name, so it also appears in the tag.
        case  LAYOUT_FRAGMENTABOUTTHISAPP: {
          if ("layout/fragment_about_this_app_0".equals(tag)) {
            return new FragmentAboutThisAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about_this_app is invalid. Received: " + tag);
        }
        // Local number 28. fragment_add_emergency_contacts_screen and
        // fragment_emergency_contacts_screen at 37 differ only by "add_", and each tag matches
        // only its own case.
        case  LAYOUT_FRAGMENTADDEMERGENCYCONTACTSSCREEN: {
          if ("layout/fragment_add_emergency_contacts_screen_0".equals(tag)) {
            return new FragmentAddEmergencyContactsScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_emergency_contacts_screen is invalid. Received: " + tag);
        }
        // Local number 29. It returns FragmentAddingContactBindingImpl, a different class from the
        // add-emergency-contacts binding at 28.
        case  LAYOUT_FRAGMENTADDINGCONTACT: {
          if ("layout/fragment_adding_contact_0".equals(tag)) {
            return new FragmentAddingContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_adding_contact is invalid. Received: " + tag);
        }
        // Local number 30. Only this single-view overload can produce this binding, since the
        // View[] overload's switch has no cases.
        case  LAYOUT_FRAGMENTCHANGENAME: {
          if ("layout/fragment_change_name_0".equals(tag)) {
            return new FragmentChangeNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_name is invalid. Received: " + tag);
        }
        // Local number 31. It is distinct from chat_fragment at 11, so a chat_fragment tag
        // arriving here throws.
        case  LAYOUT_FRAGMENTCHATCONFIRMATION: {
          if ("layout/fragment_chat_confirmation_0".equals(tag)) {
            return new FragmentChatConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_confirmation is invalid. Received: " + tag);
        }
        // Local number 32. A wrong tag throws IllegalArgumentException rather than returning null,
        // so a caller cannot treat a tag mismatch as "layout not handled".
        case  LAYOUT_FRAGMENTCONTACTADT: {
          if ("layout/fragment_contact_adt_0".equals(tag)) {
            return new FragmentContactAdtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_adt is invalid. Received: " + tag);
        }
        // Local number 33. "contacts" here is plural, while fragment_contact_adt at 32 is
        // singular, so equals keeps their tags apart.
        case  LAYOUT_FRAGMENTCONTACTSPERMISSIONSCREEN: {
          if ("layout/fragment_contacts_permission_screen_0".equals(tag)) {
            return new FragmentContactsPermissionScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contacts_permission_screen is invalid. Received: " + tag);
        }
        // Local number 34. fragment_edit_email and fragment_email at 35 are separate, so the tag
        // "layout/fragment_email_0" fails here.
        case  LAYOUT_FRAGMENTEDITEMAIL: {
          if ("layout/fragment_edit_email_0".equals(tag)) {
            return new FragmentEditEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_email is invalid. Received: " + tag);
        }
        // Local number 35, the shortest of the email-related tags. It is still matched only as a
        // whole string, so it does not accept fragment_email_verification's tag.
        case  LAYOUT_FRAGMENTEMAIL: {
          if ("layout/fragment_email_0".equals(tag)) {
            return new FragmentEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email is invalid. Received: " + tag);
        }
        // Local number 36. FragmentEmailVerificationBindingImpl is built only for this tag,
        // separate from the recover-account verification case at 54.
        case  LAYOUT_FRAGMENTEMAILVERIFICATION: {
          if ("layout/fragment_email_verification_0".equals(tag)) {
            return new FragmentEmailVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email_verification is invalid. Received: " + tag);
        }
        // Local number 37. Without "add_" in the name, its tag differs from the
        // add-emergency-contacts tag handled at 28.
        case  LAYOUT_FRAGMENTEMERGENCYCONTACTSSCREEN: {
          if ("layout/fragment_emergency_contacts_screen_0".equals(tag)) {
            return new FragmentEmergencyContactsScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_emergency_contacts_screen is invalid. Received: " + tag);
        }
        // Local number 38. This layout is distinct from voice_activation_enter_pin_fragment at
        // 152, which has its own tag and binding.
        case  LAYOUT_FRAGMENTENTERPIN: {
          if ("layout/fragment_enter_pin_0".equals(tag)) {
            return new FragmentEnterPinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enter_pin is invalid. Received: " + tag);
        }
        // Local number 39. The tag check runs only after INTERNAL_LAYOUT_ID_LOOKUP has produced 39
        // for R.layout.fragment_fab_menu.
        case  LAYOUT_FRAGMENTFABMENU: {
          if ("layout/fragment_fab_menu_0".equals(tag)) {
            return new FragmentFabMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fab_menu is invalid. Received: " + tag);
        }
        // Local number 40. Nothing in this method catches exceptions, so an exception thrown by
        // the binding constructor propagates out of getDataBinder unchanged.
        case  LAYOUT_FRAGMENTIDENTITYSCREEN: {
          if ("layout/fragment_identity_screen_0".equals(tag)) {
            return new FragmentIdentityScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_identity_screen is invalid. Received: " + tag);
        }
        // Local number 41. getLayoutId maps this tag back to
        // R.layout.fragment_image_cropping_screen, the id stored against 41 in
        // INTERNAL_LAYOUT_ID_LOOKUP.
        case  LAYOUT_FRAGMENTIMAGECROPPINGSCREEN: {
          if ("layout/fragment_image_cropping_screen_0".equals(tag)) {
            return new FragmentImageCroppingScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_cropping_screen is invalid. Received: " + tag);
        }
        // Local number 42. This layout and in_app_notifications_fragment at 79 are separate, and
        // each accepts only its own tag.
        case  LAYOUT_FRAGMENTINAPPNOTIFICATIONSDETAILS: {
          if ("layout/fragment_in_app_notifications_details_0".equals(tag)) {
            return new FragmentInAppNotificationsDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_in_app_notifications_details is invalid. Received: " + tag);
        }
        // Local number 43. A wrong tag throws before any binding constructor runs, so no binding
        // object is created for a rejected view.
        case  LAYOUT_FRAGMENTISTHISYOU: {
          if ("layout/fragment_is_this_you_0".equals(tag)) {
            return new FragmentIsThisYouBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_is_this_you is invalid. Received: " + tag);
        }
        // Local number 44, one of the longest layout names. The tag is matched in full, including
        // the trailing "_0".
        case  LAYOUT_FRAGMENTLOCATIONPERMISSIONALLTHETIME: {
          if ("layout/fragment_location_permission_all_the_time_0".equals(tag)) {
            return new FragmentLocationPermissionAllTheTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_location_permission_all_the_time is invalid. Received: " + tag);
        }
        // Local number 45. It is distinct from login_fragment at 90, which has its own tag and
        // binding class.
        case  LAYOUT_FRAGMENTLOGINCODE: {
          if ("layout/fragment_login_code_0".equals(tag)) {
            return new FragmentLoginCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_code is invalid. Received: " + tag);
        }
        // Local number 46. fragment_manage_pin, fragment_enter_pin at 38,
        // fragment_pin_creation_screen at 49 and fragment_reset_pin at 56 each have their own case
        // and tag.
        case  LAYOUT_FRAGMENTMANAGEPIN: {
          if ("layout/fragment_manage_pin_0".equals(tag)) {
            return new FragmentManagePinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manage_pin is invalid. Received: " + tag);
        }
        // Local number 47. Once the tag matches, the new binding is returned directly and nothing
        // is stored in this mapper.
        case  LAYOUT_FRAGMENTMYACCOUNT: {
          if ("layout/fragment_my_account_0".equals(tag)) {
            return new FragmentMyAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_account is invalid. Received: " + tag);
        }
        // Local number 48. A tag that belongs to another layout, such as fragment_my_account at
        // 47, is refused here rather than redirected to that layout's case.
        case  LAYOUT_FRAGMENTNEWUSERSCREEN: {
          if ("layout/fragment_new_user_screen_0".equals(tag)) {
            return new FragmentNewUserScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_user_screen is invalid. Received: " + tag);
        }
        // Local number 49. The match depends on the tag alone, not on the view's class or its
        // children.
        case  LAYOUT_FRAGMENTPINCREATIONSCREEN: {
          if ("layout/fragment_pin_creation_screen_0".equals(tag)) {
            return new FragmentPinCreationScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pin_creation_screen is invalid. Received: " + tag);
        }
        // Local number 50. Only the put for R.layout.fragment_profile_loading stores 50, so only
        // that resource id reaches this case.
        case  LAYOUT_FRAGMENTPROFILELOADING: {
          if ("layout/fragment_profile_loading_0".equals(tag)) {
            return new FragmentProfileLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_loading is invalid. Received: " + tag);
        }
        // Local number 51. fragment_profile_photo and fragment_profile_loading share a prefix but
        // are separate entries in all the tables.
        case  LAYOUT_FRAGMENTPROFILEPHOTO: {
          if ("layout/fragment_profile_photo_0".equals(tag)) {
            return new FragmentProfilePhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_photo is invalid. Received: " + tag);
        }
        // Local number 52, the first of three recover-account layouts at 52 to 54.
        case  LAYOUT_FRAGMENTRECOVERACCOUNTEMAIL: {
          if ("layout/fragment_recover_account_email_0".equals(tag)) {
            return new FragmentRecoverAccountEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recover_account_email is invalid. Received: " + tag);
        }
        // Local number 53. An email-step tag arriving here throws, and the message carries this
        // layout's name.
        case  LAYOUT_FRAGMENTRECOVERACCOUNTPHONE: {
          if ("layout/fragment_recover_account_phone_0".equals(tag)) {
            return new FragmentRecoverAccountPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recover_account_phone is invalid. Received: " + tag);
        }
        // Local number 54, the last of the recover-account group. It is distinct from
        // fragment_verification_screen at 65.
        case  LAYOUT_FRAGMENTRECOVERACCOUNTVERIFICATION: {
          if ("layout/fragment_recover_account_verification_0".equals(tag)) {
            return new FragmentRecoverAccountVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recover_account_verification is invalid. Received: " + tag);
        }
        // Local number 55. This fragment_-prefixed layout is separate from the remote_device_
        // layouts at 104 to 111 and from remote_devices_fragment at 112.
        case  LAYOUT_FRAGMENTREMOTEDEVICEINCOMPATIBLE: {
          if ("layout/fragment_remote_device_incompatible_0".equals(tag)) {
            return new FragmentRemoteDeviceIncompatibleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remote_device_incompatible is invalid. Received: " + tag);
        }
        // Local number 56. FragmentResetPinBindingImpl is created with the caller's component,
        // unaltered.
        case  LAYOUT_FRAGMENTRESETPIN: {
          if ("layout/fragment_reset_pin_0".equals(tag)) {
            return new FragmentResetPinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reset_pin is invalid. Received: " + tag);
        }
        // Local number 57. A tag that is not a String fails String.equals even when its toString
        // matches the expected text, so it throws here.
        case  LAYOUT_FRAGMENTSEARCHDIALOG: {
          if ("layout/fragment_search_dialog_0".equals(tag)) {
            return new FragmentSearchDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_dialog is invalid. Received: " + tag);
        }
        // Local number 58. This case cannot return null: it either returns a binding or throws.
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        // Local number 59. It is separate from fragment_email_verification at 36 and from
        // verification_code at 141.
        case  LAYOUT_FRAGMENTSMSVERIFICATION: {
          if ("layout/fragment_sms_verification_0".equals(tag)) {
            return new FragmentSmsVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sms_verification is invalid. Received: " + tag);
        }
        // Local number 60. The tag is read from the view passed in, not from any child, so only
        // the root's tag decides.
        case  LAYOUT_FRAGMENTSPLASHSCREEN: {
          if ("layout/fragment_splash_screen_0".equals(tag)) {
            return new FragmentSplashScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash_screen is invalid. Received: " + tag);
        }
        // Local number 61. The binding is built only after INTERNAL_LAYOUT_ID_LOOKUP and the tag
        // agree on the same layout.
        case  LAYOUT_FRAGMENTSTARTPHONECALL: {
          if ("layout/fragment_start_phone_call_0".equals(tag)) {
            return new FragmentStartPhoneCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_start_phone_call is invalid. Received: " + tag);
        }
        // Local number 62. A tag of "layout/fragment_start_phone_call_0" fails here, since this
        // case accepts a single string.
        case  LAYOUT_FRAGMENTSTARTREASSURANCE: {
          if ("layout/fragment_start_reassurance_0".equals(tag)) {
            return new FragmentStartReassuranceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_start_reassurance is invalid. Received: " + tag);
        }
        // Local number 63. On a mismatch the message names fragment_terms_and_condition, so the
        // failing layout can be identified from the exception text alone.
        case  LAYOUT_FRAGMENTTERMSANDCONDITION: {
          if ("layout/fragment_terms_and_condition_0".equals(tag)) {
            return new FragmentTermsAndConditionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms_and_condition is invalid. Received: " + tag);
        }
        // Local number 64. This layout is distinct from fragment_in_app_notifications_details at
        // 42.
        case  LAYOUT_FRAGMENTTUTORIALDETAILS: {
          if ("layout/fragment_tutorial_details_0".equals(tag)) {
            return new FragmentTutorialDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tutorial_details is invalid. Received: " + tag);
        }
        // Local number 65. The name is generic, but the exact tag string still ties it to a single
        // binding class.
        case  LAYOUT_FRAGMENTVERIFICATIONSCREEN: {
          if ("layout/fragment_verification_screen_0".equals(tag)) {
            return new FragmentVerificationScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verification_screen is invalid. Received: " + tag);
        }
        // Local number 66, the last of the fragment_-prefixed run that began at 27.
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if ("layout/fragment_web_view_0".equals(tag)) {
            return new FragmentWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
        }
        // Local number 67, the first of the group_ layouts at 67 to 69.
        case  LAYOUT_GROUPDELETEDNOTICEFRAGMENT: {
          if ("layout/group_deleted_notice_fragment_0".equals(tag)) {
            return new GroupDeletedNoticeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for group_deleted_notice_fragment is invalid. Received: " + tag);
        }
        // Local number 68. group_details_fragment and group_plan_details_fragment at 69 differ by
        // "plan_", so equals keeps their tags apart.
        case  LAYOUT_GROUPDETAILSFRAGMENT: {
          if ("layout/group_details_fragment_0".equals(tag)) {
            return new GroupDetailsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for group_details_fragment is invalid. Received: " + tag);
        }
        // Local number 69. It returns GroupPlanDetailsFragmentBindingImpl only for its own tag.
        case  LAYOUT_GROUPPLANDETAILSFRAGMENT: {
          if ("layout/group_plan_details_fragment_0".equals(tag)) {
            return new GroupPlanDetailsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for group_plan_details_fragment is invalid. Received: " + tag);
        }
        // Local number 70. It is separate from select_guardian_fragment at 118 in all the tables.
        case  LAYOUT_GUARDIANPICKERFRAGMENT: {
          if ("layout/guardian_picker_fragment_0".equals(tag)) {
            return new GuardianPickerFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guardian_picker_fragment is invalid. Received: " + tag);
        }
        // Local number 71, the first of eight header layouts at 71 to 78.
        // "layout/header_layout_done_0" does not match here, because equals compares whole strings
        // rather than prefixes.
        case  LAYOUT_HEADERLAYOUT: {
          if ("layout/header_layout_0".equals(tag)) {
            return new HeaderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_layout is invalid. Received: " + tag);
        }
        // Local number 72. The done variant and the skip variant at 73 each have their own tag and
        // binding.
        case  LAYOUT_HEADERLAYOUTDONE: {
          if ("layout/header_layout_done_0".equals(tag)) {
            return new HeaderLayoutDoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_layout_done is invalid. Received: " + tag);
        }
        // Local number 73. HeaderLayoutSkipBindingImpl is built only for the skip tag.
        case  LAYOUT_HEADERLAYOUTSKIP: {
          if ("layout/header_layout_skip_0".equals(tag)) {
            return new HeaderLayoutSkipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_layout_skip is invalid. Received: " + tag);
        }
        // Local number 74. The multiple-titles header resolves like the other headers, by an exact
        // tag match.
        case  LAYOUT_HEADERMULTIPLETITLESLAYOUT: {
          if ("layout/header_multiple_titles_layout_0".equals(tag)) {
            return new HeaderMultipleTitlesLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_multiple_titles_layout is invalid. Received: " + tag);
        }
        // Local number 75, the first of four transparent header variants v1 to v4 at 75 to 78. The
        // version digit sits just before the "_0" suffix in the tag.
        case  LAYOUT_HEADERTRANSPARENTLAYOUTV1: {
          if ("layout/header_transparent_layout_v1_0".equals(tag)) {
            return new HeaderTransparentLayoutV1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_transparent_layout_v1 is invalid. Received: " + tag);
        }
        // Local number 76. "layout/header_transparent_layout_v1_0" fails here because the digits
        // differ.
        case  LAYOUT_HEADERTRANSPARENTLAYOUTV2: {
          if ("layout/header_transparent_layout_v2_0".equals(tag)) {
            return new HeaderTransparentLayoutV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_transparent_layout_v2 is invalid. Received: " + tag);
        }
        // Local number 77. It has its own binding class, HeaderTransparentLayoutV3BindingImpl.
        case  LAYOUT_HEADERTRANSPARENTLAYOUTV3: {
          if ("layout/header_transparent_layout_v3_0".equals(tag)) {
            return new HeaderTransparentLayoutV3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_transparent_layout_v3 is invalid. Received: " + tag);
        }
        // Local number 78, the last of the header group at 71 to 78.
        case  LAYOUT_HEADERTRANSPARENTLAYOUTV4: {
          if ("layout/header_transparent_layout_v4_0".equals(tag)) {
            return new HeaderTransparentLayoutV4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_transparent_layout_v4 is invalid. Received: " + tag);
        }
        // Local number 79. It is separate from fragment_in_app_notifications_details at 42 despite
        // the shared words.
        case  LAYOUT_INAPPNOTIFICATIONSFRAGMENT: {
          if ("layout/in_app_notifications_fragment_0".equals(tag)) {
            return new InAppNotificationsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for in_app_notifications_fragment is invalid. Received: " + tag);
        }
        // Local number 80, the first of the card layouts at 80 to 83.
        case  LAYOUT_INFOCARDSIMPLELAYOUT: {
          if ("layout/info_card_simple_layout_0".equals(tag)) {
            return new InfoCardSimpleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for info_card_simple_layout is invalid. Received: " + tag);
        }
        // Local number 81. information_card and information_red_card at 82 differ by "red_", so
        // neither tag matches the other's case.
        case  LAYOUT_INFORMATIONCARD: {
          if ("layout/information_card_0".equals(tag)) {
            return new InformationCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for information_card is invalid. Received: " + tag);
        }
        // Local number 82. The tag "layout/information_red_card_2_0" fails here, because equals
        // needs the whole string and not a prefix.
        case  LAYOUT_INFORMATIONREDCARD: {
          if ("layout/information_red_card_0".equals(tag)) {
            return new InformationRedCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for information_red_card is invalid. Received: " + tag);
        }
        // Local number 83. Its tag ends in "_2_0", the layout's own "_2" followed by the "_0"
        // suffix, and resolves only to InformationRedCard2BindingImpl.
        case  LAYOUT_INFORMATIONREDCARD2: {
          if ("layout/information_red_card_2_0".equals(tag)) {
            return new InformationRedCard2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for information_red_card_2 is invalid. Received: " + tag);
        }
        // Local number 84. invite_member_fragment and manage_member_fragment at 92 share
        // "member_fragment" but have distinct tags.
        case  LAYOUT_INVITEMEMBERFRAGMENT: {
          if ("layout/invite_member_fragment_0".equals(tag)) {
            return new InviteMemberFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for invite_member_fragment is invalid. Received: " + tag);
        }
        // Local number 85. It is distinct from create_group_fragment at 15 and from the other
        // group layouts.
        case  LAYOUT_JOINGROUPFRAGMENT: {
          if ("layout/join_group_fragment_0".equals(tag)) {
            return new JoinGroupFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for join_group_fragment is invalid. Received: " + tag);
        }
        // Local number 86. LearnMoreFragmentBindingImpl is returned directly on a match.
        case  LAYOUT_LEARNMOREFRAGMENT: {
          if ("layout/learn_more_fragment_0".equals(tag)) {
            return new LearnMoreFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for learn_more_fragment is invalid. Received: " + tag);
        }
        // Local number 87. A leave_group tag is accepted here and nowhere else in the switch.
        case  LAYOUT_LEAVEGROUPFRAGMENT: {
          if ("layout/leave_group_fragment_0".equals(tag)) {
            return new LeaveGroupFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for leave_group_fragment is invalid. Received: " + tag);
        }
        // Local number 88. This singular "permission" layout is distinct from
        // location_permissions_notice_fragment at 89 and from
        // fragment_location_permission_all_the_time at 44.
        case  LAYOUT_LOCATIONPERMISSIONBOTTOMSHEETFRAGMENT: {
          if ("layout/location_permission_bottom_sheet_fragment_0".equals(tag)) {
            return new LocationPermissionBottomSheetFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_permission_bottom_sheet_fragment is invalid. Received: " + tag);
        }
        // Local number 89. The plural "permissions" in the name is part of the tag, so the
        // singular form at 88 does not match here.
        case  LAYOUT_LOCATIONPERMISSIONSNOTICEFRAGMENT: {
          if ("layout/location_permissions_notice_fragment_0".equals(tag)) {
            return new LocationPermissionsNoticeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_permissions_notice_fragment is invalid. Received: " + tag);
        }
        // Local number 90. It is distinct from fragment_login_code at 45.
        case  LAYOUT_LOGINFRAGMENT: {
          if ("layout/login_fragment_0".equals(tag)) {
            return new LoginFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_fragment is invalid. Received: " + tag);
        }
        // Local number 91, the first of three manage_ layouts at 91 to 93.
        case  LAYOUT_MANAGEGROUPFRAGMENT: {
          if ("layout/manage_group_fragment_0".equals(tag)) {
            return new ManageGroupFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for manage_group_fragment is invalid. Received: " + tag);
        }
        // Local number 92. ManageMemberFragmentBindingImpl is built only for this tag.
        case  LAYOUT_MANAGEMEMBERFRAGMENT: {
          if ("layout/manage_member_fragment_0".equals(tag)) {
            return new ManageMemberFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for manage_member_fragment is invalid. Received: " + tag);
        }
        // Local number 93. It is separate from subscription_plans_fragment at 129.
        case  LAYOUT_MANAGESUBSCRIPTIONSFRAGMENT: {
          if ("layout/manage_subscriptions_fragment_0".equals(tag)) {
            return new ManageSubscriptionsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for manage_subscriptions_fragment is invalid. Received: " + tag);
        }
        // Local number 94. It is separate from video_permissions_fragment at 147.
        case  LAYOUT_MICROPHONEPERMISSIONFRAGMENT: {
          if ("layout/microphone_permission_fragment_0".equals(tag)) {
            return new MicrophonePermissionFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for microphone_permission_fragment is invalid. Received: " + tag);
        }
        // Local number 95. A tag from another layout throws here instead of returning a binding
        // for the wrong layout.
        case  LAYOUT_NEWDASHBOARDFRAGMENT: {
          if ("layout/new_dashboard_fragment_0".equals(tag)) {
            return new NewDashboardFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_dashboard_fragment is invalid. Received: " + tag);
        }
        // Local number 96. It is separate from notification_toast_layout at 97.
        case  LAYOUT_NOTIFICATIONPREFERENCESFRAGMENT: {
          if ("layout/notification_preferences_fragment_0".equals(tag)) {
            return new NotificationPreferencesFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_preferences_fragment is invalid. Received: " + tag);
        }
        // Local number 97. The name ends in "_layout", so the word layout appears twice in its
        // tag, once as the prefix and once in the name.
        case  LAYOUT_NOTIFICATIONTOASTLAYOUT: {
          if ("layout/notification_toast_layout_0".equals(tag)) {
            return new NotificationToastLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_toast_layout is invalid. Received: " + tag);
        }
        // Local number 98. It is matched by its tag like every other case in this switch.
        case  LAYOUT_OVERVIEWFRAGMENT: {
          if ("layout/overview_fragment_0".equals(tag)) {
            return new OverviewFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for overview_fragment is invalid. Received: " + tag);
        }
        // Local number 99. It is separate from guardian_picker_fragment at 70 and
        // timer_picker_fragment at 130.
        case  LAYOUT_PICKERLAYOUT: {
          if ("layout/picker_layout_0".equals(tag)) {
            return new PickerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for picker_layout is invalid. Received: " + tag);
        }
        // Local number 100. It is distinct from component_pin_layout at 14.
        case  LAYOUT_PINLAYOUT: {
          if ("layout/pin_layout_0".equals(tag)) {
            return new PinLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pin_layout is invalid. Received: " + tag);
        }
        // Local number 101. It is separate from fragment_search_dialog at 57.
        case  LAYOUT_PLACESEARCHFRAGMENT: {
          if ("layout/place_search_fragment_0".equals(tag)) {
            return new PlaceSearchFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for place_search_fragment is invalid. Received: " + tag);
        }
        // Local number 102. PlansComparisonTableFragmentBindingImpl is returned only for this
        // exact tag.
        case  LAYOUT_PLANSCOMPARISONTABLEFRAGMENT: {
          if ("layout/plans_comparison_table_fragment_0".equals(tag)) {
            return new PlansComparisonTableFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plans_comparison_table_fragment is invalid. Received: " + tag);
        }
        // Local number 103. A wrong tag throws with premium_promo_fragment named in the message.
        case  LAYOUT_PREMIUMPROMOFRAGMENT: {
          if ("layout/premium_promo_fragment_0".equals(tag)) {
            return new PremiumPromoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for premium_promo_fragment is invalid. Received: " + tag);
        }
        // Local number 104, the first of the remote_device_ layouts at 104 to 111.
        // remote_devices_fragment at 112 differs by its plural.
        case  LAYOUT_REMOTEDEVICEDETAILSFRAGMENT: {
          if ("layout/remote_device_details_fragment_0".equals(tag)) {
            return new RemoteDeviceDetailsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for remote_device_details_fragment is invalid. Received: " + tag);
        }
        // Local number 105. It is distinct from rename_group_fragment at 113, though both are
        // rename layouts.
        case  LAYOUT_REMOTEDEVICERENAMEFRAGMENT: {
          if ("layout/remote_device_rename_fragment_0".equals(tag)) {
            return new RemoteDeviceRenameFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for remote_device_rename_fragment is invalid. Received: " + tag);
        }
        // Local number 106. RemoteDeviceRequirementsFragmentBindingImpl is built only for this
        // tag.
        case  LAYOUT_REMOTEDEVICEREQUIREMENTSFRAGMENT: {
          if ("layout/remote_device_requirements_fragment_0".equals(tag)) {
            return new RemoteDeviceRequirementsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for remote_device_requirements_fragment is invalid. Received: " + tag);
        }
        // Local number 107. It is separate from vehicle_setup_fragment at 140.
        case  LAYOUT_REMOTEDEVICESETUPFRAGMENT: {
          if ("layout/remote_device_setup_fragment_0".equals(tag)) {
            return new RemoteDeviceSetupFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for remote_device_setup_fragment is invalid. Received: " + tag);
        }
        // Local number 108, the first of four remote_device_update_ layouts at 108 to 111.
        case  LAYOUT_REMOTEDEVICEUPDATECOMPLETEDFRAGMENT: {
          if ("layout/remote_device_update_completed_fragment_0".equals(tag)) {
            return new RemoteDeviceUpdateCompletedFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for remote_device_update_completed_fragment is invalid. Received: " + tag);
        }
        // Local number 109. A completed-step tag arriving here throws, since these update layouts
        // do not share tags.
        case  LAYOUT_REMOTEDEVICEUPDATECONFIRMATIONFRAGMENT: {
          if ("layout/remote_device_update_confirmation_fragment_0".equals(tag)) {
            return new RemoteDeviceUpdateConfirmationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for remote_device_update_confirmation_fragment is invalid. Received: " + tag);
        }
        // Local number 110. It is separate from video_connection_error_fragment at 144 and
        // track_me_incident_error_fragment at 132.
        case  LAYOUT_REMOTEDEVICEUPDATEERRORFRAGMENT: {
          if ("layout/remote_device_update_error_fragment_0".equals(tag)) {
            return new RemoteDeviceUpdateErrorFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for remote_device_update_error_fragment is invalid. Received: " + tag);
        }
        // Local number 111, the last of the update group.
        case  LAYOUT_REMOTEDEVICEUPDATEINPROGRESSFRAGMENT: {
          if ("layout/remote_device_update_in_progress_fragment_0".equals(tag)) {
            return new RemoteDeviceUpdateInProgressFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for remote_device_update_in_progress_fragment is invalid. Received: " + tag);
        }
        // Local number 112. Its tag uses the plural "devices", which sets it apart from every
        // remote_device_ tag above.
        case  LAYOUT_REMOTEDEVICESFRAGMENT: {
          if ("layout/remote_devices_fragment_0".equals(tag)) {
            return new RemoteDevicesFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for remote_devices_fragment is invalid. Received: " + tag);
        }
        // Local number 113. It is distinct from remote_device_rename_fragment at 105.
        case  LAYOUT_RENAMEGROUPFRAGMENT: {
          if ("layout/rename_group_fragment_0".equals(tag)) {
            return new RenameGroupFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rename_group_fragment is invalid. Received: " + tag);
        }
        // Local number 114. It is separate from show_all_groups_fragment at 119.
        case  LAYOUT_REORDERGROUPSFRAGMENT: {
          if ("layout/reorder_groups_fragment_0".equals(tag)) {
            return new ReorderGroupsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reorder_groups_fragment is invalid. Received: " + tag);
        }
        // Local number 115. It is separate from show_all_safety_kit_fragment at 120.
        case  LAYOUT_REORDERSAFETYKITFRAGMENT: {
          if ("layout/reorder_safety_kit_fragment_0".equals(tag)) {
            return new ReorderSafetyKitFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reorder_safety_kit_fragment is invalid. Received: " + tag);
        }
        // Local number 116. It is distinct from cancel_sos_fragment at 9 and from the sos_ layouts
        // at 122 to 125.
        case  LAYOUT_REQUESTSOSFRAGMENT: {
          if ("layout/request_sos_fragment_0".equals(tag)) {
            return new RequestSosFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for request_sos_fragment is invalid. Received: " + tag);
        }
        // Local number 117. ResolutionCodesModalFragmentBindingImpl is returned only for its own
        // tag.
        case  LAYOUT_RESOLUTIONCODESMODALFRAGMENT: {
          if ("layout/resolution_codes_modal_fragment_0".equals(tag)) {
            return new ResolutionCodesModalFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for resolution_codes_modal_fragment is invalid. Received: " + tag);
        }
        // Local number 118. It is separate from guardian_picker_fragment at 70.
        case  LAYOUT_SELECTGUARDIANFRAGMENT: {
          if ("layout/select_guardian_fragment_0".equals(tag)) {
            return new SelectGuardianFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_guardian_fragment is invalid. Received: " + tag);
        }
        // Local number 119. A reorder_groups tag arriving here throws, with
        // show_all_groups_fragment named in the message.
        case  LAYOUT_SHOWALLGROUPSFRAGMENT: {
          if ("layout/show_all_groups_fragment_0".equals(tag)) {
            return new ShowAllGroupsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for show_all_groups_fragment is invalid. Received: " + tag);
        }
        // Local number 120. It is separate from reorder_safety_kit_fragment at 115.
        case  LAYOUT_SHOWALLSAFETYKITFRAGMENT: {
          if ("layout/show_all_safety_kit_fragment_0".equals(tag)) {
            return new ShowAllSafetyKitFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for show_all_safety_kit_fragment is invalid. Received: " + tag);
        }
        // Local number 121. SilentAlertEmergencyFragmentBindingImpl is built with the caller's
        // component and view.
        case  LAYOUT_SILENTALERTEMERGENCYFRAGMENT: {
          if ("layout/silent_alert_emergency_fragment_0".equals(tag)) {
            return new SilentAlertEmergencyFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for silent_alert_emergency_fragment is invalid. Received: " + tag);
        }
        // Local number 122, the first of the sos_ layouts at 122 to 125.
        case  LAYOUT_SOSEMERGENCYFRAGMENT: {
          if ("layout/sos_emergency_fragment_0".equals(tag)) {
            return new SosEmergencyFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sos_emergency_fragment is invalid. Received: " + tag);
        }
        // Local number 123. A tag from another sos_ layout fails here, since each case accepts a
        // single string.
        case  LAYOUT_SOSINPROGRESSFRAGMENT: {
          if ("layout/sos_in_progress_fragment_0".equals(tag)) {
            return new SosInProgressFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sos_in_progress_fragment is invalid. Received: " + tag);
        }
        // Local number 124. It is separate from video_service_not_available_after_request_made at
        // 148.
        case  LAYOUT_SOSSERVICEUNAVAILABLEFRAGMENT: {
          if ("layout/sos_service_unavailable_fragment_0".equals(tag)) {
            return new SosServiceUnavailableFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sos_service_unavailable_fragment is invalid. Received: " + tag);
        }
        // Local number 125, the last of the sos_ group. It is distinct from
        // video_user_is_ok_fragment at 151.
        case  LAYOUT_SOSUSERISOKFRAGMENT: {
          if ("layout/sos_user_is_ok_fragment_0".equals(tag)) {
            return new SosUserIsOkFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sos_user_is_ok_fragment is invalid. Received: " + tag);
        }
        // Local number 126. The name has no fragment suffix, so the tag is
        // "layout/spinner_component_0".
        case  LAYOUT_SPINNERCOMPONENT: {
          if ("layout/spinner_component_0".equals(tag)) {
            return new SpinnerComponentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for spinner_component is invalid. Received: " + tag);
        }
        // Local number 127. SpotFullFragmentBindingImpl is returned only for this exact tag.
        case  LAYOUT_SPOTFULLFRAGMENT: {
          if ("layout/spot_full_fragment_0".equals(tag)) {
            return new SpotFullFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for spot_full_fragment is invalid. Received: " + tag);
        }
        // Local number 128. It is separate from video_fragment at 146.
        case  LAYOUT_STARTVIDEOFRAGMENT: {
          if ("layout/start_video_fragment_0".equals(tag)) {
            return new StartVideoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for start_video_fragment is invalid. Received: " + tag);
        }
        // Local number 129. It is separate from manage_subscriptions_fragment at 93.
        case  LAYOUT_SUBSCRIPTIONPLANSFRAGMENT: {
          if ("layout/subscription_plans_fragment_0".equals(tag)) {
            return new SubscriptionPlansFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for subscription_plans_fragment is invalid. Received: " + tag);
        }
        // Local number 130. It is distinct from the other picker layouts at 70 and 99.
        case  LAYOUT_TIMERPICKERFRAGMENT: {
          if ("layout/timer_picker_fragment_0".equals(tag)) {
            return new TimerPickerFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for timer_picker_fragment is invalid. Received: " + tag);
        }
        // Local number 131, the first of the track_me_incident_ layouts at 131 to 133.
        case  LAYOUT_TRACKMEINCIDENTEMERGENCYFRAGMENT: {
          if ("layout/track_me_incident_emergency_fragment_0".equals(tag)) {
            return new TrackMeIncidentEmergencyFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for track_me_incident_emergency_fragment is invalid. Received: " + tag);
        }
        // Local number 132. An emergency-step tag arriving here throws, with
        // track_me_incident_error_fragment named in the message.
        case  LAYOUT_TRACKMEINCIDENTERRORFRAGMENT: {
          if ("layout/track_me_incident_error_fragment_0".equals(tag)) {
            return new TrackMeIncidentErrorFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for track_me_incident_error_fragment is invalid. Received: " + tag);
        }
        // Local number 133, the last of the track_me_incident_ group.
        case  LAYOUT_TRACKMEINCIDENTRESOLVEDFRAGMENT: {
          if ("layout/track_me_incident_resolved_fragment_0".equals(tag)) {
            return new TrackMeIncidentResolvedFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for track_me_incident_resolved_fragment is invalid. Received: " + tag);
        }
        // Local number 134, the first of the tracker layouts at 134 to 136.
        case  LAYOUT_TRACKEREXPIREDFRAGMENT: {
          if ("layout/tracker_expired_fragment_0".equals(tag)) {
            return new TrackerExpiredFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tracker_expired_fragment is invalid. Received: " + tag);
        }
        // Local number 135. Its constant is declared out of sequence above, yet this case still
        // sits in numeric order between 134 and 136.
        case  LAYOUT_TRACKERFRAGMENT: {
          if ("layout/tracker_fragment_0".equals(tag)) {
            return new TrackerFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tracker_fragment is invalid. Received: " + tag);
        }
        // Local number 136. It is separate from tracker_fragment at 135 and
        // tracker_expired_fragment at 134.
        case  LAYOUT_TRACKERSUMMARYFRAGMENT: {
          if ("layout/tracker_summary_fragment_0".equals(tag)) {
            return new TrackerSummaryFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tracker_summary_fragment is invalid. Received: " + tag);
        }
        // Local number 137. TransferGroupOwnershipFragmentBindingImpl is built only for its own
        // tag.
        case  LAYOUT_TRANSFERGROUPOWNERSHIPFRAGMENT: {
          if ("layout/transfer_group_ownership_fragment_0".equals(tag)) {
            return new TransferGroupOwnershipFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for transfer_group_ownership_fragment is invalid. Received: " + tag);
        }
        // Local number 138. It is separate from premium_promo_fragment at 103.
        case  LAYOUT_UPSELLFRAGMENT: {
          if ("layout/upsell_fragment_0".equals(tag)) {
            return new UpsellFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for upsell_fragment is invalid. Received: " + tag);
        }
        // Local number 139, the first of the vehicle_ layouts at 139 and 140.
        case  LAYOUT_VEHICLEINFOREQUIREDFRAGMENT: {
          if ("layout/vehicle_info_required_fragment_0".equals(tag)) {
            return new VehicleInfoRequiredFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vehicle_info_required_fragment is invalid. Received: " + tag);
        }
        // Local number 140. A vehicle_info_required tag arriving here throws.
        case  LAYOUT_VEHICLESETUPFRAGMENT: {
          if ("layout/vehicle_setup_fragment_0".equals(tag)) {
            return new VehicleSetupFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vehicle_setup_fragment is invalid. Received: " + tag);
        }
        // Local number 141. The name has no fragment suffix, and it is distinct from
        // alphanumeric_code at 7.
        case  LAYOUT_VERIFICATIONCODE: {
          if ("layout/verification_code_0".equals(tag)) {
            return new VerificationCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for verification_code is invalid. Received: " + tag);
        }
        // Local number 142, the first of the video_ layouts at 142 to 151.
        case  LAYOUT_VIDEOCALLDISCONNECTEDFRAGMENT: {
          if ("layout/video_call_disconnected_fragment_0".equals(tag)) {
            return new VideoCallDisconnectedFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_call_disconnected_fragment is invalid. Received: " + tag);
        }
        // Local number 143. It is separate from video_connection_error_fragment at 144 despite the
        // shared "video_connect" start.
        case  LAYOUT_VIDEOCONNECTINGFRAGMENT: {
          if ("layout/video_connecting_fragment_0".equals(tag)) {
            return new VideoConnectingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_connecting_fragment is invalid. Received: " + tag);
        }
        // Local number 144. VideoConnectionErrorFragmentBindingImpl is returned only for its own
        // tag.
        case  LAYOUT_VIDEOCONNECTIONERRORFRAGMENT: {
          if ("layout/video_connection_error_fragment_0".equals(tag)) {
            return new VideoConnectionErrorFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_connection_error_fragment is invalid. Received: " + tag);
        }
        // Local number 145. It is separate from sos_emergency_fragment at 122.
        case  LAYOUT_VIDEOEMERGENCYSERVICESFRAGMENT: {
          if ("layout/video_emergency_services_fragment_0".equals(tag)) {
            return new VideoEmergencyServicesFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_emergency_services_fragment is invalid. Received: " + tag);
        }
        // Local number 146, the shortest video_ tag. It accepts none of the longer video_ tags,
        // because equals compares whole strings.
        case  LAYOUT_VIDEOFRAGMENT: {
          if ("layout/video_fragment_0".equals(tag)) {
            return new VideoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_fragment is invalid. Received: " + tag);
        }
        // Local number 147. It is separate from microphone_permission_fragment at 94.
        case  LAYOUT_VIDEOPERMISSIONSFRAGMENT: {
          if ("layout/video_permissions_fragment_0".equals(tag)) {
            return new VideoPermissionsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_permissions_fragment is invalid. Received: " + tag);
        }
        // Local number 148. The name has no fragment suffix, so the tag ends in "request_made_0".
        case  LAYOUT_VIDEOSERVICENOTAVAILABLEAFTERREQUESTMADE: {
          if ("layout/video_service_not_available_after_request_made_0".equals(tag)) {
            return new VideoServiceNotAvailableAfterRequestMadeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_service_not_available_after_request_made is invalid. Received: " + tag);
        }
        // Local number 149. It is separate from video_test_connection_fragment at 150.
        case  LAYOUT_VIDEOSESSIONTESTFRAGMENT: {
          if ("layout/video_session_test_fragment_0".equals(tag)) {
            return new VideoSessionTestFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_session_test_fragment is invalid. Received: " + tag);
        }
        // Local number 150. A session-test tag arriving here throws.
        case  LAYOUT_VIDEOTESTCONNECTIONFRAGMENT: {
          if ("layout/video_test_connection_fragment_0".equals(tag)) {
            return new VideoTestConnectionFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_test_connection_fragment is invalid. Received: " + tag);
        }
        // Local number 151, the last of the video_ group.
        case  LAYOUT_VIDEOUSERISOKFRAGMENT: {
          if ("layout/video_user_is_ok_fragment_0".equals(tag)) {
            return new VideoUserIsOkFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_user_is_ok_fragment is invalid. Received: " + tag);
        }
        // Local number 152, the first of the voice_activation_ layouts at 152 to 157.
        case  LAYOUT_VOICEACTIVATIONENTERPINFRAGMENT: {
          if ("layout/voice_activation_enter_pin_fragment_0".equals(tag)) {
            return new VoiceActivationEnterPinFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for voice_activation_enter_pin_fragment is invalid. Received: " + tag);
        }
        // Local number 153. It is separate from voice_activation_test_phrase_fragment at 156.
        case  LAYOUT_VOICEACTIVATIONPHRASEFRAGMENT: {
          if ("layout/voice_activation_phrase_fragment_0".equals(tag)) {
            return new VoiceActivationPhraseFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for voice_activation_phrase_fragment is invalid. Received: " + tag);
        }
        // Local number 154. VoiceActivationResetFragmentBindingImpl is returned only for its own
        // tag.
        case  LAYOUT_VOICEACTIVATIONRESETFRAGMENT: {
          if ("layout/voice_activation_reset_fragment_0".equals(tag)) {
            return new VoiceActivationResetFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for voice_activation_reset_fragment is invalid. Received: " + tag);
        }
        // Local number 155. A tag from another voice_activation_ layout fails here.
        case  LAYOUT_VOICEACTIVATIONSWITCHFRAGMENT: {
          if ("layout/voice_activation_switch_fragment_0".equals(tag)) {
            return new VoiceActivationSwitchFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for voice_activation_switch_fragment is invalid. Received: " + tag);
        }
        // Local number 156. Its tag differs from the phrase tag at 153 by "test_".
        case  LAYOUT_VOICEACTIVATIONTESTPHRASEFRAGMENT: {
          if ("layout/voice_activation_test_phrase_fragment_0".equals(tag)) {
            return new VoiceActivationTestPhraseFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for voice_activation_test_phrase_fragment is invalid. Received: " + tag);
        }
        // Local number 157, the last of the voice_activation_ group.
        case  LAYOUT_VOICEACTIVATIONUPGRADESUCCESSFRAGMENT: {
          if ("layout/voice_activation_upgrade_success_fragment_0".equals(tag)) {
            return new VoiceActivationUpgradeSuccessFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for voice_activation_upgrade_success_fragment is invalid. Received: " + tag);
        }
        // Local number 158. For example, getLayoutId("layout/welcome_fragment_0") returns
        // R.layout.welcome_fragment, and passing that id here selects this case.
        case  LAYOUT_WELCOMEFRAGMENT: {
          if ("layout/welcome_fragment_0".equals(tag)) {
            return new WelcomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for welcome_fragment is invalid. Received: " + tag);
        }
        // Local number 159. It is separate from whats_new_fragment at 160.
        case  LAYOUT_WHATSNEWBOTTOMSHEETFRAGMENT: {
          if ("layout/whats_new_bottom_sheet_fragment_0".equals(tag)) {
            return new WhatsNewBottomSheetFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for whats_new_bottom_sheet_fragment is invalid. Received: " + tag);
        }
        // Local number 160. The tag "layout/whats_new_bottom_sheet_fragment_0" fails here.
        case  LAYOUT_WHATSNEWFRAGMENT: {
          if ("layout/whats_new_fragment_0".equals(tag)) {
            return new WhatsNewFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for whats_new_fragment is invalid. Received: " + tag);
        }
        // Local number 161, the highest local number and the last case.
        case  LAYOUT_WHYAREYOULEAVINGFRAGMENT: {
          if ("layout/why_are_you_leaving_fragment_0".equals(tag)) {
            return new WhyAreYouLeavingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for why_are_you_leaving_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached for resource ids missing from INTERNAL_LAYOUT_ID_LOOKUP, and for any local number
    // that has no case. Callers must handle null here, since this path does not throw.
    return null;
  }

  /**
   * Resolves a binding from several root views, reading the tag of views[0] only. A null or empty
   * array returns null before any lookup. For a registered layout, the first view's tag must be
   * non-null or a RuntimeException is thrown. The switch after that check has no cases, so a
   * registered layout with a tagged first view also ends in null, as does an unregistered id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so an empty array returns null instead of raising
    // ArrayIndexOutOfBoundsException. For example, a length-0 array returns null even for
    // R.layout.chat_fragment.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table and the same 0-for-missing rule as the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; tags on views[1] and later are ignored. A null element
      // at index 0 fails with NullPointerException.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Raised before the empty switch, so a missing tag is still reported even though this
        // overload has no binding to return.
        throw new RuntimeException("view must have a tag");
      }
      // Has no case labels, so every local number from 1 to 161 passes straight through to the
      // return below.
      switch(localizedLayoutId) {
      }
    }
    // Shared exit for unregistered ids and for registered ones that passed the tag check.
    return null;
  }

  /**
   * Works in the opposite direction from the tag check in getDataBinder. It turns a tag string
   * such as "layout/welcome_fragment_0" into R.layout.welcome_fragment, which getDataBinder then
   * maps to local number 158. It returns 0 for null and for any string not in
   * InnerLayoutIdLookup.sKeys, for instance "layout/welcome_fragment_1" or plain
   * "welcome_fragment". The first non-null call loads InnerLayoutIdLookup and runs its static
   * block.
   */
  @Override
  public int getLayoutId(String tag) {
    // The early return avoids touching InnerLayoutIdLookup for a null tag. A null key would find
    // nothing there anyway, since no put uses null.
    if (tag == null) {
      return 0;
    }
    // Kept as a boxed Integer so that a missing key, which HashMap.get reports as null, can be
    // told apart from a stored id before unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing null would throw NullPointerException, hence the conditional. 0 is the not-found
    // value callers receive.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the binding-variable name stored in InnerBrLookup.sKeys for localId; for example, 78
   * gives "viewModel" and 0 gives "_all". SparseArray.get returns null for a key that was never
   * put, so any id outside 0 to 78, such as 79 or -1, yields null. Unlike getLayoutId, no
   * substitute value replaces the miss.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup and runs its static block, which fills sKeys before get
    // reads it.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a fresh one-element list holding a new instance of the data-binding library's
   * base-adapters mapper. Nothing is cached, so two calls give two distinct lists and two distinct
   * mapper objects. The ArrayList is sized for exactly its one element and stays modifiable by the
   * caller.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Fully qualified because its simple name, DataBinderMapperImpl, is the same as this class's
    // name; importing it would clash with the declaring class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from numeric binding-variable id to its name, read here only by convertBrIdToString. It
   * is filled once, when the class is first initialized.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 79 matches the 79 puts for ids 0 to 78. Keys are put in ascending order, so
     * SparseArray, which keeps its keys sorted, adds each one at the end without shifting earlier
     * entries.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(79);

    static {
      // Id 0 is the only name that starts with an underscore, and convertBrIdToString(0) returns
      // it. The names run in character-code order, and '_' comes before lowercase letters, which
      // is why this entry is first.
      sKeys.put(0, "_all");
      sKeys.put(1, "background");
      // background1 to background4 take ids 2 to 5, right after plain background at 1, following
      // the same character-code order.
      sKeys.put(2, "background1");
      sKeys.put(3, "background2");
      sKeys.put(4, "background3");
      sKeys.put(5, "background4");
      sKeys.put(6, "bannerButtonClicked");
      sKeys.put(7, "bannerCloseClicked");
      sKeys.put(8, "bannerStyle");
      sKeys.put(9, "buttonClickListener");
      sKeys.put(10, "caption");
      sKeys.put(11, "captionColor");
      sKeys.put(12, "captionText");
      sKeys.put(13, "captionTextSize");
      sKeys.put(14, "captionVisibility");
      sKeys.put(15, "cardClickListener");
      sKeys.put(16, "cardText");
      sKeys.put(17, "cardText1");
      sKeys.put(18, "cardText2");
      sKeys.put(19, "contentTextSize");
      sKeys.put(20, "drawableStart");
      sKeys.put(21, "enableEditText");
      sKeys.put(22, "fabClickListener");
      sKeys.put(23, "fabContentDescription");
      sKeys.put(24, "fabIcon");
      sKeys.put(25, "fabLabelText");
      // The order is by name, not by meaning, which is why fifthCharacter at 26 and fifthDigit at
      // 27 come before firstCharacter at 28.
      sKeys.put(26, "fifthCharacter");
      sKeys.put(27, "fifthDigit");
      sKeys.put(28, "firstCharacter");
      sKeys.put(29, "firstDigit");
      sKeys.put(30, "firstDigitPin");
      sKeys.put(31, "fourthCharacter");
      sKeys.put(32, "fourthDigit");
      sKeys.put(33, "fourthDigitPin");
      sKeys.put(34, "headerIcon");
      sKeys.put(35, "headerIconsTint");
      sKeys.put(36, "hint");
      sKeys.put(37, "icon");
      sKeys.put(38, "iconEnd");
      sKeys.put(39, "iconTitle");
      sKeys.put(40, "inputText");
      sKeys.put(41, "inputTextColor");
      sKeys.put(42, "inputType");
      sKeys.put(43, "isBackgroundVisible");
      sKeys.put(44, "itemPickerTitle");
      sKeys.put(45, "labelForViewId");
      sKeys.put(46, "leftButtonVisibility");
      sKeys.put(47, "leftClickListener");
      sKeys.put(48, "loadingVisibility");
      sKeys.put(49, "maxLength");
      sKeys.put(50, "notificationToastBackground");
      sKeys.put(51, "notificationToastText");
      sKeys.put(52, "onClick");
      sKeys.put(53, "pickerAction");
      sKeys.put(54, "rightButtonVisibility");
      sKeys.put(55, "rightClickListener");
      sKeys.put(56, "searchHint");
      sKeys.put(57, "searchInputType");
      sKeys.put(58, "searchText");
      sKeys.put(59, "searchTitle");
      sKeys.put(60, "secondCharacter");
      sKeys.put(61, "secondDigit");
      sKeys.put(62, "secondDigitPin");
      sKeys.put(63, "simpleEditTextState");
      sKeys.put(64, "sixthCharacter");
      sKeys.put(65, "sixthDigit");
      sKeys.put(66, "state");
      sKeys.put(67, "subtitleVisibility");
      sKeys.put(68, "text");
      sKeys.put(69, "textSubTitle");
      // Id 70 differs from 69 only in the case of one letter. The two names are distinct strings,
      // so both are kept, and convertBrIdToString returns each exactly as written.
      sKeys.put(70, "textSubtitle");
      sKeys.put(71, "textTitle");
      sKeys.put(72, "thirdCharacter");
      sKeys.put(73, "thirdDigit");
      sKeys.put(74, "thirdDigitPin");
      sKeys.put(75, "title");
      sKeys.put(76, "titleVisibility");
      sKeys.put(77, "verificationState");
      // Highest id, 78. A localId of 79 or more finds nothing and yields null.
      sKeys.put(78, "viewModel");
    }

    /**
     * Private, so this holder cannot be instantiated and is used only through its static sKeys
     * field.
     */
    private InnerBrLookup() {}
  }

  /**
   * Table from tag string to layout resource id, read here only by getLayoutId. It reverses the
   * tag literals tested in getDataBinder: a tag accepted there maps here to the resource id whose
   * INTERNAL_LAYOUT_ID_LOOKUP entry selects that same case.
   */
  public static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the capacity of 161 up to a 256-slot table. At the default load factor of
     * 0.75 its resize threshold is 192, so the 161 entries below go in without a resize.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(161);

    static {
      // Every key follows the pattern "layout/" + layout file name + "_0", matching the literal in
      // the corresponding getDataBinder case. The fully qualified com.pelderix.juno.R is the same class
      // the outer code refers to as R, since both are in package com.pelderix.juno.
      sKeys.put("layout/add_or_edit_spot_location_fragment_0", com.pelderix.juno.R.layout.add_or_edit_spot_location_fragment);
      sKeys.put("layout/add_spot_alerts_fragment_0", com.pelderix.juno.R.layout.add_spot_alerts_fragment);
      sKeys.put("layout/add_spot_icon_fragment_0", com.pelderix.juno.R.layout.add_spot_icon_fragment);
      sKeys.put("layout/add_spot_name_fragment_0", com.pelderix.juno.R.layout.add_spot_name_fragment);
      sKeys.put("layout/add_spot_radius_fragment_0", com.pelderix.juno.R.layout.add_spot_radius_fragment);
      sKeys.put("layout/alert_bottom_sheet_fragment_0", com.pelderix.juno.R.layout.alert_bottom_sheet_fragment);
      sKeys.put("layout/alphanumeric_code_0", com.pelderix.juno.R.layout.alphanumeric_code);
      sKeys.put("layout/before_you_go_fragment_0", com.pelderix.juno.R.layout.before_you_go_fragment);
      sKeys.put("layout/cancel_sos_fragment_0", com.pelderix.juno.R.layout.cancel_sos_fragment);
      sKeys.put("layout/cancel_tracker_confirmation_fragment_0", com.pelderix.juno.R.layout.cancel_tracker_confirmation_fragment);
      sKeys.put("layout/chat_fragment_0", com.pelderix.juno.R.layout.chat_fragment);
      sKeys.put("layout/check_in_fragment_0", com.pelderix.juno.R.layout.check_in_fragment);
      sKeys.put("layout/component_edit_text_layout_0", com.pelderix.juno.R.layout.component_edit_text_layout);
      sKeys.put("layout/component_pin_layout_0", com.pelderix.juno.R.layout.component_pin_layout);
      sKeys.put("layout/create_group_fragment_0", com.pelderix.juno.R.layout.create_group_fragment);
      sKeys.put("layout/delete_account_fragment_0", com.pelderix.juno.R.layout.delete_account_fragment);
      sKeys.put("layout/delete_group_fragment_0", com.pelderix.juno.R.layout.delete_group_fragment);
      sKeys.put("layout/delete_spot_fragment_0", com.pelderix.juno.R.layout.delete_spot_fragment);
      sKeys.put("layout/developer_menu_fragment_0", com.pelderix.juno.R.layout.developer_menu_fragment);
      sKeys.put("layout/downgrade_bottom_sheet_0", com.pelderix.juno.R.layout.downgrade_bottom_sheet);
      sKeys.put("layout/edit_text_layout_0", com.pelderix.juno.R.layout.edit_text_layout);
      sKeys.put("layout/edit_text_line_layout_0", com.pelderix.juno.R.layout.edit_text_line_layout);
      sKeys.put("layout/email_link_expired_fragment_0", com.pelderix.juno.R.layout.email_link_expired_fragment);
      sKeys.put("layout/fab_with_tag_layout_0", com.pelderix.juno.R.layout.fab_with_tag_layout);
      sKeys.put("layout/feature_attributes_fragment_0", com.pelderix.juno.R.layout.feature_attributes_fragment);
      sKeys.put("layout/force_upgrade_fragment_0", com.pelderix.juno.R.layout.force_upgrade_fragment);
      sKeys.put("layout/fragment_about_this_app_0", com.pelderix.juno.R.layout.fragment_about_this_app);
      sKeys.put("layout/fragment_add_emergency_contacts_screen_0", com.pelderix.juno.R.layout.fragment_add_emergency_contacts_screen);
      sKeys.put("layout/fragment_adding_contact_0", com.pelderix.juno.R.layout.fragment_adding_contact);
      sKeys.put("layout/fragment_change_name_0", com.pelderix.juno.R.layout.fragment_change_name);
      sKeys.put("layout/fragment_chat_confirmation_0", com.pelderix.juno.R.layout.fragment_chat_confirmation);
      sKeys.put("layout/fragment_contact_adt_0", com.pelderix.juno.R.layout.fragment_contact_adt);
      sKeys.put("layout/fragment_contacts_permission_screen_0", com.pelderix.juno.R.layout.fragment_contacts_permission_screen);
      sKeys.put("layout/fragment_edit_email_0", com.pelderix.juno.R.layout.fragment_edit_email);
      sKeys.put("layout/fragment_email_0", com.pelderix.juno.R.layout.fragment_email);
      sKeys.put("layout/fragment_email_verification_0", com.pelderix.juno.R.layout.fragment_email_verification);
      sKeys.put("layout/fragment_emergency_contacts_screen_0", com.pelderix.juno.R.layout.fragment_emergency_contacts_screen);
      sKeys.put("layout/fragment_enter_pin_0", com.pelderix.juno.R.layout.fragment_enter_pin);
      sKeys.put("layout/fragment_fab_menu_0", com.pelderix.juno.R.layout.fragment_fab_menu);
      sKeys.put("layout/fragment_identity_screen_0", com.pelderix.juno.R.layout.fragment_identity_screen);
      sKeys.put("layout/fragment_image_cropping_screen_0", com.pelderix.juno.R.layout.fragment_image_cropping_screen);
      sKeys.put("layout/fragment_in_app_notifications_details_0", com.pelderix.juno.R.layout.fragment_in_app_notifications_details);
      sKeys.put("layout/fragment_is_this_you_0", com.pelderix.juno.R.layout.fragment_is_this_you);
      sKeys.put("layout/fragment_location_permission_all_the_time_0", com.pelderix.juno.R.layout.fragment_location_permission_all_the_time);
      sKeys.put("layout/fragment_login_code_0", com.pelderix.juno.R.layout.fragment_login_code);
      sKeys.put("layout/fragment_manage_pin_0", com.pelderix.juno.R.layout.fragment_manage_pin);
      sKeys.put("layout/fragment_my_account_0", com.pelderix.juno.R.layout.fragment_my_account);
      sKeys.put("layout/fragment_new_user_screen_0", com.pelderix.juno.R.layout.fragment_new_user_screen);
      sKeys.put("layout/fragment_pin_creation_screen_0", com.pelderix.juno.R.layout.fragment_pin_creation_screen);
      sKeys.put("layout/fragment_profile_loading_0", com.pelderix.juno.R.layout.fragment_profile_loading);
      sKeys.put("layout/fragment_profile_photo_0", com.pelderix.juno.R.layout.fragment_profile_photo);
      sKeys.put("layout/fragment_recover_account_email_0", com.pelderix.juno.R.layout.fragment_recover_account_email);
      sKeys.put("layout/fragment_recover_account_phone_0", com.pelderix.juno.R.layout.fragment_recover_account_phone);
      sKeys.put("layout/fragment_recover_account_verification_0", com.pelderix.juno.R.layout.fragment_recover_account_verification);
      sKeys.put("layout/fragment_remote_device_incompatible_0", com.pelderix.juno.R.layout.fragment_remote_device_incompatible);
      sKeys.put("layout/fragment_reset_pin_0", com.pelderix.juno.R.layout.fragment_reset_pin);
      sKeys.put("layout/fragment_search_dialog_0", com.pelderix.juno.R.layout.fragment_search_dialog);
      sKeys.put("layout/fragment_settings_0", com.pelderix.juno.R.layout.fragment_settings);
      sKeys.put("layout/fragment_sms_verification_0", com.pelderix.juno.R.layout.fragment_sms_verification);
      sKeys.put("layout/fragment_splash_screen_0", com.pelderix.juno.R.layout.fragment_splash_screen);
      sKeys.put("layout/fragment_start_phone_call_0", com.pelderix.juno.R.layout.fragment_start_phone_call);
      sKeys.put("layout/fragment_start_reassurance_0", com.pelderix.juno.R.layout.fragment_start_reassurance);
      sKeys.put("layout/fragment_terms_and_condition_0", com.pelderix.juno.R.layout.fragment_terms_and_condition);
      sKeys.put("layout/fragment_tutorial_details_0", com.pelderix.juno.R.layout.fragment_tutorial_details);
      sKeys.put("layout/fragment_verification_screen_0", com.pelderix.juno.R.layout.fragment_verification_screen);
      sKeys.put("layout/fragment_web_view_0", com.pelderix.juno.R.layout.fragment_web_view);
      sKeys.put("layout/group_deleted_notice_fragment_0", com.pelderix.juno.R.layout.group_deleted_notice_fragment);
      sKeys.put("layout/group_details_fragment_0", com.pelderix.juno.R.layout.group_details_fragment);
      sKeys.put("layout/group_plan_details_fragment_0", com.pelderix.juno.R.layout.group_plan_details_fragment);
      sKeys.put("layout/guardian_picker_fragment_0", com.pelderix.juno.R.layout.guardian_picker_fragment);
      sKeys.put("layout/header_layout_0", com.pelderix.juno.R.layout.header_layout);
      sKeys.put("layout/header_layout_done_0", com.pelderix.juno.R.layout.header_layout_done);
      sKeys.put("layout/header_layout_skip_0", com.pelderix.juno.R.layout.header_layout_skip);
      sKeys.put("layout/header_multiple_titles_layout_0", com.pelderix.juno.R.layout.header_multiple_titles_layout);
      sKeys.put("layout/header_transparent_layout_v1_0", com.pelderix.juno.R.layout.header_transparent_layout_v1);
      sKeys.put("layout/header_transparent_layout_v2_0", com.pelderix.juno.R.layout.header_transparent_layout_v2);
      sKeys.put("layout/header_transparent_layout_v3_0", com.pelderix.juno.R.layout.header_transparent_layout_v3);
      sKeys.put("layout/header_transparent_layout_v4_0", com.pelderix.juno.R.layout.header_transparent_layout_v4);
      sKeys.put("layout/in_app_notifications_fragment_0", com.pelderix.juno.R.layout.in_app_notifications_fragment);
      sKeys.put("layout/info_card_simple_layout_0", com.pelderix.juno.R.layout.info_card_simple_layout);
      sKeys.put("layout/information_card_0", com.pelderix.juno.R.layout.information_card);
      sKeys.put("layout/information_red_card_0", com.pelderix.juno.R.layout.information_red_card);
      // getLayoutId returns R.layout.information_red_card_2 for this key and
      // R.layout.information_red_card for the key above, because HashMap matches keys by full
      // string equality.
      sKeys.put("layout/information_red_card_2_0", com.pelderix.juno.R.layout.information_red_card_2);
      sKeys.put("layout/invite_member_fragment_0", com.pelderix.juno.R.layout.invite_member_fragment);
      sKeys.put("layout/join_group_fragment_0", com.pelderix.juno.R.layout.join_group_fragment);
      sKeys.put("layout/learn_more_fragment_0", com.pelderix.juno.R.layout.learn_more_fragment);
      sKeys.put("layout/leave_group_fragment_0", com.pelderix.juno.R.layout.leave_group_fragment);
      sKeys.put("layout/location_permission_bottom_sheet_fragment_0", com.pelderix.juno.R.layout.location_permission_bottom_sheet_fragment);
      sKeys.put("layout/location_permissions_notice_fragment_0", com.pelderix.juno.R.layout.location_permissions_notice_fragment);
      sKeys.put("layout/login_fragment_0", com.pelderix.juno.R.layout.login_fragment);
      sKeys.put("layout/manage_group_fragment_0", com.pelderix.juno.R.layout.manage_group_fragment);
      sKeys.put("layout/manage_member_fragment_0", com.pelderix.juno.R.layout.manage_member_fragment);
      sKeys.put("layout/manage_subscriptions_fragment_0", com.pelderix.juno.R.layout.manage_subscriptions_fragment);
      sKeys.put("layout/microphone_permission_fragment_0", com.pelderix.juno.R.layout.microphone_permission_fragment);
      sKeys.put("layout/new_dashboard_fragment_0", com.pelderix.juno.R.layout.new_dashboard_fragment);
      sKeys.put("layout/notification_preferences_fragment_0", com.pelderix.juno.R.layout.notification_preferences_fragment);
      sKeys.put("layout/notification_toast_layout_0", com.pelderix.juno.R.layout.notification_toast_layout);
      sKeys.put("layout/overview_fragment_0", com.pelderix.juno.R.layout.overview_fragment);
      sKeys.put("layout/picker_layout_0", com.pelderix.juno.R.layout.picker_layout);
      sKeys.put("layout/pin_layout_0", com.pelderix.juno.R.layout.pin_layout);
      sKeys.put("layout/place_search_fragment_0", com.pelderix.juno.R.layout.place_search_fragment);
      sKeys.put("layout/plans_comparison_table_fragment_0", com.pelderix.juno.R.layout.plans_comparison_table_fragment);
      sKeys.put("layout/premium_promo_fragment_0", com.pelderix.juno.R.layout.premium_promo_fragment);
      sKeys.put("layout/remote_device_details_fragment_0", com.pelderix.juno.R.layout.remote_device_details_fragment);
      sKeys.put("layout/remote_device_rename_fragment_0", com.pelderix.juno.R.layout.remote_device_rename_fragment);
      sKeys.put("layout/remote_device_requirements_fragment_0", com.pelderix.juno.R.layout.remote_device_requirements_fragment);
      sKeys.put("layout/remote_device_setup_fragment_0", com.pelderix.juno.R.layout.remote_device_setup_fragment);
      sKeys.put("layout/remote_device_update_completed_fragment_0", com.pelderix.juno.R.layout.remote_device_update_completed_fragment);
      sKeys.put("layout/remote_device_update_confirmation_fragment_0", com.pelderix.juno.R.layout.remote_device_update_confirmation_fragment);
      sKeys.put("layout/remote_device_update_error_fragment_0", com.pelderix.juno.R.layout.remote_device_update_error_fragment);
      sKeys.put("layout/remote_device_update_in_progress_fragment_0", com.pelderix.juno.R.layout.remote_device_update_in_progress_fragment);
      sKeys.put("layout/remote_devices_fragment_0", com.pelderix.juno.R.layout.remote_devices_fragment);
      sKeys.put("layout/rename_group_fragment_0", com.pelderix.juno.R.layout.rename_group_fragment);
      sKeys.put("layout/reorder_groups_fragment_0", com.pelderix.juno.R.layout.reorder_groups_fragment);
      sKeys.put("layout/reorder_safety_kit_fragment_0", com.pelderix.juno.R.layout.reorder_safety_kit_fragment);
      sKeys.put("layout/request_sos_fragment_0", com.pelderix.juno.R.layout.request_sos_fragment);
      sKeys.put("layout/resolution_codes_modal_fragment_0", com.pelderix.juno.R.layout.resolution_codes_modal_fragment);
      sKeys.put("layout/select_guardian_fragment_0", com.pelderix.juno.R.layout.select_guardian_fragment);
      sKeys.put("layout/show_all_groups_fragment_0", com.pelderix.juno.R.layout.show_all_groups_fragment);
      sKeys.put("layout/show_all_safety_kit_fragment_0", com.pelderix.juno.R.layout.show_all_safety_kit_fragment);
      sKeys.put("layout/silent_alert_emergency_fragment_0", com.pelderix.juno.R.layout.silent_alert_emergency_fragment);
      sKeys.put("layout/sos_emergency_fragment_0", com.pelderix.juno.R.layout.sos_emergency_fragment);
      sKeys.put("layout/sos_in_progress_fragment_0", com.pelderix.juno.R.layout.sos_in_progress_fragment);
      sKeys.put("layout/sos_service_unavailable_fragment_0", com.pelderix.juno.R.layout.sos_service_unavailable_fragment);
      sKeys.put("layout/sos_user_is_ok_fragment_0", com.pelderix.juno.R.layout.sos_user_is_ok_fragment);
      sKeys.put("layout/spinner_component_0", com.pelderix.juno.R.layout.spinner_component);
      sKeys.put("layout/spot_full_fragment_0", com.pelderix.juno.R.layout.spot_full_fragment);
      sKeys.put("layout/start_video_fragment_0", com.pelderix.juno.R.layout.start_video_fragment);
      sKeys.put("layout/subscription_plans_fragment_0", com.pelderix.juno.R.layout.subscription_plans_fragment);
      sKeys.put("layout/timer_picker_fragment_0", com.pelderix.juno.R.layout.timer_picker_fragment);
      sKeys.put("layout/track_me_incident_emergency_fragment_0", com.pelderix.juno.R.layout.track_me_incident_emergency_fragment);
      sKeys.put("layout/track_me_incident_error_fragment_0", com.pelderix.juno.R.layout.track_me_incident_error_fragment);
      sKeys.put("layout/track_me_incident_resolved_fragment_0", com.pelderix.juno.R.layout.track_me_incident_resolved_fragment);
      sKeys.put("layout/tracker_expired_fragment_0", com.pelderix.juno.R.layout.tracker_expired_fragment);
      // Resolves to R.layout.tracker_fragment, whose local number is 135, while the neighbouring
      // keys lead to 134 and 136.
      sKeys.put("layout/tracker_fragment_0", com.pelderix.juno.R.layout.tracker_fragment);
      sKeys.put("layout/tracker_summary_fragment_0", com.pelderix.juno.R.layout.tracker_summary_fragment);
      sKeys.put("layout/transfer_group_ownership_fragment_0", com.pelderix.juno.R.layout.transfer_group_ownership_fragment);
      sKeys.put("layout/upsell_fragment_0", com.pelderix.juno.R.layout.upsell_fragment);
      sKeys.put("layout/vehicle_info_required_fragment_0", com.pelderix.juno.R.layout.vehicle_info_required_fragment);
      sKeys.put("layout/vehicle_setup_fragment_0", com.pelderix.juno.R.layout.vehicle_setup_fragment);
      sKeys.put("layout/verification_code_0", com.pelderix.juno.R.layout.verification_code);
      sKeys.put("layout/video_call_disconnected_fragment_0", com.pelderix.juno.R.layout.video_call_disconnected_fragment);
      sKeys.put("layout/video_connecting_fragment_0", com.pelderix.juno.R.layout.video_connecting_fragment);
      sKeys.put("layout/video_connection_error_fragment_0", com.pelderix.juno.R.layout.video_connection_error_fragment);
      sKeys.put("layout/video_emergency_services_fragment_0", com.pelderix.juno.R.layout.video_emergency_services_fragment);
      sKeys.put("layout/video_fragment_0", com.pelderix.juno.R.layout.video_fragment);
      sKeys.put("layout/video_permissions_fragment_0", com.pelderix.juno.R.layout.video_permissions_fragment);
      sKeys.put("layout/video_service_not_available_after_request_made_0", com.pelderix.juno.R.layout.video_service_not_available_after_request_made);
      sKeys.put("layout/video_session_test_fragment_0", com.pelderix.juno.R.layout.video_session_test_fragment);
      sKeys.put("layout/video_test_connection_fragment_0", com.pelderix.juno.R.layout.video_test_connection_fragment);
      sKeys.put("layout/video_user_is_ok_fragment_0", com.pelderix.juno.R.layout.video_user_is_ok_fragment);
      sKeys.put("layout/voice_activation_enter_pin_fragment_0", com.pelderix.juno.R.layout.voice_activation_enter_pin_fragment);
      sKeys.put("layout/voice_activation_phrase_fragment_0", com.pelderix.juno.R.layout.voice_activation_phrase_fragment);
      sKeys.put("layout/voice_activation_reset_fragment_0", com.pelderix.juno.R.layout.voice_activation_reset_fragment);
      sKeys.put("layout/voice_activation_switch_fragment_0", com.pelderix.juno.R.layout.voice_activation_switch_fragment);
      sKeys.put("layout/voice_activation_test_phrase_fragment_0", com.pelderix.juno.R.layout.voice_activation_test_phrase_fragment);
      sKeys.put("layout/voice_activation_upgrade_success_fragment_0", com.pelderix.juno.R.layout.voice_activation_upgrade_success_fragment);
      sKeys.put("layout/welcome_fragment_0", com.pelderix.juno.R.layout.welcome_fragment);
      sKeys.put("layout/whats_new_bottom_sheet_fragment_0", com.pelderix.juno.R.layout.whats_new_bottom_sheet_fragment);
      sKeys.put("layout/whats_new_fragment_0", com.pelderix.juno.R.layout.whats_new_fragment);
      // Last of 161 keys. Any tag string not listed here makes getLayoutId return 0.
      sKeys.put("layout/why_are_you_leaving_fragment_0", com.pelderix.juno.R.layout.why_are_you_leaving_fragment);
    }

    /**
     * Private, so this class serves only as a holder for sKeys.
     */
    private InnerLayoutIdLookup() {}
  }
}
