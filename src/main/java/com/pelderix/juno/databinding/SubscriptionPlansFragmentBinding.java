/*
 * Declares the view fields of the subscription plans layout and a SubscriptionPlansViewModel slot,
 * with static inflate and bind factories tied to R.layout.subscription_plans_fragment. A concrete
 * subclass supplies the views to the constructor and implements setViewModel. The view fields are
 * final, so the view references are fixed for the life of the binding, while mViewModel can be
 * replaced.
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
import com.pelderix.juno.features.subscriptions.ui.viewModel.SubscriptionPlansViewModel;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

public abstract class SubscriptionPlansFragmentBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView bottomCard;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final ImageView buttonBack;
    @NonNull
    public final ImageView buttonClose;
    @NonNull
    public final Button buttonComparePlans;
    @NonNull
    public final Button buttonSubscribe;
    @NonNull
    public final Button buttonViewTerms;
    @NonNull
    public final View helperView;
    @NonNull
    public final RecyclerView recyclerViewFeatures;
    @NonNull
    public final RecyclerView recyclerViewPrice;
    @NonNull
    public final TabLayout tabLayoutSubscription;
    @NonNull
    public final TextView textViewFreeTrial1;
    @NonNull
    public final TextView textViewFreeTrial2;
    @NonNull
    public final TextView textViewPromoApplied;
    @NonNull
    public final MaterialCardView topCard;
    /**
     * Set by the subclass in setViewModel and null until then; getViewModel returns it as is.
     */
    @Bindable
    public SubscriptionPlansViewModel mViewModel;
    /**
     * Several parameters share a type: two MaterialCardViews, two ImageViews, three Buttons, two
     * RecyclerViews and three TextViews. A subclass that swaps two of them would still compile but
     * would bind the wrong view, so it must pass them in exactly this order.
     */
    public SubscriptionPlansFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialCardView bottomCard, ConstraintLayout bottomLayout, ImageView buttonBack,
        ImageView buttonClose, Button buttonComparePlans, Button buttonSubscribe, Button buttonViewTerms,
        View helperView, RecyclerView recyclerViewFeatures, RecyclerView recyclerViewPrice,
        TabLayout tabLayoutSubscription, TextView textViewFreeTrial1, TextView textViewFreeTrial2,
        TextView textViewPromoApplied, MaterialCardView topCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomCard = bottomCard;
        this.bottomLayout = bottomLayout;
        this.buttonBack = buttonBack;
        this.buttonClose = buttonClose;
        this.buttonComparePlans = buttonComparePlans;
        this.buttonSubscribe = buttonSubscribe;
        this.buttonViewTerms = buttonViewTerms;
        this.helperView = helperView;
        this.recyclerViewFeatures = recyclerViewFeatures;
        this.recyclerViewPrice = recyclerViewPrice;
        this.tabLayoutSubscription = tabLayoutSubscription;
        this.textViewFreeTrial1 = textViewFreeTrial1;
        this.textViewFreeTrial2 = textViewFreeTrial2;
        this.textViewPromoApplied = textViewPromoApplied;
        this.topCard = topCard;
    }
    public abstract void setViewModel(@Nullable SubscriptionPlansViewModel viewModel);
    @Nullable
    public SubscriptionPlansViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static SubscriptionPlansFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent and delegates to the deprecated
        // overload that does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SubscriptionPlansFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot behave as in LayoutInflater: with attachToRoot false, the root
        // only supplies layout params.
        return ViewDataBinding.<SubscriptionPlansFragmentBinding>inflateInternal(inflater, R.layout.subscription_plans_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static SubscriptionPlansFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SubscriptionPlansFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so no parent's layout params are applied.
        return ViewDataBinding.<SubscriptionPlansFragmentBinding>inflateInternal(inflater, R.layout.subscription_plans_fragment, null, false, component);
    }
    public static SubscriptionPlansFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SubscriptionPlansFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast means the view must come from R.layout.subscription_plans_fragment for this to
        // succeed.
        return (SubscriptionPlansFragmentBinding)bind(component, view, R.layout.subscription_plans_fragment);
    }
}
