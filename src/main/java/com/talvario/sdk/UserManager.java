package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.talvario.sdk.security.KeystoreCipher;
import com.talvario.sdk.security.SecretsProvider;
import com.talvario.sdk.types.AppServerErrorCode;
import com.talvario.sdk.types.AppServerResponseException;
import com.talvario.sdk.types.AppServerResponseObserver;
import com.talvario.sdk.types.AuthPinRequest;
import com.talvario.sdk.types.AuthPinResponse;
import com.talvario.sdk.types.CmtRuntimeException;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.CoreProfile;
import com.talvario.sdk.types.DeauthorizeDeviceRequest;
import com.talvario.sdk.types.DeauthorizeDeviceResponse;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.types.LoginRegisterResponse;
import com.talvario.sdk.types.NetworkException;
import com.talvario.sdk.types.PreregisterResponse;
import com.talvario.sdk.types.RefreshSessionRequest;
import com.talvario.sdk.types.RefreshSessionResponse;
import com.talvario.sdk.types.RegisterResponse;
import com.talvario.sdk.types.RequestPinRequest;
import com.talvario.sdk.types.RequestPinResponse;
import com.talvario.sdk.util.Sp;
import com.talvario.sdk.util.StringUtils;
import com.talvario.sdk.util.TimeZoneUtils;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.subjects.BehaviorSubject;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Manages the user's authentication state, credentials and profile. Server calls are asynchronous
 * and report their results to the supplied observers.
 */
@SuppressLint("StaticFieldLeak")
public class UserManager {


  /**
   * the internal logtag is the class name
   */
  final private static String TAG = "UserManager";

  public final static String PUBLIC_USER_ID_KEY = "short_user_id";

  private static UserManager instance;
  private final Context context;

  private final SharedPreferences prefs;

  private final SecretsProvider secretsProvider;

  final private PassThruRequester requester;

  final private KeystoreCipher keystore;
  final private Configuration configuration;

  /**
   * Subject for communicating changes in the user id (0 means no user)
   */
  final private BehaviorSubject<Long> userIdSubject;

  // only one refreshSessionId call is processed at a time; concurrent calls are rejected
  private boolean refreshInProgress = false;

  @VisibleForTesting
  public UserManager(@NonNull Context c, @NonNull SharedPreferences prefs, @NonNull Configuration configuration,
      @NonNull InternalConfiguration internalConfiguration, @NonNull SecretsProvider secretsProvider,
      @Nullable KeystoreCipher keystore, @NonNull BehaviorSubject<Long> userIdSubject,
      @NonNull PassThruRequester requester) {
    this.context = c;
    this.prefs = prefs;
    this.configuration = configuration;
    this.secretsProvider = secretsProvider;
    this.userIdSubject = userIdSubject;
    this.requester = requester;

    if (keystore != null) {
      this.keystore = keystore;

      // Both values are decrypted and then encrypted again with the current key. Any exception
      // skips the apply, so the stored values stay as they were.
      String sessionId = prefs.getString("encrypted_session_id", null);
      String userId = prefs.getString("encrypted_user_id", null);

      // re-encrypt the saved data with the current keystore key
      try {
        SharedPreferences.Editor ed = prefs.edit();
        if (sessionId != null && !sessionId.isEmpty()) {
          CLog.d(TAG, "reencrypting session id");
          String decryptSessionID = keystore.decrypt(sessionId);
          ed.putString("encrypted_session_id", keystore.encrypt(decryptSessionID));
        }

        if (userId != null && !userId.isEmpty()) {
          CLog.d(TAG, "reencrypting user id");
          String decryptUserId = keystore.decrypt(userId);
          ed.putString("encrypted_user_id", keystore.encrypt(decryptUserId));
        }

        ed.apply();
      } catch (Exception e) {
        CLog.w(TAG, "Failed to reencrypt encrypted user information");
      }
    } else {
      this.keystore = null;
    }

    // clear empty user id, otherwise it will be initialized as a non-null empty string
    String user_id = this.prefs.getString("user_id", null);
    // Removing the empty user_id here means initializeUserSecret falls through to the encrypted or
    // short-id checks instead of treating "" as a secret.
    if (user_id != null && (user_id.isEmpty() || user_id.equals(""))) {
      CLog.w(TAG, "Clearing empty user id");
      this.prefs.edit().remove("user_id").apply();
    }

    // Order matters. initializeUserSecret may log the user out, and initializeSessionId reads the
    // secret that results from that.
    initializeUserSecret();
    initializeSessionId();

    // This gives the subject its first value, after any logout above, so getUserID and subscribers
    // see 0 or the stored short id.
    this.userIdSubject.onNext(this.prefs
        .getLong(PUBLIC_USER_ID_KEY, 0L));
  }

