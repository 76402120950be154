/*
 * Declares the view fields and the view-model slot for the feature_attributes_fragment layout, and
 * offers static factories that either inflate that layout or attach to a view already inflated
 * from it. A subclass supplies setViewModel and the binding logic. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() on to the deprecated overloads,
 * which call ViewDataBinding.inflateInternal with the layout id.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.subscriptions.ui.viewModel.FeatureAttributesViewModel;

public abstract class FeatureAttributesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView currentSelection;

  @NonNull
  public final TextView featureDescription;

  @NonNull
  public final TextView featureName;

  @NonNull
  public final Button goBackButton;

  @NonNull
  public final ImageView iconInfo;

  @NonNull
  public final LinearLayout table;

  /**
   * Holds the view model last passed to setViewModel; getViewModel returns it as it stands, so it
   * may be null.
   */
  @Bindable
  public FeatureAttributesViewModel mViewModel;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable fields the subclass
   * tracks. The views arrive already located and cast by the subclass constructor.
   */
  public FeatureAttributesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ImageView currentSelection, TextView featureDescription,
      TextView featureName, Button goBackButton, ImageView iconInfo, LinearLayout table) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.currentSelection = currentSelection;
    this.featureDescription = featureDescription;
    this.featureName = featureName;
    this.goBackButton = goBackButton;
    this.iconInfo = iconInfo;
    this.table = table;
  }

  public abstract void setViewModel(@Nullable FeatureAttributesViewModel viewModel);

  @Nullable
  public FeatureAttributesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FeatureAttributesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeatureAttributesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout parameters, and the returned
    // binding's root is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeatureAttributesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeatureAttributesFragmentBinding>inflateInternal(inflater, R.layout.feature_attributes_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FeatureAttributesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FeatureAttributesFragmentBinding>inflateInternal(inflater, R.layout.feature_attributes_fragment, null, false, component);
  }

  public static FeatureAttributesFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeatureAttributesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from feature_attributes_fragment, since the binding
    // is looked up by that layout id.
    return (FeatureAttributesFragmentBinding)bind(component, view, R.layout.feature_attributes_fragment);
  }
}
