/*
 * Holds a received friend request and returns its sender email, sender name, invite date and
 * invite id through the accessors it overrides from FriendRequestModel, so code written against
 * the model reads these fields.
 */
package com.talvario.sdk.types;

import java.util.Date;

@Deprecated
public class FriendRequest extends FriendRequestModel {

    public String fromEmail;

    public String fromName;

    public Date inviteDate;

    public int inviteId;


    /**
     * inviteDate is stored by reference, not copied, so later changes to that Date show through
     * getDate.
     */
    public FriendRequest(String fromEmail, String fromName,
            Date inviteDate, int inviteId) {
        super();
        this.fromEmail = fromEmail;
        this.fromName = fromName;
        this.inviteDate = inviteDate;
        this.inviteId = inviteId;
    }

    @Override
    public String toString() {
        return "FriendRequest [fromEmail=" + fromEmail + ", fromName=" + fromName + ", inviteDate=" + inviteDate + ", inviteId=" + inviteId + "]";
    }

    @Override
    public String getEmail() {
        return fromEmail;
    }

    @Override
    public String getName() {
        return fromName;
    }

    @Override
    public Date getDate() {
        return inviteDate;
    }

    @Override
    public int getInviteId() {
        return inviteId;
    }
}
