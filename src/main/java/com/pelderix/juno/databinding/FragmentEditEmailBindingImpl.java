/*
 * Binds the edit-email screen to an EditEmailViewModel: a LinearLayout root that holds a header
 * include, and a ConstraintLayout that holds two text-line includes (email and phone), three
 * buttons and a caption. Setting the view model, or a change in any of its four LiveData fields
 * (email, phoneNumber, emailState, phoneNumberState), ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings then takes those flags and updates only the views whose masks match.
 * Text typed into the two includes flows back through inverse listeners into the email and
 * phoneNumber LiveData. Button clicks reach view-model methods through numbered callbacks. The
 * constructor ends with invalidateAll, so the first pass sets every one-time attribute.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.pelderix.juno.BR;
import com.pelderix.juno.generated.callback.OnClickListener;

public class FragmentEditEmailBindingImpl extends FragmentEditEmailBinding implements OnClickListener.Listener {

    /**
     * Records which include layouts sit inside which parent view, so that mapBindings can put
     * their bindings into the shared 9-slot array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The capacity of 9 matches the slot count the public constructor passes to mapBindings.
        // Slots 0–8 hold the two containers, the caption, three buttons and three includes.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // The header include sits inside view slot 0 (the LinearLayout root), and its binding goes
        // into slot 6.
        sIncludes.setIncludes(0, 
            new String[] {"header_layout"},
            new int[] {6},
            new int[] {com.pelderix.juno.R.layout.header_layout});
        // Both text-line includes use the same layout inside view slot 1 and land in slots 7 and
        // 8. The private constructor casts these to inputEmail and inputPhoneNumber, in that
        // order.
        sIncludes.setIncludes(1, 
            new String[] {"edit_text_line_layout", "edit_text_line_layout"},
            new int[] {7, 8},
            new int[] {com.pelderix.juno.R.layout.edit_text_line_layout,
                com.pelderix.juno.R.layout.edit_text_line_layout});
        // No view is found by id alone, so every mapped view comes from a binding tag or an
        // include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Both containers are read here only so the constructor can clear their tags. No binding
     * expression writes to them.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener {
        private com.pelderix.juno.features.settings.viewModel.myAccount.EditEmailViewModel value;
        /**
         * A null view model returns null, so the header gets no listener at all. Otherwise the
         * same cached instance is pointed at the new view model and returned, so one object per
         * binding is reused across rebinds.
         */
        public ButtonListenerImpl setValue(com.pelderix.juno.features.settings.viewModel.myAccount.EditEmailViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        /**
         * Wired to the header's right click listener in executeBindings. It forwards the click to
         * onCloseClicked on whichever view model setValue last stored.
         */
        @Override
        public void handleClick(){
            value.onCloseClicked();
        }
    }

    /**
     * Same pattern as ButtonListenerImpl, but it calls onBackClicked and is wired to the header's
     * left click listener.
     */
    public static class ButtonListenerImpl1 implements com.pelderix.juno.util.components.ButtonListener {
        private com.pelderix.juno.features.settings.viewModel.myAccount.EditEmailViewModel value;
        public ButtonListenerImpl1 setValue(com.pelderix.juno.features.settings.viewModel.myAccount.EditEmailViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void handleClick(){
            value.onBackClicked();
        }
    }

    /**
     * Created lazily on the first pass that has a non-null view model, then kept for every later
     * pass.
     */
    private ButtonListenerImpl1 mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener;
    private ButtonListenerImpl mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener;
    /**
     * These hold the inverse listeners last handed to setBindingInverseListener, so that call can
     * replace the old one. Both are null until the first full pass finishes.
     */
    private InverseBindingListener mOldEventInputText1203724460;
    private androidx.databinding.InverseBindingListener mOldEventInputText798231821;
    // Inverse Binding Event Handlers
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener inputEmailinputText = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(40) {
        // Runs when the email include reports a change to its input text. It reads the current
        // text and writes it into viewModel.email, and does nothing when the view model or its
        // email LiveData is null. Reading mViewModel once into a local keeps both null checks and
        // the write on the same instance.
        @Override
        public void onChange() {
            // Inverse of viewModel.email.getValue()
            //         is viewModelEmail.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = inputEmail.getInputText();
            // localize variables for thread safety
            // viewModelEmail
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModelEmail != null
            boolean viewModelEmailJavaLangObjectNull = false;
            // viewModel
            com.pelderix.juno.features.settings.viewModel.myAccount.EditEmailViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEmail = viewModel.getEmail();

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {




                    // MutableLiveData.setValue must be called on the main thread. Once the
                    // LiveData is observed, the new value reaches onChangeViewModelEmail, which
                    // sets flag 0x2 so that the next pass writes the text into inputEmail.
                    viewModelEmail.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener inputPhoneNumberinputText = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(40) {
        // Mirror of the email listener: it copies the phone include's input text into
        // viewModel.phoneNumber, skipping a null view model or null LiveData.
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNumber.getValue()
            //         is viewModelPhoneNumber.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = inputPhoneNumber.getInputText();
            // localize variables for thread safety
            // viewModelPhoneNumber
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneNumber = null;
            // viewModel
            com.pelderix.juno.features.settings.viewModel.myAccount.EditEmailViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phoneNumber != null
            boolean viewModelPhoneNumberJavaLangObjectNull_1 = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhoneNumber = viewModel.getPhoneNumber();

                viewModelPhoneNumberJavaLangObjectNull_1 = (viewModelPhoneNumber) != (null);
                if (viewModelPhoneNumberJavaLangObjectNull_1) {




                    // The new value reaches onChangeViewModelPhoneNumber, which sets flag 0x1, and
                    // the 0x181 block later writes it into inputPhoneNumber.
                    viewModelPhoneNumber.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Callback Listeners
    private final android.view.View.OnClickListener mCallback156;
    /**
     * The three click callbacks carry source ids 1, 2 and 3, which _internalCallbackOnClick
     * switches on. mCallback156 (id 1) goes on buttonSaveEmail, mCallback157 (id 2) on
     * buttonResendEmail and mCallback158 (id 3) on buttonEditEmail.
     */
    private final android.view.View.OnClickListener mCallback157;
    private final android.view.View.OnClickListener mCallback158;

    public FragmentEditEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 9-element array with views and include
        // bindings, using sIncludes for the includes. The private constructor then unpacks that
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentEditEmailBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root, final java.lang.Object[] bindings) {
        // The 7 is the number of observable slots, matching the ids 0–6 that onFieldChange
        // handles. The array entries are cast in the order the superclass constructor expects.
        super(bindingComponent, root, 7
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            , (com.pelderix.juno.databinding.HeaderLayoutBinding) bindings[6]
            , (com.pelderix.juno.databinding.EditTextLineLayoutBinding) bindings[7]
            , (com.pelderix.juno.databinding.EditTextLineLayoutBinding) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        // Once a view has been located, its layout binding tag is no longer needed, so it is
        // cleared.
        this.buttonEditEmail.setTag(null);
        this.buttonResendEmail.setTag(null);
        this.buttonSaveEmail.setTag(null);
        // Registers the three includes as child bindings of this one, so they are tied into this
        // binding's rebinding.
        setContainedBinding(this.header);
        setContainedBinding(this.inputEmail);
        setContainedBinding(this.inputPhoneNumber);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.textViewCaption.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding from that view
        // finds it.
        setRootTag(root);
        // listeners
        mCallback156 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        mCallback157 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        mCallback158 = new com.pelderix.juno.generated.callback.OnClickListener(this, 3);
        // Runs last, after the callbacks exist, so the first pass can attach them to the buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed. This is safe because 0x100 is part of
                // every mask tested in executeBindings, so this one bit alone forces a full
                // recompute.
                mDirtyFlags = 0x100L;
        }
        // The includes are invalidated separately, because their own state is not covered by this
        // binding's flags.
        header.invalidateAll();
        inputEmail.invalidateAll();
        inputPhoneNumber.invalidateAll();
        // Schedules a binding pass instead of binding at once, so several changes made together
        // are applied in a single executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x4, 0x8 and 0x20 from include changes, which
            // executeBindings never tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // When this binding has no pending bits, any pending include binding still makes the
        // answer true.
        if (header.hasPendingBindings()) {
            return true;
        }
        if (inputEmail.hasPendingBindings()) {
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
        // 78 is the only variable id this layout accepts and is routed to setViewModel. Any other
        // id returns false and leaves the binding unchanged.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.settings.viewModel.myAccount.EditEmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pelderix.juno.features.settings.viewModel.myAccount.EditEmailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is part of the 0x180, 0x181, 0x182, 0x190 and 0x1c0 masks, so a new view
            // model causes every view-model read and derived value to be redone.
            mDirtyFlags |= 0x80L;
        }
        // Tells observers of this binding that the same id setVariable accepts has changed, then
        // schedules the pass.
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner on to the includes puts their LiveData observation on the same
        // lifecycle as this binding's registrations.
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        inputEmail.setLifecycleOwner(lifecycleOwner);
        inputPhoneNumber.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number. Slots 0, 1, 4 and 6 are the LiveData registered in
        // executeBindings, and slots 2, 3 and 5 are the header and the two includes. Unknown slots
        // return false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhoneNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeHeader((com.pelderix.juno.databinding.HeaderLayoutBinding) object, fieldId);
            case 3 :
                return onChangeInputPhoneNumber((com.pelderix.juno.databinding.EditTextLineLayoutBinding) object, fieldId);
            case 4 :
                return onChangeViewModelPhoneNumberState((androidx.lifecycle.MutableLiveData<com.pelderix.juno.util.EditTextState>) object, fieldId);
            case 5 :
                return onChangeInputEmail((com.pelderix.juno.databinding.EditTextLineLayoutBinding) object, fieldId);
            case 6 :
                return onChangeViewModelEmailState((androidx.lifecycle.MutableLiveData<com.pelderix.juno.util.EditTextState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhoneNumber, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit and returns true to request a rebind.
        // Any other field id returns false and sets nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 is picked up by the 0x181 mask, which re-reads the phone number and
                    // writes it to inputPhoneNumber.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 is picked up by the 0x182 mask, which re-reads the email and writes
                    // it to inputEmail.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(com.pelderix.juno.databinding.HeaderLayoutBinding Header, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 is not part of any mask tested in executeBindings. It only keeps
                    // hasPendingBindings true until the next pass, while executeBindingsOn(header)
                    // applies the header's own changes.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInputPhoneNumber(com.pelderix.juno.databinding.EditTextLineLayoutBinding InputPhoneNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNumberState(androidx.lifecycle.MutableLiveData<com.pelderix.juno.util.EditTextState> ViewModelPhoneNumberState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x10 is picked up by the 0x190 mask, which passes the new phone-number
                    // state to inputPhoneNumber.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInputEmail(com.pelderix.juno.databinding.EditTextLineLayoutBinding InputEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailState(androidx.lifecycle.MutableLiveData<com.pelderix.juno.util.EditTextState> ViewModelEmailState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x40 is picked up by the 0x1c0 mask, which recomputes every value
                    // derived from the email state.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock. A change that arrives during this pass
        // sets fresh bits and schedules another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelderix.juno.features.settings.viewModel.myAccount.EditEmailViewModel viewModel = mViewModel;
        java.lang.String viewModelEmailGetValue = null;
        java.lang.String viewModelPhoneNumberGetValue = null;
        com.pelderix.juno.util.EditTextState viewModelEmailStateGetValue = null;
        int buttonResendEmailAndroidVisibility = 0;
        android.graphics.drawable.Drawable buttonSaveEmailAndroidDrawableRightButtonSaveEmailContextGetDrawableButtonSaveEmailIsEnabledSaveDrawableSaveWhite = null;
        java.lang.String viewModelEmailStateGetValueUnverifiedStringBesaveEnterValidEmail = null;
        int buttonSaveEmailAndroidVisibility = 0;
        boolean viewModelEmailStateGetValueUnverifiedViewModelEmailStateGetValueVerified = false;
        boolean viewModelEmailStateGetValueValidViewModelEmailStateGetValueEditing = false;
        com.pelderix.juno.util.EditTextState viewModelPhoneNumberStateGetValue = null;
        int buttonEditEmailAndroidVisibility = 0;
        boolean viewModelEmailStateGetValueValid = false;
        boolean viewModelEmailStateGetValueUnverified = false;
        ButtonListenerImpl viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = null;
        ButtonListenerImpl1 viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPhoneNumber = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelEmail = null;
        androidx.lifecycle.LiveData<com.pelderix.juno.util.EditTextState> viewModelPhoneNumberState = null;
        androidx.lifecycle.LiveData<com.pelderix.juno.util.EditTextState> viewModelEmailState = null;
        // 0x1d3 is the union of the view-model bits 0x1, 0x2, 0x10, 0x40 and 0x80 plus the
        // full-invalidation bit 0x100. Include bits 0x4, 0x8 and 0x20 alone skip this block.
        if ((dirtyFlags & 0x1d3L) != 0) {

                // With a null view model both header listeners stay null, and the 0x180 block
                // later clears them from the header.
                if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {

                    // read new ButtonListenerImpl().setValue(viewModel)
                    viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = ((mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl()) : mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel);

                    // read new ButtonListenerImpl1().setValue(viewModel)
                    viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = ((mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl1()) : mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel);
                }
                if ((dirtyFlags & 0x181L) != 0) {

                        // read viewModel.phoneNumber
                        if (viewModel != null) {
                            viewModelPhoneNumber = viewModel.getPhoneNumber();
                        } else {
                            viewModelPhoneNumber = null;
                        }
                    // Moves slot 0's observation to the current phoneNumber LiveData, dropping any
                    // earlier one. A null LiveData leaves slot 0 unobserved.
                    updateLiveDataRegistration(0, viewModelPhoneNumber);


                    // A LiveData with no value, or a null LiveData, leaves the text null, and null
                    // is what setInputText receives.
                    if (viewModelPhoneNumber != null) {
                        // read viewModel.phoneNumber.getValue()
                        viewModelPhoneNumberGetValue = viewModelPhoneNumber.getValue();
                    }
                }
                if ((dirtyFlags & 0x182L) != 0) {

                        // read viewModel.email
                        if (viewModel != null) {
                            viewModelEmail = viewModel.getEmail();
                        } else {
                            viewModelEmail = null;
                        }
                    updateLiveDataRegistration(1, viewModelEmail);


                    if (viewModelEmail != null) {
                        // read viewModel.email.getValue()
                        viewModelEmailGetValue = viewModelEmail.getValue();
                    }
                }
                if ((dirtyFlags & 0x190L) != 0) {

                        // read viewModel.phoneNumberState
                        if (viewModel != null) {
                            viewModelPhoneNumberState = viewModel.getPhoneNumberState();
                        } else {
                            viewModelPhoneNumberState = null;
                        }
                    updateLiveDataRegistration(4, viewModelPhoneNumberState);


                    if (viewModelPhoneNumberState != null) {
                        // read viewModel.phoneNumberState.getValue()
                        viewModelPhoneNumberStateGetValue = viewModelPhoneNumberState.getValue();
                    }
                }
                // The email state drives every derived value below: the save drawable, the caption
                // text, the enabled flag and the visibility of three buttons and the caption.
                if ((dirtyFlags & 0x1c0L) != 0) {

                        // read viewModel.emailState
                        if (viewModel != null) {
                            viewModelEmailState = viewModel.getEmailState();
                        } else {
                            viewModelEmailState = null;
                        }
                    updateLiveDataRegistration(6, viewModelEmailState);


                    if (viewModelEmailState != null) {
                        // read viewModel.emailState.getValue()
                        viewModelEmailStateGetValue = viewModelEmailState.getValue();
                    }


                    // read viewModel.emailState.getValue() == EditTextState.VALID
                    viewModelEmailStateGetValueValid = (viewModelEmailStateGetValue) == (com.pelderix.juno.util.EditTextState.VALID);


                    // read viewModel.emailState.getValue() == EditTextState.UNVERIFIED
                    viewModelEmailStateGetValueUnverified = (viewModelEmailStateGetValue) == (com.pelderix.juno.util.EditTextState.UNVERIFIED);
                    // These bits record which side of each conditional was taken. Of the bits set
                    // here and below, only 0x80000 and 0x200000 are read later, and they gate the
                    // VERIFIED and EDITING comparisons.
                    if((dirtyFlags & 0x1c0L) != 0) {
                        if(viewModelEmailStateGetValueValid) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x400000L;
                        }
                        else {
                            // When the state is not VALID, 0x200000 is set so that the EDITING
                            // comparison at the 0x200000 check runs.
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x200000L;
                        }
                    }
                    if((dirtyFlags & 0x1c0L) != 0) {
                        if(viewModelEmailStateGetValueUnverified) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x100000L;
                        }
                        else {
                            // When the state is not UNVERIFIED, 0x80000 is set so that the
                            // VERIFIED comparison at the 0x80000 check runs.
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000L;
                        }
                    }

                    // read AppCompatResources.getDrawable(buttonSaveEmail.getContext(), viewModel.emailState.getValue() == EditTextState.VALID ? R.drawable.save : R.drawable.save_white)
                    buttonSaveEmailAndroidDrawableRightButtonSaveEmailContextGetDrawableButtonSaveEmailIsEnabledSaveDrawableSaveWhite = androidx.appcompat.content.res.AppCompatResources.getDrawable(buttonSaveEmail.getContext(), ((viewModelEmailStateGetValueValid) ? com.pelderix.juno.R.drawable.save : com.pelderix.juno.R.drawable.save_white));

                    // read TextViewCaption.getResources().getString(viewModel.emailState.getValue() == EditTextState.VALID ? R.string.caption_perfect : R.string.caption_enter_valid_email)
                    viewModelEmailStateGetValueUnverifiedStringBesaveEnterValidEmail = textViewCaption.getResources().getString(((viewModelEmailStateGetValueValid) ? com.pelderix.juno.R.string.caption_perfect : com.pelderix.juno.R.string.caption_enter_valid_email));

                    // read viewModel.emailState.getValue() == EditTextState.UNVERIFIED ? 0 : 4
                    buttonResendEmailAndroidVisibility = ((viewModelEmailStateGetValueUnverified) ? (0) : (4));
                }
        }

        // The VERIFIED comparison is skipped when the state is UNVERIFIED. In that case the block
        // below sets the combined result to true anyway.
        if ((dirtyFlags & 0x80000L) != 0) {

                // read viewModel.emailState.getValue() == EditTextState.VERIFIED
                viewModelEmailStateGetValueUnverifiedViewModelEmailStateGetValueVerified = (viewModelEmailStateGetValue) == (com.pelderix.juno.util.EditTextState.VERIFIED);
        }
        if ((dirtyFlags & 0x200000L) != 0) {

                // read viewModel.emailState.getValue() == EditTextState.EDITING
                viewModelEmailStateGetValueValidViewModelEmailStateGetValueEditing = (viewModelEmailStateGetValue) == (com.pelderix.juno.util.EditTextState.EDITING);
        }
        // Example trace. With VERIFIED, edit is visible while save and caption are invisible. With
        // EDITING, save and caption are visible but save stays disabled and shows save_white. With
        // UNVERIFIED, both edit and resend are visible.
        if ((dirtyFlags & 0x1c0L) != 0) {

                // read viewModel.emailState.getValue() == EditTextState.UNVERIFIED ? true : viewModel.emailState.getValue() == EditTextState.VERIFIED
                if (viewModelEmailStateGetValueUnverified) {
                    viewModelEmailStateGetValueUnverifiedViewModelEmailStateGetValueVerified = true;
                }

                // read viewModel.emailState.getValue() == EditTextState.VALID ? true : viewModel.emailState.getValue() == EditTextState.EDITING
                if (viewModelEmailStateGetValueValid) {
                    viewModelEmailStateGetValueValidViewModelEmailStateGetValueEditing = true;
                }
                if((dirtyFlags & 0x1c0L) != 0) {
                    if(viewModelEmailStateGetValueUnverifiedViewModelEmailStateGetValueVerified) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x1c0L) != 0) {
                    if(viewModelEmailStateGetValueValidViewModelEmailStateGetValueEditing) {
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                        dirtyFlags |= 0x20000L;
                    }
                }

                // The edit button is visible for UNVERIFIED or VERIFIED and invisible for any
                // other state, null included.
                buttonEditEmailAndroidVisibility = ((viewModelEmailStateGetValueUnverifiedViewModelEmailStateGetValueVerified) ? (0) : (4));

                // shared by buttonSaveEmail and textViewCaption
                buttonSaveEmailAndroidVisibility = ((viewModelEmailStateGetValueValidViewModelEmailStateGetValueEditing) ? (0) : (4));
        }
        // Bit 0x100 is set only by invalidateAll, so click listeners, icons, titles, input types
        // and the inverse listeners are applied once per full invalidation.
        if ((dirtyFlags & 0x100L) != 0) {

            this.buttonEditEmail.setOnClickListener(mCallback158);
            this.buttonResendEmail.setOnClickListener(mCallback157);
            this.buttonSaveEmail.setOnClickListener(mCallback156);
            this.header.setHeaderIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.pelderix.juno.R.drawable.ic_white_phone));
            this.header.setTextTitle(getRoot().getResources().getString(com.pelderix.juno.R.string.title_edit_email));
            this.inputEmail.setEnableEditText(true);
            this.inputEmail.setIconTitle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.pelderix.juno.R.drawable.ic_email_gray));
            // State of inputEmailinputText
            setBindingInverseListener(this.inputEmail, mOldEventInputText1203724460, inputEmailinputText);
            this.inputEmail.setInputTextColor(androidx.databinding.ViewDataBinding.getColorFromResource(getRoot(), com.pelderix.juno.R.color.grayShade_25));
            // Email keyboard on a text input, with at most 100 characters allowed, and the same
            // limit for the phone field below.
            this.inputEmail.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            this.inputEmail.setMaxLength(100);
            this.inputEmail.setTitle(getRoot().getResources().getString(com.pelderix.juno.R.string.subtitle_email));
            this.inputPhoneNumber.setEnableEditText(true);
            this.inputPhoneNumber.setIconTitle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.pelderix.juno.R.drawable.ic_gray_phone));
            // State of inputPhoneNumberinputText
            setBindingInverseListener(this.inputPhoneNumber, mOldEventInputText798231821, inputPhoneNumberinputText);
            this.inputPhoneNumber.setInputTextColor(androidx.databinding.ViewDataBinding.getColorFromResource(getRoot(), com.pelderix.juno.R.color.grayShade_25));
            this.inputPhoneNumber.setInputType(android.text.InputType.TYPE_CLASS_PHONE);
            this.inputPhoneNumber.setMaxLength(100);
            this.inputPhoneNumber.setTitle(getRoot().getResources().getString(com.pelderix.juno.R.string.subtitle_mobile_number));
        }
        // Runs whenever the email state or view model changes, or on a full pass. It applies every
        // value computed from emailState.
        if ((dirtyFlags & 0x1c0L) != 0) {

            this.buttonEditEmail.setVisibility(buttonEditEmailAndroidVisibility);
            this.buttonResendEmail.setVisibility(buttonResendEmailAndroidVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.buttonSaveEmail, buttonSaveEmailAndroidDrawableRightButtonSaveEmailContextGetDrawableButtonSaveEmailIsEnabledSaveDrawableSaveWhite);
            // The save button is enabled only while the state is VALID, so EDITING shows the
            // button but leaves it disabled.
            this.buttonSaveEmail.setEnabled(viewModelEmailStateGetValueValid);
            this.buttonSaveEmail.setVisibility(buttonSaveEmailAndroidVisibility);
            // The raw state, possibly null, is handed to the include, which has its own handling
            // for it.
            this.inputEmail.setState(viewModelEmailStateGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewCaption, viewModelEmailStateGetValueUnverifiedStringBesaveEnterValidEmail);
            this.textViewCaption.setVisibility(buttonSaveEmailAndroidVisibility);
        }
        // Passes the cached listeners, or null when there is no view model, on a view-model change
        // or a full pass.
        if ((dirtyFlags & 0x180L) != 0) {

            this.header.setLeftClickListener(viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener);
            this.header.setRightClickListener(viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // Writes the text back on every email change, including changes that started in the
            // include through inputEmailinputText.
            this.inputEmail.setInputText(viewModelEmailGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.inputPhoneNumber.setInputText(viewModelPhoneNumberGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // The phone-number state goes straight to its include. Nothing else on this screen
            // depends on it.
            this.inputPhoneNumber.setState(viewModelPhoneNumberStateGetValue);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // The listeners are recorded after registration, so the next full pass hands
            // setBindingInverseListener the listener that is currently attached.
            mOldEventInputText1203724460 = inputEmailinputText;
            mOldEventInputText798231821 = inputPhoneNumberinputText;
        }
        // The includes run their pending bindings only after this binding has pushed its values
        // into them in this pass.
        executeBindingsOn(header);
        executeBindingsOn(inputEmail);
        executeBindingsOn(inputPhoneNumber);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.pelderix.juno.features.settings.viewModel.myAccount.EditEmailViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onButtonSaveEmailClicked();
                }
                break;
            }
            case 2: {
                com.pelderix.juno.features.settings.viewModel.myAccount.EditEmailViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onButtonResendEmailClicked();
                }
                break;
            }
            case 3: {
                com.pelderix.juno.features.settings.viewModel.myAccount.EditEmailViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onButtonEditEmailClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.phoneNumber
        flag 1 (0x2L): viewModel.email
        flag 2 (0x4L): header
        flag 3 (0x8L): inputPhoneNumber
        flag 4 (0x10L): viewModel.phoneNumberState
        flag 5 (0x20L): inputEmail
        flag 6 (0x40L): viewModel.emailState
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
        flag 9 (0x200L): viewModel.emailState.getValue() == EditTextState.VALID ? R.drawable.save : R.drawable.save_white
        flag 10 (0x400L): viewModel.emailState.getValue() == EditTextState.VALID ? R.drawable.save : R.drawable.save_white
        flag 11 (0x800L): viewModel.emailState.getValue() == EditTextState.VALID ? R.string.caption_perfect : R.string.caption_enter_valid_email
        flag 12 (0x1000L): viewModel.emailState.getValue() == EditTextState.VALID ? R.string.caption_perfect : R.string.caption_enter_valid_email
        flag 13 (0x2000L): (UNVERIFIED || VERIFIED) ? 0 : 4
        flag 14 (0x4000L): (UNVERIFIED || VERIFIED) ? 0 : 4
        flag 15 (0x8000L): viewModel.emailState.getValue() == EditTextState.UNVERIFIED ? 0 : 4
        flag 16 (0x10000L): viewModel.emailState.getValue() == EditTextState.UNVERIFIED ? 0 : 4
        flag 17 (0x20000L): (VALID || EDITING) ? 0 : 4
        flag 18 (0x40000L): (VALID || EDITING) ? 0 : 4
        flag 19 (0x80000L): viewModel.emailState.getValue() == EditTextState.UNVERIFIED ? true : viewModel.emailState.getValue() == EditTextState.VERIFIED
        flag 20 (0x100000L): viewModel.emailState.getValue() == EditTextState.UNVERIFIED ? true : viewModel.emailState.getValue() == EditTextState.VERIFIED
        flag 21 (0x200000L): viewModel.emailState.getValue() == EditTextState.VALID ? true : viewModel.emailState.getValue() == EditTextState.EDITING
        flag 22 (0x400000L): viewModel.emailState.getValue() == EditTextState.VALID ? true : viewModel.emailState.getValue() == EditTextState.EDITING
    flag mapping end*/
}
