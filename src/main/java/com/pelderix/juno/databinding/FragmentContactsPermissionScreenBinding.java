/*
 * Declares the typed view holder for the contacts permission layout: an action button, an included
 * header binding, an image, the main constraint container and four text views, plus a bindable
 * permission screen view model. Each view field is final and marked non-null, filled once in the
 * constructor from views a concrete subclass resolves. The view model is set later through the
 * abstract setViewModel and read with getViewModel. Every inflate and bind overload reaches a
 * ViewDataBinding helper tied to the fragment_contacts_permission_screen layout, and the overloads
 * without a component argument pass DataBindingUtil's default component.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.permission.ui.viewModel.FragmentContactsPermissionScreenViewModel;

public abstract class FragmentContactsPermissionScreenBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonAction;

  /**
   * Held as a HeaderLayoutBinding, so callers set the included header's variables instead of
   * reaching into its views.
   */
  @NonNull
  public final HeaderLayoutBinding headerGuardians;

  @NonNull
  public final ImageView imageViewContacts;

  /**
   * Typed as ConstraintLayout, so the view behind this field must keep that type in the layout.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final TextView textViewAccessDenied;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewOnlyUSNumbers;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Writing this directly skips whatever change handling the subclass puts in setViewModel.
   */
  @Bindable
  public FragmentContactsPermissionScreenViewModel mViewModel;

  /**
   * A subclass must pass views in exactly this order; four parameters share the TextView type, so
   * a swap would compile and put text in the wrong view.
   */
  public FragmentContactsPermissionScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonAction, HeaderLayoutBinding headerGuardians,
      ImageView imageViewContacts, ConstraintLayout mainContainer, TextView textViewAccessDenied,
      TextView textViewDescription, TextView textViewOnlyUSNumbers, TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAction = buttonAction;
    this.headerGuardians = headerGuardians;
    this.imageViewContacts = imageViewContacts;
    this.mainContainer = mainContainer;
    this.textViewAccessDenied = textViewAccessDenied;
    this.textViewDescription = textViewDescription;
    this.textViewOnlyUSNumbers = textViewOnlyUSNumbers;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Implemented by the concrete subclass, which decides how the new view model reaches the views.
   */
  public abstract void setViewModel(@Nullable FragmentContactsPermissionScreenViewModel viewModel);

  @Nullable
  public FragmentContactsPermissionScreenViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentContactsPermissionScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContactsPermissionScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this fixed layout and returns its binding, so the cast target must
    // match the layout.
    return ViewDataBinding.<FragmentContactsPermissionScreenBinding>inflateInternal(inflater, R.layout.fragment_contacts_permission_screen, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContactsPermissionScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContactsPermissionScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach getRoot() to a hierarchy itself.
    return ViewDataBinding.<FragmentContactsPermissionScreenBinding>inflateInternal(inflater, R.layout.fragment_contacts_permission_screen, null, false, component);
  }

  /**
   * The view must be the root of a hierarchy already inflated from
   * fragment_contacts_permission_screen.
   */
  public static FragmentContactsPermissionScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the untyped component and the fixed layout id to ViewDataBinding.bind and casts the
   * result to this type.
   */
  @Deprecated
  public static FragmentContactsPermissionScreenBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentContactsPermissionScreenBinding)bind(component, view, R.layout.fragment_contacts_permission_screen);
  }
}
