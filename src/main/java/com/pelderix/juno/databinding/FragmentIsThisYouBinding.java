/*
 * Abstract binding for the fragment_is_this_you layout. It exposes two buttons, two images, three
 * texts and a create-account container as non-null fields, along with the bound
 * IsThisYouViewModel. Static inflate and bind overloads build or attach the binding. The short
 * overloads pass DataBindingUtil's default component to the deprecated ones, which give the layout
 * id to ViewDataBinding. The subclass implements setViewModel and attaches click handling to the
 * clickable views.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.signIn.ui.viewModel.IsThisYouViewModel;

public abstract class FragmentIsThisYouBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final Button buttonItsMe;

  /**
   * The subclass gives this ConstraintLayout its own click listener, so the whole container is a
   * tap target, not only its text or arrow.
   */
  @NonNull
  public final ConstraintLayout containerCreateNewAccount;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final ImageView imageViewLock;

  @NonNull
  public final TextView textViewCreateAccount;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  /**
   * May be null; the subclass's click dispatcher checks for null before calling it.
   */
  @Bindable
  public IsThisYouViewModel mViewModel;

  /**
   * The view parameters come in alphabetical order, which differs from their order in the
   * subclass's bindings array, so each slot must be cast to the matching parameter.
   */
  public FragmentIsThisYouBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonClose, Button buttonItsMe, ConstraintLayout containerCreateNewAccount,
      ImageView imageViewArrow, ImageView imageViewLock, TextView textViewCreateAccount,
      TextView textViewDescription, TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonClose = buttonClose;
    this.buttonItsMe = buttonItsMe;
    this.containerCreateNewAccount = containerCreateNewAccount;
    this.imageViewArrow = imageViewArrow;
    this.imageViewLock = imageViewLock;
    this.textViewCreateAccount = textViewCreateAccount;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Accepts null.
   */
  public abstract void setViewModel(@Nullable IsThisYouViewModel viewModel);

  @Nullable
  public IsThisYouViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentIsThisYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIsThisYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only supplies layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<FragmentIsThisYouBinding>inflateInternal(inflater, R.layout.fragment_is_this_you, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIsThisYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIsThisYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is unattached.
    return ViewDataBinding.<FragmentIsThisYouBinding>inflateInternal(inflater, R.layout.fragment_is_this_you, null, false, component);
  }

  public static FragmentIsThisYouBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIsThisYouBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from this layout.
    return (FragmentIsThisYouBinding)bind(component, view, R.layout.fragment_is_this_you);
  }
}
