/*
 * Binds a group-ownership-transfer screen to a TransferGroupOwnershipViewModel. It observes the
 * view model's groupName, isMemberPickerExpanded and selectedMember LiveData, plus an included
 * header binding, and records each change as a bit in mDirtyFlags. Setters and field-change
 * callbacks only set bits and request a rebind. executeBindings later takes and clears those bits
 * under the object lock, recomputes only the values whose inputs are dirty, and writes them to the
 * views. Clicks on the member picker and the confirm button come back through
 * _internalCallbackOnClick, and the header's back click comes through ButtonListenerImpl; each
 * calls the current view model.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

/**
 * Bits in mDirtyFlags are 0x1 groupName, 0x2 header, 0x4 isMemberPickerExpanded, 0x8
 * selectedMember, 0x10 the view model itself and 0x20 a full invalidate. Higher bits are only set
 * on the local copy inside executeBindings, to record which branch of a conditional was taken.
 */
public class TransferGroupOwnershipFragmentBindingImpl extends TransferGroupOwnershipFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    /**
     * Tells mapBindings which slots of the 12-element binding array hold included layouts; only
     * the root, slot 0, includes one.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by resource id rather than by binding tag; they take slots 10 and 11, the last
     * two of the 12.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // The included header's binding lands in slot 9, which the private constructor casts to
        // HeaderTransparentLayoutV2Binding.
        sIncludes.setIncludes(0, 
            new String[] {"header_transparent_layout_v2"},
            new int[] {9},
            new int[] {R.layout.header_transparent_layout_v2});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.transfer_ownership_title, 10);
        sViewsWithIds.put(R.id.spinner_name, 11);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Click handler for the member picker; it reports source id 1 to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback266;
    /**
     * Click handler for the confirm button; it reports source id 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback267;
    // listeners
    private TransferGroupOwnershipFragmentBindingImpl.ButtonListenerImpl mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the inflated root and fills a 12-slot array using tags, sViewsWithIds and
     * sIncludes; the private constructor then unpacks that array by index.
     */
    public TransferGroupOwnershipFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private TransferGroupOwnershipFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local fields: groupName (0), header (1),
        // isMemberPickerExpanded (2) and selectedMember (3). These match the cases in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[6]
            , (android.widget.Button) bindings[7]
            , (com.pelderix.juno.databinding.HeaderTransparentLayoutV2Binding) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.chevron.setTag(null);
        this.confirmButton.setTag(null);
        // Links the included header binding to this one as its container.
        setContainedBinding(this.header);
        // Slot 3 is a TextView with no public field. executeBindings only toggles its visibility,
        // showing it as a hint while the picker is collapsed and no member is selected.
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.memberPicker.setTag(null);
        this.memberPickerContainer.setTag(null);
        this.recyclerViewMembers.setTag(null);
        this.selectedMemberName.setTag(null);
        this.selectedMemberPhoto.setTag(null);
        this.transferOwnershipDescription.setTag(null);
        setRootTag(root);
        // listeners
        mCallback266 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        mCallback267 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        // Starts with everything dirty, so the first executeBindings writes all views, including
        // the one-time listeners guarded by bit 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces the initial all-ones value. 0x20 alone
                // is enough because every view-model mask tested in executeBindings includes it.
                mDirtyFlags = 0x20L;
        }
        // The header keeps its own dirty state, so it has to be invalidated separately.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Bindings are pending if any bit is set here or if the included header still has work of
        // its own.
        synchronized(this) {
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
        // 78 is the id setViewModel passes to notifyPropertyChanged. Any other id returns false
        // and leaves the state unchanged.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.groups.viewModel.TransferGroupOwnershipViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pelderix.juno.features.groups.viewModel.TransferGroupOwnershipViewModel ViewModel) {
        // mViewModel is written before the bit is set, so the next pass reads the new instance.
        // Bit 0x10 is in every view-model mask, so all dependent views are recomputed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The header receives the same owner, so its own LiveData observers follow this lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the observed object was registered under. It is 0, 2 or 3 for
        // the LiveData and 1 for the header; an unknown slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGroupName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeHeader((com.pelderix.juno.databinding.HeaderTransparentLayoutV2Binding) object, fieldId);
            case 2 :
                return onChangeViewModelIsMemberPickerExpanded((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelSelectedMember((androidx.lifecycle.MutableLiveData<com.pelderix.juno.services.mapService.AppMember>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGroupName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGroupName, int fieldId) {
        // Only fieldId 0, a change of the whole value, sets the bit and returns true; any other
        // field id is ignored. The next three handlers follow the same pattern.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(com.pelderix.juno.databinding.HeaderTransparentLayoutV2Binding Header, int fieldId) {
        // No mask in executeBindings tests 0x2. The header's views are refreshed by the
        // executeBindingsOn call at the end of each pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsMemberPickerExpanded(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsMemberPickerExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 feeds the 0x38 block (name text and confirm enabled) and, through 0x3c, the picker
     * styling.
     */
    private boolean onChangeViewModelSelectedMember(androidx.lifecycle.MutableLiveData<com.pelderix.juno.services.mapService.AppMember> ViewModelSelectedMember, int fieldId) {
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
        // Snapshots and clears the shared flags under the lock. A change that arrives during the
        // pass sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so every branch in this pass works on the same
        // instance.
        com.pelderix.juno.features.groups.viewModel.TransferGroupOwnershipViewModel viewModel = mViewModel;
        java.lang.String transferOwnershipDescriptionAndroidStringTransferGroupOwnershipDescriptionViewModelGroupNameGetValue = null;
        com.pelderix.juno.util.components.ButtonListener viewModelOnBackClickedListener = null;
        boolean viewModelIsMemberPickerExpandedGetValue = false;
        int viewModelIsMemberPickerExpandedViewsVisibility = 0;
        androidx.lifecycle.LiveData<com.pelderix.juno.services.mapService.AppMember> viewModelSelectedMember = null;
        com.pelderix.juno.services.mapService.AppMember viewModelSelectedMemberValue = null;
        java.lang.String viewModelSelectedMemberName = null;
        boolean viewModelSelectedMemberValueNotNull = false;

        // 0x3d covers every view-model input except the header bit 0x2, so a header-only change
        // skips all view-model reads.
        if ((dirtyFlags & 0x3dL) != 0) {
            // Group-name block for mask 0x31. A null view model or null LiveData leaves the name
            // null, and it is still formatted into the description string.
            if ((dirtyFlags & 0x31L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelGroupName = null;
                java.lang.String viewModelGroupNameGetValue = null;

                    if (viewModel != null) {
                        // read viewModel.groupName
                        viewModelGroupName = viewModel.getGroupName();
                    }
                // Registers groupName as local field 0, so its changes come back through
                // onChangeViewModelGroupName.
                updateLiveDataRegistration(0, viewModelGroupName);


                if (viewModelGroupName != null) {
                    // read viewModel.groupName.getValue()
                    viewModelGroupNameGetValue = viewModelGroupName.getValue();
                }


                    // read transferOwnershipDescription.getResources().getString(R.string.transfer_group_ownership_description, viewModelGroupName.getValue())
                    transferOwnershipDescriptionAndroidStringTransferGroupOwnershipDescriptionViewModelGroupNameGetValue = transferOwnershipDescription.getResources().getString(R.string.transfer_group_ownership_description, viewModelGroupNameGetValue);
            }
            // The back listener is built only when a view model exists; otherwise it stays null
            // and the header's left click listener is set to null by the 0x30 write below. One
            // ButtonListenerImpl is kept in a field and repointed on each pass.
            if (((dirtyFlags & 0x30L) != 0) && (viewModel != null)) {
                    // read viewModel.onBackClicked()
                    viewModelOnBackClickedListener = (((mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = new TransferGroupOwnershipFragmentBindingImpl.ButtonListenerImpl()) : mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel));
            }
            // Expanded block for masks 0x3c and 0x34. A null view model, null LiveData or null
            // value unboxes to false, meaning collapsed.
            if ((dirtyFlags & 0x3cL) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsMemberPickerExpanded = null;
                java.lang.Boolean viewModelIsMemberPickerExpandedValue = null;

                    if (viewModel != null) {
                        // read viewModel.isMemberPickerExpanded
                        viewModelIsMemberPickerExpanded = viewModel.isMemberPickerExpanded();
                    }
                updateLiveDataRegistration(2, viewModelIsMemberPickerExpanded);


                if (viewModelIsMemberPickerExpanded != null) {
                    // read viewModel.isMemberPickerExpanded.getValue()
                    viewModelIsMemberPickerExpandedValue = viewModelIsMemberPickerExpanded.getValue();
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isMemberPickerExpanded.getValue())
                    viewModelIsMemberPickerExpandedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsMemberPickerExpandedValue);
                // Records the branch in the local flags: expanded sets 0x80, 0x800, 0x2000 and
                // 0x80000, while collapsed sets 0x40, 0x400, 0x1000 and 0x40000. Only the
                // collapsed set is tested later, by mask 0x41440, so the selected-member styling
                // is computed only while collapsed.
                if(viewModelIsMemberPickerExpandedGetValue) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x40000L;
                }
                // Recycler visibility needs only 0x34 (expanded, view model or full invalidate);
                // 0x200 and 0x100 record the branch. For example, expanded true gives VISIBLE, and
                // false or null gives GONE.
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelIsMemberPickerExpandedGetValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                    // read viewModel.isMemberPickerExpanded ? View.VISIBLE : View.GONE
                    viewModelIsMemberPickerExpandedViewsVisibility = viewModelIsMemberPickerExpandedGetValue ? View.VISIBLE : View.GONE;
                }
            }
            // Selected-member block for mask 0x38. The name is null when nothing is selected, and
            // the not-null flag drives whether the confirm button is enabled.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedMember
                        viewModelSelectedMember = viewModel.getSelectedMember();
                    }
                updateLiveDataRegistration(3, viewModelSelectedMember);


                if (viewModelSelectedMember != null) {
                    // read viewModel.selectedMember.getValue()
                    viewModelSelectedMemberValue = viewModelSelectedMember.getValue();
                }


                    // read viewModel.selectedMember.getValue().getName()
                    viewModelSelectedMemberName = ((viewModelSelectedMemberValue) != (null)) ? viewModelSelectedMemberValue.getName() : null;
                    // read viewModel.selectedMember.getValue() != null
                    viewModelSelectedMemberValueNotNull = (viewModelSelectedMemberValue) != (null);
            }
        }
        android.graphics.drawable.Drawable viewModelSelectedMemberBackground = null;
        int viewModelSelectedMemberViewsVisibility = 0;
        int viewModelSelectedMemberIconColor = 0;
        int viewModelSelectedMemberHintVisibility = 0;
        // values that only apply while the member picker is collapsed
        if ((dirtyFlags & 0x41440L) != 0) {
            // When only isMemberPickerExpanded changed, the 0x38 block did not run, so
            // selectedMember is read and registered here as well.
            if (viewModel != null) {
                // read viewModel.selectedMember
                viewModelSelectedMember = viewModel.getSelectedMember();
            }
            updateLiveDataRegistration(3, viewModelSelectedMember);

            // read (viewModel.selectedMember.getValue()) == (null)
            boolean viewModelSelectedMemberValueNull = ((viewModelSelectedMember != null) ? viewModelSelectedMember.getValue() : viewModelSelectedMemberValue) == (null);
            // The bit pairs 0x8000/0x4000, 0x20000/0x10000, 0x200000/0x100000 and
            // 0x800000/0x400000 record null versus non-null for each collapsed-only value. None of
            // them is tested again in this pass.
            if((dirtyFlags & 0x1000L) != 0) {
                if(viewModelSelectedMemberValueNull) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x40L) != 0) {
                if(viewModelSelectedMemberValueNull) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x400L) != 0) {
                if(viewModelSelectedMemberValueNull) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0x40000L) != 0) {
                if(viewModelSelectedMemberValueNull) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            // Collapsed outline is a gray thick line with no selection and a blue one with a
            // selection.
            if ((dirtyFlags & 0x1000L) != 0) {
                    // read androidx.appcompat.content.res.AppCompatResources.getDrawable(memberPicker.getContext(), (viewModelSelectedMemberValueNull) ? (@drawable/bg_gray_thick_line) : (@drawable/bg_blue_thick_line))
                    viewModelSelectedMemberBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(memberPicker.getContext(), viewModelSelectedMemberValueNull ? R.drawable.bg_gray_thick_line : R.drawable.bg_blue_thick_line);
            }
            if ((dirtyFlags & 0x40L) != 0) {
                    viewModelSelectedMemberViewsVisibility = viewModelSelectedMemberValueNull ? View.GONE : View.VISIBLE;
            }
            // Chevron color as a color resource id: grey with no selection, primary with one.
            if ((dirtyFlags & 0x400L) != 0) {
                    // read (viewModelSelectedMemberValueNull) ? (@color/adtGrey_600) : (@color/colorPrimary)
                    viewModelSelectedMemberIconColor = viewModelSelectedMemberValueNull ? R.color.adtGrey_600 : R.color.colorPrimary;
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                    viewModelSelectedMemberHintVisibility = viewModelSelectedMemberValueNull ? View.VISIBLE : View.GONE;
            }
        }
        int chevronIconColor = 0;
        int mboundView3Visibility = 0;
        android.graphics.drawable.Drawable memberPickerBackground = null;
        // Merges the two states: expanded overrides the collapsed values with GONE name and photo,
        // a primary chevron, a blue top-rounded background and a GONE hint. For example, collapsed
        // with no selection gives hint VISIBLE, chevron adtGrey_600, a gray outline, and name and
        // photo GONE.
        if ((dirtyFlags & 0x3cL) != 0) {
                if(viewModelIsMemberPickerExpandedGetValue) {
                        // Needed because the collapsed block did not run in this case and left the
                        // default 0, which equals View.VISIBLE.
                        viewModelSelectedMemberViewsVisibility = View.GONE;
                }
                // read (viewModelIsMemberPickerExpandedGetValue) ? (@color/colorPrimary) : (viewModelSelectedMemberIconColor)
                chevronIconColor = viewModelIsMemberPickerExpandedGetValue ? R.color.colorPrimary : viewModelSelectedMemberIconColor;
                memberPickerBackground = viewModelIsMemberPickerExpandedGetValue ? androidx.appcompat.content.res.AppCompatResources.getDrawable(memberPicker.getContext(), R.drawable.bg_blue_top_rounded_corners) : viewModelSelectedMemberBackground;
                mboundView3Visibility = viewModelIsMemberPickerExpandedGetValue ? View.GONE : viewModelSelectedMemberHintVisibility;
        }

        if ((dirtyFlags & 0x3cL) != 0) {
            // chevronIconColor holds a color resource id, passed unchanged to editIconColor.
            com.pelderix.juno.util.BindingAdaptersKt.editIconColor(this.chevron, chevronIconColor);
            this.mboundView3.setVisibility(mboundView3Visibility);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.memberPicker, memberPickerBackground);
            this.selectedMemberName.setVisibility(viewModelSelectedMemberViewsVisibility);
            this.selectedMemberPhoto.setVisibility(viewModelSelectedMemberViewsVisibility);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Confirm is enabled only while a member is selected; with no view model it stays
            // disabled.
            this.confirmButton.setEnabled(viewModelSelectedMemberValueNotNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectedMemberName, viewModelSelectedMemberName);
        }
        // 0x20 is set only by invalidateAll, so these fixed listeners and header settings are
        // applied on the first pass and after a full invalidate, not on ordinary changes.
        if ((dirtyFlags & 0x20L) != 0) {
            this.confirmButton.setOnClickListener(mCallback267);
            // The header tint is resolved to a color value here, unlike the chevron, which
            // receives a resource id.
            this.header.setHeaderIconsTint(androidx.databinding.ViewDataBinding.getColorFromResource(getRoot(), R.color.adtGrey_900));
            this.header.setRightButtonVisibility(View.INVISIBLE);
            this.memberPicker.setOnClickListener(mCallback266);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.header.setLeftClickListener(viewModelOnBackClickedListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.recyclerViewMembers.setVisibility(viewModelIsMemberPickerExpandedViewsVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.transferOwnershipDescription, transferOwnershipDescriptionAndroidStringTransferGroupOwnershipDescriptionViewModelGroupNameGetValue);
        }
        // Runs the header's pending bindings in the same pass, after this binding has pushed its
        // values into it.
        executeBindingsOn(header);
    }
    /**
     * sourceId is the id each OnClickListener was built with in the constructor: 1 for the member
     * picker, 2 for confirm. A null view model makes the click a no-op.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        com.pelderix.juno.features.groups.viewModel.TransferGroupOwnershipViewModel viewModel = mViewModel;

        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onConfirmNewOwnerClicked()
                    viewModel.onConfirmNewOwnerClicked();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onMemberPickerClicked()
                    viewModel.onMemberPickerClicked();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener{
        /**
         * Holds the view model that the header's back click is forwarded to; executeBindings
         * reuses one instance and repoints it on each pass.
         */
        private com.pelderix.juno.features.groups.viewModel.TransferGroupOwnershipViewModel value;
        public ButtonListenerImpl setValue(com.pelderix.juno.features.groups.viewModel.TransferGroupOwnershipViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller clear the header listener
            // instead of installing one with no target.
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            value.onBackClicked();
        }
    }
}
