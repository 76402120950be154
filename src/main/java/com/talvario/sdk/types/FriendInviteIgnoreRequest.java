/*
 * Wraps one id-keyed FriendInvitation in a new single-element invites list; unlike the accept
 * request it has no secret-based constructor.
 */
package com.talvario.sdk.types;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class FriendInviteIgnoreRequest {

    public List<FriendInvitation> invites;

    public FriendInviteIgnoreRequest(int inviteId) {
        super();
        this.invites = new ArrayList<FriendInvitation>();
        this.invites.add(new FriendInvitation(inviteId));
    }

    @Override
    public String toString() {
        return "FriendInviteIgnoreRequest [invites=" + invites + "]";
    }
}
