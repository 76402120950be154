/*
 * Connects the views of the add-or-edit spot location screen to an AddOrEditSpotLocationViewModel,
 * pushing LiveData values into views and pushing user edits back. Each observed LiveData, each
 * included binding, the view model itself and a full-refresh marker own one bit in mDirtyFlags.
 * Change callbacks set those bits under a lock and request a rebind. executeBindings later takes a
 * snapshot of the bits and refreshes only the views whose masks share a bit with it. Three inverse
 * listeners write seek bar progress, spot name input and search text back into the view model's
 * MutableLiveData, and seven click callbacks all go through _internalCallbackOnClick, which picks
 * a view model method by source id.
 */
package com.pelderix.juno.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.pelderix.juno.R;
import com.pelderix.juno.features.groups.viewModel.AddOrEditSpotLocationViewModel;
import com.pelderix.juno.services.mapService.AppSpot;
import com.pelderix.juno.util.InputEditTextState;

/**
 * Also acts as the click Listener, so each OnClickListener built in the constructor calls back
 * into _internalCallbackOnClick with its own source id.
 */
public class AddOrEditSpotLocationFragmentBindingImpl extends AddOrEditSpotLocationFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    /**
     * Describes the two included layouts: slot 2 holds the header layout, whose binding lands in
     * slot 15, and slot 8 holds the edit-text layout, whose binding lands in slot 16.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expressions to fixed slots 17 to 22, so mapBindings can
     * still hand those views to the base class constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 23 must equal the count passed to mapBindings and cover the highest slot index
        // used, which is 22.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(2, 
            new String[] {"header_transparent_layout_v3"},
            new int[] {15},
            new int[] {com.pelderix.juno.R.layout.header_transparent_layout_v3});
        sIncludes.setIncludes(8, 
            new String[] {"edit_text_layout"},
            new int[] {16},
            new int[] {com.pelderix.juno.R.layout.edit_text_layout});
        // These slots come after the include slots 15 and 16, so no two views share an index in
        // the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelderix.juno.R.id.main_layout, 17);
        sViewsWithIds.put(com.pelderix.juno.R.id.groupMap, 18);
        sViewsWithIds.put(com.pelderix.juno.R.id.edit_spot_radius_title, 19);
        sViewsWithIds.put(com.pelderix.juno.R.id.edit_spot_name_title, 20);
        sViewsWithIds.put(com.pelderix.juno.R.id.edit_spot_icon_title, 21);
        sViewsWithIds.put(com.pelderix.juno.R.id.rv_spot_icons, 22);
    }
    // views
    @NonNull
    private final CoordinatorLayout mboundView0;
    /**
     * Shows the selected radius text, refreshed with the seek bar under mask 0x308.
     */
    @NonNull
    private final TextView mboundView10;
    /**
     * Visible only while a current spot exists, and hidden together with editSpotBottomSheet
     * otherwise.
     */
    @NonNull
    private final ConstraintLayout mboundView12;
    /**
     * Clicking it sends source id 2, which collapses the bottom sheet; it is VISIBLE only while
     * the sheet is expanded and GONE otherwise.
     */
    @NonNull
    private final ImageView mboundView3;
    // callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback57;
    /**
     * The number suffixes do not match the source ids: mCallback57 carries id 4, 58 id 3, 59 id 2,
     * 60 id 7, 61 id 5, 62 id 1 and 63 id 6, as set in the constructor.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback58;
    @Nullable
    private final android.view.View.OnClickListener mCallback59;
    @Nullable
    private final android.view.View.OnClickListener mCallback60;
    @Nullable
    private final android.view.View.OnClickListener mCallback61;
    @Nullable
    private final android.view.View.OnClickListener mCallback62;
    @Nullable
    private final android.view.View.OnClickListener mCallback63;
    // variables
    private ButtonListenerImpl mViewModelOnBackClickedButtonListener;
    /**
     * Holds the spot-name inverse listener last installed on the included input binding, so the
     * next setBindingInverseListener call can replace it; it is null until the first full pass
     * ends.
     */
    private androidx.databinding.InverseBindingListener mOldInputTextListener_new;
    /**
     * Writes the seek bar's raw progress into viewModel.newSpotRadius. The 250 offset used for
     * display is not applied here, so the stored value stays within 0..9750, the max set in
     * executeBindings.
     */
    private androidx.databinding.InverseBindingListener editRadiusSeekBarProgressListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newSpotRadius.getValue()
            //         is viewModel.newSpotRadius.setValue((int) progress)
            int progress = AddOrEditSpotLocationFragmentBindingImpl.this.editRadiusSeekBar.getProgress();
            // localize variables for thread safety
            // viewModel.newSpotRadius != null
            boolean viewModelNewSpotRadiusJavaLangObjectNull = false;
            // viewModel
            com.pelderix.juno.features.groups.viewModel.AddOrEditSpotLocationViewModel viewModel = mViewModel;
            // viewModel.newSpotRadius
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelNewSpotRadius = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // If the view model or its LiveData is null, the edit is dropped: nothing is stored
            // and no error is raised.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelNewSpotRadius = viewModel.getNewSpotRadius();

                viewModelNewSpotRadiusJavaLangObjectNull = (viewModelNewSpotRadius) != (null);
                if (viewModelNewSpotRadiusJavaLangObjectNull) {




                    // Setting the value fires the observer on registration 3, which sets bit 0x8;
                    // the next pass then pushes the same progress back to the seek bar and
                    // refreshes the radius text.
                    viewModelNewSpotRadius.setValue(((int) (progress)));
                }
            }
        }
    };
    /**
     * Reads the included edit-text binding's current input text and stores it in
     * viewModel.newSpotName; this is the object passed to setBindingInverseListener during the
     * full rebind.
     */
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener inputEditSpotNameInputTextListener = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(40) {
        @Override
        public void onChange() {
            // Inverse of viewModel.newSpotName.getValue()
            //         is viewModel.newSpotName.setValue((String) inputText)
            java.lang.String inputText = inputEditSpotName.getInputText();
            // localize variables for thread safety
            // viewModel.newSpotName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNewSpotName = null;
            // viewModel.newSpotName != null
            boolean viewModelNewSpotNameJavaLangObjectNull = false;
            // viewModel
            com.pelderix.juno.features.groups.viewModel.AddOrEditSpotLocationViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // The name LiveData is fetched again on every edit rather than cached, so a view
                // model swapped in by setViewModel receives later edits.
                viewModelNewSpotName = viewModel.getNewSpotName();

                viewModelNewSpotNameJavaLangObjectNull = (viewModelNewSpotName) != (null);
                if (viewModelNewSpotNameJavaLangObjectNull) {




                    // The stored name feeds registration 6, so it returns to the input through
                    // setInputText on the next pass.
                    viewModelNewSpotName.setValue(((java.lang.String) (inputText)));
                }
            }
        }
    };
    /**
     * Installed as the after-text-changed hook on searchViewText, so each text change copies the
     * string into viewModel.locationAddress.
     */
    private androidx.databinding.InverseBindingListener searchViewTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.locationAddress.getValue()
            //         is viewModel.locationAddress.setValue((String) ((TextView) dataBindingTrampoline).getText())
            java.lang.String dataBindingTrampolineGetText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchViewText);
            // localize variables for thread safety
            // viewModel.locationAddress
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLocationAddress = null;
            // viewModel.locationAddress != null
            boolean viewModelLocationAddressJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.pelderix.juno.features.groups.viewModel.AddOrEditSpotLocationViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelLocationAddress = viewModel.getLocationAddress();

                viewModelLocationAddressJavaLangObjectNull = (viewModelLocationAddress) != (null);
                if (viewModelLocationAddressJavaLangObjectNull) {




                    // Setting the address re-runs the 0x380 block, which switches the container
                    // background, the start icon and the close icon's visibility according to
                    // whether the text is empty.
                    viewModelLocationAddress.setValue(((java.lang.String) (dataBindingTrampolineGetText)));
                }
            }
        }
    };

    /**
     * Starts with every bit set, so the binding reports pending work before the constructor's
     * invalidateAll replaces the value with 0x200.
     */
    private long mDirtyFlags = -1L;

    /**
     * Maps the root's tagged children into a 23-slot array and passes it to the private
     * constructor.
     */
    public AddOrEditSpotLocationFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private AddOrEditSpotLocationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of local observer slots, matching ids 0 to 7 used by onFieldChange
        // and updateLiveDataRegistration; each remaining argument hands one slot's view to a base
        // binding field, in order.
        super(bindingComponent, root, 8
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[13]
            , (android.widget.SeekBar) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (com.google.android.gms.maps.MapView) bindings[18]
            , (com.pelderix.juno.databinding.HeaderTransparentLayoutV3Binding) bindings[15]
            , (com.pelderix.juno.databinding.EditTextLayoutBinding) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[9]
            );
        // Clears the tag each bound view carried for mapping, now that the bindings array has been
        // built.
        this.buttonCurrentLocation.setTag(null);
        this.buttonDeleteSpot.setTag(null);
        this.buttonNext.setTag(null);
        this.buttonSaveChanges.setTag(null);
        this.editRadiusSeekBar.setTag(null);
        this.editSpotBottomSheet.setTag(null);
        // Registers the included bindings as children of this one, so their rebinds are tied to
        // it.
        setContainedBinding(this.header);
        setContainedBinding(this.inputEditSpotName);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.searchLocationLayout.setTag(null);
        this.searchViewCloseIcon.setTag(null);
        this.searchViewContainer.setTag(null);
        this.searchViewText.setTag(null);
        this.tabEditSpot.setTag(null);
        // Lets this binding be found again from its root view.
        setRootTag(root);
        // listeners
        mCallback57 = new com.pelderix.juno.generated.callback.OnClickListener(this, 4);
        // Each OnClickListener wraps this binding and a source id; the id, not the field name,
        // decides which view model method runs.
        mCallback58 = new com.pelderix.juno.generated.callback.OnClickListener(this, 3);
        mCallback60 = new com.pelderix.juno.generated.callback.OnClickListener(this, 7);
        mCallback62 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        mCallback61 = new com.pelderix.juno.generated.callback.OnClickListener(this, 5);
        mCallback59 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        mCallback63 = new com.pelderix.juno.generated.callback.OnClickListener(this, 6);
        // Schedules the first full bind. The callbacks must already exist here, because the 0x200
        // pass installs them on the views.
        invalidateAll();
    }

    /**
     * Resets the flags to the single full-rebind bit 0x200, which every mask in executeBindings
     * includes, so the next pass refreshes every view and installs the listeners. The included
     * bindings are invalidated too, so their own state is rebuilt.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here because 0x200 already covers every group that an
                // OR would add.
                mDirtyFlags = 0x200L;
        }
        // Both included bindings must be invalidated here, because their own flags are separate
        // from this binding's mDirtyFlags.
        header.invalidateAll();
        inputEditSpotName.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock guards only this binding's own flags; the included bindings are asked
        // afterwards, outside it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in either included binding counts, even when this binding's flags are
        // zero.
        if (header.hasPendingBindings()) {
            return true;
        }
        if (inputEditSpotName.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 78 is the only variable this binding accepts, and it routes to setViewModel; an
        // object of another type with this id fails at the cast with ClassCastException.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.groups.viewModel.AddOrEditSpotLocationViewModel) variable);
        }
        else {
            // Any other id returns false, so the caller knows the variable was not applied.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model and sets bit 0x100, which every view-model-derived mask includes, so
     * the next pass re-reads every LiveData and re-registers observers on the new instance. A null
     * view model leaves the views bound to null, false or zero defaults.
     */
    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.groups.viewModel.AddOrEditSpotLocationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Tells observers of this binding that property 78 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    /**
     * Passes the owner on to both included bindings, so their LiveData observers follow the same
     * lifecycle as this binding's.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        inputEditSpotName.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed object reports a change. localFieldId is the slot used at
     * registration, so case 1 matches updateLiveDataRegistration(1, spotNameState) and likewise
     * for 3 to 7, while cases 0 and 2 are the included bindings. True means a bit was set and a
     * rebind is wanted.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.pelderix.juno.databinding.HeaderTransparentLayoutV3Binding) object, fieldId);
            case 1 :
                return onChangeViewModelSpotNameState((androidx.lifecycle.MutableLiveData<com.pelderix.juno.util.InputEditTextState>) object, fieldId);
            case 2 :
                return onChangeInputEditSpotName((com.pelderix.juno.databinding.EditTextLayoutBinding) object, fieldId);
            case 3 :
                return onChangeViewModelNewSpotRadius((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelCurrentSpot((androidx.lifecycle.MutableLiveData<com.pelderix.juno.services.mapService.AppSpot>) object, fieldId);
            case 5 :
                return onChangeViewModelIsSpotBottomSheetExpanded((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelNewSpotName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelLocationAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        // Unknown slot ids are ignored and return false.
        return false;
    }
    /**
     * Only fieldId 0 sets the header bit 0x1; any other field id returns false and requests
     * nothing.
     */
    private boolean onChangeHeader(com.pelderix.juno.databinding.HeaderTransparentLayoutV3Binding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as above: fieldId 0 sets 0x2, which masks 0x302 in executeBindings pick up to
     * refresh the save button and the input caption.
     */
    private boolean onChangeViewModelSpotNameState(androidx.lifecycle.MutableLiveData<com.pelderix.juno.util.InputEditTextState> ViewModelSpotNameState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4 for the included input binding; no value block below tests this bit, and the
     * included binding refreshes itself through executeBindingsOn.
     */
    private boolean onChangeInputEditSpotName(com.pelderix.juno.databinding.EditTextLayoutBinding InputEditSpotName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, which the 0x308 blocks use to update the seek bar progress and the radius text.
     */
    private boolean onChangeViewModelNewSpotRadius(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelNewSpotRadius, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x10, which the 0x310 blocks use to update the Next button, the edit views and the
     * header title.
     */
    private boolean onChangeViewModelCurrentSpot(androidx.lifecycle.MutableLiveData<com.pelderix.juno.services.mapService.AppSpot> ViewModelCurrentSpot, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x20, which the 0x320 blocks use to update the backgrounds and the visibility that
     * depend on whether the sheet is expanded.
     */
    private boolean onChangeViewModelIsSpotBottomSheetExpanded(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSpotBottomSheetExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x40, which the 0x340 blocks use to push the name into the input field.
     */
    private boolean onChangeViewModelNewSpotName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNewSpotName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x80, which the 0x380 blocks use to restyle the search view.
     */
    private boolean onChangeViewModelLocationAddress(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLocationAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Computes every derived value first, then writes to the views in a second phase; each step is
     * gated by the same mask that computed its value. Each mask combines a group bit with 0x100
     * and 0x200, so a group refreshes when its LiveData, the view model or everything changed.
     * Example: a radius change sets 0x8, 0x8 & 0x308 is non-zero, and only the seek bar and the
     * radius text update.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change that arrives while views are
        // being written sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once, so the whole pass works on one instance even if
        // setViewModel runs meanwhile.
        AddOrEditSpotLocationViewModel viewModel = mViewModel;
        ButtonListenerImpl viewModelOnBackClickedButtonListener = null;
        InputEditTextState viewModelSpotNameStateGetValue = null;
        boolean viewModelSpotNameStateValid = false;
        int viewModelSpotNameStateInvalidViewVISIBLEViewINVISIBLE = 0;
        int viewModelNewSpotRadiusSafeUnbox = 0;
        String selectedRadiusText = null;
        AppSpot viewModelCurrentSpotGetValue = null;
        boolean viewModelCurrentSpotNull = false;
        int viewModelCurrentSpotNullViewGONEViewVISIBLE = 0;
        int viewModelCurrentSpotNullViewVISIBLEViewGONE = 0;
        String viewModelCurrentSpotGetValueGetName = null;
        String headerTextTitle = null;
        int viewModelIsSpotBottomSheetExpandedViewVISIBLEViewGONE = 0;
        int viewModelIsSpotBottomSheetExpandedViewINVISIBLEViewVISIBLE = 0;
        Drawable searchLocationLayoutBackground = null;
        Drawable editSpotBottomSheetBackground = null;
        String viewModelNewSpotNameGetValue = null;
        String viewModelLocationAddressGetValue = null;
        int viewModelLocationAddressEmptyViewGONEViewVISIBLE = 0;
        Drawable searchViewContainerBackground = null;
        Drawable searchViewTextDrawableStart = null;

        // 0x3fa joins the view model bit, the full-rebind bit and all LiveData bits; a change that
        // sets only 0x1 or 0x4 skips value computation, since those bindings execute themselves at
        // the end.
        if ((dirtyFlags & 0x3faL) != 0) {


                // The back-click adapter depends only on the view model, so it is rebuilt under
                // 0x300.
                if ((dirtyFlags & 0x300L) != 0) {

                        if (viewModel != null) {
                            // read viewModel::onBackClicked
                            if (mViewModelOnBackClickedButtonListener == null) {
                                // One ButtonListenerImpl is reused across passes; setValue swaps
                                // in the current view model.
                                mViewModelOnBackClickedButtonListener = new ButtonListenerImpl();
                            }
                            viewModelOnBackClickedButtonListener = mViewModelOnBackClickedButtonListener.setValue(viewModel);
                        }
                }
            if ((dirtyFlags & 0x302L) != 0) {
                LiveData<InputEditTextState> viewModelSpotNameState = null;

                if (viewModel != null) {
                    // read viewModel.spotNameState
                    viewModelSpotNameState = viewModel.getSpotNameState();
                }
                // Moves observer slot 1 onto the current LiveData, or clears it when the LiveData
                // is null, so switching view models does not keep observing the old one.
                updateLiveDataRegistration(1, viewModelSpotNameState);


                if (viewModelSpotNameState != null) {
                    // read viewModel.spotNameState.getValue()
                    viewModelSpotNameStateGetValue = viewModelSpotNameState.getValue();
                }


                // read viewModel.spotNameState.getValue() == InputEditTextState.VALID
                viewModelSpotNameStateValid = (viewModelSpotNameStateGetValue) == (InputEditTextState.VALID);
                // read viewModel.spotNameState.getValue() == InputEditTextState.INVALID
                boolean viewModelSpotNameStateInvalid = (viewModelSpotNameStateGetValue) == (InputEditTextState.INVALID);
                // The high bits set here and in the later blocks record which branch this pass
                // took; they change only the local copy, never mDirtyFlags.
                if((dirtyFlags & 0x302L) != 0) {
                    if(viewModelSpotNameStateInvalid) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                // read viewModel.spotNameState.getValue() == InputEditTextState.INVALID ? View.VISIBLE : View.INVISIBLE
                viewModelSpotNameStateInvalidViewVISIBLEViewINVISIBLE = ((viewModelSpotNameStateInvalid) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x308L) != 0) {
                LiveData<Integer> viewModelNewSpotRadius = null;
                Integer viewModelNewSpotRadiusGetValue = null;

                if (viewModel != null) {
                    // read viewModel.newSpotRadius
                    viewModelNewSpotRadius = viewModel.getNewSpotRadius();
                }
                updateLiveDataRegistration(3, viewModelNewSpotRadius);


                // A null radius unboxes to 0, so the text shows 250; progress 9750, the seek bar
                // max, shows 10000.
                if (viewModelNewSpotRadius != null) {
                    // read viewModel.newSpotRadius.getValue()
                    viewModelNewSpotRadiusGetValue = viewModelNewSpotRadius.getValue();
                }

                // read safeUnbox(viewModel.newSpotRadius.getValue())
                viewModelNewSpotRadiusSafeUnbox = ViewDataBinding.safeUnbox(viewModelNewSpotRadiusGetValue);


                // the shown radius is the seek bar progress offset by 250
                selectedRadiusText = mboundView10.getResources().getString(R.string.selected_radius, viewModelNewSpotRadiusSafeUnbox + 250);
            }
            // A null current spot means adding a new spot: Next is visible, the bottom-sheet edit
            // views are hidden and a generic title is used. A non-null spot shows the edit views
            // and uses the spot's name as the title.
            if ((dirtyFlags & 0x310L) != 0) {
                LiveData<AppSpot> viewModelCurrentSpot = null;

                if (viewModel != null) {
                    // read viewModel.currentSpot
                    viewModelCurrentSpot = viewModel.getCurrentSpot();
                }
                updateLiveDataRegistration(4, viewModelCurrentSpot);


                if (viewModelCurrentSpot != null) {
                    // read viewModel.currentSpot.getValue()
                    viewModelCurrentSpotGetValue = viewModelCurrentSpot.getValue();
                }


                // read viewModel.currentSpot.getValue() == null
                viewModelCurrentSpotNull = (viewModelCurrentSpotGetValue) == (null);
                // Bit 0x100000 marks the non-null branch and gates the read of the spot's name
                // below.
                if((dirtyFlags & 0x310L) != 0) {
                    if(viewModelCurrentSpotNull) {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x10000000L;
                    }
                }


                // read viewModel.currentSpot.getValue() == null ? View.GONE : View.VISIBLE
                viewModelCurrentSpotNullViewGONEViewVISIBLE = ((viewModelCurrentSpotNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.currentSpot.getValue() == null ? View.VISIBLE : View.GONE
                viewModelCurrentSpotNullViewVISIBLEViewGONE = ((viewModelCurrentSpotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // When the sheet is expanded, the collapse icon is visible, the header's left button
            // and the tab are hidden, and both backgrounds switch to the full white drawable; when
            // collapsed, the rounded drawables are used instead. A null Boolean unboxes to false
            // and counts as collapsed.
            if ((dirtyFlags & 0x320L) != 0) {
                LiveData<Boolean> viewModelIsSpotBottomSheetExpanded = null;
                Boolean viewModelIsSpotBottomSheetExpandedGetValue = null;

                if (viewModel != null) {
                    // read viewModel.isSpotBottomSheetExpanded
                    viewModelIsSpotBottomSheetExpanded = viewModel.isSpotBottomSheetExpanded();
                }
                updateLiveDataRegistration(5, viewModelIsSpotBottomSheetExpanded);


                if (viewModelIsSpotBottomSheetExpanded != null) {
                    // read viewModel.isSpotBottomSheetExpanded.getValue()
                    viewModelIsSpotBottomSheetExpandedGetValue = viewModelIsSpotBottomSheetExpanded.getValue();
                }

                // read safeUnbox(viewModel.isSpotBottomSheetExpanded.getValue())
                boolean viewModelIsSpotBottomSheetExpandedSafeUnbox = ViewDataBinding.safeUnbox(viewModelIsSpotBottomSheetExpandedGetValue);
                if((dirtyFlags & 0x320L) != 0) {
                    if(viewModelIsSpotBottomSheetExpandedSafeUnbox) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x1000000L;
                    }
                }


                // read safeUnbox(viewModel.isSpotBottomSheetExpanded.getValue()) ? View.VISIBLE : View.GONE
                viewModelIsSpotBottomSheetExpandedViewVISIBLEViewGONE = ((viewModelIsSpotBottomSheetExpandedSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                Context searchLocationLayoutContext = searchLocationLayout.getContext();
                if(viewModelIsSpotBottomSheetExpandedSafeUnbox) {
                    // read viewModel.isSpotBottomSheetExpanded.getValue() ? @drawable/bg_white_full : @drawable/bg_white_bottom_rounded_corners
                    searchLocationLayoutBackground = AppCompatResources.getDrawable(searchLocationLayoutContext, R.drawable.bg_white_full);
                }
                else {
                    searchLocationLayoutBackground = AppCompatResources.getDrawable(searchLocationLayoutContext, R.drawable.bg_white_bottom_rounded_corners);
                }

                // read safeUnbox(viewModel.isSpotBottomSheetExpanded.getValue()) ? View.INVISIBLE : View.VISIBLE
                viewModelIsSpotBottomSheetExpandedViewINVISIBLEViewVISIBLE = ((viewModelIsSpotBottomSheetExpandedSafeUnbox) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                if(viewModelIsSpotBottomSheetExpandedSafeUnbox) {
                    // read viewModel.isSpotBottomSheetExpanded.getValue() ? @drawable/bg_white_full : @drawable/rounded_corner_background
                    editSpotBottomSheetBackground = AppCompatResources.getDrawable(editSpotBottomSheet.getContext(), R.drawable.bg_white_full);
                }
                else {
                    editSpotBottomSheetBackground = AppCompatResources.getDrawable(editSpotBottomSheet.getContext(), R.drawable.rounded_corner_background);
                }
            }
            // Only reads the name here; it reaches the input through setInputText in the write
            // phase.
            if ((dirtyFlags & 0x340L) != 0) {
                LiveData<String> viewModelNewSpotName = null;

                if (viewModel != null) {
                    // read viewModel.newSpotName
                    viewModelNewSpotName = viewModel.getNewSpotName();
                }
                updateLiveDataRegistration(6, viewModelNewSpotName);


                if (viewModelNewSpotName != null) {
                    // read viewModel.newSpotName.getValue()
                    viewModelNewSpotNameGetValue = viewModelNewSpotName.getValue();
                }
            }
            // A null address leaves isEmpty false, so it takes the non-empty branch: blue-stroke
            // background, close icon visible, no start icon, and the text set to null. An empty
            // string gives the gray background and the search icon, and hides the close icon.
            if ((dirtyFlags & 0x380L) != 0) {
                LiveData<String> viewModelLocationAddress = null;
                boolean viewModelLocationAddressValueIsEmpty = false;

                if (viewModel != null) {
                    // read viewModel.locationAddress
                    viewModelLocationAddress = viewModel.getLocationAddress();
                }
                updateLiveDataRegistration(7, viewModelLocationAddress);


                if (viewModelLocationAddress != null) {
                    // read viewModel.locationAddress.getValue()
                    viewModelLocationAddressGetValue = viewModelLocationAddress.getValue();
                }


                if (viewModelLocationAddressGetValue != null) {
                    // read viewModel.locationAddress.getValue().isEmpty()
                    viewModelLocationAddressValueIsEmpty = viewModelLocationAddressGetValue.isEmpty();
                }
                if((dirtyFlags & 0x380L) != 0) {
                    if(viewModelLocationAddressValueIsEmpty) {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x40000000L;
                    }
                }


                if(viewModelLocationAddressValueIsEmpty) {
                    // read viewModel.locationAddress.getValue().isEmpty() ? @drawable/bg_search_view_gray : @drawable/bg_search_view_blue_stroke
                    searchViewContainerBackground = AppCompatResources.getDrawable(searchViewContainer.getContext(), R.drawable.bg_search_view_gray);
                }
                else {
                    searchViewContainerBackground = AppCompatResources.getDrawable(searchViewContainer.getContext(), R.drawable.bg_search_view_blue_stroke);
                }
                // read viewModel.locationAddress.getValue().isEmpty() ? View.GONE : View.VISIBLE
                viewModelLocationAddressEmptyViewGONEViewVISIBLE = ((viewModelLocationAddressValueIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                if(viewModelLocationAddressValueIsEmpty) {
                    // read viewModel.locationAddress.getValue().isEmpty() ? @drawable/ic_search : null
                    searchViewTextDrawableStart = AppCompatResources.getDrawable(searchViewText.getContext(), R.drawable.ic_search);
                }
                else {
                    searchViewTextDrawableStart = null;
                }
            }
        }
        // The name is read only when the non-null branch bit 0x100000 was set this pass, so
        // getName is never called for a missing spot.
        if ((dirtyFlags & 0x100000L) != 0) {

                if (viewModelCurrentSpotGetValue != null) {
                    // read viewModel.currentSpot.getValue().getName()
                    viewModelCurrentSpotGetValueGetName = viewModelCurrentSpotGetValue.getName();
                }
        }
        // Example: with no current spot the title is the select_spot_location_title string; with a
        // spot named Home the title is Home.
        if ((dirtyFlags & 0x310L) != 0) {

                // read viewModel.currentSpot.getValue() == null ? @string/select_spot_location_title : viewModel.currentSpot.getValue().getName()
                headerTextTitle = ((viewModelCurrentSpotNull) ? (getRoot().getResources().getString(R.string.select_spot_location_title)) : (viewModelCurrentSpotGetValueGetName));
        }
        // Runs only on a full rebind. The listeners, the seek bar max, the header styling and the
        // input field's caption, sizes, hint and limits do not depend on view model values.
        if ((dirtyFlags & 0x200L) != 0) {

            this.buttonCurrentLocation.setOnClickListener(mCallback61);
            this.buttonDeleteSpot.setOnClickListener(mCallback60);
            this.buttonNext.setOnClickListener(mCallback62);
            this.buttonSaveChanges.setOnClickListener(mCallback63);
            // A max of 9750 plus the display offset of 250 caps the shown radius at 10000.
            this.editRadiusSeekBar.setMax(9750);
            // Only the progress inverse listener is attached; the other three seek bar hooks are
            // null.
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.editRadiusSeekBar, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch) null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch) null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged) null, editRadiusSeekBarProgressListener);
            this.header.setHeaderIconsTint(androidx.databinding.ViewDataBinding.getColorFromResource(getRoot(), R.color.adtGrey_900));
            this.header.setRightButtonVisibility(android.view.View.INVISIBLE);
            this.header.setSubtitleVisibility(android.view.View.GONE);
            this.inputEditSpotName.setCaption(getRoot().getResources().getString(R.string.text_verification_error));
            this.inputEditSpotName.setCaptionColor(androidx.databinding.ViewDataBinding.getColorFromResource(getRoot(), R.color.adtError));
            this.inputEditSpotName.setCaptionTextSize(getRoot().getResources().getDimension(R.dimen.textSize_10));
            this.inputEditSpotName.setContentTextSize(getRoot().getResources().getDimension(R.dimen.textSize_18));
            this.inputEditSpotName.setEnableEditText(true);
            this.inputEditSpotName.setHint(getRoot().getResources().getString(R.string.hint_spot_name));
            // Passes the previous listener so the included binding can swap it for the current
            // one; on the first pass the previous one is null.
            androidx.databinding.ViewDataBinding.setBindingInverseListener(this.inputEditSpotName, mOldInputTextListener_new, inputEditSpotNameInputTextListener);
            this.inputEditSpotName.setInputType(8289);
            this.inputEditSpotName.setMaxLength(255);
            this.inputEditSpotName.setTitleVisibility(android.view.View.GONE);
            this.mboundView3.setOnClickListener(mCallback59);
            this.searchViewCloseIcon.setOnClickListener(mCallback57);
            this.searchViewText.setOnClickListener(mCallback58);
            // Attaches searchViewTextListener as the after-change hook, so typing writes back to
            // locationAddress.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchViewText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchViewTextListener);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // buttonNext is the opposite of the edit views: it is VISIBLE exactly when they are
            // GONE.
            this.buttonNext.setVisibility(viewModelCurrentSpotNullViewVISIBLEViewGONE);
            this.editSpotBottomSheet.setVisibility(viewModelCurrentSpotNullViewGONEViewVISIBLE);
            this.header.setTextTitle(headerTextTitle);
            this.mboundView12.setVisibility(viewModelCurrentSpotNullViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // Save is enabled only for VALID; null and every other state disable it. The caption
            // is VISIBLE only for INVALID and INVISIBLE otherwise, which keeps its layout space.
            this.buttonSaveChanges.setEnabled(viewModelSpotNameStateValid);
            this.inputEditSpotName.setCaptionVisibility(viewModelSpotNameStateInvalidViewVISIBLEViewINVISIBLE);
            this.inputEditSpotName.setState(viewModelSpotNameStateGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // SeekBarBindingAdapter changes the progress only when it differs, so echoing back the
            // value the inverse listener just stored does not loop.
            SeekBarBindingAdapter.setProgress(this.editRadiusSeekBar, viewModelNewSpotRadiusSafeUnbox);
            TextViewBindingAdapter.setText(this.mboundView10, selectedRadiusText);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            ViewBindingAdapter.setBackground(this.editSpotBottomSheet, editSpotBottomSheetBackground);
            // The header's left button and tabEditSpot share one value: both are INVISIBLE while
            // the sheet is expanded, when mboundView3 takes over collapsing.
            this.header.setLeftButtonVisibility(viewModelIsSpotBottomSheetExpandedViewINVISIBLEViewVISIBLE);
            this.mboundView3.setVisibility(viewModelIsSpotBottomSheetExpandedViewVISIBLEViewGONE);
            ViewBindingAdapter.setBackground(this.searchLocationLayout, searchLocationLayoutBackground);
            this.tabEditSpot.setVisibility(viewModelIsSpotBottomSheetExpandedViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // A null view model gives a null listener, because setValue returns null for null.
            this.header.setLeftClickListener(viewModelOnBackClickedButtonListener);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            // The included binding applies this on its own pass at the end of this method.
            this.inputEditSpotName.setInputText(viewModelNewSpotNameGetValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            this.searchViewCloseIcon.setVisibility(viewModelLocationAddressEmptyViewGONEViewVISIBLE);
            ViewBindingAdapter.setBackground(this.searchViewContainer, searchViewContainerBackground);
            TextViewBindingAdapter.setDrawableStart(this.searchViewText, searchViewTextDrawableStart);
            // TextViewBindingAdapter.setText skips text that has not changed, so the string echoed
            // back from searchViewTextListener does not start another round.
            TextViewBindingAdapter.setText(this.searchViewText, viewModelLocationAddressGetValue);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // Recorded after setBindingInverseListener, so the next full rebind knows which
            // listener to replace.
            mOldInputTextListener_new = inputEditSpotNameInputTextListener;
        }
        // Included bindings run after this binding has pushed the title, state, caption and input
        // text into them, so those values take effect in this same pass.
        executeBindingsOn(header);
        executeBindingsOn(inputEditSpotName);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.pelderix.juno.features.groups.viewModel.AddOrEditSpotLocationViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Source ids map to actions: 1 next, 2 collapse bottom sheet, 3 search view, 4 clear
        // search, 5 current location, 6 save changes and 7 delete spot. A click made while the
        // view model is null does nothing, and an unknown id falls through without effect.
        switch(sourceId) {
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.onClearSearchClicked()
                    viewModel.onClearSearchClicked();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.onSearchViewClicked()
                    viewModel.onSearchViewClicked();
                }
                break;
            }
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.onDeleteSpotClicked()
                    viewModel.onDeleteSpotClicked();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.onNextClicked()
                    viewModel.onNextClicked();
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.onCurrentLocationClicked()
                    viewModel.onCurrentLocationClicked();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.onCollapseBottomSheetDetails()
                    viewModel.onCollapseBottomSheetDetails();
                }
                break;
            }
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.onSaveChangesClicked()
                    viewModel.onSaveChangesClicked();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener{
        /**
         * The view model that the header's back button acts on, set on each pass that rebuilds the
         * adapter.
         */
        private com.pelderix.juno.features.groups.viewModel.AddOrEditSpotLocationViewModel value;
        public ButtonListenerImpl setValue(com.pelderix.juno.features.groups.viewModel.AddOrEditSpotLocationViewModel value) {
            this.value = value;
            // Returns null for a null view model, so the header receives no listener at all
            // instead of one whose handleClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            // The header gets this instance only after setValue was given a non-null view model.
            this.value.onBackClicked();
        }
    }
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): viewModel.spotNameState
        flag 2 (0x4L): inputEditSpotName
        flag 3 (0x8L): viewModel.newSpotRadius
        flag 4 (0x10L): viewModel.currentSpot
        flag 5 (0x20L): viewModel.isSpotBottomSheetExpanded
        flag 6 (0x40L): viewModel.newSpotName
        flag 7 (0x80L): viewModel.locationAddress
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): all
    flag mapping end*/
}
