/*
 * Declares the public face of a screen binding: the resend button, the included header binding,
 * the logo, two description text views and a bindable view model. A concrete subclass supplies
 * setViewModel and all binding logic. The static inflate and bind methods create an instance for
 * the email_link_expired_fragment layout or attach one to it, using
 * DataBindingUtil.getDefaultComponent() when no component is passed.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.signIn.ui.viewModel.EmailLinkExpiredViewModel;

public abstract class EmailLinkExpiredFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonResend;

  /**
   * This is the binding of an included layout rather than a plain view; the subclass sets its
   * variables and runs its bindings.
   */
  @NonNull
  public final HeaderLayoutBinding headerTitles;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final TextView textViewDescription1;

  @NonNull
  public final TextView textViewDescription2;

  /**
   * Holds the last value passed to setViewModel and is returned by getViewModel.
   */
  @Bindable
  public EmailLinkExpiredViewModel mViewModel;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding, and each view argument is stored in
   * its final field.
   */
  public EmailLinkExpiredFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonResend, HeaderLayoutBinding headerTitles,
      ImageView imageViewLogo, TextView textViewDescription1, TextView textViewDescription2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonResend = buttonResend;
    this.headerTitles = headerTitles;
    this.imageViewLogo = imageViewLogo;
    this.textViewDescription1 = textViewDescription1;
    this.textViewDescription2 = textViewDescription2;
  }

  public abstract void setViewModel(@Nullable EmailLinkExpiredViewModel viewModel);

  @Nullable
  public EmailLinkExpiredViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static EmailLinkExpiredFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmailLinkExpiredFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the new view is not
    // added to it.
    return ViewDataBinding.<EmailLinkExpiredFragmentBinding>inflateInternal(inflater, R.layout.email_link_expired_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static EmailLinkExpiredFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view is created detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmailLinkExpiredFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EmailLinkExpiredFragmentBinding>inflateInternal(inflater, R.layout.email_link_expired_fragment, null, false, component);
  }

  public static EmailLinkExpiredFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmailLinkExpiredFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view hierarchy already inflated from email_link_expired_fragment instead of
    // inflating a new one.
    return (EmailLinkExpiredFragmentBinding)bind(component, view, R.layout.email_link_expired_fragment);
  }
}
