/*
 * Pushes the email screen's view-model state into its views and forwards the two button clicks
 * back to the view model. setViewModel, invalidateAll and the onChange handlers record what
 * changed as bits in mDirtyFlags, and requestRebind then schedules executeBindings.
 * executeBindings takes and clears those bits and refreshes only the views whose inputs changed.
 * The emailState LiveData drives the caption, the continue button's enabled state and end icon,
 * the progress check and the welcome-back text, while fixed texts, sizes and listeners are applied
 * only on a full invalidation. The included card and email input bindings run after this binding's
 * own pass.
 */
package com.pelderix.juno.databinding;

import android.text.InputType;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.recoverAccount.viewModel.RecoverAccountEmailViewModel;
import com.pelderix.juno.util.InputEditTextState;

/**
 * Acts as the click target for both listeners through _internalCallbackOnClick.
 */
public class FragmentRecoverAccountEmailBindingImpl extends FragmentRecoverAccountEmailBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots in total. Under slot 1, the ConstraintLayout, the information_card
        // and edit_text_layout includes land in slots 6 and 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"information_card", "edit_text_layout"},
            new int[] {6, 7},
            new int[] {com.pelderix.juno.R.layout.information_card,
                com.pelderix.juno.R.layout.edit_text_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // textViewTitle is located by its id rather than by a tag and is placed in slot 8.
        sViewsWithIds.put(com.pelderix.juno.R.id.textViewTitle, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback144;
    @Nullable
    private final android.view.View.OnClickListener mCallback143;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentRecoverAccountEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of nine views or included bindings, indexed by the slots set
        // up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentRecoverAccountEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields: 0 information card, 1 email input, 2 the view model's
        // emailState, matching the cases in onFieldChange. View slots are 4 continue button, 6 and
        // 7 includes, 2 progress view, 5 create-account button, 8 title and 3 welcome-back text.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[4]
            , (com.pelderix.juno.databinding.InformationCardBinding) bindings[6]
            , (com.pelderix.juno.databinding.EditTextLayoutBinding) bindings[7]
            , (com.pelderix.juno.util.components.ProgressView) bindings[2]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // Tags used to locate the views are reset to null once each view is held in a field.
        // textViewTitle was found by id, so it is not reset.
        this.buttonContinue.setTag(null);
        // Registers the two included bindings as children of this one, so their changes and
        // rebinds are tied to this binding.
        setContainedBinding(this.informationCard);
        setContainedBinding(this.inputEmail);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.progressView.setTag(null);
        this.textViewCreateAccount.setTag(null);
        this.textViewWelcomeBack.setTag(null);
        setRootTag(root);
        // listeners
        mCallback144 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        mCallback143 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind, so the fixed values reach the views even before a view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 alone is enough because it also falls inside the
                // 0x1c mask, so the next pass rebuilds both the state-driven and the fixed values.
                mDirtyFlags = 0x10L;
        }
        // The included bindings are invalidated as well, so their own views are rebuilt in the
        // same round.
        informationCard.invalidateAll();
        inputEmail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if this binding has any dirty bit or either included binding still
        // has bindings to run.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (informationCard.hasPendingBindings()) {
            return true;
        }
        if (inputEmail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 78 is accepted, and it is routed to setViewModel. Any other id returns
        // false, so the caller knows the variable does not belong to this layout.
        if (78 == variableId) {
            setViewModel((RecoverAccountEmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable RecoverAccountEmailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 makes the next pass re-read emailState from the new view model, which also
            // moves the LiveData observation in slot 2 to it.
            mDirtyFlags |= 0x8L;
        }
        // notifyPropertyChanged informs listeners of the bindable property. requestRebind then
        // schedules executeBindings rather than running it immediately.
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed down to both included bindings. LiveData registered through
        // updateLiveDataRegistration needs a lifecycle owner to deliver updates.
        informationCard.setLifecycleOwner(lifecycleOwner);
        inputEmail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the field slots given to the base class. Unknown ids return false
        // and trigger no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeInformationCard((com.pelderix.juno.databinding.InformationCardBinding) object, fieldId);
            case 1 :
                return onChangeInputEmail((com.pelderix.juno.databinding.EditTextLayoutBinding) object, fieldId);
            case 2 :
                return onChangeViewModelEmailState((androidx.lifecycle.MutableLiveData<com.pelderix.juno.util.InputEditTextState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInformationCard(com.pelderix.juno.databinding.InformationCardBinding InformationCard, int fieldId) {
        // Only fieldId 0 marks the card dirty, and returning true asks the base class to rebind.
        // Other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInputEmail(com.pelderix.juno.databinding.EditTextLayoutBinding InputEmail, int fieldId) {
        // Same rule for the email input, using bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailState(androidx.lifecycle.MutableLiveData<com.pelderix.juno.util.InputEditTextState> ViewModelEmailState, int fieldId) {
        // A new emailState value sets 0x4, which is inside the 0x1c mask and so refreshes every
        // state-driven view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A change that arrives while views are being
        // updated adds new bits for the following pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int textViewWelcomeBackAndroidVisibilityVisibleGone = 0;
        com.pelderix.juno.util.InputEditTextState viewModelEmailStateValue = null;
        androidx.lifecycle.MutableLiveData<com.pelderix.juno.util.InputEditTextState> viewModelEmailState = null;
        int inputEmailCaptionVisibility = 0;
        com.pelderix.juno.features.recoverAccount.viewModel.RecoverAccountEmailViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable buttonContinueJavaLangObjectNullAppCompatResourcesGetDrawableButtonContinueGetContextIcRightEnabledButtonContinueGetContextIcRightDisabled = null;
        boolean viewModelEmailStateValueInvalid = false;
        boolean viewModelEmailStateValueValidJavaLangObjectNull_viewModelEmailStateValueInvalid = false;
        boolean viewModelEmailStateValueValidJavaLangObjectNullViewDataBindingSafeUnboxViewModelEmailStateValueValid = false;
        boolean viewModelEmailStateValueValid = false;

        // 0x1c covers emailState, the view model and full invalidation. The card and input bits
        // alone do not reach this block.
        if ((dirtyFlags & 0x1cL) != 0) {



                // With no view model, viewModelEmailState stays null, and registering null below
                // drops any earlier observation.
                if (viewModel != null) {
                    // read viewModel.emailState
                    viewModelEmailState = viewModel.getEmailState();
                }
                // Observes the LiveData in slot 2, so a later value change arrives as
                // onFieldChange(2, ...).
                updateLiveDataRegistration(2, viewModelEmailState);


                // A null LiveData, or one with no value yet, leaves viewModelEmailStateValue null.
                // Null compares unequal to both VALID and INVALID.
                if (viewModelEmailState != null) {
                    // read viewModel.emailState.getValue()
                    viewModelEmailStateValue = viewModelEmailState.getValue();
                }


                // read viewModel.emailState.getValue() == InputEditTextState.VALID
                viewModelEmailStateValueValidJavaLangObjectNull_viewModelEmailStateValueInvalid = viewModelEmailStateValue==InputEditTextState.VALID;
                // read viewModel.emailState.getValue() == InputEditTextState.INVALID
                viewModelEmailStateValueInvalid = viewModelEmailStateValue==InputEditTextState.INVALID;


                // read ViewDataBinding.safeUnbox(viewModel.emailState.getValue() == InputEditTextState.VALID)
                viewModelEmailStateValueValidJavaLangObjectNullViewDataBindingSafeUnboxViewModelEmailStateValueValid = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEmailStateValueValidJavaLangObjectNull_viewModelEmailStateValueInvalid);

            if((dirtyFlags & 0x1cL) != 0) {
                if(viewModelEmailStateValueInvalid) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read viewModel.emailState.getValue() == InputEditTextState.INVALID ? View.VISIBLE : View.GONE
                inputEmailCaptionVisibility = ((viewModelEmailStateValueInvalid) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // read ViewDataBinding.safeUnbox(viewModel.emailState.getValue() == InputEditTextState.VALID)
                viewModelEmailStateValueValid = viewModelEmailStateValueValidJavaLangObjectNullViewDataBindingSafeUnboxViewModelEmailStateValueValid;
            if((dirtyFlags & 0x1cL) != 0) {
                if(viewModelEmailStateValueValid) {
                        dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                }
            }

                // read ViewDataBinding.safeUnbox(viewModel.emailState.getValue() == InputEditTextState.VALID) ? View.VISIBLE : View.GONE
                textViewWelcomeBackAndroidVisibilityVisibleGone = ((viewModelEmailStateValueValidJavaLangObjectNullViewDataBindingSafeUnboxViewModelEmailStateValueValid) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // read ViewDataBinding.safeUnbox(viewModel.emailState.getValue() == InputEditTextState.VALID) ? AppCompatResources.getDrawable(buttonContinue.getContext(), R.drawable.ic_right_enabled) : AppCompatResources.getDrawable(buttonContinue.getContext(), R.drawable.ic_right_disabled)
                buttonContinueJavaLangObjectNullAppCompatResourcesGetDrawableButtonContinueGetContextIcRightEnabledButtonContinueGetContextIcRightDisabled = ((viewModelEmailStateValueValidJavaLangObjectNullViewDataBindingSafeUnboxViewModelEmailStateValueValid) ? (AppCompatResources.getDrawable(buttonContinue.getContext(), R.drawable.ic_right_enabled)) : (AppCompatResources.getDrawable(buttonContinue.getContext(), R.drawable.ic_right_disabled)));
        }
        // Worked cases. INVALID gives caption VISIBLE, button disabled with ic_right_disabled,
        // progress unchecked and welcome-back GONE. VALID gives caption GONE, button enabled with
        // ic_right_enabled, progress checked and welcome-back VISIBLE. Null gives the INVALID
        // result, except that the caption stays GONE.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.buttonContinue, buttonContinueJavaLangObjectNullAppCompatResourcesGetDrawableButtonContinueGetContextIcRightEnabledButtonContinueGetContextIcRightDisabled);
            this.buttonContinue.setEnabled(viewModelEmailStateValueValid);
            this.inputEmail.setCaptionVisibility(inputEmailCaptionVisibility);
            // The raw state, possibly null, is handed to the email input unchanged.
            this.inputEmail.setState(viewModelEmailStateValue);
            this.progressView.setCurrentIsChecked(viewModelEmailStateValueValid);
            this.textViewWelcomeBack.setVisibility(textViewWelcomeBackAndroidVisibilityVisibleGone);
        }
        // Runs only on a full invalidation. It sets the click listeners, the card's icon and text,
        // and the input's fixed caption, caption color, text sizes, hint, title, email input type
        // and 100-character limit.
        if ((dirtyFlags & 0x10L) != 0) {

            this.buttonContinue.setOnClickListener(mCallback143);
            this.informationCard.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_email));
            this.informationCard.setText(getRoot().getResources().getString(R.string.info_card_description_recover_account_email));
            this.inputEmail.setCaption(getRoot().getResources().getString(R.string.caption_unrecognized_email));
            this.inputEmail.setCaptionColor(ViewDataBinding.getColorFromResource(getRoot(), R.color.adtDanger_500));
            this.inputEmail.setCaptionTextSize(getRoot().getResources().getDimension(R.dimen.textSize_12));
            this.inputEmail.setContentTextSize(getRoot().getResources().getDimension(R.dimen.textSize_26));
            this.inputEmail.setEnableEditText(true);
            this.inputEmail.setHint(getRoot().getResources().getString(R.string.hint_email));
            this.inputEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            this.inputEmail.setMaxLength(100);
            this.inputEmail.setTitle(getRoot().getResources().getString(R.string.subtitle_email_address));
            this.textViewCreateAccount.setOnClickListener(mCallback144);
        }
        // The children run after this binding has set their variables, so they apply the values
        // pushed above.
        executeBindingsOn(informationCard);
        executeBindingsOn(inputEmail);
    }
    /**
     * Called by the click listeners with their sourceId. A click while no view model is set does
     * nothing, and an unknown sourceId matches no case and has no effect.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.pelderix.juno.features.recoverAccount.viewModel.RecoverAccountEmailViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onContinueClicked()
                    viewModel.onContinueClicked();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onCreateAccountClicked()
                    viewModel.onCreateAccountClicked();
                }
                break;
            }
        }
    }
}
