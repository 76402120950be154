/*
 * Gives typed access to the views of the group_plan_details_fragment layout and to the
 * GroupPlanDetailsViewModel bound to it. It follows the same pattern as the group details binding:
 * static inflate or bind methods produce a subclass instance whose constructor stores each view in
 * a final field. The header field differs from the others because it holds a
 * HeaderTransparentLayoutV3Binding, the binding of an included layout, rather than a plain view.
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
import com.pelderix.juno.features.groups.viewModel.GroupPlanDetailsViewModel;

public abstract class GroupPlanDetailsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonAskOwner;

  @NonNull
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final Button buttonUpgradePlan;

  @NonNull
  public final ImageView currentSelection;

  /**
   * This field holds a nested binding, so the views of the included header are reached through
   * header rather than directly on this class.
   */
  @NonNull
  public final HeaderTransparentLayoutV3Binding header;

  @NonNull
  public final TextView planDetailsDescription;

  @NonNull
  public final TextView planDetailsTitle;

  @NonNull
  public final LinearLayout table;

  /**
   * No method shown here assigns this field, so it starts as null; getViewModel reads it back.
   */
  @Bindable
  public GroupPlanDetailsViewModel mViewModel;

  public GroupPlanDetailsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonAskOwner, ConstraintLayout buttonContainer,
      Button buttonUpgradePlan, ImageView currentSelection,
      HeaderTransparentLayoutV3Binding header, TextView planDetailsDescription,
      TextView planDetailsTitle, LinearLayout table) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAskOwner = buttonAskOwner;
    this.buttonContainer = buttonContainer;
    this.buttonUpgradePlan = buttonUpgradePlan;
    this.currentSelection = currentSelection;
    this.header = header;
    this.planDetailsDescription = planDetailsDescription;
    this.planDetailsTitle = planDetailsTitle;
    this.table = table;
  }

  /**
   * Implemented by the subclass tied to this layout; the annotation allows null.
   */
  public abstract void setViewModel(@Nullable GroupPlanDetailsViewModel viewModel);

  @Nullable
  public GroupPlanDetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GroupPlanDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GroupPlanDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy.
    return ViewDataBinding.<GroupPlanDetailsFragmentBinding>inflateInternal(inflater, R.layout.group_plan_details_fragment, null, false, component);
  }

  @NonNull
  public static GroupPlanDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GroupPlanDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GroupPlanDetailsFragmentBinding>inflateInternal(inflater, R.layout.group_plan_details_fragment, root, attachToRoot, component);
  }

  public static GroupPlanDetailsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroupPlanDetailsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the runtime returning this binding type for group_plan_details_fragment.
    // The view should be the root of that layout.
    return (GroupPlanDetailsFragmentBinding)bind(component, view, R.layout.group_plan_details_fragment);
  }
}
