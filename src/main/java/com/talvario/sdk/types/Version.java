/*
 * Immutable three-part version with value equality and dotted text; new Version(1, 4, 2) prints
 * "1.4.2". equals uses instanceof, so a subclass instance with the same numbers counts as equal,
 * and hashCode combines the same three ints.
 */
package com.talvario.sdk.types;

import java.util.Objects;

/**
 * A firmware or hardware version, major.minor.patch.
 */
public class Version {
    public final int major;
    public final int minor;
    public final int patch;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Version)) return false;
        Version v = (Version) o;
        return major == v.major && minor == v.minor && patch == v.patch;
    }

    @Override
    public int hashCode() {
        return Objects.hash(major, minor, patch);
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + patch;
    }
}
