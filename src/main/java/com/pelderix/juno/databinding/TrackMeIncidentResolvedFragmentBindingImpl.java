/*
 * Binds the SOS-resolved layout to a TrackMeIncidentResolvedViewModel that has no observed values,
 * so its only job is sending main-screen button clicks to onMainScreenClicked. The constructor
 * captures the views from mapBindings, clears their tags and calls invalidateAll. Bit 0x2 from
 * that call makes the first executeBindings attach the single listener. setViewModel raises bit
 * 0x1 without changing any view, because the click handler reads mViewModel when the click
 * happens.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;
import com.pelderix.juno.generated.callback.OnClickListener;

public class TrackMeIncidentResolvedFragmentBindingImpl extends TrackMeIncidentResolvedFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The title goes in slot 2 and the second description in slot 5. The constructor passes
        // slot 5 before slot 2 because the base constructor lists textViewDescription2 first.
        sViewsWithIds.put(R.id.textViewTitleSOSResolved, 2);
        sViewsWithIds.put(R.id.imageViewSOSResolved, 3);
        sViewsWithIds.put(R.id.guideline_60, 4);
        sViewsWithIds.put(R.id.textViewDescription_2, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback261;

    public TrackMeIncidentResolvedFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root at 0, the button at 1, and the four ids above at 2 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TrackMeIncidentResolvedFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, which matches onFieldChange's constant false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.buttonMainScreen.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback261 = new OnClickListener(this, 1);
        // Replaces the starting all-ones flags with 0x2 and requests the first rebind, which
        // attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 78 is accepted. The cast throws ClassCastException if the value has another
        // type.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.tracker.ui.viewModel.TrackMeIncidentResolvedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pelderix.juno.features.tracker.ui.viewModel.TrackMeIncidentResolvedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding are told that id 78 changed before the rebind is requested.
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation attaches the listener. The listener object is final, so
        // attaching it once per invalidation is enough.
        if ((dirtyFlags & 0x2L) != 0) {

            this.buttonMainScreen.setOnClickListener(mCallback261);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        com.pelderix.juno.features.tracker.ui.viewModel.TrackMeIncidentResolvedViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With a null model, the click does nothing.
        if (viewModelJavaLangObjectNull) {



            viewModel.onMainScreenClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
