/*
 * Static factories return argument-free NavDirections for the two actions out of the verification
 * screen: to the identity screen or to PIN creation.
 */
package com.pelderix.juno.features.onBoarding.ui.view;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.pelderix.juno.R;

public class FragmentVerificationScreenDirections {
  /**
   * Private constructor; the class serves only as a holder for the static factories.
   */
  private FragmentVerificationScreenDirections() {
  }

  @NonNull
  public static NavDirections actionVerificationScreenToIdentityScreen() {
    return new ActionOnlyNavDirections(R.id.action_VerificationScreen_to_IdentityScreen);
  }

  @NonNull
  public static NavDirections actionVerificationScreenToPinCreationScreen() {
    return new ActionOnlyNavDirections(R.id.action_VerificationScreen_to_PinCreationScreen);
  }
}
