/*
 * Builds a request whose to list starts with one Invitee with facebook set to true; the list
 * reference is final but its contents can still be changed.
 */
package com.talvario.sdk.types;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class FriendFacebookTextRequest {

    public final List<Invitee> to = new ArrayList<Invitee>();

    public FriendFacebookTextRequest() {
        to.add(new Invitee());
    }

    public static class Invitee {

        public final boolean facebook;

        public Invitee() {
            this.facebook = true;
        }
    }
}
