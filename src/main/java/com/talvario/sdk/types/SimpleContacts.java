/*
 * Deprecated ordered holder of SimpleContact entries in a mutable list. add and addAll append, and
 * get and size delegate to that list.
 */
package com.talvario.sdk.types;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SimpleContacts {
    public final List<SimpleContact> contactList = new ArrayList<SimpleContact>();

    public void add(SimpleContact contact) {
        contactList.add(contact);
    }

    public void addAll(List<SimpleContact> all) {
        contactList.addAll(all);
    }

    /**
     * Throws IndexOutOfBoundsException outside 0 to size()-1.
     */
    public SimpleContact get(int i) {
        return contactList.get(i);
    }

    public int size() {
        return contactList.size();
    }

    @Override
    public String toString() {
        StringBuilder main = new StringBuilder();
        if (contactList != null) {
            int count = 0;
            for (SimpleContact contact : contactList) {
                // Each entry is tagged with its zero-based position, for example
                // "Contacts=[[0:...][1:...]]".
                main.append("[" + count + ":" + contact.toString() + "]");
                count++;
            }
        }
        return "Contacts=[" + main.toString() + "]";
    }

}
