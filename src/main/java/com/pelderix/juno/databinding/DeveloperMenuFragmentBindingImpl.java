/*
 * Binds the developer menu layout to a DeveloperMenuViewModel: nine click targets forward to
 * view-model actions, a checkbox and a text field mirror two LiveData values, and an included
 * header gets its title, icon and back/close listeners. Changes arrive as bits in mDirtyFlags, set
 * by setViewModel, the LiveData observers, header changes or invalidateAll. executeBindings later
 * takes and clears those bits under the object lock and updates only the views whose masks match.
 * Edits in the text field flow the other way, through the inverse listener into
 * currentTrackerMinTime. Clicks come back through _internalCallbackOnClick with the id each
 * callback was built with.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

/**
 * Implements the callback Listener so that every per-view OnClickListener created in the
 * constructor routes back into _internalCallbackOnClick on this instance.
 */
public class DeveloperMenuFragmentBindingImpl extends DeveloperMenuFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen binding slots in total; slot 0, the root LinearLayout, includes header_layout
        // into slot 11, so a HeaderLayoutBinding is created for that slot.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"header_layout"},
            new int[] {11},
            new int[] {R.layout.header_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // editText has no expression on it, so it is located by id and placed in slot 12, which
        // the constructor passes on as a TextInputLayout.
        sViewsWithIds.put(R.id.editText, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView2;
    // variables
    private ButtonListenerImpl mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener;
    /**
     * The two header listener holders are created on first need in executeBindings and afterwards
     * only have their view model swapped, so repeated rebinds reuse the same instances instead of
     * allocating new ones.
     */
    private ButtonListenerImpl1 mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Each callback carries the id it was built with (mCallbackN uses N), and
     * _internalCallbackOnClick switches on that id; the declaration order here doesn't matter.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers

    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change through the watcher attached in executeBindings. The view model
        // is read at that moment, so with no view model or a null LiveData the edit is not stored.
        // Setting the LiveData notifies its observer, which sets flag 0x2 and schedules a rebind
        // of the same text.
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.currentTrackerMinTime
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // viewModel
            com.pelderix.juno.features.developerMenu.DeveloperMenuViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.currentTrackerMinTime != null
            boolean viewModelCurrentTrackerMinTimeJavaLangObjectNull = false;
            // viewModel.currentTrackerMinTime
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCurrentTrackerMinTime = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelCurrentTrackerMinTime = viewModel.getCurrentTrackerMinTime();

                viewModelCurrentTrackerMinTimeJavaLangObjectNull = (viewModelCurrentTrackerMinTime) != (null);
                if (viewModelCurrentTrackerMinTimeJavaLangObjectNull) {




                    viewModelCurrentTrackerMinTime.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    private long mDirtyFlags = -1L;

    /**
     * Maps the inflated view tree into 13 slots, then hands the array to the private constructor.
     */
    public DeveloperMenuFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DeveloperMenuFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields: 0 is the header binding, 1 and 2 the LiveData registered in
        // executeBindings. The slot indexes must match the layout's numbering, since each entry is
        // cast to the type listed here.
        super(bindingComponent, root, 3
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.Button) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.pelderix.juno.databinding.HeaderLayoutBinding) bindings[11]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            );
        // Clears the tags that mapBindings read from the bound views; the root is then tagged with
        // this binding by setRootTag.
        this.checkBox2.setTag(null);
        this.deleteEmailButton.setTag(null);
        // Marks the included header binding as contained by this one.
        setContainedBinding(this.header);
        this.logoutButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.google.android.material.textfield.TextInputEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.saveTrackMeTimeButton.setTag(null);
        this.showMap.setTag(null);
        this.sleepDevice.setTag(null);
        this.startTripRecording.setTag(null);
        this.startVideo.setTag(null);
        this.stopManualRecording.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.pelderix.juno.generated.callback.OnClickListener(this, 8);
        mCallback6 = new com.pelderix.juno.generated.callback.OnClickListener(this, 6);
        mCallback4 = new com.pelderix.juno.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.pelderix.juno.generated.callback.OnClickListener(this, 9);
        mCallback7 = new com.pelderix.juno.generated.callback.OnClickListener(this, 7);
        mCallback5 = new com.pelderix.juno.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.pelderix.juno.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Leaves only flag 0x10 set, and every branch mask in executeBindings includes it, so the
        // first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x10 alone is enough because each branch mask contains it,
                // e.g. 0x10 & 0x1a = 0x10, which is non-zero.
                mDirtyFlags = 0x10L;
        }
        // The header keeps its own flags, so it is invalidated separately.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has work; the header is asked as well, since its
            // bindings run through executeBindingsOn(header).
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 78 is accepted, and it is routed to setViewModel; any other id returns
        // false so the caller knows nothing was applied.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.developerMenu.DeveloperMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.developerMenu.DeveloperMenuViewModel ViewModel) {
        // The field is written before the dirty bit so the next executeBindings reads the new view
        // model. Bit 0x8 re-reads every view-model-derived value because masks 0x1a, 0x18 and 0x1c
        // each include it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData is only observed with a lifecycle owner, so the owner is passed on to the
        // header as well.
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given at registration: 0 the header, 1 currentTrackerMinTime
        // via updateLiveDataRegistration(1, ...), 2 isNotificationChecked. Unknown slots report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.pelderix.juno.databinding.HeaderLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentTrackerMinTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsNotificationChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.pelderix.juno.databinding.HeaderLayoutBinding Header, int fieldId) {
        // Only fieldId 0 marks the header dirty, and other ids return false. Bit 0x1 is outside
        // mask 0x1e, so a header-only change reads nothing from the view model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentTrackerMinTime(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCurrentTrackerMinTime, int fieldId) {
        // A new currentTrackerMinTime value sets 0x2, which matches masks 0x1e and 0x1a only, so
        // just the text field is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsNotificationChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsNotificationChecked, int fieldId) {
        // 0x4 matches 0x1e and 0x1c only, so just the checkbox state is re-read.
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
        // Flags are copied and cleared under the lock, so a change arriving during the pass sets
        // fresh bits for another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCurrentTrackerMinTimeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsNotificationChecked = null;
        // The locals keep their defaults when viewModel is null, so the views get null text, an
        // unchecked box, disabled trip buttons and null header listeners.
        com.pelderix.juno.features.developerMenu.DeveloperMenuViewModel viewModel = mViewModel;
        boolean viewModelCrashEnable = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCurrentTrackerMinTime = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsNotificationCheckedGetValue = false;
        ButtonListenerImpl viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = null;
        ButtonListenerImpl1 viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = null;

        // 0x1e is 0x2|0x4|0x8|0x10, every flag that needs a view-model read.
        if ((dirtyFlags & 0x1eL) != 0) {



                if ((dirtyFlags & 0x1aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.currentTrackerMinTime
                            viewModelCurrentTrackerMinTime = viewModel.getCurrentTrackerMinTime();
                        }
                        // Re-registers slot 1 with the current LiveData; passing null when there
                        // is no view model drops the earlier observer.
                        updateLiveDataRegistration(1, viewModelCurrentTrackerMinTime);


                        if (viewModelCurrentTrackerMinTime != null) {
                            // read viewModel.currentTrackerMinTime.getValue()
                            viewModelCurrentTrackerMinTimeGetValue = viewModelCurrentTrackerMinTime.getValue();
                        }
                }
                if ((dirtyFlags & 0x18L) != 0) {



                            // setValue returns the holder, or null when given null; here viewModel
                            // is non-null, so both holders are returned.
                            if (viewModel != null) {
                                // read viewModel::onBackClicked
                                viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = (((mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl()) : mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel));
                                // read viewModel::onCloseClicked
                                viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = (((mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl1()) : mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel));
                                // read viewModel.crashEnable
                                viewModelCrashEnable = viewModel.getCrashEnable();
                            }
                }
                if ((dirtyFlags & 0x1cL) != 0) {



                        if (viewModel != null) {
                            // read viewModel.isNotificationChecked
                            viewModelIsNotificationChecked = viewModel.isNotificationChecked();
                        }
                        // Same re-registration for slot 2, so later changes reach
                        // onChangeViewModelIsNotificationChecked.
                        updateLiveDataRegistration(2, viewModelIsNotificationChecked);


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isNotificationChecked.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelIsNotificationCheckedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsNotificationChecked != null ? viewModelIsNotificationChecked.getValue() : null);
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox2, androidxDatabindingViewDataBindingSafeUnboxViewModelIsNotificationCheckedGetValue);
        }
        // 0x10 is set only by invalidateAll, so the listeners, the text watcher and the header's
        // fixed icon and title are attached once per full invalidation rather than on every
        // change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.checkBox2.setOnClickListener(mCallback8);
            this.deleteEmailButton.setOnClickListener(mCallback1);
            this.header.setHeaderIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.android_icon_foreground));
            this.header.setTextTitle(getRoot().getResources().getString(R.string.dev_options));
            this.logoutButton.setOnClickListener(mCallback9);
            // Only the attribute-changed slot is filled; it writes edits back into the view model
            // through the inverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            this.saveTrackMeTimeButton.setOnClickListener(mCallback2);
            this.showMap.setOnClickListener(mCallback7);
            this.sleepDevice.setOnClickListener(mCallback6);
            this.startTripRecording.setOnClickListener(mCallback3);
            this.startVideo.setOnClickListener(mCallback5);
            this.stopManualRecording.setOnClickListener(mCallback4);
        }
        // crashEnable is a plain value read only when the view model flag or a full invalidation
        // is set, so a later change inside the view model shows after setViewModel or
        // invalidateAll.
        if ((dirtyFlags & 0x18L) != 0) {

            this.header.setLeftClickListener(viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener);
            this.header.setRightClickListener(viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener);
            this.startTripRecording.setEnabled(viewModelCrashEnable);
            this.stopManualRecording.setEnabled(viewModelCrashEnable);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelCurrentTrackerMinTimeGetValue);
        }
        // Applies the header's own pending changes in the same pass, after this binding has pushed
        // its values into it.
        executeBindingsOn(header);
    }
    // Listener Stub Implementations
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener{
        /**
         * Adapts the view model's onBackClicked to ButtonListener; handleClick forwards to the
         * stored view model.
         */
        private com.pelderix.juno.features.developerMenu.DeveloperMenuViewModel value;
        /**
         * Returning null for a null view model lets callers clear the header listener instead of
         * installing one with nothing to call.
         */
        public ButtonListenerImpl setValue(com.pelderix.juno.features.developerMenu.DeveloperMenuViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            this.value.onBackClicked();
        }
    }
    public static class ButtonListenerImpl1 implements com.pelderix.juno.util.components.ButtonListener{
        /**
         * Same as ButtonListenerImpl, but forwards to onCloseClicked.
         */
        private com.pelderix.juno.features.developerMenu.DeveloperMenuViewModel value;
        public ButtonListenerImpl1 setValue(com.pelderix.juno.features.developerMenu.DeveloperMenuViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            this.value.onCloseClicked();
        }
    }
    /**
     * The view model is read once at click time, and each case does nothing when it is null. Ids
     * by view: 1 deleteEmailButton, 2 saveTrackMeTimeButton, 3 startTripRecording, 4
     * stopManualRecording, 5 startVideo, 6 sleepDevice, 7 showMap, 8 checkBox2, 9 logoutButton.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelderix.juno.features.developerMenu.DeveloperMenuViewModel viewModel = mViewModel;



        switch(sourceId) {
            // The checkBox2 click calls updateDebugNotification; the box's checked state is shown
            // from isNotificationChecked and isn't written back here.
            case 8: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.updateDebugNotification();
                }
                break;
            }
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.sleepDevice();
                }
                break;
            }
            // The stopManualRecording button's callback calls stopTripRecording.
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.stopTripRecording();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.saveTrackerMinTime();
                }
                break;
            }
            case 9: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.logout();
                }
                break;
            }
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onShowMap();
                }
                break;
            }
            // The startVideo button's callback calls videoSessionSettings.
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.videoSessionSettings();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.startTripRecording();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.deleteEmail();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): viewModel.currentTrackerMinTime
        flag 2 (0x4L): viewModel.isNotificationChecked
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
