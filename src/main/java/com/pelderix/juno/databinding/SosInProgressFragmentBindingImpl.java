/*
 * Binds the SOS in-progress layout to an SOSInProgressViewModel by observing its step LiveData.
 * Depending on the step, it switches the title, two descriptions, a content description and an
 * icon between chat and non-chat versions. The only test is whether the current step equals
 * Steps.SOS_CHAT; a null model, LiveData or value counts as not chat. Setting the model, a step
 * change reported through onFieldChange, or invalidateAll set bits in mDirtyFlags. executeBindings
 * then recomputes and writes all five values whenever any bit is set.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

public class SosInProgressFragmentBindingImpl extends SosInProgressFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 4 (title, descriptions 2 and 3, phone icon) are absent here because they are
        // located by binding tags, which the constructor clears. Slots 5 to 9 are id-only views,
        // so mapBindings needs 10 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageViewSOSActive, 5);
        sViewsWithIds.put(R.id.textViewDescription_1, 6);
        sViewsWithIds.put(R.id.guideline_55, 7);
        sViewsWithIds.put(R.id.guideline_80, 8);
        sViewsWithIds.put(R.id.constraintLayout2, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SosInProgressFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SosInProgressFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 gives one observer slot, slot 0, for the step LiveData. Arguments
        // follow the superclass order: slot 9 is constraintLayout2 and slot 6 is
        // textViewDescription1.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.imageViewPhone.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewDescription2.setTag(null);
        this.textViewDescription3.setTag(null);
        this.textViewTitleSOSActive.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 has no expression of its own but lies inside the 0x7 mask, so a full
                // invalidate recomputes every text and drawable.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.sos.viewModel.SOSInProgressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.sos.viewModel.SOSInProgressViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the model, so a new model re-registers the step observer and
            // recomputes all values.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the step LiveData registered in executeBindings; any other slot reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStep((androidx.lifecycle.MutableLiveData<com.pelderix.juno.services.navigation.Steps>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStep(androidx.lifecycle.MutableLiveData<com.pelderix.juno.services.navigation.Steps> ViewModelStep, int fieldId) {
        // Only fieldId 0 is treated as a change, setting 0x1 for the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshot-and-clear under the lock: a step change arriving mid-pass sets new bits that
        // are kept for the following pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelderix.juno.services.navigation.Steps viewModelStepGetValue = null;
        boolean viewModelStepGetValueSOSCHAT = false;
        androidx.lifecycle.MutableLiveData<com.pelderix.juno.services.navigation.Steps> viewModelStep = null;
        java.lang.String viewModelStepGetValueSOSCHATViewModelStep2 = null;
        java.lang.String viewModelStepGetValueSOSCHATViewModelStep3 = null;
        java.lang.String viewModelStepGetValueSOSCHATDescription3 = null;
        java.lang.String viewModelStepGetValueSOSCHATDescription1 = null;
        com.pelderix.juno.features.sos.viewModel.SOSInProgressViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelStepGetValueSOSCHATImageViewPhoneAndroidxAppcompatContentResResAndroidxAppcompatContentResResAndroidxAppcompatContentResResAppcompatResourcesGetDrawableImageViewPhoneContextMessageBlackPhoneBlack = null;

        // 0x7 is every bit this binding sets, so any change recomputes all values together rather
        // than per view.
        if ((dirtyFlags & 0x7L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.step
                        viewModelStep = viewModel.getStep();
                    }
                    // Slot 0 follows whichever step LiveData the current model exposes, or null
                    // when there is no model.
                    updateLiveDataRegistration(0, viewModelStep);


                    if (viewModelStep != null) {
                        // read viewModel.step.getValue()
                        viewModelStepGetValue = viewModelStep.getValue();
                    }
                // read viewModel.step.getValue() == SOS_CHAT
                viewModelStepGetValueSOSCHAT = (viewModelStepGetValue) == (com.pelderix.juno.services.navigation.Steps.SOS_CHAT);
                // Strings come from each target view's Resources. With step SOS_CHAT the title is
                // sos_active_chat_title and description 2's content description is the chat
                // variant; any other step, or null, uses sos_active_title and the plain variant.
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelStepGetValueSOSCHAT) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }

                // read viewModel.step.getValue() == SOS_CHAT ? @string/sos_active_chat_title : @string/sos_active_title
                viewModelStepGetValueSOSCHATViewModelStep2 = ((viewModelStepGetValueSOSCHAT) ? (textViewTitleSOSActive.getResources().getString(R.string.sos_active_chat_title)) : (textViewTitleSOSActive.getResources().getString(R.string.sos_active_title)));
                // read viewModel.step.getValue() == SOS_CHAT ? @string/sos_active_description_1_chat_content_description : @string/sos_active_description_1_content_description
                viewModelStepGetValueSOSCHATViewModelStep3 = ((viewModelStepGetValueSOSCHAT) ? (textViewDescription2.getResources().getString(R.string.sos_active_description_1_chat_content_description)) : (textViewDescription2.getResources().getString(R.string.sos_active_description_1_content_description)));
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelStepGetValueSOSCHAT) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // read viewModel.step.getValue() == SOS_CHAT ? @string/sos_active_description_3_chat : @string/sos_active_description_3
                viewModelStepGetValueSOSCHATDescription3 = ((viewModelStepGetValueSOSCHAT) ? (textViewDescription3.getResources().getString(R.string.sos_active_description_3_chat)) : (textViewDescription3.getResources().getString(R.string.sos_active_description_3)));

                // Example: step SOS_CHAT loads message_black into the icon; any other step,
                // including null, loads phone_black. Both are resolved through AppCompatResources
                // with the icon view's context.
                if (viewModelStepGetValueSOSCHAT) {
                // read androidx.appcompat.content.res.AppCompatResources.getDrawable(imageViewPhone.getContext(), R.drawable.message_black)
                viewModelStepGetValueSOSCHATImageViewPhoneAndroidxAppcompatContentResResAndroidxAppcompatContentResResAndroidxAppcompatContentResResAppcompatResourcesGetDrawableImageViewPhoneContextMessageBlackPhoneBlack = androidx.appcompat.content.res.AppCompatResources.getDrawable(imageViewPhone.getContext(), R.drawable.message_black);
                } else {
                // read androidx.appcompat.content.res.AppCompatResources.getDrawable(imageViewPhone.getContext(), R.drawable.phone_black)
                viewModelStepGetValueSOSCHATImageViewPhoneAndroidxAppcompatContentResResAndroidxAppcompatContentResResAndroidxAppcompatContentResResAppcompatResourcesGetDrawableImageViewPhoneContextMessageBlackPhoneBlack = androidx.appcompat.content.res.AppCompatResources.getDrawable(imageViewPhone.getContext(), R.drawable.phone_black);
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelStepGetValueSOSCHAT) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // read viewModel.step.getValue() == SOS_CHAT ? @string/sos_active_description_1_chat : @string/sos_active_description_1
                viewModelStepGetValueSOSCHATDescription1 = ((viewModelStepGetValueSOSCHAT) ? (textViewDescription2.getResources().getString(R.string.sos_active_description_1_chat)) : (textViewDescription2.getResources().getString(R.string.sos_active_description_1)));
        }
        // Uses the same mask as the computation, so views are written exactly when their values
        // were recomputed.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageViewPhone, viewModelStepGetValueSOSCHATImageViewPhoneAndroidxAppcompatContentResResAndroidxAppcompatContentResResAndroidxAppcompatContentResResAppcompatResourcesGetDrawableImageViewPhoneContextMessageBlackPhoneBlack);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDescription2, viewModelStepGetValueSOSCHATDescription1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDescription3, viewModelStepGetValueSOSCHATDescription3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTitleSOSActive, viewModelStepGetValueSOSCHATViewModelStep2);
            // Description 2 gets its text and a separately chosen content description from the
            // same step test. The content description is applied only when the build SDK level is
            // at least 4.
            if (getBuildSdkInt() >= 4) {
                this.textViewDescription2.setContentDescription(viewModelStepGetValueSOSCHATViewModelStep3);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.step
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
