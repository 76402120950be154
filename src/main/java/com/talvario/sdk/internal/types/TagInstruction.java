/*
 * Pairs an optional characteristic name with a data string, compared by value.
 */
package com.talvario.sdk.internal.types;

import androidx.annotation.Nullable;

import java.util.Objects;

public class TagInstruction {
    @Nullable public final String characteristic;
    public final String data;

    public TagInstruction(@Nullable String characteristic, String data) {
        this.characteristic = characteristic;
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TagInstruction)) return false;

        TagInstruction that = (TagInstruction) o;

        // characteristic may be null, so it goes through Objects.equals; data is dereferenced
        // directly, so a null data makes equals and hashCode throw NullPointerException.
        if (!Objects.equals(characteristic, that.characteristic)) return false;
        return data.equals(that.data);
    }

    @Override
    public int hashCode() {
        int result = characteristic != null ? characteristic.hashCode() : 0;
        result = 31 * result + data.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "TagInstruction{" +
                "characteristic='" + characteristic + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
