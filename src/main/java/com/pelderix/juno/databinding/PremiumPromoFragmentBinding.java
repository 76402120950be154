/*
 * Declares the typed view handles of the premium promo layout, a slot for its
 * PremiumPromoViewModel, and the inflate and bind entry points. The constructor only stores
 * whatever views a subclass passes in, and setViewModel is abstract, so all binding logic lives in
 * the subclass. Every factory method goes through the data binding library with the
 * premium_promo_fragment layout. The overloads without a component argument use the default
 * component, while the deprecated ones accept one explicitly.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelderix.juno.R;
import com.pelderix.juno.features.subscriptions.ui.viewModel.PremiumPromoViewModel;

public abstract class PremiumPromoFragmentBinding extends ViewDataBinding {

    @NonNull
    public final Button alternativeButton;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final Button buttonSubscribe;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView feature1;

    @NonNull
    public final TextView feature2;

    @NonNull
    public final TextView feature3;

    /**
     * This is the binding of an included layout, not a view. The subclass forwards invalidation,
     * the lifecycle owner and execution to it.
     */
    @NonNull
    public final HeaderTransparentLayoutV3Binding header;

    @NonNull
    public final ImageView imageLogo;

    @NonNull
    public final RecyclerView recyclerViewPrice;

    @NonNull
    public final TextView title1;

    @NonNull
    public final TextView title2;

  /**
   * Public and read directly by the subclass, including at click time; getViewModel returns the
   * same reference.
   */
  @Bindable
  public PremiumPromoViewModel mViewModel;

  public PremiumPromoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button alternativeButton, ConstraintLayout bottomLayout, Button buttonSubscribe,
      TextView description, TextView feature1, TextView feature2, TextView feature3,
      HeaderTransparentLayoutV3Binding header, ImageView imageLogo, RecyclerView recyclerViewPrice,
      TextView title1, TextView title2) {
    // _localFieldCount is the number of observable slots the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.alternativeButton = alternativeButton;
    this.bottomLayout = bottomLayout;
    this.buttonSubscribe = buttonSubscribe;
    this.description = description;
    this.feature1 = feature1;
    this.feature2 = feature2;
    this.feature3 = feature3;
    this.header = header;
    this.imageLogo = imageLogo;
    this.recyclerViewPrice = recyclerViewPrice;
    this.title1 = title1;
    this.title2 = title2;
  }

  /**
   * The subclass stores the model in mViewModel and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable PremiumPromoViewModel viewModel);

  @Nullable
  public PremiumPromoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PremiumPromoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PremiumPromoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Passes no parent and does not attach, so the caller must place the returned root view
    // itself.
    return ViewDataBinding.<PremiumPromoFragmentBinding>inflateInternal(inflater, R.layout.premium_promo_fragment, null, false, _bindingComponent);
  }

  @NonNull
  public static PremiumPromoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the parent and attach flag through, so the inflated root can take layout params from
    // root even when it is not attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PremiumPromoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<PremiumPromoFragmentBinding>inflateInternal(inflater, R.layout.premium_promo_fragment, root, attachToRoot, _bindingComponent);
  }

  public static PremiumPromoFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PremiumPromoFragmentBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // Binds an already inflated premium_promo_fragment view instead of inflating a new one.
    return (PremiumPromoFragmentBinding)bind(_bindingComponent, view, R.layout.premium_promo_fragment);
  }
}
