/*
 * Applies the notification toast's text and background to its views and routes button clicks to a
 * ButtonListener. Each setter stores its value, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings takes and clears the bits under the lock and updates only the views whose bit is
 * set. The button's click listener is installed on a full rebind and reads the current
 * ButtonListener at click time, so changing the listener needs no view update.
 */
package com.pelderix.juno.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.generated.callback.OnClickListener;
import com.pelderix.juno.util.components.ButtonListener;

public class NotificationToastLayoutBindingImpl extends NotificationToastLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts and no id-only views; all three views are found by their
        // binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bits are 0x1 click listener, 0x2 text, 0x4 background and 0x8 full rebind. The -1 start
     * value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public NotificationToastLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private NotificationToastLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed fields. Slots 0, 1 and 2 hold the root container, the text view
        // and the button.
        super(bindingComponent, root, 0, (android.widget.Button) bindings[2], (android.widget.TextView) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        this.alertButton.setTag(null);
        this.alertContent.setTag(null);
        this.snoozeAlertsToast.setTag(null);
        setRootTag(root);
        // listeners
        alertClickListener = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8;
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
        // Ids 9, 51 and 50 map to the three setters; any other id returns false.
        if (9 == variableId) {
            setButtonClickListener((com.pelderix.juno.util.components.ButtonListener) variable);
        }
        else if (51 == variableId) {
            setNotificationToastText((String) variable);
        }
        else if (50 == variableId) {
            setNotificationToastBackground((Drawable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setButtonClickListener(@Nullable ButtonListener ButtonClickListener) {
        this.mButtonClickListener = ButtonClickListener;
        synchronized(this) {
            // Bit 0x1 changes no view, because the click callback reads mButtonClickListener only
            // when the button is clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setNotificationToastText(@Nullable String NotificationToastText) {
        this.mNotificationToastText = NotificationToastText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setNotificationToastBackground(@Nullable Drawable NotificationToastBackground) {
        this.mNotificationToastBackground = NotificationToastBackground;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String notificationToastText = mNotificationToastText;
        android.graphics.drawable.Drawable notificationToastBackground = mNotificationToastBackground;
        // The click listener is set only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            this.alertButton.setOnClickListener(alertClickListener);
        }
        // Mask 0xa means the text changed or a full rebind. For example, after
        // setNotificationToastText alone the flags are 0x2, so only this branch runs.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alertContent, notificationToastText);
        }
        // Mask 0xc means the background changed or a full rebind; a null drawable is passed on to
        // setBackground as it is.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.snoozeAlertsToast, notificationToastBackground);
        }
    }
    // callbacks
    private final android.view.View.OnClickListener alertClickListener;
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.pelderix.juno.util.components.ButtonListener buttonClickListener = mButtonClickListener;
        // buttonClickListener != null
        boolean buttonClickListenerJavaLangObjectNull = false;



        buttonClickListenerJavaLangObjectNull = (buttonClickListener) != (null);
        // When no listener has been set, the click is ignored.
        if (buttonClickListenerJavaLangObjectNull) {


            buttonClickListener.handleClick();
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }
}
