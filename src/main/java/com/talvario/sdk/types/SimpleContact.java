/*
 * Deprecated contact record with a name, lookup key, emails, phones and a home city that is never
 * null. equals and hashCode depend only on the first email address.
 */
package com.talvario.sdk.types;

import java.util.List;

@Deprecated
public class SimpleContact {
    public final String displayName;
    public final String lookupKey;
    public final List<String> emails;
    public final List<PhoneNumber> phones;
    public final String homeCity;


    public SimpleContact(String displayName, String lookupKey, List<String> emails, List<PhoneNumber> phones) {
        this.displayName = displayName;
        this.lookupKey = lookupKey;
        this.emails = emails;
        this.phones = phones;
        // The short constructor always stores an empty home city.
        this.homeCity = "";
    }

    public SimpleContact(String displayName, String lookupKey, List<String> emails,
                          List<PhoneNumber> phones, String homeCity) {
        this.displayName = displayName;
        this.lookupKey = lookupKey;
        this.emails = emails;
        this.phones = phones;
        // Null becomes an empty string, so homeCity is never null.
        this.homeCity = homeCity != null ? homeCity : "";
    }


    /**
     * obj must be a SimpleContact, because it is cast without a type check. Both email lists must
     * be non-null. Contacts are equal only when each has at least one email and their first emails
     * match; names, phones and later emails are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null) {
            SimpleContact other = (SimpleContact) obj;
            if ((other.emails.size() >= 1) && (this.emails.size() >= 1) && (other.emails.get(0).equals(this.emails.get(0)))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same first email that equals compares. Contacts without an email all hash to
        // 0.
        return emails.isEmpty() ? 0 : emails.get(0).hashCode();
    }

    @Override
    public String toString() {
        // Null or empty lists add nothing. Emails and phone numbers are each prefixed with a
        // space, for example "[name: e1 e2 p1 : key]".
        String email_address = "";
        if (emails != null) {
            if (emails.size() != 0) {
                for (String e : emails) {
                    email_address += " " + e;
                }
            }
        }
        String phone_number = "";
        if (phones != null) {
            if (phones.size() != 0) {
                for (PhoneNumber p : phones) {
                    phone_number += " " + p.number;
                }
            }
        }
        return "[" + displayName + ":" + email_address + phone_number + " : " + lookupKey + "]";
    }
}
