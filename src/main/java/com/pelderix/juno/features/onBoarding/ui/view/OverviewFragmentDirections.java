/*
 * One static factory returns argument-free NavDirections for the action from the overview fragment
 * to the welcome fragment.
 */
package com.pelderix.juno.features.onBoarding.ui.view;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.pelderix.juno.R;

public class OverviewFragmentDirections {
  private OverviewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionOverviewFragmentToWelcomeFragment() {
    return new ActionOnlyNavDirections(R.id.action_OverviewFragment_to_WelcomeFragment);
  }
}
