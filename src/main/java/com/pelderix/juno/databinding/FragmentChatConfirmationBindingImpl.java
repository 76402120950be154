/*
 * Concrete binding for the chat confirmation screen: it maps the inflated views into the abstract
 * class's fields and routes clicks on the close and start-chat buttons to the current chat view
 * model. Shared state is mDirtyFlags, where bit 0x1 marks a new view model and bit 0x2 a full
 * rebind. Setters and invalidateAll set bits and request a rebind; executeBindings later takes and
 * clears them under the object's lock. Clicks go through two numbered callbacks that read
 * mViewModel when clicked, so replacing the view model needs no listener reattachment.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

public class FragmentChatConfirmationBindingImpl extends FragmentChatConfirmationBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views located by resource id, each mapped to its slot in the bindings array; slots 0 to
        // 2 (root and both buttons) are not listed and have their marker tags cleared in the
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tab, 3);
        sViewsWithIds.put(R.id.imageViewChat, 4);
        sViewsWithIds.put(R.id.textViewTitle, 5);
        sViewsWithIds.put(R.id.textViewDescription_1, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Close-button listener, created with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback41;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;

    public FragmentChatConfirmationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-slot array: 0 root, 1 close button, 2 start button, and 3 to 6
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentChatConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Cast order must match the abstract constructor's parameters: slot 4 goes to
        // imageViewChat before slot 3 goes to tab, even though tab is mapped first.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // These tags only marked the views for mapping, so they are cleared once the views are in
        // fields.
        this.buttonClose.setTag(null);
        this.buttonStartChat.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind on the same view can return it.
        setRootTag(root);
        // listeners
        mCallback41 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        mCallback42 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        // Ensures the first executeBindings attaches both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, replacing the all-ones initial value with just the
                // full-rebind bit, the one bit executeBindings reads.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x1 from a view model change that executeBindings does
            // not act on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 78 is the id this layout's view model variable is registered under; any other id leaves
        // state untouched and returns false.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.chat.viewModel.ChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.chat.viewModel.ChatViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The click callbacks read mViewModel directly, so this bit only triggers a rebind
            // pass and attaches nothing new.
            mDirtyFlags |= 0x1L;
        }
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
            // Copy and clear under the lock so bits set while bindings run are kept for the next
            // pass instead of lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners attach only on a full rebind such as the one invalidateAll causes;
        // setViewModel alone (0x1) leaves them as they are.
        if ((dirtyFlags & 0x2L) != 0) {
            this.buttonClose.setOnClickListener(mCallback41);
            this.buttonStartChat.setOnClickListener(mCallback42);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each OnClickListener at construction: 1 from the close
        // button, 2 from the start-chat button.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                com.pelderix.juno.features.chat.viewModel.ChatViewModel viewModel = mViewModel;
                // A click before a view model is set, or after it is set to null, does nothing.
                if (viewModel != null) {
                    viewModel.onCloseClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.pelderix.juno.features.chat.viewModel.ChatViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onStartChatClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
