/*
 * Declares the typed handle for the add-emergency-contacts layout: final references to the add
 * button, search field, included header, two constraint containers, both contact lists and the
 * selected-contacts label, plus the bound view model. Every inflate and bind factory resolves the
 * same layout resource through ViewDataBinding. The shorter forms supply DataBindingUtil's default
 * component, and the root-less inflate passes a null parent and never attaches.
 * FragmentAddEmergencyContactsScreenBindingImpl supplies setViewModel and decides how these views
 * are updated.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelderix.juno.R;
import com.pelderix.juno.features.emergencyContacts.viewModel.FragmentAddEmergencyContactsScreenViewModel;

@SuppressWarnings("unchecked")
public abstract class FragmentAddEmergencyContactsScreenBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonAddContacts;

  @NonNull
  public final EditText editTextContact;

  /**
   * Binding of the included header layout; the subclass sets its icon, title, right-button
   * visibility and back listener.
   */
  @NonNull
  public final HeaderLayoutBinding header;

  @NonNull
  public final ConstraintLayout layoutSelectedContacts;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final RecyclerView recyclerViewContacts;

  @NonNull
  public final RecyclerView recyclerViewSelectedContacts;

  @NonNull
  public final TextView textViewSelectedContacts;

  /**
   * Read by getViewModel and written by the subclass's setViewModel, which also schedules a
   * rebind.
   */
  @Bindable
  public FragmentAddEmergencyContactsScreenViewModel mViewModel;

  /**
   * The order of the arguments must match the casts in the subclass's private constructor, which
   * pulls each view from its mapped slot array.
   */
  public FragmentAddEmergencyContactsScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonAddContacts, EditText editTextContact,
      HeaderLayoutBinding header, ConstraintLayout layoutSelectedContacts,
      ConstraintLayout mainContainer, RecyclerView recyclerViewContacts,
      RecyclerView recyclerViewSelectedContacts, TextView textViewSelectedContacts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAddContacts = buttonAddContacts;
    this.editTextContact = editTextContact;
    this.header = header;
    this.layoutSelectedContacts = layoutSelectedContacts;
    this.mainContainer = mainContainer;
    this.recyclerViewContacts = recyclerViewContacts;
    this.recyclerViewSelectedContacts = recyclerViewSelectedContacts;
    this.textViewSelectedContacts = textViewSelectedContacts;
  }

  /**
   * Abstract here; the subclass stores the value, marks the view-model dirty bit and requests a
   * rebind.
   */
  public abstract void setViewModel(@Nullable FragmentAddEmergencyContactsScreenViewModel viewModel);

  @Nullable
  public FragmentAddEmergencyContactsScreenViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAddEmergencyContactsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component to the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddEmergencyContactsScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAddEmergencyContactsScreenBinding>inflateInternal(inflater, R.layout.fragment_add_emergency_contacts_screen, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddEmergencyContactsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Root-less form: inflates with a null parent and attachToRoot false, leaving the caller to
    // add the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddEmergencyContactsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAddEmergencyContactsScreenBinding>inflateInternal(inflater, R.layout.fragment_add_emergency_contacts_screen, null, false, component);
  }

  public static FragmentAddEmergencyContactsScreenBinding bind(@NonNull View view) {
    // Maps an already inflated view of this layout to its binding; the four-argument form casts
    // the result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddEmergencyContactsScreenBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentAddEmergencyContactsScreenBinding)bind(component, view, R.layout.fragment_add_emergency_contacts_screen);
  }
}
