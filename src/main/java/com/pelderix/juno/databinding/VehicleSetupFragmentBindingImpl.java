/*
 * Keeps the vehicle setup screen's views in step with a VehicleSetupViewModel: the title, the
 * continue button, three pickers and a model text field are filled from the view model's LiveData
 * values and flags. Each observed LiveData or included binding reports changes through
 * onFieldChange, which sets a bit in mDirtyFlags, and setViewModel and invalidateAll set bits of
 * their own. executeBindings then takes and clears those bits and updates only the view groups
 * whose masks they hit. Input flows the other way too: text typed into the model field is written
 * to vehicleModel by an inverse listener, and clicks on the close button, the continue button and
 * the three pickers call view model methods. A lifecycle owner is handed on to the four included
 * bindings so their LiveData updates are delivered as well.
 */
package com.pelderix.juno.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.pelderix.juno.R;
import com.pelderix.juno.features.roadsideAssistance.ui.viewModel.VehicleSetupViewModel;
import com.pelderix.juno.util.InputEditTextState;

/**
 * Acts as the single click handler for both plain buttons. The two callbacks built in the
 * constructor carry source ids 1 and 2 and route back into _internalCallbackOnClick.
 */
public class VehicleSetupFragmentBindingImpl extends VehicleSetupFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    /**
     * Describes the layouts included under the view at bindings slot 1: three picker layouts and
     * one edit-text layout, placed at slots 5 to 8 of the 12-slot bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that are found by id rather than by tag; they go into bindings slots 9 to 11.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"picker_layout", "component_edit_text_layout", "picker_layout", "picker_layout"},
            new int[] {5, 6, 7, 8},
            new int[] {com.pelderix.juno.R.layout.picker_layout, com.pelderix.juno.R.layout.component_edit_text_layout, com.pelderix.juno.R.layout.picker_layout,
                com.pelderix.juno.R.layout.picker_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelderix.juno.R.id.imageViewVehicle, 9);
        sViewsWithIds.put(com.pelderix.juno.R.id.mandatoryField, 10);
        sViewsWithIds.put(com.pelderix.juno.R.id.buttonContainer, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout vehicleSetupContainer;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout vehicleDetailsContainer;
    @NonNull
    private final android.widget.Button continueButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    /**
     * Both callbacks are created once in the constructor and are attached to their buttons only
     * during a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    /**
     * Cached adapters that bind each picker's click to the current view model. They are created on
     * the first bind that has a non-null view model and are then reused, with setValue retargeting
     * them.
     */
    private ButtonListenerImpl mYearClickListener;
    private ButtonListenerImpl1 mMakeClickListener;
    private ButtonListenerImpl2 mColorClickListener;
    /**
     * Holds the inverse listener most recently attached to editTextModel, so the next full rebind
     * can hand it to setBindingInverseListener as the listener to replace.
     */
    private InverseBindingListener mOldSearchTextListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener editTextModelSearchTextListener = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(58) {
        // Runs when the included edit text reports a change to its search text, and copies that
        // text into viewModel.vehicleModel. If the view model or its vehicleModel LiveData is
        // null, the typed text is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of viewModel.vehicleModel.getValue()
            //         is viewModel.vehicleModel.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = editTextModel.getSearchText();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.pelderix.juno.features.roadsideAssistance.ui.viewModel.VehicleSetupViewModel viewModel = mViewModel;
            // viewModel.vehicleModel
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVehicleModel = null;
            // viewModel.vehicleModel != null
            boolean viewModelVehicleModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelVehicleModel = viewModel.getVehicleModel();

                viewModelVehicleModelJavaLangObjectNull = (viewModelVehicleModel) != (null);
                if (viewModelVehicleModelJavaLangObjectNull) {




                    // setValue notifies vehicleModel's observers, including this binding through
                    // field id 0. The pass that follows then writes the same text back into the
                    // field and recomputes the caption.
                    viewModelVehicleModel.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Bit set of pending work. Bits 0x1 to 0x200 map one-to-one to local field ids 0 to 9 (see
     * onFieldChange), 0x400 marks a new view model and 0x800 a full rebind. The all-ones start
     * value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks root and fills a 12-slot array using the view tags, sIncludes and
     * sViewsWithIds; the private constructor then takes views out of that array by slot.
     */
    public VehicleSetupFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private VehicleSetupFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 passed up matches the local field ids 0 to 9 that onFieldChange dispatches. The
        // remaining arguments are the slots that the parent class exposes as view and
        // included-binding fields.
        super(bindingComponent, root, 10
            , (android.widget.ImageButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.pelderix.juno.databinding.ComponentEditTextLayoutBinding) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.pelderix.juno.databinding.PickerLayoutBinding) bindings[8]
            , (com.pelderix.juno.databinding.PickerLayoutBinding) bindings[5]
            , (com.pelderix.juno.databinding.PickerLayoutBinding) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // Tags used to find views during mapping are cleared once each view has been captured.
        this.buttonClose.setTag(null);
        // Each included binding is registered as a child of this one.
        setContainedBinding(this.editTextModel);
        this.vehicleSetupContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.vehicleSetupContainer.setTag(null);
        this.vehicleDetailsContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.vehicleDetailsContainer.setTag(null);
        this.continueButton = (android.widget.Button) bindings[4];
        this.continueButton.setTag(null);
        setContainedBinding(this.pickerColor);
        setContainedBinding(this.pickerMake);
        setContainedBinding(this.pickerYear);
        this.textViewTitle.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback20 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Source id 1 marks the close button and 2 marks the continue button, matching the cases
        // in _internalCallbackOnClick.
        mCallback21 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        // Starts with a full rebind pending, so the first executeBindings sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any bits already pending are dropped. That loses
                // nothing, because every mask that executeBindings tests includes 0x800.
                mDirtyFlags = 0x800L;
        }
        // The included bindings are invalidated too, and requestRebind schedules one pass for the
        // whole tree.
        pickerMake.invalidateAll();
        editTextModel.invalidateAll();
        pickerYear.invalidateAll();
        pickerColor.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding has any bit set or if any of the four included
            // bindings has work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (pickerMake.hasPendingBindings()) {
            return true;
        }
        if (editTextModel.hasPendingBindings()) {
            return true;
        }
        if (pickerYear.hasPendingBindings()) {
            return true;
        }
        if (pickerColor.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 78 is the only variable id this binding accepts. Any other id returns false, so the
        // caller can tell that nothing was set.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.roadsideAssistance.ui.viewModel.VehicleSetupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.roadsideAssistance.ui.viewModel.VehicleSetupViewModel ViewModel) {
        // Old LiveData registrations are not dropped here. The next executeBindings re-registers
        // each observed field against the new view model, or against null, which replaces them.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every view-model mask in executeBindings contains 0x400, so the next pass rereads
            // all of the view model's values and rebinds the click adapters.
            mDirtyFlags |= 0x400L;
        }
        // Tells observers of this binding that its viewModel property changed, then schedules
        // executeBindings.
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData registered through updateLiveDataRegistration follows this owner's lifecycle.
        // Each included binding gets the same owner so that its own LiveData-backed values update.
        super.setLifecycleOwner(lifecycleOwner);
        pickerMake.setLifecycleOwner(lifecycleOwner);
        editTextModel.setLifecycleOwner(lifecycleOwner);
        pickerYear.setLifecycleOwner(lifecycleOwner);
        pickerColor.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is either the id given to updateLiveDataRegistration (0 to 3, 5 and 9) or
        // the slot of an included binding (4 and 6 to 8). Each case ORs in bit 1 << id, and an
        // unknown id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVehicleModel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelModelState((androidx.lifecycle.MutableLiveData<com.pelderix.juno.util.InputEditTextState>) object, fieldId);
            case 2 :
                return onChangeViewModelVehicleMake((androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.roadsideAssistance.ui.viewModel.VehicleSetupViewModel.Content>) object, fieldId);
            case 3 :
                return onChangeViewModelVehicleYear((androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.roadsideAssistance.ui.viewModel.VehicleSetupViewModel.Content>) object, fieldId);
            case 4 :
                return onChangeEditTextModel((com.pelderix.juno.databinding.ComponentEditTextLayoutBinding) object, fieldId);
            case 5 :
                return onChangeViewModelIsContinueButtonEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangePickerMake((com.pelderix.juno.databinding.PickerLayoutBinding) object, fieldId);
            case 7 :
                return onChangePickerYear((com.pelderix.juno.databinding.PickerLayoutBinding) object, fieldId);
            case 8 :
                return onChangePickerColor((com.pelderix.juno.databinding.PickerLayoutBinding) object, fieldId);
            case 9 :
                return onChangeViewModelVehicleColor((androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.roadsideAssistance.ui.viewModel.VehicleSetupViewModel.Content>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVehicleModel(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelVehicleModel, int fieldId) {
        // Only fieldId 0 marks the field dirty; any other id returns false and leaves the flags
        // unchanged. The same rule holds in each handler below.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Returning true requests a rebind. In that rebind, mask 0xc01 picks up this bit and
            // refreshes the caption and the model text.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModelModelState(androidx.lifecycle.MutableLiveData<com.pelderix.juno.util.InputEditTextState> ViewModelModelState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 0x2 falls under mask 0xc02, which refreshes caption visibility and the edit text
            // state.
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeViewModelVehicleMake(androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.roadsideAssistance.ui.viewModel.VehicleSetupViewModel.Content> ViewModelVehicleMake, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 0x4 falls under mask 0xc04, which refreshes the make picker's action text.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeViewModelVehicleYear(androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.roadsideAssistance.ui.viewModel.VehicleSetupViewModel.Content> ViewModelVehicleYear, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 0x8 falls under mask 0xc08, which refreshes the year picker's action text.
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean onChangeEditTextModel(com.pelderix.juno.databinding.ComponentEditTextLayoutBinding EditTextModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    private boolean onChangeViewModelIsContinueButtonEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsContinueButtonEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 0x20 falls under mask 0xc20, which refreshes whether the continue button is
            // enabled.
            mDirtyFlags |= 0x20L;
        }
        return true;
    }
    private boolean onChangePickerMake(com.pelderix.juno.databinding.PickerLayoutBinding PickerMake, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }
    private boolean onChangePickerYear(com.pelderix.juno.databinding.PickerLayoutBinding PickerYear, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }
    private boolean onChangePickerColor(com.pelderix.juno.databinding.PickerLayoutBinding PickerColor, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
    }
    private boolean onChangeViewModelVehicleColor(androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.roadsideAssistance.ui.viewModel.VehicleSetupViewModel.Content> ViewModelVehicleColor, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 0x200 falls under mask 0xe00, which refreshes the color picker's action text.
            mDirtyFlags |= 0x200L;
        }
        return true;
    }

    /**
     * Computes each value from the view model first and then writes it to the views, with each
     * write guarded by the same mask as its computation. Values that were not recomputed are
     * therefore never overwritten with defaults. For example, if only 0x20 is set, only
     * continueButton.setEnabled runs.
     */
    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock. Changes that arrive while views are
        // being updated set fresh bits and trigger another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null view model, every value computes to a default: the setup title, the
        // button_continue text, a disabled button, an INVISIBLE caption, the three select prompts
        // on the pickers and no picker click handlers.
        VehicleSetupViewModel viewModel = mViewModel;
        LiveData<String> viewModelVehicleModel = null;
        String viewModelVehicleModelGetValue = null;
        boolean viewModelVehicleModelLengthGt30 = false;
        String editTextModelCaption = null;
        LiveData<InputEditTextState> viewModelModelState = null;
        InputEditTextState viewModelModelStateGetValue = null;
        boolean viewModelModelStateInvalid = false;
        int editTextModelCaptionVisibility = 0;
        LiveData<VehicleSetupViewModel.Content> viewModelVehicleMake = null;
        VehicleSetupViewModel.Content viewModelVehicleMakeGetValue = null;
        String viewModelVehicleMakeName = null;
        boolean viewModelVehicleMakeIsEmpty = false;
        LiveData<VehicleSetupViewModel.Content> viewModelVehicleYear = null;
        VehicleSetupViewModel.Content viewModelVehicleYearGetValue = null;
        String viewModelVehicleYearName = null;
        boolean viewModelVehicleYearIsEmpty = false;
        LiveData<VehicleSetupViewModel.Content> viewModelVehicleColor = null;
        VehicleSetupViewModel.Content viewModelVehicleColorGetValue = null;
        String viewModelVehicleColorName = null;
        boolean viewModelVehicleColorIsEmpty = false;
        ButtonListenerImpl pickerYearOnClick = null;
        ButtonListenerImpl1 pickerMakeOnClick = null;
        ButtonListenerImpl2 pickerColorOnClick = null;
        boolean viewModelIsDisplayedFromSettings = false;
        String textViewTitleText = null;
        String continueButtonText = null;
        LiveData<Boolean> viewModelIsContinueButtonEnabled = null;
        boolean continueButtonEnabled = false;
        String pickerYearAction = null;
        String pickerMakeAction = null;
        String pickerColorAction = null;

        // 0xe2f is the union of all view-model masks (0xc01, 0xc02, 0xc04, 0xc08, 0xc00, 0xc20 and
        // 0xe00). When none of those bits is set, only the full-rebind block and the included
        // bindings can have work.
        if ((dirtyFlags & 0xe2fL) != 0) {


                // For example, a 31-character model gives 31 > 30 and the caption
                // text_exceeds_maximum_length, while 30 characters or a null value (counted as 0)
                // give contains_special_characters. The caption is only chosen here; whether it
                // shows depends on modelState.
                if ((dirtyFlags & 0xc01L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.vehicleModel
                            viewModelVehicleModel = viewModel.getVehicleModel();
                        }
                        // Registering under id 0 even when the LiveData is null replaces any
                        // observer left on a previous view model's vehicleModel.
                        updateLiveDataRegistration(0, viewModelVehicleModel);


                        if (viewModelVehicleModel != null) {
                            // read viewModel.vehicleModel.getValue()
                            viewModelVehicleModelGetValue = viewModelVehicleModel.getValue();
                        }


                        // read viewModel.vehicleModel.getValue().length() > 30
                        viewModelVehicleModelLengthGt30 = (viewModelVehicleModelGetValue != null ? viewModelVehicleModelGetValue.length() : 0) > 30;
                    if((dirtyFlags & 0xc01L) != 0) {
                        if(viewModelVehicleModelLengthGt30) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }


                        // read viewModel.vehicleModel.getValue().length() > 30 ? @string/text_exceeds_maximum_length : @string/contains_special_characters
                        editTextModelCaption = getRoot().getResources().getString(viewModelVehicleModelLengthGt30 ? R.string.text_exceeds_maximum_length : R.string.contains_special_characters);
                }

                // The caption is VISIBLE only when modelState holds INVALID. Any other state, or
                // null, gives INVISIBLE, which hides the caption but keeps its space. The raw
                // state is also passed to the edit text.
                if ((dirtyFlags & 0xc02L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.modelState
                            viewModelModelState = viewModel.getModelState();
                        }
                        updateLiveDataRegistration(1, viewModelModelState);


                        if (viewModelModelState != null) {
                            // read viewModel.modelState.getValue()
                            viewModelModelStateGetValue = viewModelModelState.getValue();
                        }


                        // read viewModel.modelState.getValue() == InputEditTextState.INVALID
                        viewModelModelStateInvalid = viewModelModelStateGetValue == InputEditTextState.INVALID;
                        if((dirtyFlags & 0xc02L) != 0) {
                            if(viewModelModelStateInvalid) {
                                    dirtyFlags |= 0x80000L;
                            }
                            else {
                                    dirtyFlags |= 0x40000L;
                            }
                        }


                        // read viewModel.modelState.getValue() == InputEditTextState.INVALID ? View.VISIBLE : View.INVISIBLE
                        editTextModelCaptionVisibility = viewModelModelStateInvalid ? View.VISIBLE : View.INVISIBLE;
                }

                // A null Content, a null name and an empty name all count as empty here, which
                // later selects the make prompt.
                if ((dirtyFlags & 0xc04L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.vehicleMake
                            viewModelVehicleMake = viewModel.getVehicleMake();
                        }
                        updateLiveDataRegistration(2, viewModelVehicleMake);


                        if (viewModelVehicleMake != null) {
                            // read viewModel.vehicleMake.getValue()
                            viewModelVehicleMakeGetValue = viewModelVehicleMake.getValue();
                        }


                        // getName is only called on a non-null Content, so a null LiveData value
                        // falls through as a null name.
                        if (viewModelVehicleMakeGetValue != null) {
                            // read viewModel.vehicleMake.getValue().name
                            viewModelVehicleMakeName = viewModelVehicleMakeGetValue.getName();
                        }


                        // read TextUtils.isEmpty(viewModel.vehicleMake.getValue().name)
                        viewModelVehicleMakeIsEmpty = TextUtils.isEmpty(viewModelVehicleMakeName);
                    if((dirtyFlags & 0xc04L) != 0) {
                        if(viewModelVehicleMakeIsEmpty) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                }

                if ((dirtyFlags & 0xc08L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.vehicleYear
                            viewModelVehicleYear = viewModel.getVehicleYear();
                        }
                        updateLiveDataRegistration(3, viewModelVehicleYear);


                        if (viewModelVehicleYear != null) {
                            // read viewModel.vehicleYear.getValue()
                            viewModelVehicleYearGetValue = viewModelVehicleYear.getValue();
                        }


                        if (viewModelVehicleYearGetValue != null) {
                            // read viewModel.vehicleYear.getValue().name
                            viewModelVehicleYearName = viewModelVehicleYearGetValue.getName();
                        }


                        // read TextUtils.isEmpty(viewModel.vehicleYear.getValue().name)
                        viewModelVehicleYearIsEmpty = TextUtils.isEmpty(viewModelVehicleYearName);
                    if((dirtyFlags & 0xc08L) != 0) {
                        if(viewModelVehicleYearIsEmpty) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                }

                // Runs only for a new view model or a full rebind, because isDisplayedFromSettings
                // and the method references are read once and not observed. For example, true
                // gives vehicle_information_title and update_vehicle_button, while false gives
                // vehicle_setup_title and button_continue.
                if ((dirtyFlags & 0xc00L) != 0) {

                    // With a null view model the three adapters are not touched, and the pickers
                    // receive null click handlers.
                    if (viewModel != null) {
                            if (mYearClickListener == null) {
                                mYearClickListener = new ButtonListenerImpl();
                            }
                            // read viewModel::onYearClicked
                            pickerYearOnClick = mYearClickListener.setValue(viewModel);

                            if (mMakeClickListener == null) {
                                mMakeClickListener = new ButtonListenerImpl1();
                            }
                            // read viewModel::onMakeClicked
                            pickerMakeOnClick = mMakeClickListener.setValue(viewModel);

                            // read viewModel.isDisplayedFromSettings
                            viewModelIsDisplayedFromSettings = viewModel.isDisplayedFromSettings();

                            if (mColorClickListener == null) {
                                mColorClickListener = new ButtonListenerImpl2();
                            }
                            // read viewModel::onColorClicked
                            pickerColorOnClick = mColorClickListener.setValue(viewModel);
                    }
                    if((dirtyFlags & 0xc00L) != 0) {
                        if(viewModelIsDisplayedFromSettings) {
                                dirtyFlags |= 0x200000L;
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                                dirtyFlags |= 0x400000L;
                        }
                    }


                        // read viewModel.isDisplayedFromSettings ? @string/vehicle_information_title : @string/vehicle_setup_title
                        textViewTitleText = ((viewModelIsDisplayedFromSettings) ? (textViewTitle.getResources().getString(R.string.vehicle_information_title)) : (textViewTitle.getResources().getString(R.string.vehicle_setup_title)));
                        // read viewModel.isDisplayedFromSettings ? @string/update_vehicle_button : @string/button_continue
                        continueButtonText = continueButton.getResources().getString(viewModelIsDisplayedFromSettings ? R.string.update_vehicle_button : R.string.button_continue);
                }
                // safeUnbox turns a null LiveData or a null value into false, so the continue
                // button stays disabled until the view model holds true.
                if ((dirtyFlags & 0xc20L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isContinueButtonEnabled
                            viewModelIsContinueButtonEnabled = viewModel.isContinueButtonEnabled();
                        }
                        updateLiveDataRegistration(5, viewModelIsContinueButtonEnabled);


                        // read ViewDataBinding.safeUnbox(viewModel.isContinueButtonEnabled.getValue())
                        continueButtonEnabled = ViewDataBinding.safeUnbox(viewModelIsContinueButtonEnabled != null ? viewModelIsContinueButtonEnabled.getValue() : null);
                }
                // Follows the same empty-name rule as make and year. For example, a Content named
                // "Blue" shows "Blue" on the color picker, while a blank name shows the
                // select-color prompt.
                if ((dirtyFlags & 0xe00L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.vehicleColor
                            viewModelVehicleColor = viewModel.getVehicleColor();
                        }
                        updateLiveDataRegistration(9, viewModelVehicleColor);


                        if (viewModelVehicleColor != null) {
                            // read viewModel.vehicleColor.getValue()
                            viewModelVehicleColorGetValue = viewModelVehicleColor.getValue();
                        }


                        if (viewModelVehicleColorGetValue != null) {
                            // read viewModel.vehicleColor.getValue().name
                            viewModelVehicleColorName = viewModelVehicleColorGetValue.getName();
                        }


                        // read TextUtils.isEmpty(viewModel.vehicleColor.getValue().name)
                        viewModelVehicleColorIsEmpty = TextUtils.isEmpty(viewModelVehicleColorName);
                    if((dirtyFlags & 0xe00L) != 0) {
                        if(viewModelVehicleColorIsEmpty) {
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L;
                        }
                    }
                }
        }

        // Each picker's action text reuses the name and empty flag computed above, and is rebuilt
        // only when that picker's own mask is set.
        if ((dirtyFlags & 0xc08L) != 0) {

                // read TextUtils.isEmpty(viewModel.vehicleYear.getValue().name) ? @string/picker_action_select_year : viewModel.vehicleYear.getValue().name
                pickerYearAction = ((viewModelVehicleYearIsEmpty) ? (getRoot().getResources().getString(R.string.picker_action_select_year)) : (viewModelVehicleYearName));
        }
        if ((dirtyFlags & 0xc04L) != 0) {

                // read TextUtils.isEmpty(viewModel.vehicleMake.getValue().name) ? @string/picker_action_select_make : viewModel.vehicleMake.getValue().name
                pickerMakeAction = ((viewModelVehicleMakeIsEmpty) ? (getRoot().getResources().getString(R.string.picker_action_select_make)) : (viewModelVehicleMakeName));
        }
        if ((dirtyFlags & 0xe00L) != 0) {

                // read TextUtils.isEmpty(viewModel.vehicleColor.getValue().name) ? @string/picker_action_select_color : viewModel.vehicleColor.getValue().name
                pickerColorAction = ((viewModelVehicleColorIsEmpty) ? (getRoot().getResources().getString(R.string.picker_action_select_color)) : (viewModelVehicleColorName));
        }
        // batch finished
        if ((dirtyFlags & 0x800L) != 0) {
            // api target 1

            this.buttonClose.setOnClickListener(mCallback20);
            // These settings (caption styling, hint, title, input type, picker titles and the two
            // button callbacks) are applied only on a full rebind, not on each data change.
            this.editTextModel.setCaptionColor(getColorFromResource(getRoot(), R.color.adtDanger_500));
            this.editTextModel.setCaptionTextSize(getRoot().getResources().getDimension(R.dimen.textSize_15));
            this.editTextModel.setSearchHint(getRoot().getResources().getString(R.string.edit_text_hint_enter_model));
            this.editTextModel.setSearchInputType(0x1);
            // Passing the previously attached listener lets the call swap it for the current one
            // instead of adding a second. On the first pass the old value is null.
            setBindingInverseListener(this.editTextModel, mOldSearchTextListener, editTextModelSearchTextListener);
            this.editTextModel.setSearchTitle(getRoot().getResources().getString(R.string.edit_text_title_enter_model));
            this.continueButton.setOnClickListener(mCallback21);
            this.pickerColor.setItemPickerTitle(getRoot().getResources().getString(R.string.picker_title_select_color));
            this.pickerMake.setItemPickerTitle(getRoot().getResources().getString(R.string.picker_title_select_make));
            this.pickerYear.setItemPickerTitle(getRoot().getResources().getString(R.string.picker_title_select_year));
        }
        // The caption and the text are set together because both come from vehicleModel.
        if ((dirtyFlags & 0xc01L) != 0) {
            // api target 1

            this.editTextModel.setCaption(editTextModelCaption);
            this.editTextModel.setSearchText(viewModelVehicleModelGetValue);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            // api target 1

            this.editTextModel.setCaptionVisibility(editTextModelCaptionVisibility);
            this.editTextModel.setSimpleEditTextState(viewModelModelStateGetValue);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            // api target 1

            this.continueButton.setEnabled(continueButtonEnabled);
        }
        // Everything here depends only on which view model is set, so it is written under the same
        // 0xc00 mask that computed it.
        if ((dirtyFlags & 0xc00L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.continueButton, continueButtonText);
            this.pickerColor.setOnClick(pickerColorOnClick);
            this.pickerMake.setOnClick(pickerMakeOnClick);
            this.pickerYear.setOnClick(pickerYearOnClick);
            TextViewBindingAdapter.setText(this.textViewTitle, textViewTitleText);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            // api target 1

            this.pickerColor.setPickerAction(pickerColorAction);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            // api target 1

            this.pickerMake.setPickerAction(pickerMakeAction);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            // api target 1

            this.pickerYear.setPickerAction(pickerYearAction);
        }
        // Recorded only after the attach above, so the next full rebind knows which listener is
        // currently on the edit text.
        if ((dirtyFlags & 0x800L) != 0) {
            mOldSearchTextListener = editTextModelSearchTextListener;
        }
        // The included bindings run last, so the values just set on them are bound in this same
        // pass.
        executeBindingsOn(pickerMake);
        executeBindingsOn(editTextModel);
        executeBindingsOn(pickerYear);
        executeBindingsOn(pickerColor);
    }
    // Listener Stub Implementations
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener{
        private com.pelderix.juno.features.roadsideAssistance.ui.viewModel.VehicleSetupViewModel value;
        /**
         * Retargets the shared adapter. It returns null for a null view model, so the picker gets
         * no click handler rather than one whose handleClick would dereference null.
         */
        public ButtonListenerImpl setValue(com.pelderix.juno.features.roadsideAssistance.ui.viewModel.VehicleSetupViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            // Calls the view model captured by the last setValue, not mViewModel as it is at click
            // time.
            this.value.onYearClicked();
        }
    }
    /**
     * Follows the same retargeting pattern as ButtonListenerImpl, forwarding clicks on the make
     * picker to onMakeClicked.
     */
    public static class ButtonListenerImpl1 implements com.pelderix.juno.util.components.ButtonListener{
        private com.pelderix.juno.features.roadsideAssistance.ui.viewModel.VehicleSetupViewModel value;
        public ButtonListenerImpl1 setValue(com.pelderix.juno.features.roadsideAssistance.ui.viewModel.VehicleSetupViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            this.value.onMakeClicked();
        }
    }
    /**
     * Follows the same retargeting pattern as ButtonListenerImpl, forwarding clicks on the color
     * picker to onColorClicked.
     */
    public static class ButtonListenerImpl2 implements com.pelderix.juno.util.components.ButtonListener{
        private com.pelderix.juno.features.roadsideAssistance.ui.viewModel.VehicleSetupViewModel value;
        public ButtonListenerImpl2 setValue(com.pelderix.juno.features.roadsideAssistance.ui.viewModel.VehicleSetupViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            this.value.onColorClicked();
        }
    }

    /**
     * mViewModel is read at click time, so a click made while no view model is set does nothing.
     * Any sourceId other than 1 or 2 is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.pelderix.juno.features.roadsideAssistance.ui.viewModel.VehicleSetupViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Source id 1 is the close button's callback.
                    viewModel.onCloseClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.pelderix.juno.features.roadsideAssistance.ui.viewModel.VehicleSetupViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Source id 2 is the continue button's callback.
                    viewModel.onContinueClicked();
                }
                break;
            }
        }
    }
}
