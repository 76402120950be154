/*
 * Declares the typed handle for the invite_member_fragment layout: share and skip buttons, four
 * text views, a nested binding for the header layout and a bindable InviteMemberViewModel.
 * Subclasses implement setViewModel to carry the model into the views. The inflate overloads
 * create the view tree and its binding together, and bind wraps a view that is already inflated.
 * Overloads without a component use DataBindingUtil's default.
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
import com.pelderix.juno.features.groups.viewModel.InviteMemberViewModel;

public abstract class InviteMemberFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonShareCode;

  @NonNull
  public final Button buttonSkipInvite;

  /**
   * The header's views are reached through this nested binding object rather than through fields
   * of this class.
   */
  @NonNull
  public final HeaderTransparentLayoutV2Binding header;

  @NonNull
  public final TextView inviteCode;

  @NonNull
  public final TextView inviteCodeDescription;

  @NonNull
  public final TextView inviteMemberDescription;

  @NonNull
  public final TextView inviteMemberTitle;

  /**
   * Read by getViewModel. Changes should go through setViewModel so the subclass can mark the
   * binding dirty.
   */
  @Bindable
  public InviteMemberViewModel mViewModel;

  public InviteMemberFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonShareCode, Button buttonSkipInvite, HeaderTransparentLayoutV2Binding header,
      TextView inviteCode, TextView inviteCodeDescription, TextView inviteMemberDescription,
      TextView inviteMemberTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonShareCode = buttonShareCode;
    this.buttonSkipInvite = buttonSkipInvite;
    this.header = header;
    this.inviteCode = inviteCode;
    this.inviteCodeDescription = inviteCodeDescription;
    this.inviteMemberDescription = inviteMemberDescription;
    this.inviteMemberTitle = inviteMemberTitle;
  }

  /**
   * Implementations store the model and schedule a rebind. A null model is accepted.
   */
  public abstract void setViewModel(@Nullable InviteMemberViewModel viewModel);

  @Nullable
  public InviteMemberViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static InviteMemberFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InviteMemberFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The invite_member_fragment layout id decides which binding class inflateInternal returns.
    return ViewDataBinding.<InviteMemberFragmentBinding>inflateInternal(inflater, R.layout.invite_member_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static InviteMemberFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InviteMemberFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root view comes back unattached.
    return ViewDataBinding.<InviteMemberFragmentBinding>inflateInternal(inflater, R.layout.invite_member_fragment, null, false, component);
  }

  public static InviteMemberFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InviteMemberFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from invite_member_fragment.
    return (InviteMemberFragmentBinding)bind(component, view, R.layout.invite_member_fragment);
  }
}
