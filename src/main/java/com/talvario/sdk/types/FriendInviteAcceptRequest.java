/*
 * Wraps one FriendInvitation, keyed by id or by secret depending on the constructor, in a new
 * single-element invites list; each constructor allocates its own list, so instances never share
 * one.
 */
package com.talvario.sdk.types;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class FriendInviteAcceptRequest {

    public List<FriendInvitation> invites;

    public FriendInviteAcceptRequest(int inviteId) {
        super();
        this.invites = new ArrayList<FriendInvitation>();
        this.invites.add(new FriendInvitation(inviteId));
    }

    public FriendInviteAcceptRequest(String inviteSecret) {
        super();
        this.invites = new ArrayList<FriendInvitation>();
        this.invites.add(new FriendInvitation(inviteSecret));
    }

    @Override
    public String toString() {
        return "AcceptFriendInviteRequest [invites=" + invites + "]";
    }
}
