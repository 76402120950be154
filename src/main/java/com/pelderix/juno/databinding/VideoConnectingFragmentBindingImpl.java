/*
 * Drives the connecting-to-video screen from a VideoConnectingViewModel. The titleText LiveData
 * supplies a string resource id for the title. The loadingState LiveData is observed twice and
 * switches between the loading look (spinner shown, alert hidden, gray dashed line) and the ERROR
 * look (alert shown, spinner invisible, red dashed line). Each source has its own dirty bit: 0x1
 * for the title, 0x2 and 0x4 for the two loadingState slots, 0x8 for a new view model and 0x10 for
 * a full invalidation. The field-change handlers, setViewModel and invalidateAll set these bits
 * under the lock. executeBindings consumes the bits, recomputes only the groups whose mask
 * matches, and then writes to the views in a second phase.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

public class VideoConnectingFragmentBindingImpl extends VideoConnectingFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ellipse, 5);
        sViewsWithIds.put(R.id.guideline, 6);
        // Only these three views without expressions are looked up by id, at indices 5 to 7; the
        // other five slots are filled from the root and the bound views.
        sViewsWithIds.put(R.id.imageViewVideoAgent, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public VideoConnectingFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at index 0 plus the seven views passed up to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private VideoConnectingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 for titleText, and 1 and 2 for loadingState, each driving its
        // own set of views.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            );
        // The bound views are cleared of the tags used to map them, and the root is tagged with
        // this binding.
        this.alertImage.setTag(null);
        this.connectingTitle.setTag(null);
        this.line1.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressbar.setTag(null);
        setRootTag(root);
        // Schedules the first full pass so that every view reflects the view model, or its
        // absence, before any change arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 lies in all three masks (0x19, 0x1a, 0x1c), so a full invalidation
                // recomputes the title, the visibilities and the line drawable.
                mDirtyFlags = 0x10L;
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
        // 78 is the only variable id accepted; any other id returns false and changes nothing.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.video.viewModel.VideoConnectingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.video.viewModel.VideoConnectingViewModel ViewModel) {
        // A new view model sets 0x8, which like 0x10 lies in every mask, so all three LiveData
        // slots are registered again against it on the next pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the first argument of updateLiveDataRegistration in executeBindings; a
        // change in slot 1 refreshes only the visibilities and one in slot 2 only the line
        // drawable, though both watch the same LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleText((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelLoadingState((androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.video.viewModel.VideoConnectingViewModel.LoadingState>) object, fieldId);
            case 2 :
                return onChangeViewModelLoadingState1((androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.video.viewModel.VideoConnectingViewModel.LoadingState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitleText(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTitleText, int fieldId) {
        // A whole-value change (fieldId 0) of titleText sets bit 0x1; other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingState(androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.video.viewModel.VideoConnectingViewModel.LoadingState> ViewModelLoadingState, int fieldId) {
        // Slot 1 maps to bit 0x2, which only the visibility mask 0x1a contains.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingState1(androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.video.viewModel.VideoConnectingViewModel.LoadingState> ViewModelLoadingState, int fieldId) {
        // Slot 2 maps to bit 0x4, which only the line-drawable mask 0x1c contains.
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
        synchronized(this) {
            // Takes and clears the pending bits atomically, so changes made during the pass set
            // new bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelderix.juno.features.video.viewModel.VideoConnectingViewModel viewModel = mViewModel;
        int viewModelLoadingStateVISIBLEViewGONE = 0;
        int viewModelLoadingStateINVISIBLEViewVISIBLE = 0;
        android.graphics.drawable.Drawable viewModelLoadingStateLine1LineDashesRedVerticalLine1LineDashesGrayVertical = null;
        boolean viewModelLoadingStateBoolean = false;
        boolean viewModelLoadingStateError1 = false;
        com.pelderix.juno.features.video.viewModel.VideoConnectingViewModel.LoadingState viewModelLoadingStateGetValue = null;
        com.pelderix.juno.features.video.viewModel.VideoConnectingViewModel.LoadingState viewModelLoadingStateGetValue1 = null;
        androidx.lifecycle.LiveData<com.pelderix.juno.features.video.viewModel.VideoConnectingViewModel.LoadingState> viewModelLoadingState = null;
        androidx.lifecycle.LiveData<com.pelderix.juno.features.video.viewModel.VideoConnectingViewModel.LoadingState> viewModelLoadingState1 = null;
        java.lang.Integer viewModelTitleTextGetValue = null;
        java.lang.String contextGetStringViewModelTitleText = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelTitleText = null;

        // For example, a titleText update sets 0x1; 0x1 & 0x19 is non-zero, so the title is read
        // again, while 0x1 & 0x1a and 0x1 & 0x1c are zero and the other views are left alone.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.titleText
                    viewModelTitleText = viewModel.getTitleText();
                }
                // Registering slot 0 here keeps the observer on the current view model's
                // titleText, or on none.
                updateLiveDataRegistration(0, viewModelTitleText);


                // titleText holds a string resource id, which is unboxed and looked up with the
                // root view's context.
                if (viewModelTitleText != null) {
                    // read viewModel.titleText.getValue()
                    viewModelTitleTextGetValue = viewModelTitleText.getValue();
                }


                // read getRoot().getContext().getString(viewModel.titleText.getValue())
                contextGetStringViewModelTitleText = getRoot().getContext().getString(androidx.databinding.ViewDataBinding.safeUnbox(viewModelTitleTextGetValue));
        }
        // 0x1a means a slot-1 loadingState change, a new view model or a full invalidation.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.loadingState
                    viewModelLoadingState = viewModel.getLoadingState();
                }
                updateLiveDataRegistration(1, viewModelLoadingState);


                // Any value other than ERROR, including null or a missing view model, takes the
                // loading branch: alertImage is GONE (taking no space) and progressbar is VISIBLE.
                // ERROR gives alertImage VISIBLE and progressbar INVISIBLE, which keeps its space.
                if (viewModelLoadingState != null) {
                    // read viewModel.loadingState.getValue()
                    viewModelLoadingStateGetValue = viewModelLoadingState.getValue();
                }


                // read viewModel.loadingState.getValue() == com.pelderix.juno.features.video.viewModel.VideoConnectingViewModel.LoadingState.ERROR
                viewModelLoadingStateBoolean = (viewModelLoadingStateGetValue) == (com.pelderix.juno.features.video.viewModel.VideoConnectingViewModel.LoadingState.ERROR);
            if((dirtyFlags & 0x1aL) != 0) {
                if(viewModelLoadingStateBoolean) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read viewModel.loadingState.getValue() == com.pelderix.juno.features.video.viewModel.VideoConnectingViewModel.LoadingState.ERROR ? View.VISIBLE : View.GONE
                viewModelLoadingStateVISIBLEViewGONE = ((viewModelLoadingStateBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.loadingState.getValue() == com.pelderix.juno.features.video.viewModel.VideoConnectingViewModel.LoadingState.ERROR ? View.INVISIBLE : View.VISIBLE
                viewModelLoadingStateINVISIBLEViewVISIBLE = ((viewModelLoadingStateBoolean) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // 0x1c means a slot-2 loadingState change, a new view model or a full invalidation; this
        // group only chooses line1's drawable.
        if ((dirtyFlags & 0x1cL) != 0) {



                if (viewModel != null) {
                    // read viewModel.loadingState
                    viewModelLoadingState1 = viewModel.getLoadingState();
                }
                updateLiveDataRegistration(2, viewModelLoadingState1);


                // ERROR picks the red dashed vertical line and every other value, null included,
                // picks the gray one; AppCompatResources loads it through line1's context.
                if (viewModelLoadingState1 != null) {
                    // read viewModel.loadingState.getValue()
                    viewModelLoadingStateGetValue1 = viewModelLoadingState1.getValue();
                }


                // read viewModel.loadingState.getValue() == com.pelderix.juno.features.video.viewModel.VideoConnectingViewModel.LoadingState.ERROR
                viewModelLoadingStateError1 = (viewModelLoadingStateGetValue1) == (com.pelderix.juno.features.video.viewModel.VideoConnectingViewModel.LoadingState.ERROR);
            if((dirtyFlags & 0x1cL) != 0) {
                if(viewModelLoadingStateError1) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read (viewModel.loadingState.getValue() == com.pelderix.juno.features.video.viewModel.VideoConnectingViewModel.LoadingState.ERROR) ? @drawable/line_dashes_red_vertical : @drawable/line_dashes_gray_vertical
                viewModelLoadingStateLine1LineDashesRedVerticalLine1LineDashesGrayVertical = androidx.appcompat.content.res.AppCompatResources.getDrawable(line1.getContext(), ((viewModelLoadingStateError1) ? (com.pelderix.juno.R.drawable.line_dashes_red_vertical) : (com.pelderix.juno.R.drawable.line_dashes_gray_vertical)));
        }

        // View writes come after all values are computed, each guarded by the same mask that
        // computed its value, so groups that did not change keep their previous state.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.alertImage.setVisibility(viewModelLoadingStateVISIBLEViewGONE);
            this.progressbar.setVisibility(viewModelLoadingStateINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.connectingTitle, contextGetStringViewModelTitleText);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.line1, viewModelLoadingStateLine1LineDashesRedVerticalLine1LineDashesGrayVertical);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.titleText
        flag 1 (0x2L): viewModel.loadingState
        flag 2 (0x4L): viewModel.loadingState
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flags 5-8 (0x20L-0x100L): branches of viewModel.loadingState.getValue() == ERROR for the alertImage and progressbar visibility
        flags 9-10 (0x200L-0x400L): branches of viewModel.loadingState.getValue() == ERROR for the line1 drawable
    flag mapping end*/
}
