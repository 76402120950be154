/*
 * Declares the binding for the edit-email layout. It exposes the three buttons, the included
 * header, the two input-line bindings and the caption as final fields, plus the bindable view
 * model. The static inflate and bind factories all resolve to layout fragment_edit_email, and the
 * overloads without a component pass the default one from DataBindingUtil. Subclasses supply
 * setViewModel, which is where mViewModel gets assigned.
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
import com.pelderix.juno.features.settings.viewModel.myAccount.EditEmailViewModel;

public abstract class FragmentEditEmailBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonEditEmail;

  @NonNull
  public final Button buttonResendEmail;

  @NonNull
  public final Button buttonSaveEmail;

  @NonNull
  public final HeaderLayoutBinding header;

  @NonNull
  public final EditTextLineLayoutBinding inputEmail;

  @NonNull
  public final EditTextLineLayoutBinding inputPhoneNumber;

  @NonNull
  public final TextView textViewCaption;

  /**
   * Read through getViewModel. Kept null until a subclass's setViewModel stores a model.
   */
  @Bindable
  public EditEmailViewModel mViewModel;

  public FragmentEditEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonEditEmail, Button buttonResendEmail, Button buttonSaveEmail,
      HeaderLayoutBinding header, EditTextLineLayoutBinding inputEmail,
      EditTextLineLayoutBinding inputPhoneNumber, TextView textViewCaption) {
    // _localFieldCount tells the base class how many observable fields the concrete binding will
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonEditEmail = buttonEditEmail;
    this.buttonResendEmail = buttonResendEmail;
    this.buttonSaveEmail = buttonSaveEmail;
    this.header = header;
    this.inputEmail = inputEmail;
    this.inputPhoneNumber = inputPhoneNumber;
    this.textViewCaption = textViewCaption;
  }

  /**
   * Left abstract because storing the model and marking what must be rebound is the concrete
   * binding's job.
   */
  public abstract void setViewModel(@Nullable EditEmailViewModel viewModel);

  @Nullable
  public EditEmailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentEditEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEditEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_edit_email with the given parent and attach flag and returns its binding,
    // cast to this type.
    return ViewDataBinding.<FragmentEditEmailBinding>inflateInternal(inflater, R.layout.fragment_edit_email, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEditEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<FragmentEditEmailBinding>inflateInternal(inflater, R.layout.fragment_edit_email, null, false, component);
  }

  public static FragmentEditEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view and checks it against the fragment_edit_email layout id.
    return (FragmentEditEmailBinding)bind(component, view, R.layout.fragment_edit_email);
  }
}
