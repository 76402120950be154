/*
 * Declares the typed view holder for the contact screen layout: an included header binding, a
 * recycler view and a description text, plus a bindable ContactAdtViewModel. Static inflate and
 * bind factories reach ViewDataBinding helpers keyed by the fragment_contact_adt layout id, which
 * return the concrete subclass that implements setViewModel.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelderix.juno.R;
import com.pelderix.juno.features.settings.viewModel.ContactAdtViewModel;

public abstract class FragmentContactAdtBinding extends ViewDataBinding {
  /**
   * A child binding for the included header layout, not a plain view, so the subclass sets its
   * icon, title and click listeners as variables.
   */
  @NonNull
  public final HeaderLayoutBinding header;

  @NonNull
  public final RecyclerView recyclerViewContactAdt;

  @NonNull
  public final TextView textViewDescription;

  /**
   * Writing this directly skips the dirty flag and notification that setViewModel performs.
   */
  @Bindable
  public ContactAdtViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed children; the subclass passes 1, for the header
   * binding.
   */
  public FragmentContactAdtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderLayoutBinding header, RecyclerView recyclerViewContactAdt,
      TextView textViewDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.recyclerViewContactAdt = recyclerViewContactAdt;
    this.textViewDescription = textViewDescription;
  }

  /**
   * The subclass stores the value, marks it dirty, notifies observers and requests a rebind.
   */
  public abstract void setViewModel(@Nullable ContactAdtViewModel viewModel);

  @Nullable
  public ContactAdtViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentContactAdtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContactAdtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this fixed layout and returns its binding, so the cast target must
    // match the layout.
    return ViewDataBinding.<FragmentContactAdtBinding>inflateInternal(inflater, R.layout.fragment_contact_adt, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContactAdtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContactAdtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the caller must attach getRoot() to a hierarchy itself.
    return ViewDataBinding.<FragmentContactAdtBinding>inflateInternal(inflater, R.layout.fragment_contact_adt, null, false, component);
  }

  /**
   * The view must be the root of a hierarchy already inflated from fragment_contact_adt.
   */
  public static FragmentContactAdtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactAdtBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentContactAdtBinding)bind(component, view, R.layout.fragment_contact_adt);
  }
}
