/*
 * Binds the premium promo screen to PremiumPromoViewModel: the subscribe and alternative buttons,
 * two titles, and an included transparent header whose right button calls onCloseClicked. Each
 * observed LiveData has a local field slot. When one changes, onFieldChange sets its dirty bit,
 * and executeBindings recomputes only the expressions whose mask contains that bit; 0x40 (new view
 * model) and 0x80 (invalidateAll) sit in most masks. The header binding is kept in step, because
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all forward to it.
 * Button taps go through _internalCallbackOnClick, which reads the current view model when tapped.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

public class PremiumPromoFragmentBindingImpl extends PremiumPromoFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 13 slots: root 0, the titles at 1 and 2, the buttons at 3 and 4, the included header at
        // 5, and id-mapped views 6 to 12, matching the casts in the constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // The include under root index 0 puts header_transparent_layout_v3 in slot 5 as a nested
        // binding rather than a plain view.
        sIncludes.setIncludes(0, 
            new String[] {"header_transparent_layout_v3"},
            new int[] {5},
            new int[] {com.pelderix.juno.R.layout.header_transparent_layout_v3});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_logo, 6);
        sViewsWithIds.put(R.id.description, 7);
        sViewsWithIds.put(R.id.feature_1, 8);
        sViewsWithIds.put(R.id.feature_2, 9);
        sViewsWithIds.put(R.id.feature_3, 10);
        sViewsWithIds.put(R.id.bottomLayout, 11);
        sViewsWithIds.put(R.id.recyclerViewPrice, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * mCallback32 reports source id 1 (subscribe) and mCallback33 reports source id 2 (alternative
     * button) to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    // listeners
    private PremiumPromoFragmentBindingImpl.ButtonListenerImpl buttonListener;

    public PremiumPromoFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PremiumPromoFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 observable slots, matching the six cases in onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.pelderix.juno.databinding.HeaderTransparentLayoutV3Binding) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.alternativeButton.setTag(null);
        this.buttonSubscribe.setTag(null);
        // Registers the header as a contained binding, so it is treated as part of this one.
        setContainedBinding(this.header);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title1.setTag(null);
        this.title2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        mCallback33 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is in every mask except 0x400, so a full invalidation recomputes all
                // expressions. The 0x400 block still runs for non-subscribers, because the 0xf4
                // block sets that bit.
                mDirtyFlags = 0x80L;
        }
        // The header keeps its own dirty state, so it has to be invalidated separately.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the header counts as pending for this binding.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.subscriptions.ui.viewModel.PremiumPromoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pelderix.juno.features.subscriptions.ui.viewModel.PremiumPromoViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x40 is in the 0xc1, 0xc2, 0xc0, 0xf4 and 0xe0 masks, so every view model read is
            // redone and the LiveData registrations move to the new model.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData observed by the header uses the same lifecycle owner.
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers are the slot indices passed to updateLiveDataRegistration in
        // executeBindings. Slots 0 and 5 both observe isAlreadySubscribed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsAlreadySubscribed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelDisableSubscribeButton((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSavings((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeHeader((com.pelderix.juno.databinding.HeaderTransparentLayoutV3Binding) object, fieldId);
            case 4 :
                return onChangeViewModelPlanName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelIsAlreadySubscribed1((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsAlreadySubscribed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsAlreadySubscribe, int fieldId) {
        // Only fieldId 0, a change of the whole value, is handled. Returning true lets the base
        // class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 feeds only the 0xc1 mask, which drives title1's visibility.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDisableSubscribeButton(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDisableSubscribeButto, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 drives the 0xc2 block: the subscribe button's text, alpha and
                    // clickability.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSavings(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSavings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 is in 0xf4 but not in 0xe0, so a savings change rebuilds title2 and
                    // leaves the alternative button text alone.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(com.pelderix.juno.databinding.HeaderTransparentLayoutV3Binding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlanName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPlanName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Like savings, 0x10 reaches only the 0xf4 path that rebuilds title2.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsAlreadySubscribed1(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsAlreadySubscribe, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x20 feeds both 0xf4 and 0xe0, so the title2 text and the alternative button
                    // text follow isAlreadySubscribed through this slot.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works against one model even if setViewModel
        // runs meanwhile.
        com.pelderix.juno.features.subscriptions.ui.viewModel.PremiumPromoViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsAlreadySubscribedViewModel0 = null;
        java.lang.Boolean viewModelIsAlreadySubscribedViewModel = null;
        java.lang.Boolean viewModelDisableSubscribeButtonViewModelJavaLangBooleanFalse = null;
        java.lang.String viewModelPlanNameViewModel = null;
        java.lang.String viewModelSavingsViewModel = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsAlreadySubscribedViewModel0 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsAlreadySubscribedViewModel = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelDisableSubscribeButtonViewModelJavaLangBooleanFalse = false;
        boolean subscribeButtonClickable = false;
        int title1Visibility = 0;
        float androidxDatabindingViewDataBindingSafeUnboxViewModelDisableSubscribeButtonViewModelJavaLangBooleanFalseFloat0f5Float1f = 0f;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelDisableSubscribeButtonViewModelButtonSubscribeResourcesGetStringR2String0 = null;
        java.lang.CharSequence alternativeButtonText = null;
        com.pelderix.juno.util.components.ButtonListener viewModelJavaLangObjectNullHeaderSetRightClickListenerViewModelCallback34 = null;
        java.lang.String premiumPromoTitle2 = null;
        java.lang.String stringJavaLangStringViewModelSavings = null;
        boolean viewModelJavaLangObjectNull = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsAlreadySubscribed = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsAlreadySubscribed1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDisableSubscribeButton = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSavings = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPlanName = null;

        // 0xf7 is every change bit except the header's 0x8, so a header-only change skips the view
        // model reads.
        if ((dirtyFlags & 0xf7L) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isAlreadySubscribed
                        viewModelIsAlreadySubscribed = viewModel.isAlreadySubscribed();
                    }
                    // Called even when the value is null, so a previous model's LiveData is
                    // dropped from slot 0.
                    updateLiveDataRegistration(0, viewModelIsAlreadySubscribed);


                    if (viewModelIsAlreadySubscribed != null) {
                        // read viewModel.isAlreadySubscribed.getValue()
                        viewModelIsAlreadySubscribedViewModel0 = viewModelIsAlreadySubscribed.getValue();
                    }


                    // safeUnbox maps a null Boolean to false, so a missing model or unset value
                    // counts as not subscribed.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsAlreadySubscribedViewModel0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsAlreadySubscribedViewModel0);
                if((dirtyFlags & 0xc1L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsAlreadySubscribedViewModel0) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                // the first title is hidden for subscribers
                title1Visibility = androidxDatabindingViewDataBindingSafeUnboxViewModelIsAlreadySubscribedViewModel0 ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
            }

            if ((dirtyFlags & 0xc2L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.disableSubscribeButton
                        viewModelDisableSubscribeButton = viewModel.getDisableSubscribeButton();
                    }
                    updateLiveDataRegistration(1, viewModelDisableSubscribeButton);


                    if (viewModelDisableSubscribeButton != null) {
                        // read viewModel.disableSubscribeButton.getValue()
                        viewModelDisableSubscribeButtonViewModelJavaLangBooleanFalse = viewModelDisableSubscribeButton.getValue();
                    }


                    // As above, null becomes false, which means the button looks and acts enabled.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelDisableSubscribeButtonViewModelJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDisableSubscribeButtonViewModelJavaLangBooleanFalse);
                if((dirtyFlags & 0xc2L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelDisableSubscribeButtonViewModelJavaLangBooleanFalse) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x10000L;
                    }
                }
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelDisableSubscribeButtonViewModelJavaLangBooleanFalse) {
                        androidxDatabindingViewDataBindingSafeUnboxViewModelDisableSubscribeButtonViewModelButtonSubscribeResourcesGetStringR2String0 = buttonSubscribe.getResources().getString(R.string.button_current_plan);
                }
                else {
                        androidxDatabindingViewDataBindingSafeUnboxViewModelDisableSubscribeButtonViewModelButtonSubscribeResourcesGetStringR2String0 = buttonSubscribe.getResources().getString(R.string.button_subscribe);
                }


                // Example: if disableSubscribeButton is true, the button gets alpha 0.5,
                // button_current_plan text and clickable false. If it is null or false, the button
                // gets alpha 1, button_subscribe text and clickable true.
                androidxDatabindingViewDataBindingSafeUnboxViewModelDisableSubscribeButtonViewModelJavaLangBooleanFalseFloat0f5Float1f = androidxDatabindingViewDataBindingSafeUnboxViewModelDisableSubscribeButtonViewModelJavaLangBooleanFalse ? 0.5f : 1f;
                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.disableSubscribeButton.getValue())
                subscribeButtonClickable = androidx.databinding.ViewDataBinding.safeUnbox(!androidxDatabindingViewDataBindingSafeUnboxViewModelDisableSubscribeButtonViewModelJavaLangBooleanFalse);
            }

            if((dirtyFlags & 0xc0L) != 0) {
                // The header listener exists only while a model is set; otherwise the local stays
                // null and setRightClickListener receives null.
                if(viewModel != null) {
                    // read viewModel::onCloseClicked
                    viewModelJavaLangObjectNull = true;
                }
                if(viewModelJavaLangObjectNull) {
                    if(buttonListener == null) {
                        buttonListener = new PremiumPromoFragmentBindingImpl.ButtonListenerImpl();
                    }
                    // setValue points the reused listener at the current model and returns it, so
                    // the header's tap calls this model's onCloseClicked.
                    viewModelJavaLangObjectNullHeaderSetRightClickListenerViewModelCallback34 = buttonListener.setValue(viewModel);
                }
            }

            if ((dirtyFlags & 0xf4L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isAlreadySubscribed
                        viewModelIsAlreadySubscribed1 = viewModel.isAlreadySubscribed();
                    }
                    // Slot 5 observes the same LiveData as slot 0, so one change can raise both
                    // 0x1 and 0x20 and update title1, title2 and the alternative text together.
                    updateLiveDataRegistration(5, viewModelIsAlreadySubscribed1);


                    if (viewModelIsAlreadySubscribed1 != null) {
                        // read viewModel.isAlreadySubscribed.getValue()
                        viewModelIsAlreadySubscribedViewModel = viewModelIsAlreadySubscribed1.getValue();
                    }


                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsAlreadySubscribedViewModel = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsAlreadySubscribedViewModel);
                if((dirtyFlags & 0xf4L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsAlreadySubscribedViewModel) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            // 0x400 marks the not-subscribed branch. It is tested after this block
                            // to decide whether savings and planName are read and observed.
                            dirtyFlags |= 0x400L;
                    }
                }
                // 0xe0 (invalidateAll, viewModel, slot 5) limits the text lookup to the changes
                // that can affect it.
                if((dirtyFlags & 0xe0L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsAlreadySubscribedViewModel) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0xe0L) != 0) {
                    // getText returns a CharSequence, keeping any styling in the string resource.
                    alternativeButtonText = getRoot().getContext().getText(androidxDatabindingViewDataBindingSafeUnboxViewModelIsAlreadySubscribedViewModel ? R.string.button_terms_and_conditions : R.string.continue_with_free);
                }
            }
        }
        // the savings title is only needed when not yet subscribed
        if ((dirtyFlags & 0x400L) != 0) {


                if (viewModel != null) {
                    // read viewModel.savings
                    viewModelSavings = viewModel.getSavings();
                    // read viewModel.planName
                    viewModelPlanName = viewModel.getPlanName();
                }
                // Slots 2 and 4 are updated only on this path; with a null model both
                // registrations are dropped.
                updateLiveDataRegistration(2, viewModelSavings);
                updateLiveDataRegistration(4, viewModelPlanName);


                if (viewModelSavings != null) {
                    // read viewModel.savings.getValue()
                    viewModelSavingsViewModel = viewModelSavings.getValue();
                }
                if (viewModelPlanName != null) {
                    // read viewModel.planName.getValue()
                    viewModelPlanNameViewModel = viewModelPlanName.getValue();
                }


                // Arguments are passed in the order savings, then plan name, to the resource's
                // placeholders.
                premiumPromoTitle2 = this.title2.getResources().getString(R.string.premium_promo_title_2, viewModelSavingsViewModel, viewModelPlanNameViewModel);
        }
        // Example: a non-subscriber's savings change sets 0x4, which enters 0xf4 and then 0x400,
        // so title2 shows the formatted title_2. For a subscriber, the fixed premium_promo_title_3
        // is used and savings is not read.
        if ((dirtyFlags & 0xf4L) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsAlreadySubscribedViewModel) {
                    stringJavaLangStringViewModelSavings = this.title2.getResources().getString(R.string.premium_promo_title_3);
            }
            else {
                    stringJavaLangStringViewModelSavings = premiumPromoTitle2;
            }
        }
        // Runs only on invalidateAll: the alternative button listener and the header styling do
        // not depend on the view model.
        if ((dirtyFlags & 0x80L) != 0) {

            this.alternativeButton.setOnClickListener(mCallback33);
            this.header.setHeaderIconsTint(androidx.databinding.ViewDataBinding.getColorFromResource(getRoot(), com.pelderix.juno.R.color.adtGrey_900));
            this.header.setLeftButtonVisibility(android.view.View.INVISIBLE);
            this.header.setSubtitleVisibility(android.view.View.GONE);
            this.header.setTitleVisibility(android.view.View.GONE);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alternativeButton, alternativeButtonText);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // setAlpha is applied only when the build SDK is 11 or higher.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {
                this.buttonSubscribe.setAlpha(androidxDatabindingViewDataBindingSafeUnboxViewModelDisableSubscribeButtonViewModelJavaLangBooleanFalseFloat0f5Float1f);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonSubscribe, androidxDatabindingViewDataBindingSafeUnboxViewModelDisableSubscribeButtonViewModelButtonSubscribeResourcesGetStringR2String0);
            // Attaches the listener first and then applies the clickable flag. Attaching a click
            // listener makes a view clickable, so the reverse order would undo the disabled state.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.buttonSubscribe, mCallback32, subscribeButtonClickable);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // Receives null when no model is set, which leaves the header's right button without a
            // handler.
            this.header.setRightClickListener(viewModelJavaLangObjectNullHeaderSetRightClickListenerViewModelCallback34);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.title1.setVisibility(title1Visibility);
        }
        if ((dirtyFlags & 0xf4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title2, stringJavaLangStringViewModelSavings);
        }
            // Runs the header's own pending bindings on every pass, whatever flags are set here.
            androidx.databinding.ViewDataBinding.executeBindingsOn(header);
    }
    // Listener Stub Implementations
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener{
        private com.pelderix.juno.features.subscriptions.ui.viewModel.PremiumPromoViewModel value;
        public ButtonListenerImpl setValue(com.pelderix.juno.features.subscriptions.ui.viewModel.PremiumPromoViewModel value) {
            this.value = value;
            // A null model yields no listener rather than one pointing at nothing.
            return value == null ? null : this;
        }
        @Override
        public void handleClick(){
                // Uses whichever model the last setValue call stored.
                value.onCloseClicked();
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelderix.juno.features.subscriptions.ui.viewModel.PremiumPromoViewModel viewModel = mViewModel;



        // Id 1 comes from mCallback32 (subscribe) and id 2 from mCallback33 (alternative button);
        // any other id does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A subscribe tap with no model set is ignored.
                if (viewModelJavaLangObjectNull) {

                    viewModel.onSubscribeClicked();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // An alternative button tap with no model set is ignored.
                if (viewModelJavaLangObjectNull) {

                    viewModel.onAlternativeButtonClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    /* flag mapping
        0x1L: viewModel.isAlreadySubscribed (local field 0)
        0x2L: viewModel.disableSubscribeButton
        0x4L: viewModel.savings
        0x8L: header
        0x10L: viewModel.planName
        0x20L: viewModel.isAlreadySubscribed (local field 5)
        0x40L: viewModel
        0x80L: invalidateAll
    flag mapping end*/
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
