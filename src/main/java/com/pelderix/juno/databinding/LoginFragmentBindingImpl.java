/*
 * Binds the login screen's layout to a LoginViewModel. It holds two root views, two buttons and
 * three included layout bindings, observes the model's phoneNumber and phoneNumberState LiveData,
 * and pushes their values into the buttons and the phone input. setViewModel, onFieldChange and
 * invalidateAll only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits and updates only the views tied to them. Typed text flows back into
 * phoneNumber through inputPhoneNumberinputText, and button clicks reach the model through
 * _internalCallbackOnClick.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;

public class LoginFragmentBindingImpl extends LoginFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    /**
     * Include table: parent slot 0 holds the header include at binding slot 4, and parent slot 1
     * holds the information card and text input includes at slots 5 and 6; 7 is the total slot
     * count, the same count later passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"header_multiple_titles_layout"},
            new int[] {4},
            new int[] {com.pelderix.juno.R.layout.header_multiple_titles_layout});
        sIncludes.setIncludes(1, 
            new String[] {"information_card", "edit_text_layout"},
            new int[] {5, 6},
            new int[] {com.pelderix.juno.R.layout.information_card, com.pelderix.juno.R.layout.edit_text_layout});
        // Null means no view in this layout is located by resource id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallbackCreateAccount;
    @Nullable
    private final android.view.View.OnClickListener mCallbackContinue;
    // Inverse Binding Event Handlers
    private InverseBindingListener mOldEventInputText;

    /**
     * mapBindings walks root into a 7-slot array (0 root LinearLayout, 1 ConstraintLayout, 2
     * create-account button, 3 continue button, 4 to 6 the included bindings), which the private
     * constructor unpacks.
     */
    public LoginFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LoginFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed local fields, ids 0 to 4, matching the cases in
        // onFieldChange; each cast relies on its slot holding the type the layout declares there.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (com.pelderix.juno.databinding.HeaderMultipleTitlesLayoutBinding) bindings[4]
            , (com.pelderix.juno.databinding.InformationCardBinding) bindings[5]
            , (com.pelderix.juno.databinding.EditTextLayoutBinding) bindings[6]
            );
        this.buttonContinue.setTag(null);
        this.buttonCreateAccount.setTag(null);
        // Ties each included binding to this one as its containing binding.
        setContainedBinding(this.headerTitles);
        setContainedBinding(this.informationCard);
        setContainedBinding(this.inputPhoneNumber);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackCreateAccount = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        mCallbackContinue = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones initial value of mDirtyFlags with the full-rebind bit alone and
        // schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing is enough, because bit 0x40 also satisfies the 0x62 and
        // 0x68 masks in executeBindings, so every view is recomputed.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // Included bindings are invalidated as well, so their own values are rebound too.
        headerTitles.invalidateAll();
        informationCard.invalidateAll();
        inputPhoneNumber.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the same lock the setters use; the three includes are then
            // asked in turn, and any one with pending work makes the answer true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerTitles.hasPendingBindings()) {
            return true;
        }
        if (informationCard.hasPendingBindings()) {
            return true;
        }
        if (inputPhoneNumber.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 78 is accepted, routed to setViewModel; any other id returns false and
        // changes nothing, and an object of the wrong type for id 78 throws ClassCastException.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.signIn.ui.viewModel.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.signIn.ui.viewModel.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 makes executeBindings re-read both phoneNumber and phoneNumberState from
            // the new model; with a null model both resolve to null and the views fall back to
            // their empty, disabled state.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed down to all three includes as well; the LiveData registered in
        // executeBindings is observed through this owner.
        super.setLifecycleOwner(lifecycleOwner);
        headerTitles.setLifecycleOwner(lifecycleOwner);
        informationCard.setLifecycleOwner(lifecycleOwner);
        inputPhoneNumber.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a local field id to its dirty bit: 0 informationCard to 0x1, 1 phoneNumber to 0x2,
        // 2 inputPhoneNumber to 0x4, 3 phoneNumberState to 0x8, 4 headerTitles to 0x10; an unknown
        // id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeInformationCard((com.pelderix.juno.databinding.InformationCardBinding) object, fieldId);
            case 1 :
                return onChangeViewModelPhoneNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeInputPhoneNumber((com.pelderix.juno.databinding.EditTextLayoutBinding) object, fieldId);
            case 3 :
                return onChangeViewModelPhoneNumberState((androidx.lifecycle.MutableLiveData<com.pelderix.juno.util.InputEditTextState>) object, fieldId);
            case 4 :
                return onChangeHeaderTitles((com.pelderix.juno.databinding.HeaderMultipleTitlesLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange helper sets its bit only when fieldId is 0 and returns true to report the
     * change; any other fieldId is ignored.
     */
    private boolean onChangeInformationCard(com.pelderix.juno.databinding.InformationCardBinding InformationCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInputPhoneNumber(com.pelderix.juno.databinding.EditTextLayoutBinding InputPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNumberState(androidx.lifecycle.MutableLiveData<com.pelderix.juno.util.InputEditTextState> ViewModelPhoneNumberState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits 0x1, 0x4 and 0x10 appear in no mask in executeBindings; they only keep
     * hasPendingBindings true until the next pass clears them.
     */
    private boolean onChangeHeaderTitles(com.pelderix.juno.databinding.HeaderMultipleTitlesLayoutBinding HeaderTitles, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change arriving mid-pass sets fresh
        // bits for the following pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is read once so the whole pass works against one model even if it is swapped
        // meanwhile.
        com.pelderix.juno.features.signIn.ui.viewModel.LoginViewModel viewModel = mViewModel;
        java.lang.String viewModelPhoneNumberGetValue = null;
        androidx.lifecycle.LiveData<com.pelderix.juno.util.InputEditTextState> viewModelPhoneNumberState = null;
        int viewModelPhoneNumberStateINVALIDViewVISIBLEViewINVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPhoneNumber = null;
        android.graphics.drawable.Drawable buttonContinueAndroidDrawableIcRightEnabledButtonContinueAndroidDrawableIcRightDisabled = null;
        com.pelderix.juno.util.InputEditTextState viewModelPhoneNumberStateGetValue = null;
        java.lang.String inputPhoneNumberAndroidStringHintPhoneInputPhoneNumberAndroidStringEmpty = null;
        boolean viewModelPhoneNumberStateVALID = false;
        boolean viewModelPhoneNumberStateINVALID = false;
        boolean buttonContinueIsViewModelPhoneNumberStateVALID = false;

        // 0x6a is 0x40 | 0x20 | 0x08 | 0x02: a full rebind, a new model, or a change in either
        // LiveData.
        if ((dirtyFlags & 0x6aL) != 0) {


            // 0x62 covers full rebind, model and phoneNumber; a phoneNumber change alone gives
            // 0x2, 0x2 & 0x62 is nonzero and 0x2 & 0x68 is zero, so only this branch and the later
            // setHint/setInputText run.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneNumber
                        viewModelPhoneNumber = viewModel.getPhoneNumber();
                    }
                    // Re-registering local field 1 on each pass moves observation to whatever
                    // LiveData the current model returns, or drops it when that is null.
                    updateLiveDataRegistration(1, viewModelPhoneNumber);


                    if (viewModelPhoneNumber != null) {
                        // read viewModel.phoneNumber.getValue()
                        viewModelPhoneNumberGetValue = viewModelPhoneNumber.getValue();
                    }

                    // Null counts as empty: null or "" selects hint_phone, while "0712" selects
                    // the empty string resource, so the hint shows only while no number is
                    // entered.
                    boolean viewModelPhoneNumberGetValueIsEmpty1 = (viewModelPhoneNumberGetValue != null ? viewModelPhoneNumberGetValue.length() : 0) == 0;
                if((dirtyFlags & 0x62L) != 0) {
                    if(viewModelPhoneNumberGetValueIsEmpty1) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModelPhoneNumberGetValue.isEmpty() ? @string/hint_phone : @string/empty
                    inputPhoneNumberAndroidStringHintPhoneInputPhoneNumberAndroidStringEmpty = ((viewModelPhoneNumberGetValueIsEmpty1) ? (getRoot().getResources().getString(R.string.hint_phone)) : (getRoot().getResources().getString(R.string.empty)));
            }

                if ((dirtyFlags & 0x68L) != 0) {

                        // 0x68 covers full rebind, model and phoneNumberState; local field 3 is
                        // re-registered just as phoneNumber is above.
                        if (viewModel != null) {
                            // read viewModel.phoneNumberState
                            viewModelPhoneNumberState = viewModel.getPhoneNumberState();
                        }
                        updateLiveDataRegistration(3, viewModelPhoneNumberState);


                        // With no model, LiveData or value the state stays null, and the VALID and
                        // INVALID checks below are then both false.
                        if (viewModelPhoneNumberState != null) {
                            // read viewModel.phoneNumberState.getValue()
                            viewModelPhoneNumberStateGetValue = viewModelPhoneNumberState.getValue();
                        }


                        // read viewModel.phoneNumberState.getValue() == VALID
                        viewModelPhoneNumberStateVALID = (viewModelPhoneNumberStateGetValue) == (com.pelderix.juno.util.InputEditTextState.VALID);
                        // read viewModel.phoneNumberState.getValue() == INVALID
                        viewModelPhoneNumberStateINVALID = ((viewModelPhoneNumberStateGetValue) == (com.pelderix.juno.util.InputEditTextState.INVALID)) ? true : false;
                    if((dirtyFlags & 0x68L) != 0) {
                        if(viewModelPhoneNumberStateVALID) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                    if((dirtyFlags & 0x68L) != 0) {
                        if(viewModelPhoneNumberStateINVALID) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                        // read viewModel.phoneNumberState.getValue() == INVALID ? VISIBLE : INVISIBLE
                        viewModelPhoneNumberStateINVALIDViewVISIBLEViewINVISIBLE = ((viewModelPhoneNumberStateINVALID) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                        // read viewModel.phoneNumberState.getValue() == VALID ? AppCompatResources.getDrawable(buttonContinue.getContext(), R.drawable.ic_right_enabled) : AppCompatResources.getDrawable(buttonContinue.getContext(), R.drawable.ic_right_disabled)
                        buttonContinueAndroidDrawableIcRightEnabledButtonContinueAndroidDrawableIcRightDisabled = ((viewModelPhoneNumberStateVALID) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(buttonContinue.getContext(), R.drawable.ic_right_enabled)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(buttonContinue.getContext(), R.drawable.ic_right_disabled)));
                        // read viewModel.phoneNumberState.getValue() == VALID
                        buttonContinueIsViewModelPhoneNumberStateVALID = (viewModelPhoneNumberStateGetValue) == (com.pelderix.juno.util.InputEditTextState.VALID);
                }
        }
        // VALID gives ic_right_enabled and an enabled continue button; INVALID shows the error
        // caption with the button disabled; any other or null state shows ic_right_disabled,
        // disables the button and hides the caption with INVISIBLE, which keeps its space.
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.buttonContinue, buttonContinueAndroidDrawableIcRightEnabledButtonContinueAndroidDrawableIcRightDisabled);
            this.buttonContinue.setEnabled(buttonContinueIsViewModelPhoneNumberStateVALID);
            this.inputPhoneNumber.setCaptionVisibility(viewModelPhoneNumberStateINVALIDViewVISIBLEViewINVISIBLE);
            // The raw state, null included, goes to the include.
            this.inputPhoneNumber.setState(viewModelPhoneNumberStateGetValue);
        }
        // Bit 0x40 only: listeners, static texts, color, sizes and input limits are set on a full
        // rebind, never on a LiveData change.
        if ((dirtyFlags & 0x40L) != 0) {

            this.buttonContinue.setOnClickListener(mCallbackContinue);
            this.buttonCreateAccount.setOnClickListener(mCallbackCreateAccount);
            this.headerTitles.setTextSubTitle(getRoot().getResources().getString(R.string.login_subtitle));
            this.headerTitles.setTextTitle(getRoot().getResources().getString(R.string.welcome_back));
            this.informationCard.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_mobile_blue));
            this.informationCard.setText(getRoot().getResources().getString(R.string.login_card_description));
            this.inputPhoneNumber.setCaption(getRoot().getResources().getString(R.string.login_unrecognized_number));
            this.inputPhoneNumber.setCaptionColor(getColorFromResource(getRoot(), R.color.adtError));
            this.inputPhoneNumber.setCaptionTextSize(getRoot().getResources().getDimension(R.dimen.textSize_12));
            this.inputPhoneNumber.setContentTextSize(getRoot().getResources().getDimension(R.dimen.textSize_26));
            this.inputPhoneNumber.setEnableEditText(true);
            // The previously attached listener is passed together with the current one so the old
            // one is replaced, not stacked.
            ViewDataBinding.setBindingInverseListener(this.inputPhoneNumber, mOldEventInputText, inputPhoneNumberinputText);
            this.inputPhoneNumber.setInputType(java.lang.Integer.valueOf(3));
            this.inputPhoneNumber.setMaxLength(java.lang.Integer.valueOf(17));
            this.inputPhoneNumber.setTitle(getRoot().getResources().getString(R.string.subtitle_phone_number));
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // When this rebind came from the inverse listener, setInputText receives the same text
            // the user just typed.
            this.inputPhoneNumber.setHint(inputPhoneNumberAndroidStringHintPhoneInputPhoneNumberAndroidStringEmpty);
            this.inputPhoneNumber.setInputText(viewModelPhoneNumberGetValue);
        }
        if ((dirtyFlags & 0x40L) != 0) {
                // Updated only after the call above, so the next full rebind hands it in as the
                // listener to replace.
                mOldEventInputText = inputPhoneNumberinputText;
        }
        // Included bindings run last so the values just passed to them are applied in this same
        // pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(headerTitles);
        androidx.databinding.ViewDataBinding.executeBindingsOn(informationCard);
        androidx.databinding.ViewDataBinding.executeBindingsOn(inputPhoneNumber);
    }
        /**
         * Two-way path for the phone input: reads the include's current text and stores it in
         * viewModel.phoneNumber, discarding it when the model or its LiveData is null. The store
         * sets bit 0x2 through the observer and leads to a rebind that writes the same text back.
         */
        private ViewDataBinding.PropertyChangedInverseListener inputPhoneNumberinputText = new ViewDataBinding.PropertyChangedInverseListener(40) {
            @Override
            public void onChange() {
                // Inverse of viewModel.phoneNumber.getValue()
                //         is viewModel.phoneNumber.setValue((java.lang.String) callbackArg_0)
                String callbackArg_0 = inputPhoneNumber.getInputText();
                // localize variables for thread safety
                // viewModel.phoneNumber
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneNumber = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.phoneNumber != null
                boolean viewModelPhoneNumberJavaLangObjectNull = false;
                // viewModel
                com.pelderix.juno.features.signIn.ui.viewModel.LoginViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelPhoneNumber = viewModel.getPhoneNumber();

                    viewModelPhoneNumberJavaLangObjectNull = (viewModelPhoneNumber) != (null);
                    if (viewModelPhoneNumberJavaLangObjectNull) {




                        viewModelPhoneNumber.setValue(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        };
    /**
     * Dispatches by the source id given in the constructor: 1 runs onCreateAccountClicked, 2 runs
     * onContinueClicked. The model is read at click time, so a click with no model, or with an
     * unknown id, does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelderix.juno.features.signIn.ui.viewModel.LoginViewModel viewModel = mViewModel;



        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onCreateAccountClicked();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onContinueClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): informationCard
        flag 1 (0x2L): viewModel.phoneNumber
        flag 2 (0x4L): inputPhoneNumber
        flag 3 (0x8L): viewModel.phoneNumberState
        flag 4 (0x10L): headerTitles
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): full rebind
        flag 7 (0x80L): viewModel.phoneNumberState.getValue() == INVALID is false
        flag 8 (0x100L): viewModel.phoneNumberState.getValue() == INVALID is true
        flag 9 (0x200L): viewModel.phoneNumber.getValue() is not empty
        flag 10 (0x400L): viewModel.phoneNumber.getValue() is empty
        flag 11 (0x800L): viewModel.phoneNumberState.getValue() == VALID is false
        flag 12 (0x1000L): viewModel.phoneNumberState.getValue() == VALID is true
    flag mapping end*/
}
