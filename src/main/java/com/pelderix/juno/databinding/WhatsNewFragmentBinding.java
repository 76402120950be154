/*
 * Declares the binding for the whats_new_fragment layout, holding the included header binding, the
 * tab dots, the view pager and the bindable view model, with static inflate and bind factories.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads, which inflate R.layout.whats_new_fragment through inflateInternal. bind works on a
 * view already inflated from that layout. The implementing subclass supplies setViewModel.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.pelderix.juno.R;
import com.pelderix.juno.features.settings.viewModel.WhatsNewViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class WhatsNewFragmentBinding extends ViewDataBinding {
  @NonNull
  public final HeaderTransparentLayoutV3Binding header;

  @NonNull
  public final TabLayout tabDots;

  @NonNull
  public final ViewPager viewPagerHowItWorks;

  @Bindable
  public WhatsNewViewModel mViewModel;

  /**
   * The local field count is passed unchanged to ViewDataBinding; the view references are final
   * and fixed for the binding's lifetime.
   */
  public WhatsNewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderTransparentLayoutV3Binding header, TabLayout tabDots,
      ViewPager viewPagerHowItWorks) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.tabDots = tabDots;
    this.viewPagerHowItWorks = viewPagerHowItWorks;
  }

  /**
   * getViewModel returns mViewModel, so it reflects a new view model only if the implementation
   * stores it there.
   */
  public abstract void setViewModel(@Nullable WhatsNewViewModel viewModel);

  @Nullable
  public WhatsNewViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WhatsNewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Parent and attach flag pass through unchanged; only the default component is filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WhatsNewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WhatsNewFragmentBinding>inflateInternal(inflater, R.layout.whats_new_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static WhatsNewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WhatsNewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<WhatsNewFragmentBinding>inflateInternal(inflater, R.layout.whats_new_fragment, null, false, component);
  }

  public static WhatsNewFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WhatsNewFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from whats_new_fragment.
    return (WhatsNewFragmentBinding)bind(component, view, R.layout.whats_new_fragment);
  }
}
