/*
 * Declares the view fields and the UpsellViewModel variable for the upsell_fragment layout, and
 * provides static inflate and bind entry points. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads. Those call inflateInternal or
 * bind with R.layout.upsell_fragment. The concrete subclass supplies setViewModel and the
 * rebinding logic.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelderix.juno.R;
import com.pelderix.juno.features.subscriptions.ui.viewModel.UpsellViewModel;

public abstract class UpsellFragmentBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final TextView freeTrialDescription;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final RecyclerView recyclerViewBenefits;

  /**
   * Read by getViewModel; the subclass's setViewModel is the path that writes it and requests a
   * rebind.
   */
  @Bindable
  public UpsellViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the view references
   * come from the subclass's mapped binding array.
   */
  public UpsellFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout buttonContainer, Button buttonContinue, TextView freeTrialDescription,
      ConstraintLayout mainContainer, RecyclerView recyclerViewBenefits) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContainer = buttonContainer;
    this.buttonContinue = buttonContinue;
    this.freeTrialDescription = freeTrialDescription;
    this.mainContainer = mainContainer;
    this.recyclerViewBenefits = recyclerViewBenefits;
  }

  public abstract void setViewModel(@Nullable UpsellViewModel viewModel);

  @Nullable
  public UpsellViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UpsellFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpsellFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UpsellFragmentBinding>inflateInternal(inflater, R.layout.upsell_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static UpsellFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpsellFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is not attached anywhere.
    return ViewDataBinding.<UpsellFragmentBinding>inflateInternal(inflater, R.layout.upsell_fragment, null, false, component);
  }

  public static UpsellFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpsellFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated, using the upsell_fragment layout id, and casts the
    // result.
    return (UpsellFragmentBinding)bind(component, view, R.layout.upsell_fragment);
  }
}
