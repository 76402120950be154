/*
 * Declares the binding for the before_you_go_fragment layout. Its public final fields expose that
 * layout's views and an included header binding, and mViewModel holds the bound
 * BeforeYouGoViewModel. The static inflate and bind factories create or attach instances, all
 * through ViewDataBinding with R.layout.before_you_go_fragment, while setViewModel is left
 * abstract for a subclass to apply.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.settings.viewModel.myAccount.accountDeletion.BeforeYouGoViewModel;

public abstract class BeforeYouGoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView beforeYouGoDescription;

  @NonNull
  public final TextView beforeYouGoTitle;

  @NonNull
  public final AppCompatButton buttonPrimary;

  @NonNull
  public final Button buttonSecondary;

  @NonNull
  public final ConstraintLayout buttonsContainer;

  @NonNull
  public final TextView groupOwnershipCompletedLabel;

  @NonNull
  public final TextView groupOwnershipDescription;

  @NonNull
  public final ImageView groupOwnershipIcon;

  @NonNull
  public final ConstraintLayout groupOwnershipInfo;

  @NonNull
  public final TextView groupOwnershipTitle;

  /**
   * header is the binding of an included layout rather than a view, so the header's own views are
   * reached through it.
   */
  @NonNull
  public final HeaderTransparentLayoutV4Binding header;

  @NonNull
  public final Button manageGroupButton;

  @NonNull
  public final Button manageSubscriptionButton;

  @NonNull
  public final TextView subscriptionCompletedLabel;

  @NonNull
  public final TextView subscriptionDescription;

  @NonNull
  public final ImageView subscriptionIcon;

  @NonNull
  public final ConstraintLayout subscriptionInfo;

  @NonNull
  public final TextView subscriptionTitle;

  /**
   * A subclass sets this through setViewModel, and getViewModel returns it; it is null until
   * assigned.
   */
  @Bindable
  public BeforeYouGoViewModel mViewModel;

  public BeforeYouGoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView beforeYouGoDescription, TextView beforeYouGoTitle, AppCompatButton buttonPrimary,
      Button buttonSecondary, ConstraintLayout buttonsContainer,
      TextView groupOwnershipCompletedLabel, TextView groupOwnershipDescription,
      ImageView groupOwnershipIcon, ConstraintLayout groupOwnershipInfo,
      TextView groupOwnershipTitle, HeaderTransparentLayoutV4Binding header, Button manageGroupButton,
      Button manageSubscriptionButton, TextView subscriptionCompletedLabel,
      TextView subscriptionDescription, ImageView subscriptionIcon,
      ConstraintLayout subscriptionInfo, TextView subscriptionTitle) {
    // _localFieldCount sizes ViewDataBinding's table of observed fields. Each view is then stored
    // exactly as passed, with no null checks.
    super(_bindingComponent, _root, _localFieldCount);
    this.beforeYouGoDescription = beforeYouGoDescription;
    this.beforeYouGoTitle = beforeYouGoTitle;
    this.buttonPrimary = buttonPrimary;
    this.buttonSecondary = buttonSecondary;
    this.buttonsContainer = buttonsContainer;
    this.groupOwnershipCompletedLabel = groupOwnershipCompletedLabel;
    this.groupOwnershipDescription = groupOwnershipDescription;
    this.groupOwnershipIcon = groupOwnershipIcon;
    this.groupOwnershipInfo = groupOwnershipInfo;
    this.groupOwnershipTitle = groupOwnershipTitle;
    this.header = header;
    this.manageGroupButton = manageGroupButton;
    this.manageSubscriptionButton = manageSubscriptionButton;
    this.subscriptionCompletedLabel = subscriptionCompletedLabel;
    this.subscriptionDescription = subscriptionDescription;
    this.subscriptionIcon = subscriptionIcon;
    this.subscriptionInfo = subscriptionInfo;
    this.subscriptionTitle = subscriptionTitle;
  }

  /**
   * Left to a subclass, which decides how the model is stored and which views it refreshes.
   */
  public abstract void setViewModel(@Nullable BeforeYouGoViewModel viewModel);

  @Nullable
  public BeforeYouGoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Passes the default DataBindingComponent from DataBindingUtil, which may be null.
   */
  @NonNull
  public static BeforeYouGoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BeforeYouGoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot mean what they mean in LayoutInflater.inflate: root supplies layout
    // parameters, and the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<BeforeYouGoFragmentBinding>inflateInternal(inflater, R.layout.before_you_go_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BeforeYouGoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the call ends in an inflate with a null root and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BeforeYouGoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BeforeYouGoFragmentBinding>inflateInternal(inflater, R.layout.before_you_go_fragment, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static BeforeYouGoFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BeforeYouGoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding returns a general binding for this layout id; the cast narrows it to this
    // type.
    return (BeforeYouGoFragmentBinding)bind(component, view, R.layout.before_you_go_fragment);
  }
}
