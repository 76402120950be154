/*
 * Binds the change-name screen to a ChangeNameViewModel. Three LiveData values, fullName,
 * nameState and isNameEnable, drive the input include, the caption's text and visibility, and the
 * button's formatting, while the header gets a fixed icon and title plus back and close listeners
 * that call the model. Every change sets a bit in mDirtyFlags, from setViewModel, from observers
 * through onFieldChange, or from invalidateAll, and the requested rebind runs executeBindings.
 * executeBindings takes and clears those bits and recomputes only the blocks whose masks overlap
 * them. Text typed into the input goes back into fullName through the inverse listener, and button
 * clicks reach onButtonChangeNameClicked through a single callback.
 */
package com.pelderix.juno.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;

public class FragmentChangeNameBindingImpl extends FragmentChangeNameBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root, 1 the ConstraintLayout, 2 the caption, 3 the button, 4 the
        // header include found inside view 0, and 5 the edit-text include found inside view 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"header_layout"},
            new int[] {4},
            new int[] {com.pelderix.juno.R.layout.header_layout});
        sIncludes.setIncludes(1, 
            new String[] {"edit_text_layout"},
            new int[] {5},
            new int[] {com.pelderix.juno.R.layout.edit_text_layout});
        // There is no id table, so mapBindings finds every slot through the layout's binding tags
        // alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * A single click listener for the button, which passes source id 1 to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback231;
    // listeners
    private ButtonListenerImpl1 mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener;
    private ButtonListenerImpl mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mOldEventInputText576447290;

    public FragmentChangeNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentChangeNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed slots: 0 header, 1 fullName, 2 inputName, 3 nameState, 4 isNameEnable,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[3]
            , (com.pelderix.juno.databinding.HeaderLayoutBinding) bindings[4]
            , (com.pelderix.juno.databinding.EditTextLayoutBinding) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Tags on the views that expressions write to are cleared once those views are captured.
        this.buttonChangeName.setTag(null);
        setContainedBinding(this.header);
        setContainedBinding(this.inputName);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.textViewCaption.setTag(null);
        setRootTag(root);
        // listeners
        mCallback231 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 header, 0x2 fullName, 0x4 inputName, 0x8 nameState, 0x10
                // isNameEnable, 0x20 model, 0x40 static setup; 0x80 to 0x400 are set only in the
                // local copy inside executeBindings.
                mDirtyFlags = 0x40L;
        }
        header.invalidateAll();
        inputName.invalidateAll();
        // Both includes are invalidated before the rebind request, so one pass covers all three
        // bindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (inputName.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 78 is the only id this binding accepts; any other id returns false.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.settings.viewModel.myAccount.ChangeNameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.settings.viewModel.myAccount.ChangeNameViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of the masks 0x60, 0x62, 0x68 and 0x70, so a new model reruns every
            // block that reads from the model.
            mDirtyFlags |= 0x20L;
        }
        // The same id 78 that setVariable accepts is announced to property observers before the
        // rebind is scheduled.
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        inputName.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to setContainedBinding or updateLiveDataRegistration, so
        // each case casts to that slot's type.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.pelderix.juno.databinding.HeaderLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModelFullName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeInputName((com.pelderix.juno.databinding.EditTextLayoutBinding) object, fieldId);
            case 3 :
                return onChangeViewModelNameState((androidx.lifecycle.MutableLiveData<com.pelderix.juno.util.InputEditTextState>) object, fieldId);
            case 4 :
                return onChangeViewModelIsNameEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.pelderix.juno.databinding.HeaderLayoutBinding Header, int fieldId) {
        // Each handler accepts only field id 0 and sets its own bit; any other id returns false
        // and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFullName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFullName, int fieldId) {
        // A new fullName value sets 0x2, so the next pass reruns the 0x62 blocks and pushes the
        // text into inputName.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInputName(com.pelderix.juno.databinding.EditTextLayoutBinding InputName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNameState(androidx.lifecycle.MutableLiveData<com.pelderix.juno.util.InputEditTextState> ViewModelNameState, int fieldId) {
        // A new nameState sets 0x8, which falls in mask 0x68 and so refreshes the caption, button
        // and input state together.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsNameEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsNameEnable, int fieldId) {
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
        synchronized(this) {
            // Takes and clears the flags under the lock, so changes made during this pass are kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals start as null or false, so when the model or one of its LiveData is null
        // the views receive null, false or the default branch.
        java.lang.String viewModelFullNameGetValue = null;
        boolean viewModelNameStateEqualsValid = false;
        boolean viewModelNameStateEqualsDisabled = false;
        java.lang.String stringValueOfViewModelNameState = null;
        int valueOfViewModelNameState = 0;
        com.pelderix.juno.util.InputEditTextState viewModelNameStateGetValue = null;
        ButtonListenerImpl1 viewModelOnCloseClickedComAdtJuno662UtilComponentsButtonListenerSetValueViewModelOnCloseClicked = null;
        androidx.lifecycle.MutableLiveData<com.pelderix.juno.util.InputEditTextState> viewModelNameState = null;
        com.pelderix.juno.features.settings.viewModel.myAccount.ChangeNameViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFullName = null;
        ButtonListenerImpl viewModelOnBackClickedComAdtJuno662UtilComponentsButtonListenerSetValueViewModelOnBackClicked = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsNameEnable = null;
        java.lang.Boolean isNameEnableGetValue = null;

        // 0x7a is 0x40, 0x20, 0x10, 0x8 and 0x2 together: any full invalidation, new model or
        // model LiveData change; header or input-only changes (0x1, 0x4) skip this block.
        if ((dirtyFlags & 0x7aL) != 0) {


            // The click adapters are rebuilt only for a full invalidation or a new model; with a
            // null model both stay null.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::onBackClicked
                        viewModelOnBackClickedComAdtJuno662UtilComponentsButtonListenerSetValueViewModelOnBackClicked = (((mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl()) : mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel));
                        // read viewModel::onCloseClicked
                        viewModelOnCloseClickedComAdtJuno662UtilComponentsButtonListenerSetValueViewModelOnCloseClicked = (((mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl1()) : mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fullName
                        viewModelFullName = viewModel.getFullName();
                    }
                    // Moves slot 1's observer to the current LiveData; when viewModelFullName is
                    // null, the old observer is dropped.
                    updateLiveDataRegistration(1, viewModelFullName);


                    if (viewModelFullName != null) {
                        // read viewModel.fullName.getValue()
                        viewModelFullNameGetValue = viewModelFullName.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nameState
                        viewModelNameState = viewModel.getNameState();
                    }
                    // Slot 3 now observes the current nameState, so later changes come back
                    // through onChangeViewModelNameState.
                    updateLiveDataRegistration(3, viewModelNameState);


                    if (viewModelNameState != null) {
                        // read viewModel.nameState.getValue()
                        viewModelNameStateGetValue = viewModelNameState.getValue();
                    }


                    // read viewModel.nameState.getValue() == InputEditTextState.VALID
                    viewModelNameStateEqualsValid = (viewModelNameStateGetValue) == (com.pelderix.juno.util.InputEditTextState.VALID);
                    // read viewModel.nameState.getValue() == InputEditTextState.DISABLED
                    viewModelNameStateEqualsDisabled = (viewModelNameStateGetValue) == (com.pelderix.juno.util.InputEditTextState.DISABLED);
                // The branch bits go into the local dirtyFlags only; mDirtyFlags is not touched.
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelNameStateEqualsValid) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelNameStateEqualsDisabled) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // Example: a VALID state selects caption_perfect_all_set; any other state,
                    // null included, selects caption_enter_first_and_last_name.
                    if (viewModelNameStateEqualsValid) {
                        // read @string/caption_perfect_all_set
                        stringValueOfViewModelNameState = this.textViewCaption.getResources().getString(R.string.caption_perfect_all_set);
                    }
                    else {
                        // read @string/caption_enter_first_and_last_name
                        stringValueOfViewModelNameState = this.textViewCaption.getResources().getString(R.string.caption_enter_first_and_last_name);
                    }

                    // DISABLED hides the caption but keeps its space; every other state, null
                    // included, shows it.
                    if (viewModelNameStateEqualsDisabled) {
                        valueOfViewModelNameState = android.view.View.INVISIBLE;
                    }
                    else {
                        valueOfViewModelNameState = android.view.View.VISIBLE;
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isNameEnable
                        viewModelIsNameEnable = viewModel.isNameEnable();
                    }
                    // Slot 4 follows the current isNameEnable LiveData, or stops observing when it
                    // is null.
                    updateLiveDataRegistration(4, viewModelIsNameEnable);


                    if (viewModelIsNameEnable != null) {
                        // read viewModel.isNameEnable.getValue()
                        isNameEnableGetValue = viewModelIsNameEnable.getValue();
                    }
            }
        }
        // Only a full invalidation sets 0x40, so the button listener, header text, input
        // configuration and inverse listener are applied once, not on every change.
        if ((dirtyFlags & 0x40L) != 0) {

            this.buttonChangeName.setOnClickListener(mCallback231);
            this.header.setHeaderIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.avatar_neutral_white));
            this.header.setTextTitle(getRoot().getResources().getString(R.string.my_account_title));
            this.inputName.setCaptionVisibility(android.view.View.GONE);
            this.inputName.setContentTextSize(getRoot().getResources().getDimension(R.dimen.textSize_26));
            // Installs inputNameinputText on the input include in place of the previous listener,
            // so typed text reaches fullName.
            ViewDataBinding.setBindingInverseListener(this.inputName, mOldEventInputText576447290, inputNameinputText);
            // The input type and the 100-character limit are set only during this static setup.
            this.inputName.setInputType(8289);
            this.inputName.setMaxLength(100);
            this.inputName.setTitle(getRoot().getResources().getString(R.string.subtitle_first_and_last_name));
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Receives null when the model, fullName or its value is null.
            this.inputName.setInputText(viewModelFullNameGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The Boolean is passed through as is and can be null.
            this.inputName.setEnableEditText(isNameEnableGetValue);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Both listeners become null when the model is null, because the adapters are left
            // unset in that case.
            this.header.setLeftClickListener(viewModelOnBackClickedComAdtJuno662UtilComponentsButtonListenerSetValueViewModelOnBackClicked);
            this.header.setRightClickListener(viewModelOnCloseClickedComAdtJuno662UtilComponentsButtonListenerSetValueViewModelOnCloseClicked);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The button's formatting, the input's state, and the caption's text and visibility
            // all come from the same nameState value, so they change together.
            com.pelderix.juno.features.settings.adapter.BindingAdapterKt.formatButtonChangeName(this.buttonChangeName, viewModelNameStateGetValue);
            this.inputName.setState(viewModelNameStateGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewCaption, stringValueOfViewModelNameState);
            this.textViewCaption.setVisibility(valueOfViewModelNameState);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Saved after installation so the next full pass can hand it over as the old listener.
            mOldEventInputText576447290 = inputNameinputText;
        }
        // Runs after this pass has set the includes' variables, so they take effect in the same
        // frame.
        executeBindingsOn(header);
        executeBindingsOn(inputName);
    }
    // Listener Stub Implementations
    public static class ButtonListenerImpl1 implements com.pelderix.juno.util.components.ButtonListener{
        /**
         * The last model passed to setValue; handleClick reads it at click time.
         */
        private com.pelderix.juno.features.settings.viewModel.myAccount.ChangeNameViewModel value;
        /**
         * Returns null for a null model, so the header gets no listener; otherwise it returns this
         * same reused instance.
         */
        public ButtonListenerImpl1 setValue(com.pelderix.juno.features.settings.viewModel.myAccount.ChangeNameViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
    
            // Forwards the header's close click to the stored model.
            this.value.onCloseClicked();
        }
    }
    /**
     * Same pattern as ButtonListenerImpl1, but wired to the header's left button.
     */
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener{
        private com.pelderix.juno.features.settings.viewModel.myAccount.ChangeNameViewModel value;
        public ButtonListenerImpl setValue(com.pelderix.juno.features.settings.viewModel.myAccount.ChangeNameViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
    
            // Forwards the header's back click to the stored model.
            this.value.onBackClicked();
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelderix.juno.features.settings.viewModel.myAccount.ChangeNameViewModel viewModel = mViewModel;



        // mViewModel is read once into a local; a click while it is null is ignored, and sourceId
        // is not checked because only callback 1 exists.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onButtonChangeNameClicked();
        }
    }
    /**
     * Runs when the input include reports a text change; it reads the current text and writes it
     * into viewModel.fullName.
     */
    private ViewDataBinding.PropertyChangedInverseListener inputNameinputText = new ViewDataBinding.PropertyChangedInverseListener(40) {
        @Override
        public void onChange() {
            // Inverse of viewModel.fullName.getValue()
            //         is viewModel.fullName.setValue((java.lang.String) callbackArg_0)
            java.lang.String inputNameinputTextGetInputText = inputName.getInputText();
            // viewModel.fullName != null
            boolean viewModelFullNameJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.pelderix.juno.features.settings.viewModel.myAccount.ChangeNameViewModel viewModel = mViewModel;
            // viewModel.fullName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFullName = null;



            // If either the model or fullName is null, the typed text is dropped.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelFullName = viewModel.getFullName();

                viewModelFullNameJavaLangObjectNull = (viewModelFullName) != (null);
                if (viewModelFullNameJavaLangObjectNull) {




                    // setValue reaches the slot-1 observer, which sets 0x2, so the next pass
                    // writes the same text back into inputName.
                    viewModelFullName.setValue(((java.lang.String) inputNameinputTextGetInputText));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
