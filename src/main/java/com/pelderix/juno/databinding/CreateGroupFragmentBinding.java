/*
 * Gives typed access to the views of the create_group_fragment layout and holds a nullable
 * CreateGroupViewModel. Its static inflate and bind methods all resolve to that one layout
 * resource. A concrete subclass supplies setViewModel and the binding logic, while this class
 * stores the views it is handed and returns the model through getViewModel.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.groups.viewModel.CreateGroupViewModel;

public abstract class CreateGroupFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonJoinPod;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final TextView createGroupTitle;

  @NonNull
  public final TextView createPodDescription;

  /**
   * These two are bindings of included layouts rather than plain views, so their own setters and
   * pending bindings are reached through these objects.
   */
  @NonNull
  public final HeaderTransparentLayoutV2Binding header;

  @NonNull
  public final EditTextLayoutBinding inputPodName;

  @NonNull
  public final TextView joinPodDescription;

  @Bindable
  public CreateGroupViewModel mViewModel;

  /**
   * The arguments are positional, so a subclass must pass the views in exactly this order;
   * _localFieldCount goes to ViewDataBinding as the number of observed fields the subclass tracks.
   */
  public CreateGroupFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonJoinPod, Button buttonSave, TextView createGroupTitle,
      TextView createPodDescription, HeaderTransparentLayoutV2Binding header,
      EditTextLayoutBinding inputPodName, TextView joinPodDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonJoinPod = buttonJoinPod;
    this.buttonSave = buttonSave;
    this.createGroupTitle = createGroupTitle;
    this.createPodDescription = createPodDescription;
    this.header = header;
    this.inputPodName = inputPodName;
    this.joinPodDescription = joinPodDescription;
  }

  public abstract void setViewModel(@Nullable CreateGroupViewModel viewModel);

  @Nullable
  public CreateGroupViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Fills in the default DataBindingComponent from DataBindingUtil and defers to the four-argument
   * form, which inflates R.layout.create_group_fragment into root.
   */
  @NonNull
  public static CreateGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CreateGroupFragmentBinding>inflateInternal(inflater, R.layout.create_group_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, through the two-argument form with the default
   * component.
   */
  @NonNull
  public static CreateGroupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CreateGroupFragmentBinding>inflateInternal(inflater, R.layout.create_group_fragment, null, false, component);
  }

  public static CreateGroupFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreateGroupFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from create_group_fragment.
    return (CreateGroupFragmentBinding)bind(component, view, R.layout.create_group_fragment);
  }
}
