/*
 * Abstract base binding for the fragment_email layout. It holds references to its continue button,
 * two description text views, a card, a header-skip include and an edit-text include, plus a
 * bindable EmailViewModel that a subclass stores through setViewModel. Every static inflate and
 * bind overload resolves against R.layout.fragment_email, and the overloads without a component
 * argument pass DataBindingUtil's default component.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.onBoarding.ui.viewModel.EmailViewModel;

public abstract class FragmentEmailBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final TextView textViewDescription2;

  @NonNull
  public final CardView cardViewDescription;

  @NonNull
  public final AppCompatTextView textViewDescription1;

  @NonNull
  public final HeaderLayoutSkipBinding header;

  @NonNull
  public final EditTextLayoutBinding inputEmail;

  /**
   * Stays null until a subclass's setViewModel stores a value, and getViewModel returns it
   * unchanged.
   */
  @Bindable
  public EmailViewModel mViewModel;

  /**
   * The parameter order differs from the field declaration order, so callers must pass the views
   * positionally in this order. _localFieldCount sizes the observable slots kept by
   * ViewDataBinding.
   */
  public FragmentEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonContinue, CardView cardViewDescription, HeaderLayoutSkipBinding header,
      EditTextLayoutBinding inputEmail, AppCompatTextView textViewDescription1,
      TextView textViewDescription2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.cardViewDescription = cardViewDescription;
    this.header = header;
    this.inputEmail = inputEmail;
    this.textViewDescription1 = textViewDescription1;
    this.textViewDescription2 = textViewDescription2;
  }

  public abstract void setViewModel(@Nullable EmailViewModel viewModel);

  @Nullable
  public EmailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated root view is added to root. With false, root only
    // supplies the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEmailBinding>inflateInternal(inflater, R.layout.fragment_email, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEmailBinding>inflateInternal(inflater, R.layout.fragment_email, null, false, component);
  }

  public static FragmentEmailBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_email. The result of the component overload is
    // cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEmailBinding)bind(component, view, R.layout.fragment_email);
  }
}
