/*
 * Declares the binding type for the guardian_picker_fragment layout. It holds that layout's views,
 * the included header binding and a @Bindable view model field, and a concrete subclass implements
 * setViewModel. Static inflate and bind methods create or find the binding, with or without an
 * explicit binding component.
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

public abstract class GuardianPickerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonAddContacts;

  @NonNull
  public final EditText editTextContact;

  /**
   * Binding of the included header layout, not a plain view.
   */
  @NonNull
  public final HeaderTransparentLayoutV3Binding header;

  @NonNull
  public final ConstraintLayout layoutSelectedContacts;

  @NonNull
  public final RecyclerView recyclerViewContacts;

  @NonNull
  public final RecyclerView recyclerViewSelectedContacts;

  @NonNull
  public final TextView textViewSelectedContacts;

  @NonNull
  public final TextView textViewSelectedContactsTitle;

  /**
   * The subclass assigns this in setViewModel, and getViewModel returns it as is.
   */
  @Bindable
  public FragmentAddEmergencyContactsScreenViewModel mViewModel;

  public GuardianPickerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonAddContacts, EditText editTextContact, HeaderTransparentLayoutV3Binding header,
      ConstraintLayout layoutSelectedContacts, RecyclerView recyclerViewContacts,
      RecyclerView recyclerViewSelectedContacts, TextView textViewSelectedContacts,
      TextView textViewSelectedContactsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAddContacts = buttonAddContacts;
    this.editTextContact = editTextContact;
    this.header = header;
    this.layoutSelectedContacts = layoutSelectedContacts;
    this.recyclerViewContacts = recyclerViewContacts;
    this.recyclerViewSelectedContacts = recyclerViewSelectedContacts;
    this.textViewSelectedContacts = textViewSelectedContacts;
    this.textViewSelectedContactsTitle = textViewSelectedContactsTitle;
  }

  public abstract void setViewModel(@Nullable FragmentAddEmergencyContactsScreenViewModel viewModel);

  @Nullable
  public FragmentAddEmergencyContactsScreenViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GuardianPickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GuardianPickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding type for that layout id.
    return ViewDataBinding.<GuardianPickerFragmentBinding>inflateInternal(inflater, R.layout.guardian_picker_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static GuardianPickerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GuardianPickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the root gets no layout params from a
    // parent.
    return ViewDataBinding.<GuardianPickerFragmentBinding>inflateInternal(inflater, R.layout.guardian_picker_fragment, null, false, component);
  }

  public static GuardianPickerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GuardianPickerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout, creating it if none is
    // stored yet.
    return (GuardianPickerFragmentBinding)bind(component, view, R.layout.guardian_picker_fragment);
  }
}