  @SuppressLint("NewApi")
  private void initializeUserSecret() {
    String normalUserId = prefs.getString("user_id", null);
    String encryptUserId = prefs.getString("encrypted_user_id", null);

    String userSecret = null;
    // A plain user_id takes precedence over the encrypted one. The local secret is only used for
    // the log line below.
    if (normalUserId != null) {
      userSecret = normalUserId;
      CLog.v(TAG, "initializeUserSecret: used SP");
    } else if (encryptUserId != null) {
      if (keystore != null) {
        try {
          userSecret = keystore.decrypt(encryptUserId);
          if (userSecret != null) {
            CLog.v(TAG, "initializeUserSecret: used keystore");
          }
        } catch (Exception e) {
          // if keychain is upset, just disable userID and sessionID. Success will not be reported to the real
          // world until the user authenticates again.
          CLog.e(TAG, "initializeUserSecret: failed. Logging out user.", e);
          setUserID(null, 0L, null);
        }
      } else {
        // we somehow managed to go from using Keystore to not using Keystore and we can't decrypt the userID. Log
        // out the user.
        CLog.e(TAG, "initializeUserSecret: keystore not enabled, but only possible user_id is encrypted. Logging out user.");
        setUserID(null, 0L, null);
      }
    } else if (prefs.getLong(PUBLIC_USER_ID_KEY, 0L) != 0L) {
      // if userID or userID (encrypted) doesn't exist but the PUBLIC_USER_ID_KEY is still set, force logout
      CLog.e(TAG, "initializeUserSecret: short user id found, but neither user secret found. Logging out user.");
      setUserID(null, 0L, null);
    }

    CLog.v(TAG, "initializeUserSecret: " + StringUtils.getShortenedString(userSecret, 4));
  }

  public static synchronized UserManager get(Context context) {
    if (instance == null) {
      Sdk.throwIfNotInitialized();

      SharedPreferences prefs = Sp.get(context);

      Configuration configuration = AppConfiguration.getConfiguration(context);
      InternalConfiguration internalConfiguration = InternalConfiguration.get(context);

      KeystoreCipher keystore = null;
      // The keystore is only used when the enable_keystore pref is set. The same subject instance
      // is shared with the secrets provider so that both see one user id.
      if (prefs.getBoolean("enable_keystore", AppConfiguration.PREF_ENABLE_KEYSTORE_DEFAULT)) {
        keystore = KeystoreCipher.create(context);
      }
      BehaviorSubject<Long> userIdSubject = BehaviorSubject.create();
      SecretsProvider secretsProvider = new SdkSecretsProvider(prefs, keystore, userIdSubject);
      // The application context is kept, so the singleton does not hold on to the caller's
      // context.
      instance = new UserManager(context.getApplicationContext(), Sp.get(context),
          configuration, internalConfiguration, secretsProvider, keystore, userIdSubject, new PassThruRequester(context,
          configuration, secretsProvider));
    }
    return instance;
  }

  @VisibleForTesting
  public static synchronized void set(UserManager userManager) {
    instance = userManager;
  }

  /**
   * @param authPinRequest
   * @param listener
   * @return { @code true} if the request has been started and { @code false} if the request wasn't
   * started
   */
  public boolean authenticatePin(@NonNull AuthPinRequest authPinRequest,
      @NonNull Observer<AuthPinResponse<CoreProfile>> listener) {
    if (isAuthenticated()) {
      CLog.w(TAG, "authenticatePin called when the user is already authenticated");
      return false;
    }

    // The anonymous subclass keeps the generic argument, so the response is parsed as
    // AuthPinResponse of CoreProfile.
    Type authPinResponseType = new TypeToken<AuthPinResponse<CoreProfile>>() {
    }.getType();
    authenticatePin(authPinRequest, authPinResponseType, listener);
    return true;

  }

  /**
   * @param isTagUser
   */
  public void changeDriveDetectorIfNecessary(Boolean isTagUser) {
    if (isTagUser == null) {
      return;
    }

    // External drive detectors are never replaced by a profile's tag flag. A null flag also leaves
    // the detector unchanged.
    if (configuration.getActiveDriveDetector() == DriveDetectorType.EXTERNAL_WITH_TAG
        || configuration.getActiveDriveDetector() == DriveDetectorType.EXTERNAL_ONLY) {
      return;
    }

    DriveDetectorType detectorType = isTagUser ? DriveDetectorType.TAG : DriveDetectorType.PHONE_ONLY;
    configuration.setActiveDriveDetector(detectorType);
  }

