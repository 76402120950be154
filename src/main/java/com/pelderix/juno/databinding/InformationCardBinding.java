/*
 * Abstract binding for the information_card layout. It holds a card view and a description text
 * view, plus two bindable values: a String text and a Drawable icon. The static inflate and bind
 * factories pass R.layout.information_card to ViewDataBinding, which returns the concrete
 * subclass. setText and setIcon are abstract, so storing the values and scheduling a rebind are
 * left to that subclass, and the getters return the last stored values.
 */
package com.pelderix.juno.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;

public abstract class InformationCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewDescription;

  @NonNull
  public final AppCompatTextView textViewVerificationDescription1;

  /**
   * Null until setText stores a value; getText reads it back.
   */
  @Bindable
  public String mText;

  @Bindable
  public Drawable mIcon;

  /**
   * The two view arguments are taken from the subclass's mapped bindings array.
   */
  public InformationCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardViewDescription, AppCompatTextView textViewVerificationDescription1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewDescription = cardViewDescription;
    this.textViewVerificationDescription1 = textViewVerificationDescription1;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  public abstract void setIcon(@Nullable Drawable icon);

  @Nullable
  public Drawable getIcon() {
    return mIcon;
  }

  @NonNull
  public static InformationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InformationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InformationCardBinding>inflateInternal(inflater, R.layout.information_card, root, attachToRoot, component);
  }

  @NonNull
  public static InformationCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InformationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attach return the card's root view detached.
    return ViewDataBinding.<InformationCardBinding>inflateInternal(inflater, R.layout.information_card, null, false, component);
  }

  public static InformationCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InformationCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for this layout id, so the view must have been inflated from
    // information_card.
    return (InformationCardBinding)bind(component, view, R.layout.information_card);
  }
}
