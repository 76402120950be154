/*
 * Collects one or more invitees for a friend invitation. Invitee's constructor is private, so the
 * three static factories are the only way to create one, and each fills a single contact route
 * (email, phone or username), plus the name where one is passed; getEmail and getMobile read only
 * the first invitee.
 */
package com.talvario.sdk.types;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class InviteFriendRequest {

    public List<Invitee> to;

    /**
     * Keeps the caller's list itself, so later changes to that list show in this request.
     */
    public InviteFriendRequest(ArrayList<Invitee> to) {
        super();
        this.to = to;
    }

    public InviteFriendRequest(Invitee to) {
        super();
        this.to = new ArrayList<Invitee>();
        this.to.add(to);
    }

    public static Invitee getInviteeByEmail(String name, String email) {
        return new Invitee(name, email, null, null);
    }

    public static Invitee getInviteeByPhone(String name, String mobile) {
        return new Invitee(name, null, mobile, null);
    }

    public static Invitee getInviteeByUsername(String username) {
        return new Invitee(null, null, null, username);
    }

    public static class Invitee {

        public final String username;

        public final String email;

        public final String mobile;
        public final String name;

        private Invitee(String name, String email, String mobile, String username) {
            super();
            this.email = email;
            this.mobile = mobile;
            this.name = name;
            this.username = username;
        }
    }

    /**
     * Throws IndexOutOfBoundsException if the list is empty.
     */
    public String getEmail() {
        return this.to.get(0).email;
    }

    public String getMobile() {
        return this.to.get(0).mobile;
    }
}
