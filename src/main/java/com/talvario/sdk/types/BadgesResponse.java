/*
 * Server response with a badge list, plus an equality check that compares two responses badge by
 * badge in list order.
 */
package com.talvario.sdk.types;

import java.util.Iterator;
import java.util.List;

@Deprecated
public class BadgesResponse extends AppServerResponse {
    public static String TAG = "BadgesResponse";
    public List<Badge> badges;

    /**
     * Two null lists are equal, and one null list is not. Otherwise the sizes must match and each
     * pair must satisfy Badge.equals in iteration order, so the same badges in a different order
     * count as unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BadgesResponse that = (BadgesResponse) o;
        if (that.badges == null && badges == null) {
            return true;
        }
        if (that.badges == null || badges == null) {
            return false;
        }
        if (that.badges.size() != badges.size()) {
            return false;
        }
        Iterator<Badge> badgeThis = badges.iterator();
        Iterator<Badge> badgeThat = that.badges.iterator();
        while (badgeThis.hasNext()) {
            Badge this_ = badgeThis.next();
            // The sizes already matched, so the second iterator runs out at the same step as the
            // first.
            Badge that_ = badgeThat.next();
            if (!this_.equals(that_)) {
                return false;
            }
        }
        return true;
    }

    public String toString() {
        return "BadgesResponse{" +
                "badges=" + badges +
                "} " + super.toString();
    }
}
