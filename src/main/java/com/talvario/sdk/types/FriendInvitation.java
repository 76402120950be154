/*
 * Identifies one invitation either by numeric id or by secret: each constructor sets one field and
 * leaves the other null, so only one is non-null unless a caller reassigns the public fields.
 */
package com.talvario.sdk.types;

@Deprecated
public class FriendInvitation {

    /**
     * Boxed so the secret-based constructor can leave it null; the int constructor autoboxes its
     * argument.
     */
    public Integer inviteId;
    public String inviteSecret;

    public FriendInvitation(int inviteId) {
        super();
        this.inviteId = inviteId;
        this.inviteSecret = null;
    }

    public FriendInvitation(String inviteSecret) {
        super();
        this.inviteId = null;
        this.inviteSecret = inviteSecret;
    }

    @Override
    public String toString() {
        return "FriendInvitation [inviteId=" + inviteId + ", inviteSecret=" + inviteSecret + "]";
    }
}