  /**
   * @param listener receives the result of the server call (successful or not)
   * @return { @code true} if the request has been started and { @code false} if the request wasn't
   * started
   */
  public boolean deauthorize(@NonNull Observer<DeauthorizeDeviceResponse> listener) {
    if (!isAuthenticated()) {
      CLog.w(TAG, "deauthorize called when user already not authenticated");
      return false;
    }

    String url = "/mobile/v3/deauthorize_device";
    DeauthorizeDeviceRequest request = new DeauthorizeDeviceRequest(configuration.getDeviceID());

    requester.post(url, null, request, DeauthorizeDeviceRequest.class, null, null,
        DeauthorizeDeviceResponse.class, new AppServerResponseObserver<DeauthorizeDeviceResponse>(listener) {
          @Override
          public void onNext(DeauthorizeDeviceResponse response) {
            CLog.i(TAG, "User deauthorized with server");
            deauthorizeLocal();
            super.onNext(response);
          }

          @Override
          public void onError(Throwable e) {
            if (e instanceof NetworkException) {
              NetworkException ne = (NetworkException) e;
              int httpCode = ne.httpCode;

              CLog.w(TAG, "deauthorize returned httpCode " + httpCode);

              // a client error means the credentials are no longer valid on the server
              if (400 <= httpCode && httpCode < 500) {
                deauthorizeLocal();
              }

            } else {
              CLog.w(TAG, "deauthorize exception " + e.getMessage());
            }
            super.onError(e);
          }
        }, null);

    // notification of completion will be via deauthorize callbacks
    return true;
  }

  /**
   * Deauthorizes the user locally without contacting the server.
   */
  public synchronized void deauthorizeLocal() {
    // A failure to clear the cache is only logged, so local sign-out still goes ahead.
    try {
      requester.clearHttpCache();
      CLog.v(TAG, "PassThruRequester cleared HttpCache");
    } catch (Exception e) {
      CLog.e(TAG, "deauthorize: failed to clear PassThru HTTP cache", e);
    }

    SharedPreferences.Editor editor = prefs.edit();

    // nuke all user-specific shared prefs
    editor.clear();
    editor.apply();
    CLog.i(TAG, "deauthorize: shared preferences cleared");


    setUserID(null, 0L, null);
  }

  /**
   * @return number of days left in trial. The day in the trial itself the trial ends when this
   * returns 0.
   */
  public int getDaysRemainingInTrial() {
    long profileExpirationTs = prefs
        .getLong("com.talvario.drivewell.PROFILE_EXPIRATION_TS", 0);

    int daysRemaining;
    if (profileExpirationTs != 0) {

      // The difference is rounded up to whole days. For example, 36 hours ahead gives 1.5, so 2
      // days. 12 hours ahead gives 1. 12 hours past gives ceil(-0.5), which casts to 0. The result
      // only goes negative once more than a full day has passed.
      daysRemaining = (int) Math.ceil(((double) (profileExpirationTs - new Date().getTime())) /
          DateUtils.DAY_IN_MILLIS);
      CLog.d(TAG, "daysRemaining=" + daysRemaining);
    } else {
      // With no expiration stored, the trial never ends.
      daysRemaining = Integer.MAX_VALUE;
    }

    // log user's expiry date only once on first time detection (on first app launch or first change in expiry date)
    boolean trial_ended = daysRemaining < 0 ? true : false;
    // A missing flag defaults to the opposite of the current state, so the first check logs. After
    // that, it logs again only when the state flips or set() clears the flag.
    if (prefs.contains("com.talvario.drivewell.PROFILE_EXPIRATION_TS") &&
        prefs.getBoolean("EXPIRATION_DATE_LOGGED", !trial_ended) != trial_ended) {


      CLog.i(TAG, "User expiration_date has " + (trial_ended ? "passed" : "not passed") +
          ". expiration_date is set to " + TimeZoneUtils.ISO_8610_DATEFORMAT.format(new Date(profileExpirationTs)));

      prefs.edit().putBoolean("EXPIRATION_DATE_LOGGED", trial_ended).apply();
    }

    return daysRemaining;
  }

  /**
   * Get a user's profile
   *
   * @return { @code true} ii the request started and { @code false } if the request didn't start.
   */
  public boolean getProfile(@NonNull Observer<CoreProfile> listener) {
    if (!isAuthenticated()) {
      CLog.w(TAG, "getProfile called when the user is not authenticated");
      return false;
    }

    getProfile(CoreProfile.class, listener);
    return true;
  }

  public SecretsProvider getSecretsProvider() {
    return secretsProvider;
  }

  @Nullable
  public String getUserEmail() {
    return prefs.getString("com.talvario.drivewell.PROFILE_USER_EMAIL_KEY", null);
  }

  /**
   * @return The persistent user identifier for the DriveWell SDK. If no userID has yet been found,
   * the method returns 0.
   */
  public long getUserID() {
    // The value is whatever was last pushed. The constructor always pushes one, so it is set once
    // construction finishes.
    return userIdSubject.getValue();
  }

