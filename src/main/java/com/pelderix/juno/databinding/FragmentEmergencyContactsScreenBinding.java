/*
 * Holds the view references for the emergency contacts screen layout, the included header binding
 * and the bindable view model, and provides static factories that inflate or bind that layout.
 * Every inflate overload ends in inflateInternal with R.layout.fragment_emergency_contacts_screen,
 * and every bind overload ends in ViewDataBinding.bind with the same layout id. The overloads that
 * take no component pass DataBindingUtil.getDefaultComponent(). The subclass supplies
 * setViewModel, together with the logic that moves model values into the views.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelderix.juno.R;
import com.pelderix.juno.features.emergencyContacts.viewModel.FragmentEmergencyContactsScreenViewModel;

public abstract class FragmentEmergencyContactsScreenBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonAddContacts;

  @NonNull
  public final Button buttonAddContactsEmpty;

  @NonNull
  public final Group groupEmergencyContacts;

  /**
   * A nested binding for the included header layout, not a View, so its own variables are set
   * through it.
   */
  @NonNull
  public final HeaderLayoutBinding headerGuardians;

  @NonNull
  public final ImageView imageViewContacts;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ConstraintLayout notifyContactsGroup;

  @NonNull
  public final RecyclerView recyclerViewEmergencyContacts;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewDescription1;

  @NonNull
  public final TextView textViewDescription4;

  @NonNull
  public final TextView textViewOnlyUSNumbers;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewTitleEmpty;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel; it may be null.
   */
  @Bindable
  public FragmentEmergencyContactsScreenViewModel mViewModel;

  /**
   * _localFieldCount sets how many observable slots ViewDataBinding tracks; the caller must pass
   * views that belong to this layout.
   */
  public FragmentEmergencyContactsScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonAddContacts, Button buttonAddContactsEmpty,
      Group groupEmergencyContacts, HeaderLayoutBinding headerGuardians,
      ImageView imageViewContacts, ConstraintLayout mainContainer,
      ConstraintLayout notifyContactsGroup, RecyclerView recyclerViewEmergencyContacts,
      TextView textViewDescription, TextView textViewDescription1, TextView textViewDescription4,
      TextView textViewOnlyUSNumbers, TextView textViewTitle, TextView textViewTitleEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAddContacts = buttonAddContacts;
    this.buttonAddContactsEmpty = buttonAddContactsEmpty;
    this.groupEmergencyContacts = groupEmergencyContacts;
    this.headerGuardians = headerGuardians;
    this.imageViewContacts = imageViewContacts;
    this.mainContainer = mainContainer;
    this.notifyContactsGroup = notifyContactsGroup;
    this.recyclerViewEmergencyContacts = recyclerViewEmergencyContacts;
    this.textViewDescription = textViewDescription;
    this.textViewDescription1 = textViewDescription1;
    this.textViewDescription4 = textViewDescription4;
    this.textViewOnlyUSNumbers = textViewOnlyUSNumbers;
    this.textViewTitle = textViewTitle;
    this.textViewTitleEmpty = textViewTitleEmpty;
  }

  /**
   * Abstract so that the subclass decides how a new model triggers rebinding; null is allowed.
   */
  public abstract void setViewModel(
      @Nullable FragmentEmergencyContactsScreenViewModel viewModel);

  @Nullable
  public FragmentEmergencyContactsScreenViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentEmergencyContactsScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root as well as being returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmergencyContactsScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEmergencyContactsScreenBinding>inflateInternal(inflater, R.layout.fragment_emergency_contacts_screen, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEmergencyContactsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmergencyContactsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is not attached and gets no layout params from a parent.
    return ViewDataBinding.<FragmentEmergencyContactsScreenBinding>inflateInternal(inflater, R.layout.fragment_emergency_contacts_screen, null, false, component);
  }

  public static FragmentEmergencyContactsScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmergencyContactsScreenBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Builds or fetches the binding for an already inflated view against this layout id, then
    // casts it to this type.
    return (FragmentEmergencyContactsScreenBinding)bind(component, view, R.layout.fragment_emergency_contacts_screen);
  }
}
