package com.fenravan.able;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.fenravan.able";
  public static final String BUILD_TYPE = "debug";
  public static final String VERSION_NAME = "1.15.3 (1)";
}