  /**
   * @return true if one of the following is true
   * <ul>
   * <li>the profile's start recording date is in the past
   * <li>The date fields in the profile has not been filled in
   * </ul>
   */
  public boolean isAfterStartRecordingDate() {
    long startRecordingDateTS = prefs
        .getLong("START_RECORDING_DATE_KEY", 0);

     // if not set return true and allow recording
      boolean activated = startRecordingDateTS <= 0 || startRecordingDateTS < System.currentTimeMillis();
      CLog.v(TAG, "isAfterStartRecordingDate " + activated);

    // log user's activation date only once on first time detection (on first app launch or first change in activation date)
    if (prefs.contains("START_RECORDING_DATE_KEY") &&
        prefs.getBoolean("START_RECORDING_DATE_LOGGED_KEY", !activated) != activated) {

      CLog.i(TAG, "User start_recording_date has " + (activated ? "passed" : "not passed")+
      ". start_recording_date is set to " + TimeZoneUtils.ISO_8610_DATEFORMAT.format(new Date(startRecordingDateTS)));
      // update preference to verify the stored status in user's effective pref is current
      prefs.edit().putBoolean("START_RECORDING_DATE_LOGGED_KEY", activated).apply();
    }

    return activated;
  }

  /**
   * @return true if either (a) the user has a shortUserId != 0 or (b) has a user secret
   */
  public synchronized boolean isAuthenticated() {
    // A nonzero short id alone is enough, even without a stored secret.
    if (getUserID() != 0L) {
      return true;
    }

    return secretsProvider.getUserSecret() != null;
  }

  /**
   * @return true if the app has permission to drive in background mode (the recording schedule or
   * the tracking may further prevent drive recording)
   */
  public boolean isDriveDetectionActive() {
    if (!isUserActive()) {
      return false;
    }

    if (!configuration.isDriveDetectionAllowedByServer()) {
      return false;
    }
    if (!configuration.isDriveDetectionAllowedByClient()) {
      return false;
    }
    return true;
  }

  /**
   * @return true if one of the following is true
   * <p/>
   * <ul> <li>User is still within the trial duration</li> <li>The profile has not been
   * retrieved</li> </ul>
   */
  public boolean isUserActive() {
    // 0 days remaining already counts as inactive, so the user stops being active on the expiry
    // day.
    boolean activeByActivationDate = getDaysRemainingInTrial() > 0 && isAfterStartRecordingDate();
    return activeByActivationDate;
  }

  public void onNotAuthorizedResponse() {
    // let's forcibly deauthorize the user
    CLog.w(TAG, "Received NOT_AUTHORIZED response from server. Deauthorizing user");
    deauthorizeLocal();
  }

  /**
   * Call preregister to set up a user profile before authorization is required
   *
   * @return { @code true} ii the request started and { @code false } if the request didn't start.
   */
  public boolean preregister(@NonNull CoreProfile profile,
      @NonNull Observer<PreregisterResponse<CoreProfile>> listener) {
    if (isAuthenticated()) {
      CLog.w(TAG, "preregister called when the user is already authenticated");
      return false;
    }

    Type preregisterResponseType = new TypeToken<PreregisterResponse<CoreProfile>>() {
    }.getType();

    preregister(CoreProfile.class, profile, preregisterResponseType, listener);
    return true;
  }

