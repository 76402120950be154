/*
 * Declares the base binding for the join-group screen. It holds fixed references to the two
 * buttons, the two texts and the included header and code bindings, plus the bindable view model
 * that a subclass fills through setViewModel. The static inflate and bind methods build an
 * instance for, or attach one to, the join_group_fragment layout. The overloads without a
 * component pass DataBindingUtil's default component.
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
import com.pelderix.juno.features.groups.viewModel.JoinGroupViewModel;

public abstract class JoinGroupFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSubmitCode;

  @NonNull
  public final HeaderTransparentLayoutV2Binding header;

  @NonNull
  public final AlphanumericCodeBinding inviteCode;

  @NonNull
  public final TextView joinPodDescription;

  @NonNull
  public final TextView joinPodTitle;

  @Bindable
  public JoinGroupViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding; each view argument must already be the view
   * found in the inflated layout.
   */
  public JoinGroupFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonCancel, Button buttonSubmitCode, HeaderTransparentLayoutV2Binding header,
      AlphanumericCodeBinding inviteCode, TextView joinPodDescription, TextView joinPodTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.buttonSubmitCode = buttonSubmitCode;
    this.header = header;
    this.inviteCode = inviteCode;
    this.joinPodDescription = joinPodDescription;
    this.joinPodTitle = joinPodTitle;
  }

  public abstract void setViewModel(@Nullable JoinGroupViewModel viewModel);

  @Nullable
  public JoinGroupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static JoinGroupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JoinGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates join_group_fragment with no parent, so the returned root is not attached anywhere.
    return ViewDataBinding.<JoinGroupFragmentBinding>inflateInternal(inflater, R.layout.join_group_fragment, null, false, component);
  }

  @NonNull
  public static JoinGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JoinGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<JoinGroupFragmentBinding>inflateInternal(inflater, R.layout.join_group_fragment, root, attachToRoot, component);
  }

  public static JoinGroupFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JoinGroupFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to have been inflated from join_group_fragment, since bind is
    // called with that layout id.
    return (JoinGroupFragmentBinding)bind(component, view, R.layout.join_group_fragment);
  }
}
