/*
 * Pairs a mobile number with message text in two public mutable fields, both stored as given and
 * shown by toString.
 */
package com.talvario.sdk.types;

@Deprecated
public class FriendMobileText {

    public String mobile;

    public String text;


    public FriendMobileText(String mobile, String text) {
        super();
        this.mobile = mobile;
        this.text = text;
    }

    @Override
    public String toString() {
        return "FriendMobileText [mobile=" + mobile + ", text=" + text + "]";
    }
}