  /**
   * Refresh the session id, the temporary auth token for a user
   *
   * @param authCode the authorization code sent to the server
   */
  public void refreshSessionId(@NonNull String authCode,
      DisposableObserver<RefreshSessionResponse> listener) {
    synchronized (this) {
      // A blank code is rejected before the request is made, and refreshInProgress is left
      // untouched. Like the concurrent-call case below, the listener gets onError followed by
      // onComplete.
      if (authCode == null || authCode.trim().length() == 0) {
        // null or empty authCode => fire error right away
        AppServerResponseException invalidInputException = new AppServerResponseException(
            0, AppServerErrorCode.WRONG_AUTH_CODE, null,
            "authCode null or invalid format", null);
        if (listener != null && !listener.isDisposed()) {
          listener.onError(invalidInputException);
          listener.onComplete();
        }
        CLog.w(TAG, "authCode null or invalid format");
        return;
      }

      // return if a refresh_session request has already been made
      // and its response hasn't been received yet
      synchronized (this) {
        // The outer block already holds this monitor, so this inner lock is reentrant; the check
        // and the set happen atomically under it.
        if (refreshInProgress) {
          // a call to refreshSessionId is already in progress; reject this new call
          if (listener != null && !listener.isDisposed()) {
            listener.onError(new AppServerResponseException(0, AppServerErrorCode.TOO_MANY_REQUESTS,
                null, "Concurrent calls to refreshSessionId detected", null));
            listener.onComplete();
          }
          CLog.w(TAG, "Concurrent calls to refreshSessionId detected");
          return;
        } else {
          // set state so any 'concurrent' calls will fall through and get rejected
          refreshInProgress = true;
        }
      }

      Observer<RefreshSessionResponse> sessionAuthCodeObserver = new Observer<RefreshSessionResponse>() {
        @Override
        public void onSubscribe(Disposable d) {
          if (listener != null && !listener.isDisposed()) {
            listener.onSubscribe(d);
          }
        }

        @Override
        public void onNext(RefreshSessionResponse refreshSessionResponse) {
          // The new session id is stored before the listener sees the response, so the listener
          // can already read it from the secrets provider.
          setSessionId(refreshSessionResponse.sessionId);
          if (listener != null && !listener.isDisposed()) {
            listener.onNext(refreshSessionResponse);
          }
        }

        @Override
        public void onError(Throwable t) {
          try {
            if (listener != null && !listener.isDisposed()) {
              listener.onError(t);
            }
          } finally {
            synchronized (UserManager.this) {
              refreshInProgress = false;
            }
          }
        }

        @Override
        public void onComplete() {
          try {
            if (listener != null && !listener.isDisposed()) {
              listener.onComplete();
            }
          } finally {
            synchronized (UserManager.this) {
              refreshInProgress = false;
            }
          }
        }
      };

      String endpointUrl = "/mobile/v3/refresh_session";
      Boolean isAnonymous = Boolean.FALSE;
      RefreshSessionRequest refreshSessionRequest = new RefreshSessionRequest(authCode);

      requester.post(endpointUrl, null, refreshSessionRequest, RefreshSessionRequest.class,
          null, null, RefreshSessionResponse.class, sessionAuthCodeObserver, isAnonymous);
    }
  }

  /**
   * Call register to set up a user profile before authorization is required
   *
   * @return { @code true} if the request started and { @code false} if the request didn't start.
   */
  public boolean register(@NonNull CoreProfile profile,
      @NonNull Observer<RegisterResponse<CoreProfile>> listener) {
    if (isAuthenticated()) {
      CLog.w(TAG, "register called when the user is already authenticated");
      return false;
    }

    // The email is stored before the request is sent, so it is kept even if registration fails.
    setUserEmail(profile.email);

    Type registerResponseType = new TypeToken<RegisterResponse<CoreProfile>>() {
    }.getType();
    register(CoreProfile.class, profile, registerResponseType, listener);


    return true;
  }

  /**
   * @return { @code true} if the request started and { @code false} if the request didn't start.
   */
  public boolean requestPin(@NonNull RequestPinRequest requestPinRequest,
      @NonNull Observer<RequestPinResponse> listener) {
    if (isAuthenticated()) {
      CLog.w(TAG, "requestPin called when the user is already authenticated");
      return false;
    }

    CLog.v(TAG, "requestPin " + requestPinRequest);

    // Only a non-null email overwrites the stored one; a null email leaves it as it is.
    if (requestPinRequest.email != null) {
      setUserEmail(requestPinRequest.email);
    }

    requester.post("/mobile/v3/login_step1", null, requestPinRequest, RequestPinRequest.class, null, null,
        RequestPinResponse.class, listener, null);

    return true;
  }

  /**
   * Sets the user profile server side
   *
   * @return { @code true} if the request started and { @code false} if the request didn't start.
   */
  public boolean setProfile(@NonNull CoreProfile updatedProfile,
      @NonNull Observer<CoreProfile> listener) {
    if (!isAuthenticated()) {
      CLog.w(TAG, "setProfile called when the user is not authenticated");
      return false;
    }

    setProfile(CoreProfile.class, updatedProfile, CoreProfile.class, listener);
    return true;
  }

  /**
   * Stores the session id for a user
   *
   * @param sessionId
   */
  public void setSessionId(@NonNull String sessionId) {
    // An existing id equal to the new one causes no write.
    if (sessionId == null) {
      CLog.w(TAG, "setSessionId: ignoring null unencryptedSessionId");
      return;
    }

    String oldSessionId = secretsProvider.getSessionId();
    if (sessionId.equals(oldSessionId)) {
      CLog.di(TAG, "setSessionId", "unchanged " + StringUtils.getShortenedString(sessionId, 4));
      return;
    }

    SharedPreferences.Editor editor = prefs.edit();
    try {
      // When keystore is null, this call throws, and the catch branch stores the plain value
      // instead. Whichever key is written, the other one is removed, so only one copy of the
      // session id remains.
      String encryptedSessionId = keystore.encrypt(sessionId);

      editor.putString("encrypted_session_id", encryptedSessionId);
      editor.remove("session_id"); // remove old unencrypted session id
    } catch (Exception e) {
      CLog.w(TAG, "Failed to encrypt sessionId with Keystore " + e);
      editor.putString("session_id", sessionId); // need to use unencrypted storage
      editor.remove("encrypted_session_id"); // remove old encrypted session id
    }
    editor.apply();

    CLog.i(TAG, "setSessionId", "changed " + StringUtils.getShortenedString(oldSessionId, 4) +
        "->" + StringUtils.getShortenedString(sessionId, 4));
  }

