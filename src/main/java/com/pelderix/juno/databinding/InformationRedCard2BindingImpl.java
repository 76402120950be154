/*
 * Binds two strings onto two note text views and sends clicks on the container to a replaceable
 * ButtonListener. Each setter stores its value, ORs its dirty bit and requests a rebind.
 * executeBindings then reads and clears the mask and updates only the views whose bits are set.
 * Bits are 0x1 for the first text, 0x2 for the second, 0x4 for the listener and 0x8 for a full
 * refresh. The container's click listener is installed only on a full refresh, and the current
 * listener field is read at click time.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

public class InformationRedCard2BindingImpl extends InformationRedCard2Binding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the alert image is looked up by id, into slot 3 of the four-element array that
        // mapBindings fills.
        sViewsWithIds.put(R.id.imageViewAlert, 3);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback196;

    public InformationRedCard2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private InformationRedCard2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.container.setTag(null);
        this.textViewNote1.setTag(null);
        this.textViewNote2.setTag(null);
        setRootTag(root);
        // Built once with this binding as its receiver and source id 1, and assigned before
        // invalidateAll so the callback exists by the time a rebind installs it on the container.
        mCallback196 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-refresh bit alone is enough, because the masks 0x9, 0xa and 0x8 in
                // executeBindings all include it.
                mDirtyFlags = 0x8L;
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
        if (17 == variableId) {
            setCardText1((java.lang.String) variable);
        }
        else if (18 == variableId) {
            setCardText2((java.lang.String) variable);
        }
        else if (15 == variableId) {
            setCardClickListener((com.pelderix.juno.util.components.ButtonListener) variable);
        }
        else {
            // Unknown ids return false without changing any field.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCardText1(@Nullable java.lang.String CardText1) {
        this.mCardText1 = CardText1;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setCardText2(@Nullable java.lang.String CardText2) {
        this.mCardText2 = CardText2;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setCardClickListener(@Nullable com.pelderix.juno.util.components.ButtonListener CardClickListener) {
        this.mCardClickListener = CardClickListener;
        synchronized(this) {
            // Bit 0x4 is never tested on its own in executeBindings, because the click callback
            // reads mCardClickListener when a click happens. With only 0x4 set, 0x9, 0xa and 0x8
            // all give 0, so no view is touched.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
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
            // Takes and clears the mask under the lock, so a setter that runs during this pass
            // sets its bit again and triggers a fresh rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cardText1 = mCardText1;
        java.lang.String cardText2 = mCardText2;
        // 0x9 means first text or full refresh. After setCardText2 alone the mask is 0x2, which
        // skips this branch and passes the 0xa test below.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewNote1, cardText1);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewNote2, cardText2);
        }
        // The listener is wired only on a full refresh, because mCallback196 never changes after
        // construction.
        if ((dirtyFlags & 0x8L) != 0) {
            this.container.setOnClickListener(mCallback196);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean cardClickListenerJavaLangObjectNull = false;
        // Copies the field once, so the null check and the call see the same listener even if
        // setCardClickListener runs in between.
        com.pelderix.juno.util.components.ButtonListener cardClickListener = mCardClickListener;

        cardClickListenerJavaLangObjectNull = (cardClickListener) != (null);
        // With no listener set, the click is ignored. sourceId is not checked because this binding
        // creates only the one callback.
        if (cardClickListenerJavaLangObjectNull) {
            cardClickListener.handleClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
