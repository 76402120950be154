/*
 * Declares the typed view holder for the reorder_safety_kit_fragment layout. It keeps final
 * references to the done button, the included header binding, the list, the description and the
 * title, and it holds the bound ReorderSafetyKitViewModel. A subclass fills these fields through
 * the constructor and implements setViewModel. Callers get an instance either by inflating the
 * layout or by binding a view that already exists. Each path goes through ViewDataBinding, using
 * DataBindingUtil's default component when none is given.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelderix.juno.R;
import com.pelderix.juno.features.dashBoard.ui.viewModel.ReorderSafetyKitViewModel;

public abstract class ReorderSafetyKitFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonDone;

  /**
   * This is the binding of the included header layout, not a plain view, so the subclass drives
   * its tint, visibility and click listener through its own setters.
   */
  @NonNull
  public final HeaderTransparentLayoutV2Binding header;

  @NonNull
  public final RecyclerView recyclerViewReorderSafetyKit;

  @NonNull
  public final AppCompatTextView reorderSafetyKitDescription;

  @NonNull
  public final TextView reorderSafetyKitTitle;

  @Bindable
  public ReorderSafetyKitViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. The Impl
   * passes 1, for the header.
   */
  public ReorderSafetyKitFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonDone, HeaderTransparentLayoutV2Binding header,
      RecyclerView recyclerViewReorderSafetyKit, AppCompatTextView reorderSafetyKitDescription,
      TextView reorderSafetyKitTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDone = buttonDone;
    this.header = header;
    this.recyclerViewReorderSafetyKit = recyclerViewReorderSafetyKit;
    this.reorderSafetyKitDescription = reorderSafetyKitDescription;
    this.reorderSafetyKitTitle = reorderSafetyKitTitle;
  }

  public abstract void setViewModel(@Nullable ReorderSafetyKitViewModel viewModel);

  @Nullable
  public ReorderSafetyKitViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates the layout with its binding. attachToRoot decides whether the new view is added to
   * root.
   */
  @NonNull
  public static ReorderSafetyKitFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form, but with an explicit binding component that may be null.
   */
  @NonNull
  @Deprecated
  public static ReorderSafetyKitFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReorderSafetyKitFragmentBinding>inflateInternal(inflater, R.layout.reorder_safety_kit_fragment, root, attachToRoot, component);
  }

  /**
   * Passes a null root and false for attachToRoot, so the view has no parent and no container
   * layout params.
   */
  @NonNull
  public static ReorderSafetyKitFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReorderSafetyKitFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReorderSafetyKitFragmentBinding>inflateInternal(inflater, R.layout.reorder_safety_kit_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from reorder_safety_kit_fragment. The cast in the two-argument
   * form assumes the view came from that layout.
   */
  public static ReorderSafetyKitFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReorderSafetyKitFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReorderSafetyKitFragmentBinding)bind(component, view, R.layout.reorder_safety_kit_fragment);
  }
}