  /**
   * Stores the user id/long term token for a user. If userId is null or an empty string, then all
   * traces of user credentials are removed from the store.
   *
   * @param userId      the user secret
   * @param shortUserId the short user id
   * @param sessionId   String
   */
  @SuppressLint("NewApi")
  public synchronized void setUserID(String userId, long shortUserId, String sessionId) {
    // The subject has no value yet when this is called from inside the constructor. -1 then
    // guarantees the no-change check below cannot match a short id of 0.
    long oldShortUserId = userIdSubject.getValue() == null ? -1L : getUserID();
    String oldUserSecret = secretsProvider.getUserSecret();

    CLog.v(TAG, "setUserId shortUserId: new=" + shortUserId + " old=" + oldShortUserId +
        " userSecret: new=" + StringUtils.getShortenedString(userId, 4) + " old="
        + StringUtils.getShortenedString(oldUserSecret, 4));
    if (shortUserId == oldShortUserId &&
        ((userId == null && oldUserSecret == null) || (userId != null && userId.equals(oldUserSecret)))) {
      CLog.v(TAG, "setUserID: no change");
      return;
    }

    boolean usedKeystore = false;

    // An empty string is treated like null and clears every credential key. A real secret must
    // come with a nonzero short id and a session id, or this throws.
    if (userId != null && !userId.isEmpty()) {
      if (shortUserId == 0L) {
        throw new CmtRuntimeException("shortUserId cannot be 0 when setting non-null userId");
      }
      if (sessionId == null) {
        throw new CmtRuntimeException("sessionId cannot be null when setting non-null userId");
      }
      SharedPreferences.Editor editor = prefs.edit();

      if (keystore != null) {
        try {
          String encryptedUserId = keystore.encrypt(userId);

          CLog.v(TAG, "putUserId " + StringUtils.getShortenedString(userId, 4) + "->"
              + StringUtils.getShortenedString(encryptedUserId));

          // The encrypted user id is applied at once. If encrypting the session id then throws,
          // the fallback below removes encrypted_user_id in the shared editor, so the plain copy
          // is what is left.
          prefs.edit().putString("encrypted_user_id", encryptedUserId).apply();
          String encryptSessionId = keystore.encrypt(sessionId);
          editor.putString("encrypted_session_id", encryptSessionId);
          editor.remove("session_id"); // remove old unencrypted session id
          editor.remove("user_id"); // remove old unencrypted userId
          usedKeystore = true;
        } catch (Exception e) {
          CLog.e(TAG, "setUserID: Failed to store userId and sessionId in keychain", e);
          usedKeystore = false;
        }
      }
      if (!usedKeystore) {
        // store values in shared pref since keychain errored out or feature not enabled
        editor.putString("user_id", userId);
        editor.putString("session_id", sessionId);
        editor.remove("encrypted_session_id");
        editor.remove("encrypted_user_id");
      }
      editor.putLong(PUBLIC_USER_ID_KEY, shortUserId);
      editor.apply();

    } else {
      SharedPreferences.Editor editor = prefs.edit();
      editor.remove("user_id");
      editor.remove(PUBLIC_USER_ID_KEY);
      editor.remove("encrypted_user_id");
      editor.remove("session_id");
      editor.remove("encrypted_session_id");
      editor.apply();
      shortUserId = 0L;
    }

    CLog.i(TAG, "setUserId " + shortUserId +
        (usedKeystore ? " keystore" : " SP") + " sessionId=" + StringUtils.getShortenedString(sessionId, 4) + " isAuth=" + (shortUserId > 0L));
    // Observers and the AuthReceiver broadcast both receive the final short id. 0 means no user is
    // signed in.
    userIdSubject.onNext(shortUserId);

    Intent sendIntent = new Intent(context, AuthReceiver.class);
    sendIntent.setAction("com.talvario.action.ACTION_USER_AUTH_CHANGE");
    sendIntent.putExtra("com.talvario.extra.EXTRA_SHORT_USER_ID", shortUserId);
    context.sendBroadcast(sendIntent);
  }

  /**
   * Subscribes an observer to user id events. Note that the user id may change multiple times.
   * The observer is called on the main thread.
   *
   * @param observer observer which will receive the userID changes (including the initial one)
   */
  public void subscribe(@NonNull Observer<Long> observer) {
    // A BehaviorSubject replays its latest value, so a new observer gets the current id at once
    // and then each change, delivered on the main thread.
    userIdSubject
        .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
  }

