/*
 * Request body with a single photo string, null until set.
 */
package com.talvario.sdk.types;

public class ProfilePhotoRequest {
    /** The photo, base64. */
    public String photo;
}
