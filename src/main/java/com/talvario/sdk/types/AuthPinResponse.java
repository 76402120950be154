package com.talvario.sdk.types;

/**
 * Answer to signing in with an authorization code (login_step2).
 */
public class AuthPinResponse<T extends CoreProfile> extends LoginRegisterResponse<T> {
}
