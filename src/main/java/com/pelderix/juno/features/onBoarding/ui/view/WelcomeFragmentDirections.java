/*
 * One static factory returns argument-free NavDirections for the action from the welcome fragment
 * to the overview fragment.
 */
package com.pelderix.juno.features.onBoarding.ui.view;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.pelderix.juno.R;

public class WelcomeFragmentDirections {
  private WelcomeFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionWelcomeFragmentToOverviewFragment() {
    return new ActionOnlyNavDirections(R.id.action_WelcomeFragment_to_OverviewFragment);
  }
}
