/*
 * Sign-out reply read with the sign-in reply's shape, its profile typed as CoreProfile.
 */
package com.talvario.sdk.types;

public class DeauthorizeDeviceResponse extends LoginRegisterResponse<CoreProfile> {
}
