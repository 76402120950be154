/*
 * Abstract accessors only; each subclass decides where email, name, date and invite id come from.
 */
package com.talvario.sdk.types;

import java.util.Date;

/**
 * Base of friend requests.
 */
public abstract class FriendRequestModel {
    public abstract String getEmail();

    public abstract String getName();

    public abstract Date getDate();

    public abstract int getInviteId();
}
