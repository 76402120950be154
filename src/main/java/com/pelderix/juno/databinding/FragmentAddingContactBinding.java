/*
 * Holds typed references to the views of the fragment_adding_contact layout: the included header
 * binding, the image, the container, the progress bar and the description text, plus a bindable
 * view model slot. The inflate overloads end in ViewDataBinding.inflateInternal with that layout
 * id, and the bind overloads end in ViewDataBinding.bind with it, so callers receive a concrete
 * subclass without naming it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.emergencyContacts.viewModel.FragmentAddingContactsScreenViewModel;

public abstract class FragmentAddingContactBinding extends ViewDataBinding {
  @NonNull
  public final HeaderLayoutBinding header;

  @NonNull
  public final ImageView imageViewContacts;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewContactsDescription;

  /**
   * Null until a subclass's setViewModel stores a model, and getViewModel returns this field as it
   * stands.
   */
  @Bindable
  public FragmentAddingContactsScreenViewModel mViewModel;

  /**
   * Each view reference is assigned once here from values the subclass takes out of its mapped
   * bindings array, and _localFieldCount tells the base class how many observable slots to track.
   */
  public FragmentAddingContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderLayoutBinding header, ImageView imageViewContacts, ConstraintLayout mainContainer,
      ProgressBar progressBar, TextView textViewContactsDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.imageViewContacts = imageViewContacts;
    this.mainContainer = mainContainer;
    this.progressBar = progressBar;
    this.textViewContactsDescription = textViewContactsDescription;
  }

  /**
   * Left abstract so that each concrete binding decides whether storing a model also marks
   * bindings dirty.
   */
  public abstract void setViewModel(@Nullable FragmentAddingContactsScreenViewModel viewModel);

  @Nullable
  public FragmentAddingContactsScreenViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAddingContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddingContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root is used as the parent only when attachToRoot is true; otherwise it can only supply
    // layout parameters.
    return ViewDataBinding.<FragmentAddingContactBinding>inflateInternal(inflater, R.layout.fragment_adding_contact, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddingContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddingContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false flag give a detached hierarchy with no parent layout parameters.
    return ViewDataBinding.<FragmentAddingContactBinding>inflateInternal(inflater, R.layout.fragment_adding_contact, null, false, component);
  }

  public static FragmentAddingContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddingContactBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of a hierarchy inflated from
    // fragment_adding_contact.
    return (FragmentAddingContactBinding)bind(component, view, R.layout.fragment_adding_contact);
  }
}
