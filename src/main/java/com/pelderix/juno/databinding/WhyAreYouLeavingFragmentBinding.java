/*
 * Declares the binding for the why_are_you_leaving_fragment layout, exposing the two buttons and
 * their container, the reason title and description text, the included v4 header binding and the
 * reasons RecyclerView, plus the bindable view model. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which inflate
 * R.layout.why_are_you_leaving_fragment through inflateInternal. bind attaches to a view already
 * inflated from that layout. The implementing subclass supplies setViewModel.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelderix.juno.R;
import com.pelderix.juno.features.settings.viewModel.myAccount.accountDeletion.WhyAreYouLeavingViewModel;

public abstract class WhyAreYouLeavingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonPrimary;

  @NonNull
  public final Button buttonSecondary;

  @NonNull
  public final ConstraintLayout buttonsContainer;

  @NonNull
  public final TextView deleteAccountReasonDescription;

  @NonNull
  public final TextView deleteAccountReasonTitle;

  @NonNull
  public final HeaderTransparentLayoutV4Binding header;

  @NonNull
  public final RecyclerView rvLeavingReasons;

  @Bindable
  public WhyAreYouLeavingViewModel mViewModel;

  /**
   * Every view reference is final and assigned once here, so each field keeps the same view for
   * the binding's lifetime.
   */
  public WhyAreYouLeavingFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton buttonPrimary, Button buttonSecondary,
      ConstraintLayout buttonsContainer, TextView deleteAccountReasonDescription,
      TextView deleteAccountReasonTitle, HeaderTransparentLayoutV4Binding header,
      RecyclerView rvLeavingReasons) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPrimary = buttonPrimary;
    this.buttonSecondary = buttonSecondary;
    this.buttonsContainer = buttonsContainer;
    this.deleteAccountReasonDescription = deleteAccountReasonDescription;
    this.deleteAccountReasonTitle = deleteAccountReasonTitle;
    this.header = header;
    this.rvLeavingReasons = rvLeavingReasons;
  }

  /**
   * getViewModel returns mViewModel, so it reflects a new view model only if the implementation
   * stores it there.
   */
  public abstract void setViewModel(@Nullable WhyAreYouLeavingViewModel viewModel);

  @Nullable
  public WhyAreYouLeavingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WhyAreYouLeavingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Parent and attach flag pass through unchanged; only the default component is filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WhyAreYouLeavingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to the given parent; with false the parent
    // only shapes the root's layout parameters.
    return ViewDataBinding.<WhyAreYouLeavingFragmentBinding>inflateInternal(inflater, R.layout.why_are_you_leaving_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static WhyAreYouLeavingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and delegates to the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WhyAreYouLeavingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<WhyAreYouLeavingFragmentBinding>inflateInternal(inflater, R.layout.why_are_you_leaving_fragment, null, false, component);
  }

  public static WhyAreYouLeavingFragmentBinding bind(@NonNull View view) {
    // Uses the default component and delegates to the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WhyAreYouLeavingFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from why_are_you_leaving_fragment.
    return (WhyAreYouLeavingFragmentBinding)bind(component, view, R.layout.why_are_you_leaving_fragment);
  }
}
