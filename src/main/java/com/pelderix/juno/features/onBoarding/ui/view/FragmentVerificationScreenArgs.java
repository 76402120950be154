/*
 * Carries the single phoneNumber navigation argument in a HashMap, filled from a Bundle, a
 * SavedStateHandle or the Builder, and written back to either container. A key that is present but
 * null throws IllegalArgumentException; a missing key stores the string of two single quotes
 * instead. equals, hashCode and toString all work from the phoneNumber entry.
 */
package com.pelderix.juno.features.onBoarding.ui.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FragmentVerificationScreenArgs implements NavArgs {
  /**
   * Keyed only by "phoneNumber"; entries are read back with unchecked casts to String.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Both constructors are private, so instances come only from the two factories or Builder.build.
   */
  private FragmentVerificationScreenArgs() {
  }

  private FragmentVerificationScreenArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentVerificationScreenArgs fromBundle(@NonNull Bundle bundle) {
    FragmentVerificationScreenArgs __result = new FragmentVerificationScreenArgs();
    // Sets this class's loader on the bundle before values are read from it.
    bundle.setClassLoader(FragmentVerificationScreenArgs.class.getClassLoader());
    if (bundle.containsKey("phoneNumber")) {
      String phoneNumber;
      phoneNumber = bundle.getString("phoneNumber");
      if (phoneNumber == null) {
        throw new IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("phoneNumber", phoneNumber);
    } else {
      // With no key the stored value is the two-character string '', not null, so getPhoneNumber
      // still returns text.
      __result.arguments.put("phoneNumber", "''");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentVerificationScreenArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    FragmentVerificationScreenArgs __result = new FragmentVerificationScreenArgs();
    // Follows the same rules as fromBundle, with no class loader step.
    if (savedStateHandle.contains("phoneNumber")) {
      String phoneNumber;
      phoneNumber = savedStateHandle.get("phoneNumber");
      if (phoneNumber == null) {
        throw new IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("phoneNumber", phoneNumber);
    } else {
      __result.arguments.put("phoneNumber", "''");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPhoneNumber() {
    // Returns null only for an instance built by a Builder on which setPhoneNumber was never
    // called; both factories always store a value.
    return (String) arguments.get("phoneNumber");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The fallback branch is reached only by such Builder-made instances, which then write the ''
    // default.
    if (arguments.containsKey("phoneNumber")) {
      String phoneNumber = (String) arguments.get("phoneNumber");
      __result.putString("phoneNumber", phoneNumber);
    } else {
      __result.putString("phoneNumber", "''");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("phoneNumber")) {
      String phoneNumber = (String) arguments.get("phoneNumber");
      __result.set("phoneNumber", phoneNumber);
    } else {
      __result.set("phoneNumber", "''");
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    FragmentVerificationScreenArgs that = (FragmentVerificationScreenArgs) object;
    // Key presence is compared first; since every stored value is non-null, the value check below
    // then decides the rest.
    if (arguments.containsKey("phoneNumber") != that.arguments.containsKey("phoneNumber")) {
      return false;
    }
    if (getPhoneNumber() != null ? !getPhoneNumber().equals(that.getPhoneNumber()) : that.getPhoneNumber() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // One field gives 31 * 1 + phoneNumber.hashCode(), or 31 when the value is null.
    result = 31 * result + (getPhoneNumber() != null ? getPhoneNumber().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FragmentVerificationScreenArgs{"
        + "phoneNumber=" + getPhoneNumber()
        + "}";
  }

  /**
   * Starts empty or with a copy of another instance's map; build copies the map again, so later
   * setter calls leave built instances unchanged.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    public Builder(@NonNull FragmentVerificationScreenArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public FragmentVerificationScreenArgs build() {
      FragmentVerificationScreenArgs result = new FragmentVerificationScreenArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setPhoneNumber(@NonNull String phoneNumber) {
      // Null is rejected at runtime as well, matching the rule the factories enforce when reading.
      if (phoneNumber == null) {
        throw new IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("phoneNumber", phoneNumber);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPhoneNumber() {
      return (String) arguments.get("phoneNumber");
    }
  }
}
