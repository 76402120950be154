/*
 * Holds one friend's profile, score, rank, gender, photo link and badges as final fields that the
 * constructor sets once, and toString prints every one of them.
 */
package com.talvario.sdk.types;

import java.util.List;

@Deprecated
public class AppFriend {
    public final int friendId;
    public final String name;
    public final String email;
    public final float score;
    public final int rank;
    public final Gender gender;
    public final String photoUrl;
    public final String ehash;
    /**
     * The list reference is stored as passed in, so later changes the caller makes to that list
     * show through here.
     */
    public final List<Badge> badges;

    /**
     * No argument is checked, so any object field may end up null; only friendId, score and rank
     * are primitives.
     */
    public AppFriend(int aFriendId, String aName, String aEmail, float aScore, int aRank, Gender aGender, String aPhotoUrl, String aeHash, List<Badge> aBadges) {
        friendId = aFriendId;
        name = aName;
        email = aEmail;
        score = aScore;
        rank = aRank;
        gender = aGender;
        photoUrl = aPhotoUrl;
        ehash = aeHash;
        badges = aBadges;
    }

    public String toString() {
        return "AppFriend{" +
                "friendId=" + friendId +
                ", name='" + name + '\'' +
                ", email='" + email + '\'' +
                ", score=" + score +
                ", rank=" + rank +
                ", gender=" + gender +
                ", photoUrl='" + photoUrl + '\'' +
                ", ehash='" + ehash + '\'' +
                ", badges=" + badges +
                '}';
    }
}
