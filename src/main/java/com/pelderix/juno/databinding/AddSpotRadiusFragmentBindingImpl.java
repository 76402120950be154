/*
 * Binds the add-spot-radius screen to its view model: spot name and address, a selected-radius
 * label, two seek bars, visibility of an editing and a non-editing panel, the header and click
 * handlers. Changes are recorded as bits in mDirtyFlags, both by LiveData observers through
 * onFieldChange and by setViewModel and invalidateAll, and executeBindings later snapshots those
 * bits to decide which expressions to recompute. Seek bar movement flows back into the spotRadius
 * LiveData through two inverse listeners; the rebind that follows writes the value to both seek
 * bars and the labels. Button clicks travel through numbered OnClickListener callbacks into
 * _internalCallbackOnClick, which calls the matching view model method only while a model is set.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.pelderix.juno.R;
import com.pelderix.juno.features.groups.viewModel.AddSpotRadiusViewModel;
import com.pelderix.juno.services.mapService.AppSpot;

/**
 * Implementing the callback Listener interface lets each numbered OnClickListener created in the
 * constructor route its click back into _internalCallbackOnClick with its source id.
 */
public class AddSpotRadiusFragmentBindingImpl extends AddSpotRadiusFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    /**
     * Describes the 24-slot bindings array: slot 2, the container that becomes mboundView2,
     * includes the header layout, whose binding is placed in slot 14.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(2, 
            new String[] {"header_transparent_layout_v3"},
            new int[] {14},
            new int[] {com.pelderix.juno.R.layout.header_transparent_layout_v3});
        // Views that have an id but no binding expression are mapped to slots 15 to 23, so
        // mapBindings can place them in the array the constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelderix.juno.R.id.groupMap, 15);
        sViewsWithIds.put(com.pelderix.juno.R.id.tab, 16);
        sViewsWithIds.put(com.pelderix.juno.R.id.add_spot_radius_title, 17);
        sViewsWithIds.put(com.pelderix.juno.R.id.add_spot_radius_description, 18);
        sViewsWithIds.put(com.pelderix.juno.R.id.radius_description_1, 19);
        sViewsWithIds.put(com.pelderix.juno.R.id.tab_edit_radius, 20);
        sViewsWithIds.put(com.pelderix.juno.R.id.spot_image_view, 21);
        sViewsWithIds.put(com.pelderix.juno.R.id.edit_radius_description_1, 22);
        sViewsWithIds.put(com.pelderix.juno.R.id.radius_description_3, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView fields are views with bindings but no id, so they are reachable only through
     * these fields; 4 and 10 show the selected radius text.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback59;
    /**
     * Source ids, which _internalCallbackOnClick switches on: mCallback56 is 1 (back), mCallback57
     * is 2 (next), mCallback58 is 3 (update) and mCallback59 is 4 (cancel).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback56;
    @Nullable
    private final android.view.View.OnClickListener mCallback57;
    @Nullable
    private final android.view.View.OnClickListener mCallback58;
    // listeners
    private ButtonListenerImpl mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener;
    /**
     * Two-way path from the edit seek bar into spotRadius: the raw progress is stored with no
     * offset, so spotRadius holds a 0 to 9750 value, not the displayed radius.
     */
    private InverseBindingListener editRadiusSeekBarandroidProgressAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mViewModel.spotRadius
            int progressValue = editRadiusSeekBar.getProgress();
            // Is 1: viewModel.spotRadius != null
            boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSpotRadius1 = false;
            // viewModel.spotRadius
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSpotRadius = null;
            // viewModel
            AddSpotRadiusViewModel viewModel = mViewModel;

            // The change is dropped when no view model or no spotRadius LiveData is present, so
            // moving the bar then has no effect on any state.
            androidxDatabindingViewDataBindingSafeUnboxViewModelSpotRadius1 = (viewModel) != (null);
            if (androidxDatabindingViewDataBindingSafeUnboxViewModelSpotRadius1) {

                viewModelSpotRadius = viewModel.getSpotRadius();

                androidxDatabindingViewDataBindingSafeUnboxViewModelSpotRadius1 = (viewModelSpotRadius) != (null);
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelSpotRadius1) {

                    // The observer on spotRadius then sets flag 0x8, and the rebind pushes the
                    // same value into both seek bars and both labels, which keeps the two bars in
                    // step.
                    viewModelSpotRadius.setValue(((int) (progressValue)));
                }
            }
        }
    };
    /**
     * Same as the edit listener but for radiusSeekBar; both listeners write the one spotRadius
     * LiveData.
     */
    private InverseBindingListener radiusSeekBarandroidProgressAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mViewModel.spotRadius
            int progressValue = radiusSeekBar.getProgress();
            // Is 1: viewModel.spotRadius != null
            boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSpotRadius1 = false;
            // viewModel.spotRadius
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSpotRadius = null;
            // viewModel
            AddSpotRadiusViewModel viewModel = mViewModel;

            androidxDatabindingViewDataBindingSafeUnboxViewModelSpotRadius1 = (viewModel) != (null);
            if (androidxDatabindingViewDataBindingSafeUnboxViewModelSpotRadius1) {

                viewModelSpotRadius = viewModel.getSpotRadius();

                androidxDatabindingViewDataBindingSafeUnboxViewModelSpotRadius1 = (viewModelSpotRadius) != (null);
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelSpotRadius1) {

                    viewModelSpotRadius.setValue(((int) (progressValue)));
                }
            }
        }
    };

    public AddSpotRadiusFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills the 24-slot array using the include and id
        // tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private AddSpotRadiusFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields are observed; their ids, used by updateLiveDataRegistration and
        // onFieldChange, are 0 spot, 1 isEditing, 2 header and 3 spotRadius.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[13]
            , (android.widget.TextView) bindings[22]
            , (android.widget.SeekBar) bindings[11]
            , (com.google.android.gms.maps.MapView) bindings[15]
            , (com.pelderix.juno.databinding.HeaderTransparentLayoutV3Binding) bindings[14]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.SeekBar) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.Button) bindings[12]
            );
        // Clears the layout tags that mapBindings used to find each bound view, leaving the tags
        // free for other use.
        this.backButton.setTag(null);
        this.cancelButton.setTag(null);
        this.editRadiusSeekBar.setTag(null);
        // Links the included header binding to this one so that its bindings run through
        // executeBindingsOn at the end of each pass.
        setContainedBinding(this.header);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.nextButton.setTag(null);
        this.radiusSeekBar.setTag(null);
        this.spotAddress.setTag(null);
        this.spotName.setTag(null);
        this.spotRadiusBottomSheet.setTag(null);
        this.spotRadiusEditBottomSheet.setTag(null);
        this.updateButton.setTag(null);
        // Stores this binding on the root view so that later lookups of the binding from that view
        // find it.
        setRootTag(root);
        // listeners
        mCallback59 = new com.pelderix.juno.generated.callback.OnClickListener(this, 4);
        mCallback56 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        mCallback57 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        mCallback58 = new com.pelderix.juno.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x20 is part of every mask tested in executeBindings (0x3b, 0x39, 0x38,
                // 0x32, 0x31, 0x30 and 0x20), so this single bit recomputes every expression and
                // also reruns the one-time setup block.
                mDirtyFlags = 0x20L;
        }
        // The header is invalidated too so its own expressions are also recomputed on the next
        // pass.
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
        // Pending work in the included header counts as pending for this binding.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 78 is the id setViewModel reports through notifyPropertyChanged; any other id returns
        // false so the caller knows this layout has no such variable.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.groups.viewModel.AddSpotRadiusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.groups.viewModel.AddSpotRadiusViewModel ViewModel) {
        // The field is stored before the flag is set, so the pass that the rebind schedules reads
        // the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x10 is in every expression mask but not the 0x20 setup check, so a new model
            // recomputes all values and listeners without reinstalling the click callbacks.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the observed slot to its handler; returning true means a flag was set and a rebind
        // is needed, while unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSpot((androidx.lifecycle.MutableLiveData<com.pelderix.juno.services.mapService.AppSpot>) object, fieldId);
            case 1 :
                return onChangeViewModelIsEditing((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeHeader((com.pelderix.juno.databinding.HeaderTransparentLayoutV3Binding) object, fieldId);
            case 3 :
                return onChangeViewModelSpotRadius((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets flag 0x1 for a change to the spot LiveData; fieldId 0 is the whole-value change that
     * LiveData reports.
     */
    private boolean onChangeViewModelSpot(androidx.lifecycle.MutableLiveData<com.pelderix.juno.services.mapService.AppSpot> ViewModelSpot, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 0x2, which drives the panel and back-button visibility.
     */
    private boolean onChangeViewModelIsEditing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsEditing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 0x4; returning true still schedules a pass, which ends by running the header's own
     * bindings.
     */
    private boolean onChangeHeader(com.pelderix.juno.databinding.HeaderTransparentLayoutV3Binding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 0x8, which covers the seek bars, radius labels and update button state.
     */
    private boolean onChangeViewModelSpotRadius(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSpotRadius, int fieldId) {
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
        // Taking and clearing the flags under the lock means changes arriving during this pass set
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppSpot viewModelSpotGetValue = null;
        MutableLiveData<AppSpot> viewModelSpot = null;
        MutableLiveData<Integer> viewModelSpotRadius = null;
        MutableLiveData<Boolean> viewModelIsEditing = null;
        Integer viewModelSpotRadiusGetValue = null;
        Boolean viewModelIsEditingGetValue = null;
        int viewModelSpotGetValueRadius = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelSpotRadiusGetValue = 0;
        int viewModelSpotRadiusGetValue250 = 0;
        boolean viewModelSpotGetValueRadiusNEViewModelSpotRadiusGetValue250 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsEditingGetValue = false;
        int viewModelIsEditingViewGoneViewVisible = 0;
        int viewModelIsEditingViewVisibleViewGone = 0;
        String viewModelSpotGetValueName = null;
        String viewModelSpotGetValueAddress = null;
        String mboundView4SelectedRadius = null;
        String mboundView10SelectedRadius = null;
        ButtonListenerImpl viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = null;
        AddSpotRadiusViewModel viewModel = mViewModel;

        // 0x3b covers spot, isEditing, spotRadius, the view model and setup; the header bit 0x4 is
        // not included.
        if ((dirtyFlags & 0x3bL) != 0) {
            // Spot and spotRadius are read together because the update button compares the spot's
            // radius with the selected one.
            if ((dirtyFlags & 0x39L) != 0) {
                if (viewModel != null) {
                    // read viewModel.spot
                    viewModelSpot = viewModel.getSpot();
                    // read viewModel.spotRadius
                    viewModelSpotRadius = viewModel.getSpotRadius();
                }
                // Registering null removes the observer from any earlier LiveData, so replacing or
                // clearing the model stops updates from the old one.
                updateLiveDataRegistration(0, viewModelSpot);
                updateLiveDataRegistration(3, viewModelSpotRadius);

                if (viewModelSpot != null) {
                    // read viewModel.spot.getValue()
                    viewModelSpotGetValue = viewModelSpot.getValue();
                }
                if (viewModelSpotRadius != null) {
                    // read viewModel.spotRadius.getValue()
                    viewModelSpotRadiusGetValue = viewModelSpotRadius.getValue();
                }
                if (viewModelSpotGetValue != null) {
                    // read viewModel.spot.getValue().radius
                    viewModelSpotGetValueRadius = viewModelSpotGetValue.getRadius();
                }

                // read safe_unbox(viewModel.spotRadius.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelSpotRadiusGetValue = ViewDataBinding.safeUnbox(viewModelSpotRadiusGetValue);
                // the seek bars start at 0 while the radius starts at 250
                viewModelSpotRadiusGetValue250 = (androidxDatabindingViewDataBindingSafeUnboxViewModelSpotRadiusGetValue) + (250);
                // Example: progress 0 gives 250 and the top progress 9750 gives 10000; the label
                // is only reformatted when spotRadius, the model or setup changed, not for a spot
                // change alone.
                if ((dirtyFlags & 0x38L) != 0) {
                    // The selected_radius string is formatted with the offset radius as its
                    // argument, for both labels.
                    mboundView4SelectedRadius = mboundView4.getResources().getString(R.string.selected_radius, viewModelSpotRadiusGetValue250);
                    mboundView10SelectedRadius = mboundView10.getResources().getString(R.string.selected_radius, viewModelSpotRadiusGetValue250);
                }
                // Example: a spot radius of 500 and progress 250 give 500 == 500, so the update
                // button is disabled; with no spot the radius stays 0, which a progress of 0 or
                // more never matches, so the button is enabled.
                viewModelSpotGetValueRadiusNEViewModelSpotRadiusGetValue250 = (viewModelSpotGetValueRadius) != (viewModelSpotRadiusGetValue250);
                // Name and address stay null when the spot value is null, which clears both text
                // views.
                if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModelSpotGetValue != null) {
                        // read viewModel.spot.getValue().name
                        viewModelSpotGetValueName = viewModelSpotGetValue.getName();
                        // read viewModel.spot.getValue().address
                        viewModelSpotGetValueAddress = viewModelSpotGetValue.getAddress();
                    }
                }
            }
            // A null isEditing LiveData or value unboxes to false, so the screen then shows the
            // non-editing panels.
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isEditing
                    viewModelIsEditing = viewModel.isEditing();
                }
                updateLiveDataRegistration(1, viewModelIsEditing);

                if (viewModelIsEditing != null) {
                    // read viewModel.isEditing.getValue()
                    viewModelIsEditingGetValue = viewModelIsEditing.getValue();
                }
                // read safe_unbox(viewModel.isEditing.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsEditingGetValue = ViewDataBinding.safeUnbox(viewModelIsEditingGetValue);
                // Records which visibility branch was taken, using the branch bits listed in the
                // flag mapping.
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelIsEditingGetValue) {
                    dirtyFlags |= 0x80L | 0x200L;
                }
                else {
                    dirtyFlags |= 0x40L | 0x100L;
                }
                // Editing hides the non-editing sheet and container and shows the edit sheet and
                // back button; not editing does the reverse.
                viewModelIsEditingViewGoneViewVisible = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsEditingGetValue) ? (View.GONE) : (View.VISIBLE));
                viewModelIsEditingViewVisibleViewGone = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsEditingGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            // The back listener depends only on the model, so it is rebuilt only when the model or
            // setup changes; with no model the header receives a null listener.
            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    if (mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener == null) {
                        // One ButtonListenerImpl is kept and reused, and each pass only points it
                        // at the current model.
                        mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl();
                    }
                    viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener.setValue(viewModel);
                }
            }
        }
        // Runs after invalidateAll: installs click callbacks, seek bar limits, inverse listeners
        // and fixed header styling.
        if ((dirtyFlags & 0x20L) != 0) {
            this.backButton.setOnClickListener(mCallback56);
            this.cancelButton.setOnClickListener(mCallback59);
            // Max 9750 plus the 250 offset gives a top radius of 10000.
            this.editRadiusSeekBar.setMax(9750);
            // Only the inverse listener is installed, so the other seek bar events are ignored and
            // each progress change goes straight into spotRadius.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.editRadiusSeekBar, (SeekBarBindingAdapter.OnStartTrackingTouch)null
                , (SeekBarBindingAdapter.OnStopTrackingTouch)null
                , (SeekBarBindingAdapter.OnProgressChanged)null
                , editRadiusSeekBarandroidProgressAttrChanged);
            // Header styling comes from resources and does not depend on the view model.
            this.header.setHeaderIconsTint(ViewDataBinding.getColorFromResource(getRoot(), R.color.adtGrey_900));
            this.header.setRightButtonVisibility(android.view.View.INVISIBLE);
            this.header.setSubtitleVisibility(android.view.View.GONE);
            this.header.setTextTitle(getRoot().getResources().getString(R.string.select_spot_location_title));
            this.nextButton.setOnClickListener(mCallback57);
            this.radiusSeekBar.setMax(9750);
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.radiusSeekBar, (SeekBarBindingAdapter.OnStartTrackingTouch)null
                , (SeekBarBindingAdapter.OnStopTrackingTouch)null
                , (SeekBarBindingAdapter.OnProgressChanged)null
                , radiusSeekBarandroidProgressAttrChanged);
            this.updateButton.setOnClickListener(mCallback58);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The four visibilities come from the single isEditing value, so the two sheets never
            // show at the same time.
            this.backButton.setVisibility(viewModelIsEditingViewVisibleViewGone);
            this.mboundView2.setVisibility(viewModelIsEditingViewGoneViewVisible);
            this.spotRadiusBottomSheet.setVisibility(viewModelIsEditingViewGoneViewVisible);
            this.spotRadiusEditBottomSheet.setVisibility(viewModelIsEditingViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Both seek bars get the raw value, the same scale the inverse listeners write, so a
            // value round-trips unchanged.
            SeekBarBindingAdapter.setProgress(this.editRadiusSeekBar, androidxDatabindingViewDataBindingSafeUnboxViewModelSpotRadiusGetValue);
            TextViewBindingAdapter.setText(this.mboundView10, mboundView10SelectedRadius);
            TextViewBindingAdapter.setText(this.mboundView4, mboundView4SelectedRadius);
            SeekBarBindingAdapter.setProgress(this.radiusSeekBar, androidxDatabindingViewDataBindingSafeUnboxViewModelSpotRadiusGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.header.setLeftClickListener(viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // read android.widget.TextViewBindingAdapter.setText(spotAddress, viewModelSpotGetValueAddress)
            TextViewBindingAdapter.setText(this.spotAddress, viewModelSpotGetValueAddress);
            // read android.widget.TextViewBindingAdapter.setText(spotName, viewModelSpotGetValueName)
            TextViewBindingAdapter.setText(this.spotName, viewModelSpotGetValueName);
        }
        if ((dirtyFlags & 0x39L) != 0) {
            // the update button is only enabled when the chosen radius differs from the spot's radius
            this.updateButton.setEnabled(viewModelSpotGetValueRadiusNEViewModelSpotRadiusGetValue250);
        }
        // Runs the header's pending bindings after the setters above, so the values set on it this
        // pass take effect now.
        executeBindingsOn(header);
    }
    // Listener Stub Implementations
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener{
        private AddSpotRadiusViewModel value;
        /**
         * Returns null for a null model, so the header receives no listener at all rather than one
         * with nothing to call.
         */
        public ButtonListenerImpl setValue(AddSpotRadiusViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            // Forwards the header's left click to the model set by the most recent setValue.
            this.value.onBackClicked();
        }
    }
    // callbacks
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mViewModel once into a local, so the null check and the call see the
        // same model; with no model the click is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AddSpotRadiusViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onBackClicked();
                }
                break;
            }
            // Source id 4 is the cancel button's callback.
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AddSpotRadiusViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCancelClicked();
                }
                break;
            }
            // Source id 3 is the update button's callback; that button is only enabled while the
            // chosen radius differs from the spot's.
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AddSpotRadiusViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onUpdateClicked();
                }
                break;
            }
            // Source id 2 is the next button's callback.
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AddSpotRadiusViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onNextClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.spot
        flag 1 (0x2L): viewModel.isEditing
        flag 2 (0x4L): header
        flag 3 (0x8L): viewModel.spotRadius
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L) to flag 9 (0x200L): branches of viewModel.isEditing
    flag mapping end*/
}
