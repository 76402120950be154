/*
 * Declares the typed handle for the information_red_card_2 layout: its container, alert image and
 * two note text views, plus two card strings and a ButtonListener that a subclass binds onto them.
 * The inflate overloads build the view tree and its binding in one step, and bind wraps a view
 * that is already inflated. Overloads called without a component pass DataBindingUtil's default
 * component.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.util.components.ButtonListener;

public abstract class InformationRedCard2Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageViewAlert;

  @NonNull
  public final TextView textViewNote1;

  @NonNull
  public final TextView textViewNote2;

  /**
   * Read by getCardText1. It is written only through setCardText1; assigning the field directly
   * sets no dirty bit, so the note view keeps its old text.
   */
  @Bindable
  public String mCardText1;

  @Bindable
  public String mCardText2;

  /**
   * The subclass reads this field when a click arrives, not when bindings run, so it may be null
   * until a listener is set.
   */
  @Bindable
  public ButtonListener mCardClickListener;

  public InformationRedCard2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ImageView imageViewAlert, TextView textViewNote1,
      TextView textViewNote2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.imageViewAlert = imageViewAlert;
    this.textViewNote1 = textViewNote1;
    this.textViewNote2 = textViewNote2;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind so textViewNote1 picks it
   * up on the next executeBindings.
   */
  public abstract void setCardText1(@Nullable String cardText1);

  @Nullable
  public String getCardText1() {
    return mCardText1;
  }

  public abstract void setCardText2(@Nullable String cardText2);

  @Nullable
  public String getCardText2() {
    return mCardText2;
  }

  public abstract void setCardClickListener(@Nullable ButtonListener cardClickListener);

  @Nullable
  public ButtonListener getCardClickListener() {
    return mCardClickListener;
  }

  @NonNull
  public static InformationRedCard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InformationRedCard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class inflateInternal builds, so the returned object is
    // only of this type if information_red_card_2 maps to it.
    return ViewDataBinding.<InformationRedCard2Binding>inflateInternal(inflater, R.layout.information_red_card_2, root, attachToRoot, component);
  }

  @NonNull
  public static InformationRedCard2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InformationRedCard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is detached and gets no parent
    // layout parameters.
    return ViewDataBinding.<InformationRedCard2Binding>inflateInternal(inflater, R.layout.information_red_card_2, null, false, component);
  }

  public static InformationRedCard2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InformationRedCard2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from information_red_card_2.
    return (InformationRedCard2Binding)bind(component, view, R.layout.information_red_card_2);
  }
}