  /**
   * Stores the user profile, currently persisted as sharedPrefs
   *
   * @param profile
   */
  public synchronized void set(@NonNull CoreProfile profile) {
    CLog.v(TAG, "set profile start saving profile " + profile);
    final SharedPreferences prefs = Sp.get();
    final SharedPreferences.Editor editor = prefs.edit();
    // The short id is only filled in from the profile when a secret exists and no short id is
    // stored yet.
    if (!prefs.contains(PUBLIC_USER_ID_KEY) && secretsProvider.getUserSecret() != null) {
      editor.putLong(PUBLIC_USER_ID_KEY, profile.shortUserId);
    }

    boolean dirty = false;

    // set the recording and expiration dates, if newly set or just removed
    Date rdate = profile.startRecordingDate;
    if (rdate != null) {
      long startDate = rdate.getTime();
      // The -1 default makes a missing key always count as a change. A null start date leaves the
      // stored one in place; a null expiration date removes it.
      if (startDate != this.prefs.getLong("START_RECORDING_DATE_KEY", -1)) {
        editor.putLong("START_RECORDING_DATE_KEY", startDate);
        dirty = true;
      }
    }

    Date edate = profile.expirationDate;
    if (edate != null) {
      long expireTs = edate.getTime();
      if (expireTs != this.prefs
          .getLong("com.talvario.drivewell.PROFILE_EXPIRATION_TS", -1)) {
        editor.putLong("com.talvario.drivewell.PROFILE_EXPIRATION_TS", expireTs);
        dirty = true;
      }
    } else if (this.prefs
        .getLong("com.talvario.drivewell.PROFILE_EXPIRATION_TS", -1) != -1) {
      // if the expiration date is set somehow to null then we remove it too
      CLog.i(TAG, "Expiration date removed for user");
      editor.remove("com.talvario.drivewell.PROFILE_EXPIRATION_TS");
      dirty = true;
    }

    if (dirty) {
      CLog.i(TAG, "startRecordingDate=" + profile.startRecordingDate +
              " expirationDate=" + profile.expirationDate);
      // clear the logged status flags so that the status is logged again for the new dates
      editor.remove("START_RECORDING_DATE_LOGGED_KEY");
      editor.remove("EXPIRATION_DATE_LOGGED");
    }

    final String email = profile.email;
    if (email != null) {
      setUserEmail(email);
    }
    editor.apply();

    changeDriveDetectorIfNecessary(profile.tagUser);

    Boolean useOffDutyHoursIfEnabled = profile.getDriveRecordingSchedule;
    if (useOffDutyHoursIfEnabled != null) {
      setFleetUser(useOffDutyHoursIfEnabled);
    } else {
      // A profile with no schedule flag is treated as a non-fleet user.
      setFleetUser(false);
    }

    CLog.v(TAG, "set profile end");
  }

  private void setUserEmail(String email) {
    CLog.v(TAG, "setUserEmail " + email);

    if (email == null) {
      Sp.deleteSharedPreference(prefs, "com.talvario.drivewell.PROFILE_USER_EMAIL_KEY", TAG);
    } else {
      Sp
          .putSharedPreference(prefs, "com.talvario.drivewell.PROFILE_USER_EMAIL_KEY", email, TAG);
    }
  }

  public <T extends CoreProfile> void getProfile(@NonNull Type responseType,
      @NonNull Observer<T> listener) {
    CLog.v(TAG, "getProfile");

    requester.get("/mobile/v3/get_profile", null, null, null, responseType,
        new AppServerResponseObserver<T>(listener) {
          @Override
          public void onNext(T response) {
            set(response);
            // Any stored email fills in the response, including one that set() just saved from it.
            response.email = getUserEmail();
            super.onNext(response);
          }
        }, null, false);
  }

  public <T extends CoreProfile> void setProfile(@NonNull Type requestType,
      @NonNull T updatedProfile, @NonNull Type responseType, @NonNull Observer<T> listener) {
    requester.post("/mobile/v3/update_profile", null, updatedProfile, requestType, null,
        null, responseType, new AppServerResponseObserver<T>(listener) {
          @Override
          public void onNext(T response) {
            set(response);
            // The email that was sent wins over the response's. A null email deletes the stored
            // one.
            setUserEmail(updatedProfile.email);
            super.onNext(response);
          }
        }, null);
  }

  public <T extends CoreProfile> void authenticatePin(@NonNull AuthPinRequest pinRequest,
      @NonNull Type responseType, @NonNull Observer<AuthPinResponse<T>> listener) {
    CLog.v(TAG, "authenticatePin " + pinRequest);

    requester.post("/mobile/v3/login_step2", null, pinRequest, AuthPinRequest.class, null, null,
        responseType, new AppServerResponseObserver<AuthPinResponse<T>>(listener) {
          @Override
          public void onNext(AuthPinResponse<T> response) {
            saveProfileAfterAuth(response);
            super.onNext(response);
          }
        }, null);
  }

