/*
 * Connects the reassurance screen's close and start-chat buttons to the TrackerViewModel. The
 * constructor maps seven views into an array, builds click listeners for source ids 1 and 2, and
 * calls invalidateAll. The resulting 0x2 bit makes the next executeBindings attach the listeners.
 * A click reaches _internalCallbackOnClick, which reads mViewModel at that moment and calls
 * onCloseClicked or onStartChatClicked if it is non-null. A later setViewModel sets only bit 0x1
 * and notifies observers, leaving the attached listeners in place.
 */
package com.pelderix.juno.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;

/**
 * As a Listener, this binding receives every button click together with the source id given to
 * that button's OnClickListener.
 */
public class FragmentStartReassuranceBindingImpl extends FragmentStartReassuranceBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only slots 3 to 6 are listed. The root in slot 0 and the buttons in slots 1 and 2 are
        // found by their layout tags.
        sViewsWithIds.put(R.id.tab, 3);
        sViewsWithIds.put(R.id.imageViewChat, 4);
        sViewsWithIds.put(R.id.textViewDescription_1, 5);
        sViewsWithIds.put(R.id.textViewDescription_2, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created with source id 1 and attached to buttonClose, so its clicks reach case 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    /**
     * Created with source id 2 and attached to buttonStartChat, so its clicks reach case 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback44;

    public FragmentStartReassuranceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 the root, 1 the close button, 2 the start-chat button, and 3 to 6 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentStartReassuranceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tab comes from slot 3 and imageViewChat from slot 4, as the table assigns, not in
        // argument order.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Removes the layout tags that let mapBindings find these views and the root.
        this.buttonClose.setTag(null);
        this.buttonStartChat.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so bind on it returns this instance.
        setRootTag(root);
        mCallback43 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        mCallback44 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        // Schedules the first binding pass, which attaches both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x2 so the next pass re-attaches both listeners.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 78 sets the model; other ids return false, and a wrong object type fails the
        // cast with ClassCastException.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.tracker.ui.viewModel.TrackerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.tracker.ui.viewModel.TrackerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORing preserves a pending 0x2, so setting the model early does not skip listener
            // attachment.
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding that variable 78 changed.
        notifyPropertyChanged(78);
        // With only 0x1 pending, the scheduled pass does no view work; clicks read the new model
        // directly.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, field changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags to 0 under the lock keeps bits set during this pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, 0x2 or 0x3 attaches both listeners, while 0x1 alone attaches none.
        if ((dirtyFlags & 0x2L) != 0) {

            this.buttonClose.setOnClickListener(mCallback43);
            this.buttonStartChat.setOnClickListener(mCallback44);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Unrecognised source ids fall through without any call.
        switch(sourceId) {
            case 1: {
                // A single read of the field keeps the null check and the call on the same object.
                com.pelderix.juno.features.tracker.ui.viewModel.TrackerViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Clicks that arrive before a model is set do nothing.
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCloseClicked();
                }
                break;
            }
            case 2: {
                com.pelderix.juno.features.tracker.ui.viewModel.TrackerViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onStartChatClicked();
                }
                break;
            }
        }
    }
    // dirty flag: 0x1L viewModel changed, 0x2L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
