/*
 * Holds typed references to the views of the what's-new bottom sheet layout and a view model slot.
 * Static factories inflate R.layout.whats_new_bottom_sheet_fragment or bind an existing view to
 * produce this binding. Overloads without a component argument fall back to DataBindingUtil's
 * default component. setViewModel is left to a subclass, and getViewModel returns mViewModel,
 * which may be null.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelderix.juno.R;
import com.pelderix.juno.features.dashBoard.ui.viewModel.WhatsNewBottomSheetViewModel;

public abstract class WhatsNewBottomSheetFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonPrimary;

  @NonNull
  public final Button buttonSecondary;

  @NonNull
  public final RecyclerView rvWhatsNew;

  @NonNull
  public final ImageView tab;

  @NonNull
  public final TextView whatsNewTitle;

  @Bindable
  public WhatsNewBottomSheetViewModel mViewModel;

  public WhatsNewBottomSheetFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton buttonPrimary, Button buttonSecondary,
      RecyclerView rvWhatsNew, ImageView tab, TextView whatsNewTitle) {
    // _localFieldCount goes to the base class as the number of observable fields the concrete
    // binding tracks; each view field is then assigned once.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPrimary = buttonPrimary;
    this.buttonSecondary = buttonSecondary;
    this.rvWhatsNew = rvWhatsNew;
    this.tab = tab;
    this.whatsNewTitle = whatsNewTitle;
  }

  public abstract void setViewModel(@Nullable WhatsNewBottomSheetViewModel viewModel);

  @Nullable
  public WhatsNewBottomSheetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WhatsNewBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the deprecated overload below accepts an explicit
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WhatsNewBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<WhatsNewBottomSheetFragmentBinding>inflateInternal(inflater, R.layout.whats_new_bottom_sheet_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static WhatsNewBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WhatsNewBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached root view without parent layout parameters.
    return ViewDataBinding.<WhatsNewBottomSheetFragmentBinding>inflateInternal(inflater, R.layout.whats_new_bottom_sheet_fragment, null, false, component);
  }

  public static WhatsNewBottomSheetFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WhatsNewBottomSheetFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from whats_new_bottom_sheet_fragment, whose layout id the
    // base bind method uses to select the binding class.
    return (WhatsNewBottomSheetFragmentBinding)bind(component, view, R.layout.whats_new_bottom_sheet_fragment);
  }
}
