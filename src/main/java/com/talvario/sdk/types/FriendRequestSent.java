/*
 * Describes an invitation the user sent, by name, email, mobile or Facebook id, with date, id and
 * registration flag; with only the default constructor, fields stay null, 0 or false until
 * assigned directly.
 */
package com.talvario.sdk.types;

import java.util.Date;

@Deprecated
public class FriendRequestSent {

    public String toName;

    public String toEmail;

    public String toMobile;

    public String toFacebookId;

    public Date inviteDate;

    public int inviteId;

    public boolean isRegistered;


    @Override
    public String toString() {
        return "FriendRequestSent{" +
                "toName='" + toName + '\'' +
                ", toEmail='" + toEmail + '\'' +
                ", toMobile='" + toMobile + '\'' +
                ", toFacebookId='" + toFacebookId + '\'' +
                ", inviteDate=" + inviteDate +
                ", inviteId=" + inviteId +
                ", isRegistered=" + isRegistered +
                '}';
    }
}
