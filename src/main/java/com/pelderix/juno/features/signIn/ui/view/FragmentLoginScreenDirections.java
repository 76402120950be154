/*
 * Builds the navigation actions that leave the login screen for three destinations. The new-user
 * and account-recovery actions carry only an action id. The verification action is a builder that
 * keeps an optional phone number in a map until the navigation framework reads it through
 * getArguments.
 */
package com.pelderix.juno.features.signIn.ui.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.pelderix.juno.R;

import java.util.HashMap;

public class FragmentLoginScreenDirections {
  private FragmentLoginScreenDirections() {
  }

  @NonNull
  public static ActionLoginScreenToVerificationScreen actionLoginScreenToVerificationScreen() {
    return new ActionLoginScreenToVerificationScreen();
  }

  @NonNull
  public static NavDirections actionLoginScreenToNewUserScreen() {
    return new ActionOnlyNavDirections(R.id.action_LoginScreen_to_NewUserScreen);
  }

  @NonNull
  public static NavDirections actionLoginScreenToFragmentRecoverAccountEmail() {
    return new ActionOnlyNavDirections(R.id.action_LoginScreen_to_fragmentRecoverAccountEmail);
  }

  public static class ActionLoginScreenToVerificationScreen implements NavDirections {
    /**
     * A key is present only after its setter has run, and getArguments and equals check for that
     * presence rather than only for the value.
     */
    private final HashMap arguments = new HashMap();

    private ActionLoginScreenToVerificationScreen() {
    }

    @NonNull
    public ActionLoginScreenToVerificationScreen setPhoneNumber(@NonNull String phoneNumber) {
      // Rejects null at run time, because the annotation alone does not stop a Java caller from
      // passing it.
      if (phoneNumber == null) {
        throw new IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("phoneNumber", phoneNumber);
      // Returning this lets the setter be chained onto the factory call.
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("phoneNumber")) {
        String phoneNumber = (String) arguments.get("phoneNumber");
        __outBundle.putString("phoneNumber", phoneNumber);
      } else {
        // With no number set, the bundle still gets the key, holding a string of two single-quote
        // characters rather than an empty value.
        __outBundle.putString("phoneNumber", "''");
      }
      return __outBundle;
    }

    @NonNull
    public String getPhoneNumber() {
      // Yields null when setPhoneNumber was never called.
      return (String) arguments.get("phoneNumber");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionLoginScreenToVerificationScreen that = (ActionLoginScreenToVerificationScreen) object;
      if (arguments.containsKey("phoneNumber") != that.arguments.containsKey("phoneNumber")) {
        return false;
      }
      if (getPhoneNumber() != null ? !getPhoneNumber().equals(that.getPhoneNumber()) : that.getPhoneNumber() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: with no number set, this line gives 31 * 1 + 0 = 31, and the next line gives 31 *
      // 31 plus the action id.
      result = 31 * result + (getPhoneNumber() != null ? getPhoneNumber().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionLoginScreenToVerificationScreen(actionId=" + getActionId() + "){"
          + "phoneNumber=" + getPhoneNumber()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_LoginScreen_to_VerificationScreen;
    }
  }
}
