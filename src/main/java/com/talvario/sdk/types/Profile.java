/*
 * Adds a photo URL, which ProfileSerializer sends with email and first name.
 */
package com.talvario.sdk.types;

/**
 * The profile as sent by the app screens (a CoreProfile with its photo).
 */
public class Profile extends CoreProfile {
    public String photoUrl;
}
