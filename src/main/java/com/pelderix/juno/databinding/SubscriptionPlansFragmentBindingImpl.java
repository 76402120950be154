/*
 * Connects the subscription plans layout to its view model through a dirty-flag scheme. Bits 0 to
 * 3 mark the four observed LiveData, bit 4 a new view model and bit 5 a full refresh.
 * setViewModel, onFieldChange and invalidateAll set bits and ask for a rebind. executeBindings
 * then takes and clears the bits and refreshes only the views tied to them. Clicks pass through
 * five numbered listeners into _internalCallbackOnClick, which forwards each one to the current
 * view model.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;
import com.pelderix.juno.features.subscriptions.ui.viewModel.SubscriptionPlansViewModel;

/**
 * Binds the subscription plans screen: the five buttons call the view model, the subscribe button
 * follows enableSubscribeButton, the free-trial footer shows pricePerPeriodString and periodString
 * for a plan with a free trial, and the promo label shows for a plan with promo prices.
 */
public class SubscriptionPlansFragmentBindingImpl extends SubscriptionPlansFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 8 are tagged views with bindings; 9 to 15 are found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tabLayoutSubscription, 9);
        sViewsWithIds.put(R.id.topCard, 10);
        sViewsWithIds.put(R.id.recyclerViewFeatures, 11);
        sViewsWithIds.put(R.id.helperView, 12);
        sViewsWithIds.put(R.id.bottomCard, 13);
        sViewsWithIds.put(R.id.bottomLayout, 14);
        sViewsWithIds.put(R.id.recyclerViewPrice, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners, one per clickable view: back, close, compare plans, subscribe, terms
    @Nullable
    private final android.view.View.OnClickListener mCallbackBack;
    @Nullable
    private final android.view.View.OnClickListener mCallbackClose;
    @Nullable
    private final android.view.View.OnClickListener mCallbackComparePlans;
    @Nullable
    private final android.view.View.OnClickListener mCallbackSubscribe;
    @Nullable
    private final android.view.View.OnClickListener mCallbackViewTerms;

    public SubscriptionPlansFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root at 0, eight tagged views at 1 to 8 and seven id-only views at 9
        // to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private SubscriptionPlansFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed LiveData: 0 enableSubscribeButton, 1 pricePerPeriodString, 2 periodString,
        // 3 selectedSubscriptionPlan.
        super(bindingComponent, root, 4
            , (com.google.android.material.card.MaterialCardView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.view.View) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[10]
            );
        // mapBindings found these views by their layout tags, and those tags are cleared once the
        // views are held in fields.
        this.buttonBack.setTag(null);
        this.buttonClose.setTag(null);
        this.buttonComparePlans.setTag(null);
        this.buttonSubscribe.setTag(null);
        this.buttonViewTerms.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewFreeTrial1.setTag(null);
        this.textViewFreeTrial2.setTag(null);
        this.textViewPromoApplied.setTag(null);
        // Links the binding to its root view, so the binding can be looked up from that view.
        setRootTag(root);
        // listeners
        mCallbackBack = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // The numbers 1 to 5 are the sourceId values that _internalCallbackOnClick switches on, so
        // each listener and its case must keep the same number.
        mCallbackClose = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        mCallbackComparePlans = new com.pelderix.juno.generated.callback.OnClickListener(this, 3);
        mCallbackSubscribe = new com.pelderix.juno.generated.callback.OnClickListener(this, 4);
        mCallbackViewTerms = new com.pelderix.juno.generated.callback.OnClickListener(this, 5);
        // This sets only bit 5, which every mask in executeBindings contains, so the first pass
        // fills every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing loses nothing, because bit 5 already selects every
                // block and older bits add no further work.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock that writers use, so a bit set on another thread
        // is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this variable id is accepted, and it is the same id that setViewModel announces
        // through notifyPropertyChanged. Any other id returns false and leaves the binding
        // unchanged.
        if (78 == variableId) {
            setViewModel((SubscriptionPlansViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SubscriptionPlansViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 4 is in every LiveData mask but not in 0x20, so a new view model re-reads all
            // four LiveData while the click listeners stay as they are.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each observed LiveData sets its own dirty bit: slot 0 is 0x1, slot 3 is 0x8.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 4) {
            synchronized(this) {
                    // Example: a change from slot 2, periodString, sets 0x4, so the next pass
                    // touches only textViewFreeTrial2's text.
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed under the lock, so a change that arrives during this
            // pass sets fresh bits for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubscriptionPlansViewModel viewModel = mViewModel;
        boolean subscribeEnabled = false;
        java.lang.String pricePerPeriod = null;
        java.lang.String period = null;
        // These defaults apply to a null view model or LiveData: the subscribe button is disabled,
        // both texts are null and both labels are GONE.
        int freeTrialVisibility = View.GONE;
        int promoVisibility = View.GONE;

        // Mask 0x31 is bit 0 (this block's own LiveData) plus bits 4 and 5. The next three blocks
        // follow the same pattern with bits 1, 2 and 3.
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.lifecycle.LiveData<java.lang.Boolean> enableSubscribeButton = viewModel != null ? viewModel.getEnableSubscribeButton() : null;
            // Points observer slot 0 at the current LiveData, so a new view model's LiveData
            // replaces the old one.
            updateLiveDataRegistration(0, enableSubscribeButton);
            // A missing value unboxes to false, so the button stays disabled until there is one.
            subscribeEnabled = androidx.databinding.ViewDataBinding.safeUnbox(enableSubscribeButton != null ? enableSubscribeButton.getValue() : null);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.lifecycle.LiveData<java.lang.String> pricePerPeriodString = viewModel != null ? viewModel.getPricePerPeriodString() : null;
            updateLiveDataRegistration(1, pricePerPeriodString);
            pricePerPeriod = pricePerPeriodString != null ? pricePerPeriodString.getValue() : null;
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.lifecycle.LiveData<java.lang.String> periodString = viewModel != null ? viewModel.getPeriodString() : null;
            updateLiveDataRegistration(2, periodString);
            period = periodString != null ? periodString.getValue() : null;
        }
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.lifecycle.LiveData<SubscriptionPlansViewModel.Plan> selectedSubscriptionPlan = viewModel != null ? viewModel.getSelectedSubscriptionPlan() : null;
            updateLiveDataRegistration(3, selectedSubscriptionPlan);
            SubscriptionPlansViewModel.Plan plan = selectedSubscriptionPlan != null ? selectedSubscriptionPlan.getValue() : null;
            // With no plan both are hidden.
            if (plan != null) {
                freeTrialVisibility = plan.isFreeTrialAvailable() ? View.VISIBLE : View.GONE;
                // A plan with any promo price option shows the promo label, whatever its
                // free-trial state.
                promoVisibility = plan.getPromoPriceOptions().isEmpty() ? View.GONE : View.VISIBLE;
            }
        }
        // The click listeners are attached once, on a full refresh; each reads mViewModel on click.
        if ((dirtyFlags & 0x20L) != 0) {
            this.buttonBack.setOnClickListener(mCallbackBack);
            this.buttonClose.setOnClickListener(mCallbackClose);
            this.buttonComparePlans.setOnClickListener(mCallbackComparePlans);
            this.buttonSubscribe.setOnClickListener(mCallbackSubscribe);
            this.buttonViewTerms.setOnClickListener(mCallbackViewTerms);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.buttonSubscribe.setEnabled(subscribeEnabled);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The texts are updated whatever the plan; only the visibility block below decides
            // whether they show.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewFreeTrial1, pricePerPeriod);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewFreeTrial2, period);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Both free-trial texts share one visibility value, so they appear and vanish
            // together.
            this.textViewFreeTrial1.setVisibility(freeTrialVisibility);
            this.textViewFreeTrial2.setVisibility(freeTrialVisibility);
            this.textViewPromoApplied.setVisibility(promoVisibility);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read once, so the check and the call use the same instance; without a view model a click
        // does nothing.
        SubscriptionPlansViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        // A sourceId outside 1 to 5 matches no case, so the click is dropped.
        switch(sourceId) {
            case 1:
                viewModel.onBackClicked();
                break;
            case 2:
                viewModel.onCloseClicked();
                break;
            case 3:
                viewModel.onComparePlansClicked();
                break;
            case 4:
                viewModel.onSubscribeClicked();
                break;
            case 5:
                viewModel.onViewTermsClicked();
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.enableSubscribeButton
        flag 1 (0x2L): viewModel.pricePerPeriodString
        flag 2 (0x4L): viewModel.periodString
        flag 3 (0x8L): viewModel.selectedSubscriptionPlan
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
