/*
 * Keeps the before-you-go screen's views in step with a BeforeYouGoViewModel. The view model and
 * three of its LiveData values (group ownership state, groups owned count, subscription state)
 * feed a bitmask, mDirtyFlags, and executeBindings re-reads only the inputs whose bits are set. It
 * then updates visibility, icons, text and enabled state for the group ownership and subscription
 * sections. Four click callbacks carry button presses back to the view model by numeric id, and
 * the included header gets a back listener that calls onBackClicked. The constructor must end with
 * invalidateAll so that the first pass wires the click listeners.
 */
package com.pelderix.juno.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelderix.juno.R;
import com.pelderix.juno.features.settings.viewModel.myAccount.accountDeletion.BeforeYouGoViewModel;
import com.pelderix.juno.generated.callback.OnClickListener;
import com.pelderix.juno.util.components.ButtonListener;

/**
 * Implementing OnClickListener.Listener lets each mCallback field call back into
 * _internalCallbackOnClick with the id it was built with.
 */
public class BeforeYouGoFragmentBindingImpl extends BeforeYouGoFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root layout, slot 0, includes header_transparent_layout_v4 into slot 14, and all
        // views land in an array of 20 slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"header_transparent_layout_v4"},
            new int[] {14},
            new int[] {R.layout.header_transparent_layout_v4});
        // These views have ids but no bound expressions; they take slots 15 to 19, after the
        // included header.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.before_you_go_title, 15);
        sViewsWithIds.put(R.id.before_you_go_description, 16);
        sViewsWithIds.put(R.id.subscription_title, 17);
        sViewsWithIds.put(R.id.group_ownership_title, 18);
        sViewsWithIds.put(R.id.buttons_container, 19);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Visible only while the subscription state is PENDING.
     */
    @NonNull
    private final TextView mboundView11;
    // variables
    private ButtonListenerImpl mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener;

    /**
     * The low bits are inputs: 0x1 group ownership state, 0x2 groups owned, 0x4 header, 0x8
     * subscription state, 0x10 view model set, 0x20 full rebind. The starting value -1 marks
     * everything dirty until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and fills the 20-slot array that the private constructor
     * casts into typed fields.
     */
    public BeforeYouGoFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private BeforeYouGoFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, matching localFieldId 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (TextView) bindings[16]
            , (TextView) bindings[15]
            , (AppCompatButton) bindings[12]
            , (Button) bindings[13]
            , (ConstraintLayout) bindings[19]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (ImageView) bindings[7]
            , (ConstraintLayout) bindings[6]
            , (TextView) bindings[18]
            , (HeaderTransparentLayoutV4Binding) bindings[14]
            , (Button) bindings[9]
            , (Button) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[17]
            );
        // Clears the view tags so they no longer mark the views once their references are held in
        // fields.
        this.buttonPrimary.setTag(null);
        this.buttonSecondary.setTag(null);
        this.groupOwnershipCompletedLabel.setTag(null);
        this.groupOwnershipDescription.setTag(null);
        this.groupOwnershipIcon.setTag(null);
        this.groupOwnershipInfo.setTag(null);
        // Registers the header binding as a child, so its changes and rebinds are tied to this
        // binding.
        setContainedBinding(this.header);
        this.manageGroupButton.setTag(null);
        this.manageSubscriptionButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.subscriptionCompletedLabel.setTag(null);
        this.subscriptionDescription.setTag(null);
        this.subscriptionIcon.setTag(null);
        this.subscriptionInfo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback148 = new OnClickListener(this, 2);
        // Callback ids: 1 manage subscription, 2 manage group, 3 primary (continue), 4 secondary
        // (stay); _internalCallbackOnClick switches on these ids.
        mCallback149 = new OnClickListener(this, 3);
        mCallback150 = new OnClickListener(this, 4);
        mCallback147 = new OnClickListener(this, 1);
        // Runs only after the callbacks exist, because the 0x20 pass of executeBindings attaches
        // them to the buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x20 rather than OR-ing is enough, because every block mask in
                // executeBindings includes 0x20.
                mDirtyFlags = 0x20L;
        }
        // The header keeps its own dirty state, so it is invalidated separately.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, even the header bit 0x4, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The header's own pending rebinds count as pending for this binding too.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 78 is the only variable id accepted; it is the same id that setViewModel notifies, and
        // any other id returns false without changes.
        if (78 == variableId) {
            setViewModel((BeforeYouGoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BeforeYouGoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in every view-model-dependent mask, so a new view model re-reads all three
            // LiveData values and rebuilds the back listener.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header is forwarded the same owner so that its LiveData observation follows this
        // screen's lifecycle.
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each localFieldId is the slot given to updateLiveDataRegistration or the header; any
        // other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGroupOwnershipState((MutableLiveData<BeforeYouGoViewModel.ItemState>) object, fieldId);
            case 1 :
                return onChangeViewModelGroupsOwned((MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeHeader((HeaderTransparentLayoutV4Binding) object, fieldId);
            case 3 :
                return onChangeViewModelSubscriptionState((MutableLiveData<BeforeYouGoViewModel.ItemState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGroupOwnershipState(MutableLiveData<BeforeYouGoViewModel.ItemState> ViewModelGroupOwnershipState, int fieldId) {
        // Only fieldId 0 marks the input dirty; other field ids return false and leave the flags
        // as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGroupsOwned(MutableLiveData<Integer> ViewModelGroupsOwned, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(HeaderTransparentLayoutV4Binding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubscriptionState(MutableLiveData<BeforeYouGoViewModel.ItemState> ViewModelSubscriptionState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives mid-pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BeforeYouGoViewModel viewModel = mViewModel;
        String viewModelGroupsOwnedJavaLangStringsCancelGroupOwnershipPendingDescriptionViewModelGroupsOwned = null;
        int viewModelSubscriptionStatePENDINGViewVISIBLE = 0;
        Drawable viewModelSubscriptionStatePENDINGDrawableIcUnsubscribePendingIcUnsubscribeCompleted = null;
        int viewModelSubscriptionStateNotPENDINGViewGONE = 0;
        int viewModelSubscriptionStateCOMPLETEDViewVISIBLE = 0;
        int viewModelSubscriptionStateNOTSHOWViewGONE = 0;
        int viewModelGroupOwnershipStateCOMPLETEDViewVISIBLE = 0;
        int viewModelGroupOwnershipStateNOTSHOWViewGONE = 0;
        int viewModelGroupOwnershipStatePENDINGViewVISIBLE = 0;
        boolean viewModelSubscriptionStatePENDING = false;
        boolean viewModelSubscriptionStateNotPENDING = false;
        boolean viewModelSubscriptionStateCOMPLETED = false;
        boolean viewModelSubscriptionStateNOTSHOW = false;
        boolean viewModelGroupOwnershipStateCOMPLETED = false;
        boolean viewModelGroupOwnershipStateNOTSHOW = false;
        boolean viewModelGroupOwnershipStatePENDING = false;
        Drawable viewModelGroupOwnershipStatePENDINGDrawableUserGroupSmallerIcUserGroupCompleted = null;
        ButtonListenerImpl viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = null;
        LiveData<BeforeYouGoViewModel.ItemState> viewModelGroupOwnershipState = null;
        BeforeYouGoViewModel.ItemState viewModelGroupOwnershipStateGetValue = null;
        LiveData<Integer> viewModelGroupsOwned = null;
        Integer viewModelGroupsOwnedJavaLangInteger = null;
        LiveData<BeforeYouGoViewModel.ItemState> viewModelSubscriptionState = null;
        BeforeYouGoViewModel.ItemState viewModelSubscriptionStateGetValue = null;

        // 0x3b covers bits 0x1, 0x2, 0x8, 0x10 and 0x20 but not the header bit 0x4; header changes
        // are handled only by executeBindingsOn at the end.
        if ((dirtyFlags & 0x3bL) != 0) {



                // 0x31 is group ownership state, view model or full rebind. With a null view model
                // or null value all three comparisons are false, so the completed label is GONE,
                // the info row VISIBLE, the description and manage button GONE and the icon
                // ic_user_group_completed.
                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.groupOwnershipState
                            viewModelGroupOwnershipState = viewModel.getGroupOwnershipState();
                        }
                        // Runs even when the LiveData is null, so that swapping or clearing the
                        // view model moves or drops the observer in slot 0.
                        updateLiveDataRegistration(0, viewModelGroupOwnershipState);


                        if (viewModelGroupOwnershipState != null) {
                            // read viewModel.groupOwnershipState.getValue()
                            viewModelGroupOwnershipStateGetValue = viewModelGroupOwnershipState.getValue();
                        }


                        // read viewModel.groupOwnershipState.getValue() == COMPLETED
                        viewModelGroupOwnershipStateCOMPLETED = (viewModelGroupOwnershipStateGetValue) == (BeforeYouGoViewModel.ItemState.COMPLETED);
                        // read viewModel.groupOwnershipState.getValue() == NOT_SHOW
                        viewModelGroupOwnershipStateNOTSHOW = (viewModelGroupOwnershipStateGetValue) == (BeforeYouGoViewModel.ItemState.NOT_SHOW);
                        // read viewModel.groupOwnershipState.getValue() == PENDING
                        viewModelGroupOwnershipStatePENDING = (viewModelGroupOwnershipStateGetValue) == (BeforeYouGoViewModel.ItemState.PENDING);
                    if((dirtyFlags & 0x31L) != 0) {
                        if(viewModelGroupOwnershipStateCOMPLETED) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }
                    if((dirtyFlags & 0x31L) != 0) {
                        if(viewModelGroupOwnershipStateNOTSHOW) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                    if((dirtyFlags & 0x31L) != 0) {
                        if(viewModelGroupOwnershipStatePENDING) {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x1000L;
                        }
                    }


                    // read viewModel.groupOwnershipState.getValue() == COMPLETED ? View.VISIBLE : View.GONE
                    viewModelGroupOwnershipStateCOMPLETEDViewVISIBLE = ((viewModelGroupOwnershipStateCOMPLETED) ? (View.VISIBLE) : (View.GONE));
                    // read viewModel.groupOwnershipState.getValue() == NOT_SHOW ? View.GONE : View.VISIBLE
                    viewModelGroupOwnershipStateNOTSHOWViewGONE = ((viewModelGroupOwnershipStateNOTSHOW) ? (View.GONE) : (View.VISIBLE));
                    // read viewModel.groupOwnershipState.getValue() == PENDING ? View.VISIBLE : View.GONE
                    viewModelGroupOwnershipStatePENDINGViewVISIBLE = ((viewModelGroupOwnershipStatePENDING) ? (View.VISIBLE) : (View.GONE));


                    // read viewModel.groupOwnershipState.getValue() == PENDING ? @drawable/user_group_smaller : @drawable/ic_user_group_completed
                    viewModelGroupOwnershipStatePENDINGDrawableUserGroupSmallerIcUserGroupCompleted = ((viewModelGroupOwnershipStatePENDING) ? (AppCompatResources.getDrawable(groupOwnershipIcon.getContext(), R.drawable.user_group_smaller)) : (AppCompatResources.getDrawable(groupOwnershipIcon.getContext(), R.drawable.ic_user_group_completed)));
                }
                // 0x32 rebuilds the pending description text; a null groupsOwned value is passed
                // to the format string as null.
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.groupsOwned
                            viewModelGroupsOwned = viewModel.getGroupsOwned();
                        }
                        // Slot 1 observer; changes come back through onChangeViewModelGroupsOwned
                        // as bit 0x2.
                        updateLiveDataRegistration(1, viewModelGroupsOwned);


                        if (viewModelGroupsOwned != null) {
                            // read viewModel.groupsOwned.getValue()
                            viewModelGroupsOwnedJavaLangInteger = viewModelGroupsOwned.getValue();
                        }


                        // read @string/cancel_group_ownership_pending_description viewModel.groupsOwned.getValue()
                        viewModelGroupsOwnedJavaLangStringsCancelGroupOwnershipPendingDescriptionViewModelGroupsOwned = groupOwnershipDescription.getResources().getString(R.string.cancel_group_ownership_pending_description, viewModelGroupsOwnedJavaLangInteger);
                }
                // With a null view model this block is skipped and the local listener stays null,
                // so the header's left click listener is cleared.
                if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {



                        // read viewModel::onBackClicked
                        viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = (((mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl()) : mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel));
                }
                // 0x38 is subscription state, view model or full rebind. A null value makes
                // notPENDING true, so the primary button is enabled and mboundView11 is GONE.
                if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.subscriptionState
                            viewModelSubscriptionState = viewModel.getSubscriptionState();
                        }
                        // Slot 3 observer; changes come back through
                        // onChangeViewModelSubscriptionState as bit 0x8.
                        updateLiveDataRegistration(3, viewModelSubscriptionState);


                        if (viewModelSubscriptionState != null) {
                            // read viewModel.subscriptionState.getValue()
                            viewModelSubscriptionStateGetValue = viewModelSubscriptionState.getValue();
                        }


                        // read viewModel.subscriptionState.getValue() == PENDING
                        viewModelSubscriptionStatePENDING = (viewModelSubscriptionStateGetValue) == (BeforeYouGoViewModel.ItemState.PENDING);
                        // read viewModel.subscriptionState.getValue() != PENDING
                        viewModelSubscriptionStateNotPENDING = (viewModelSubscriptionStateGetValue) != (BeforeYouGoViewModel.ItemState.PENDING);
                        // read viewModel.subscriptionState.getValue() == COMPLETED
                        viewModelSubscriptionStateCOMPLETED = (viewModelSubscriptionStateGetValue) == (BeforeYouGoViewModel.ItemState.COMPLETED);
                        // read viewModel.subscriptionState.getValue() == NOT_SHOW
                        viewModelSubscriptionStateNOTSHOW = (viewModelSubscriptionStateGetValue) == (BeforeYouGoViewModel.ItemState.NOT_SHOW);
                    if((dirtyFlags & 0x38L) != 0) {
                        if(viewModelSubscriptionStatePENDING) {
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x100L;
                        }
                    }
                    if((dirtyFlags & 0x38L) != 0) {
                        if(viewModelSubscriptionStateNotPENDING) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
                    if((dirtyFlags & 0x38L) != 0) {
                        if(viewModelSubscriptionStateCOMPLETED) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                    if((dirtyFlags & 0x38L) != 0) {
                        if(viewModelSubscriptionStateNOTSHOW) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }


                    // read viewModel.subscriptionState.getValue() == PENDING ? View.VISIBLE : View.GONE
                    viewModelSubscriptionStatePENDINGViewVISIBLE = ((viewModelSubscriptionStatePENDING) ? (View.VISIBLE) : (View.GONE));


                    // read viewModel.subscriptionState.getValue() == PENDING ? @drawable/ic_unsubscribe_pending : @drawable/ic_unsubscribe_completed
                    viewModelSubscriptionStatePENDINGDrawableIcUnsubscribePendingIcUnsubscribeCompleted = ((viewModelSubscriptionStatePENDING) ? (AppCompatResources.getDrawable(subscriptionIcon.getContext(), R.drawable.ic_unsubscribe_pending)) : (AppCompatResources.getDrawable(subscriptionIcon.getContext(), R.drawable.ic_unsubscribe_completed)));


                    // read viewModel.subscriptionState.getValue() != PENDING ? View.GONE : View.VISIBLE
                    viewModelSubscriptionStateNotPENDINGViewGONE = ((viewModelSubscriptionStateNotPENDING) ? (View.GONE) : (View.VISIBLE));


                    // read viewModel.subscriptionState.getValue() == COMPLETED ? View.VISIBLE : View.GONE
                    viewModelSubscriptionStateCOMPLETEDViewVISIBLE = ((viewModelSubscriptionStateCOMPLETED) ? (View.VISIBLE) : (View.GONE));


                    // read viewModel.subscriptionState.getValue() == NOT_SHOW ? View.GONE : View.VISIBLE
                    viewModelSubscriptionStateNOTSHOWViewGONE = ((viewModelSubscriptionStateNOTSHOW) ? (View.GONE) : (View.VISIBLE));
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Text is set only when the count or view model changes, and visibility for the same
            // view is set in the 0x31 block.
            TextViewBindingAdapter.setText(this.groupOwnershipDescription, viewModelGroupsOwnedJavaLangStringsCancelGroupOwnershipPendingDescriptionViewModelGroupsOwned);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.groupOwnershipCompletedLabel.setVisibility(viewModelGroupOwnershipStateCOMPLETEDViewVISIBLE);
            this.groupOwnershipDescription.setVisibility(viewModelGroupOwnershipStatePENDINGViewVISIBLE);
            ImageViewBindingAdapter.setImageDrawable(this.groupOwnershipIcon, viewModelGroupOwnershipStatePENDINGDrawableUserGroupSmallerIcUserGroupCompleted);
            this.groupOwnershipInfo.setVisibility(viewModelGroupOwnershipStateNOTSHOWViewGONE);
            // The manage group button shares the description's visibility, so both appear only
            // while group ownership is PENDING.
            this.manageGroupButton.setVisibility(viewModelGroupOwnershipStatePENDINGViewVISIBLE);
        }
        // Bit 0x20 is set only by invalidateAll, so click listeners and the right header button
        // are set once per full rebind, not on every LiveData change.
        if ((dirtyFlags & 0x20L) != 0) {

            this.buttonPrimary.setOnClickListener(mCallback149);
            this.buttonSecondary.setOnClickListener(mCallback150);
            // 4 is View.INVISIBLE, so the right header button keeps its space but is not shown.
            this.header.setRightButtonVisibility(4);
            this.manageGroupButton.setOnClickListener(mCallback148);
            this.manageSubscriptionButton.setOnClickListener(mCallback147);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.header.setLeftClickListener(viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Continue is disabled while the subscription state is PENDING.
            this.buttonPrimary.setEnabled(viewModelSubscriptionStateNotPENDING);
            this.manageSubscriptionButton.setVisibility(viewModelSubscriptionStatePENDINGViewVISIBLE);
            this.mboundView11.setVisibility(viewModelSubscriptionStateNotPENDINGViewGONE);
            this.subscriptionCompletedLabel.setVisibility(viewModelSubscriptionStateCOMPLETEDViewVISIBLE);
            this.subscriptionDescription.setVisibility(viewModelSubscriptionStatePENDINGViewVISIBLE);
            ImageViewBindingAdapter.setImageDrawable(this.subscriptionIcon, viewModelSubscriptionStatePENDINGDrawableIcUnsubscribePendingIcUnsubscribeCompleted);
            this.subscriptionInfo.setVisibility(viewModelSubscriptionStateNOTSHOWViewGONE);
        }
        // Runs on every pass, whatever the flags, so the header's own pending changes are applied
        // too.
        executeBindingsOn(header);
    }
    // click callbacks, dispatched to _internalCallbackOnClick by id
    @Nullable
    private final View.OnClickListener mCallback148;
    @Nullable
    private final View.OnClickListener mCallback149;
    @Nullable
    private final View.OnClickListener mCallback150;
    @Nullable
    private final View.OnClickListener mCallback147;

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // The view model is read once, so the null check and the call use the same instance.
        BeforeYouGoViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // For example, a tap on the primary button arrives with sourceId 3 and calls
        // onContinueClicked; with a null view model no case calls anything.
        switch(sourceId) {
            case 2: {
                if (viewModelJavaLangObjectNull) {

                    viewModel.onManageGroupsClicked();
                }
                break;
            }
            case 3: {
                if (viewModelJavaLangObjectNull) {

                    viewModel.onContinueClicked();
                }
                break;
            }
            case 4: {
                if (viewModelJavaLangObjectNull) {

                    viewModel.onStayClicked();
                }
                break;
            }
            case 1: {
                if (viewModelJavaLangObjectNull) {

                    viewModel.onManageSubscriptionsClicked();
                }
                break;
            }
        }


    }
    /**
     * Adapts the view model's back action to ButtonListener; one instance is kept and reused
     * across rebinds.
     */
    public static class ButtonListenerImpl implements ButtonListener{
        private BeforeYouGoViewModel value;
        public ButtonListenerImpl setValue(BeforeYouGoViewModel value) {
            this.value = value;
            // Returning null for a null view model makes executeBindings set no left listener on
            // the header.
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            // Uses the view model stored by the last setValue call.
            this.value.onBackClicked();
        }
    }
}