  public <T extends CoreProfile> void preregister(@NonNull Type requestType, @NonNull T profile,
      @NonNull Type responseType, @NonNull Observer<PreregisterResponse<T>> listener) {
    CLog.v(TAG, "preregister " + profile);

    requester
        .post("/mobile/v3/preregister", null, profile, requestType, null, null, responseType,
            new AppServerResponseObserver<PreregisterResponse<T>>(listener) {
              @Override
              public void onNext(PreregisterResponse<T> response) {
                T someProfile = response.profile;
                if (someProfile != null) {
                  set(someProfile);
                }
                super.onNext(response);
              }
            }, null);
  }

  private void saveProfileAfterAuth(final LoginRegisterResponse response) {
    CLog.v(TAG, "saveProfileAfterAuthInBg " + response);

    CoreProfile profile = response.profile;
    // If the profile is null but a userID came back, the short id passed here is 0, and setUserID
    // throws.
    setUserID(response.userID, profile != null ? profile.shortUserId : 0L, response.sessionId);

    if (profile != null) {
      set(profile);
    } else {
      CLog.e(TAG, "Auth returned null profile");
    }
  }

  public <T extends CoreProfile> void register(@NonNull Type requestType, @NonNull T profile,
      @NonNull Type responseType, @NonNull Observer<RegisterResponse<T>> listener) {
    CLog.v(TAG, "register " + profile);

    requester.post("/mobile/v3/register", null, profile, requestType, null, null, responseType,
        new AppServerResponseObserver<RegisterResponse<T>>(listener) {
          @Override
          public void onNext(RegisterResponse<T> response) {
            saveProfileAfterAuth(response);
            super.onNext(response);
          }
        }, null);
  }

  private void setFleetUser(boolean fleetUser) {
    // Nothing is written or broadcast when the fleet state is unchanged.
    if (configuration.isFleetUser() == fleetUser) {
      CLog.v(TAG, "changeIsFleetAccountIfNecessary: no change");
      return;
    }

    CLog.i(TAG, "setFleetUser " + fleetUser);
    prefs.edit().putBoolean("enable_off_duty_schedule", fleetUser).apply();

    Intent sendIntent = new Intent(context, FleetScheduleReceiver.class);
    sendIntent.setAction("com.talvario.fleet.action.ACTION_RECORDING_SCHEDULE_START_STOP");
    sendIntent.putExtra("com.talvario.fleet.extra.EXTRA_RECORDING_SCHEDULE_START_STOP", fleetUser);
    context.sendBroadcast(sendIntent);
  }

  private void initializeSessionId() {
    String userSecret = secretsProvider.getUserSecret();
    String oldSessionId = prefs.getString("session_id", null);
    String encryptedSessionId = prefs.getString("encrypted_session_id", null);

    if (userSecret != null) {
      // A signed-in user with no session id gets the user secret as the session id.
      if (oldSessionId == null && encryptedSessionId == null) {
        CLog.w(TAG, "Initializing sessionId from userSecret");
        setSessionId(userSecret);
      }
      // if there's an existing older unencrypted session id then we need to encrypt and persist it
      else if (oldSessionId != null && encryptedSessionId == null) {
        try {
          // A plain session id is moved to encrypted storage. With keystore null, this throws, and
          // the id stays in plain storage.
          String encryptedOldSession = keystore.encrypt(oldSessionId);

          SharedPreferences.Editor editor = prefs.edit();
          editor.putString("encrypted_session_id", encryptedOldSession);
          editor.remove("session_id"); // remove old unencrypted session id
          editor.apply();

          CLog.i(TAG, "Upgraded sessionId to use encryption " + StringUtils.getShortenedString(oldSessionId, 4)
              + "->" + StringUtils.getShortenedString(encryptedOldSession, 4));
        } catch (Exception e) {
          CLog.w(TAG, "Failed to upgrade sessionId to use encryption " + e);
        }
      }
    }
    // There is no existing user id but there is a session id, so we should delete the
    // session id; normally either userid and sessionid exist or none of them do
    else {
      // With no user secret, any leftover session id is removed, so a session id never exists
      // without a user.
      if (oldSessionId != null) {
        prefs.edit().remove("session_id").apply();
        CLog.w(TAG, "Removed INTERNAL_SESSION_ID_KEY");
      }
      if (encryptedSessionId != null) {
        prefs.edit().remove("encrypted_session_id").apply();
        CLog.w(TAG, "Removed INTERNAL_ENCRYPTED_SESSION_ID_KEY");
      }
    }
  }
}
