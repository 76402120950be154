/*
 * Declares the typed handle for the about-this-app layout: final references to its included
 * header, logo, section list and title, plus the bound view model. Every inflate and bind factory
 * passes the same layout resource to ViewDataBinding, which inflates or maps the views and returns
 * this binding type. The shorter forms supply DataBindingUtil's default component. Callers then
 * hand a view model to setViewModel, whose body lives in FragmentAboutThisAppBindingImpl.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelderix.juno.R;
import com.pelderix.juno.features.settings.viewModel.AboutThisAppViewModel;

@SuppressWarnings("unchecked")
public abstract class FragmentAboutThisAppBinding extends ViewDataBinding {
  /**
   * Binding of the included header layout rather than a plain view; the subclass pushes the title,
   * icon and both click listeners into it.
   */
  @NonNull
  public final HeaderLayoutBinding header;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final RecyclerView recyclerViewSections;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Read back by getViewModel and written only by the subclass's setViewModel, which also marks
   * the bindings dirty.
   */
  @Bindable
  public AboutThisAppViewModel mViewModel;

  /**
   * The view arguments arrive already cast by the subclass from its mapped slot array; this
   * constructor only stores them.
   */
  public FragmentAboutThisAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderLayoutBinding header, ImageView imageViewLogo, RecyclerView recyclerViewSections,
      TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.imageViewLogo = imageViewLogo;
    this.recyclerViewSections = recyclerViewSections;
    this.textViewTitle = textViewTitle;
  }

  public abstract void setViewModel(@Nullable AboutThisAppViewModel viewModel);

  @Nullable
  public AboutThisAppViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAboutThisAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so callers without a custom component
    // use this form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAboutThisAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAboutThisAppBinding>inflateInternal(inflater, R.layout.fragment_about_this_app, root, attachToRoot, component);
  }

  /**
   * Root-less variant: the view is inflated with a null parent and never attached.
   */
  @NonNull
  public static FragmentAboutThisAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAboutThisAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAboutThisAppBinding>inflateInternal(inflater, R.layout.fragment_about_this_app, null, false, component);
  }

  public static FragmentAboutThisAppBinding bind(@NonNull View view) {
    // Maps an already inflated view of this layout to its binding, again with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAboutThisAppBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAboutThisAppBinding)bind(component, view, R.layout.fragment_about_this_app);
  }
}
