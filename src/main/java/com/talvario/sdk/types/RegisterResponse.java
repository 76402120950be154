/*
 * Register reply type that reuses the login reply's fields for profile type T.
 */
package com.talvario.sdk.types;

public class RegisterResponse<T extends CoreProfile> extends LoginRegisterResponse<T> {
}
