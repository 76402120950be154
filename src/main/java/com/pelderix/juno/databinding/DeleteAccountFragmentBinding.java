/*
 * Gives typed access to the views of the delete_account_fragment layout and holds a nullable
 * DeleteAccountViewModel. Its static inflate and bind methods all resolve to that one layout
 * resource. The views are stored once in the constructor, and setViewModel is left abstract, so a
 * concrete subclass decides how the model reaches the views.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.settings.viewModel.myAccount.accountDeletion.DeleteAccountViewModel;

/**
 * Abstract so that inflateInternal and bind can hand back a subclass instance that implements
 * setViewModel; every view field is final and assigned exactly once.
 */
public abstract class DeleteAccountFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonContactCustomerSupport;

  @NonNull
  public final AppCompatButton buttonPrimary;

  @NonNull
  public final Button buttonSecondary;

  @NonNull
  public final ConstraintLayout buttonsContainer;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView deleteAccountDescription1;

  @NonNull
  public final TextView deleteAccountDescription2;

  @NonNull
  public final TextView deleteAccountDescription3;

  @NonNull
  public final TextView deleteAccountDescription4;

  @NonNull
  public final TextView deleteAccountDescription5;

  @NonNull
  public final TextView deleteAccountDescription6;

  @NonNull
  public final TextView deleteAccountTitle;

  @NonNull
  public final TextView dot1;

  @NonNull
  public final TextView dot2;

  @NonNull
  public final TextView dot3;

  /**
   * This field holds the binding of an included header layout rather than a plain view, so the
   * header's own setters and pending bindings are reached through this object.
   */
  @NonNull
  public final HeaderTransparentLayoutV4Binding header;

  @NonNull
  public final ConstraintLayout userInfoContainer;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPhoneNumber;

  @NonNull
  public final ImageView userProfilePicture;

  @Bindable
  public DeleteAccountViewModel mViewModel;

  /**
   * The twenty view arguments are positional, so a subclass must pass them in exactly this order;
   * _localFieldCount goes to ViewDataBinding as the number of observed fields the subclass tracks.
   */
  public DeleteAccountFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonContactCustomerSupport, AppCompatButton buttonPrimary,
      Button buttonSecondary, ConstraintLayout buttonsContainer, CheckBox checkbox,
      TextView deleteAccountDescription1, TextView deleteAccountDescription2,
      TextView deleteAccountDescription3, TextView deleteAccountDescription4,
      TextView deleteAccountDescription5, TextView deleteAccountDescription6,
      TextView deleteAccountTitle, TextView dot1, TextView dot2, TextView dot3,
      HeaderTransparentLayoutV4Binding header, ConstraintLayout userInfoContainer,
      TextView userName, TextView userPhoneNumber, ImageView userProfilePicture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContactCustomerSupport = buttonContactCustomerSupport;
    this.buttonPrimary = buttonPrimary;
    this.buttonSecondary = buttonSecondary;
    this.buttonsContainer = buttonsContainer;
    this.checkbox = checkbox;
    this.deleteAccountDescription1 = deleteAccountDescription1;
    this.deleteAccountDescription2 = deleteAccountDescription2;
    this.deleteAccountDescription3 = deleteAccountDescription3;
    this.deleteAccountDescription4 = deleteAccountDescription4;
    this.deleteAccountDescription5 = deleteAccountDescription5;
    this.deleteAccountDescription6 = deleteAccountDescription6;
    this.deleteAccountTitle = deleteAccountTitle;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.header = header;
    this.userInfoContainer = userInfoContainer;
    this.userName = userName;
    this.userPhoneNumber = userPhoneNumber;
    this.userProfilePicture = userProfilePicture;
  }

  public abstract void setViewModel(@Nullable DeleteAccountViewModel viewModel);

  @Nullable
  public DeleteAccountViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Fills in the default DataBindingComponent from DataBindingUtil and defers to the four-argument
   * form, which inflates R.layout.delete_account_fragment into root and attaches it only when
   * attachToRoot is true.
   */
  @NonNull
  public static DeleteAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeleteAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeleteAccountFragmentBinding>inflateInternal(inflater, R.layout.delete_account_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, through the two-argument form with the default
   * component.
   */
  @NonNull
  public static DeleteAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeleteAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null as root with false for attachment gives an unattached view tree that the caller
    // places itself.
    return ViewDataBinding.<DeleteAccountFragmentBinding>inflateInternal(inflater, R.layout.delete_account_fragment, null, false, component);
  }

  /**
   * Binds a view that is already inflated, using the default component; the cast in the
   * two-argument form assumes the view came from delete_account_fragment.
   */
  public static DeleteAccountFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeleteAccountFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (DeleteAccountFragmentBinding)bind(component, view, R.layout.delete_account_fragment);
  }
}
