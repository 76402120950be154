package com.pelderix.juno;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pelderix.sosecure.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "junoProductionFlavor";
  public static final int VERSION_CODE = 3490;
  public static final String VERSION_NAME = "4.4.2.3490";
  public static final String ADT_SERVER_PREFIX = "training";
  public static final String EVENT_STATUS_API_URL = "https://prod.api-gateway.example/";
  public static final String NOTIFICATION_API_URL = "https://prod.notification-service.example/";
  public static final String REGISTRATION_API_URL = "https://prod.registration-service.example/";
  public static final String[] ANALYTICS_TYPES = new String[] { "KOCHAVA", "GOOGLE", "LOCALYTICS" };
  public static final Boolean CRASH_DETECTION = true;
  public static final Boolean IS_SDK_MOCKING_SERVICES = false;
  public static final Boolean KEEP_ADT_RELAY = false;
  public static final Boolean PREMIUM_PLAN = true;
  public static final Boolean ROAD_SIDE = true;
  public static final Boolean USE_BUGFENDER = false;
  public static final Boolean VIDEO = true;
  public static final String APP_DISTIBUTION_TYPE = "MOCK";
  public static final String PURCHASE_SERVICE_TYPE = "APP_STORE";
}
