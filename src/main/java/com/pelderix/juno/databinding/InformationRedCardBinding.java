/*
 * Declares the typed handle for the information_red_card layout, exposing its container, alert
 * image and note text view along with one bindable card string. A subclass supplies setCardText,
 * which pushes the string into the note view. The inflate overloads build the view tree with its
 * binding, and bind wraps an existing view. Overloads called without a component use
 * DataBindingUtil's default.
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

public abstract class InformationRedCardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageViewAlert;

  @NonNull
  public final TextView textViewNote;

  /**
   * Read by getCardText. Writing it directly instead of through setCardText sets no dirty bit, so
   * the note view is not updated by that write.
   */
  @Bindable
  public String mCardText;

  public InformationRedCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ImageView imageViewAlert, TextView textViewNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.imageViewAlert = imageViewAlert;
    this.textViewNote = textViewNote;
  }

  public abstract void setCardText(@Nullable String cardText);

  @Nullable
  public String getCardText() {
    return mCardText;
  }

  @NonNull
  public static InformationRedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InformationRedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here determines the binding class that inflateInternal returns.
    return ViewDataBinding.<InformationRedCardBinding>inflateInternal(inflater, R.layout.information_red_card, root, attachToRoot, component);
  }

  @NonNull
  public static InformationRedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InformationRedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the root view detached, so the caller must add it to a parent.
    return ViewDataBinding.<InformationRedCardBinding>inflateInternal(inflater, R.layout.information_red_card, null, false, component);
  }

  public static InformationRedCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InformationRedCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from information_red_card.
    return (InformationRedCardBinding)bind(component, view, R.layout.information_red_card);
  }
}
