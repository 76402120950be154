/*
 * Concrete binding for the simple info card. It maps six views, styles each of them from a
 * BannerNotification, and sends clicks on the close and action buttons to ButtonListener
 * variables. Each setter stores its value, ORs a bit into mDirtyFlags and requests a rebind;
 * executeBindings snapshots and clears the mask and applies only what the bits cover. Clicks go
 * through two fixed OnClickListener objects that call _internalCallbackOnClick with source ids 1
 * and 2. That method reads the listener fields when the click happens, so a changed listener takes
 * effect without a rebind.
 */
package com.pelderix.juno.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class InfoCardSimpleLayoutBindingImpl extends InfoCardSimpleLayoutBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes and no id-only views, so mapBindings finds every view by its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback203;
    @Nullable
    private final android.view.View.OnClickListener mCallback204;

    public InfoCardSimpleLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root card is at 0, then the close button, icon, title, description and
        // action button at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private InfoCardSimpleLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.bannerButtonAction.setTag(null);
        this.bannerIcon.setTag(null);
        this.buttonClose.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewNoteDescription.setTag(null);
        this.textViewNoteTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback203 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        mCallback204 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 (0x8) alone attaches the click listeners, and because 0xa includes it, it
                // also runs the styling pass.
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
        // Ids 7, 8 and 6 are the ones mapped to the three setters; any other id is refused with
        // false.
        if (7 == variableId) {
            setBannerCloseClicked((com.pelderix.juno.util.components.ButtonListener) variable);
        }
        else if (8 == variableId) {
            setBannerStyle((com.pelderix.juno.features.dashBoard.ui.util.BannerNotification) variable);
        }
        else if (6 == variableId) {
            setBannerButtonClicked((com.pelderix.juno.util.components.ButtonListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBannerCloseClicked(@Nullable com.pelderix.juno.util.components.ButtonListener BannerCloseClicked) {
        this.mBannerCloseClicked = BannerCloseClicked;
        synchronized(this) {
            // No mask in executeBindings tests 0x1; the new listener takes effect on the next
            // click because the callback reads this field at that moment.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setBannerStyle(@Nullable com.pelderix.juno.features.dashBoard.ui.util.BannerNotification BannerStyle) {
        this.mBannerStyle = BannerStyle;
        synchronized(this) {
            // Bit 0x2 is in mask 0xa, so a new style restyles every view on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setBannerButtonClicked(@Nullable com.pelderix.juno.util.components.ButtonListener BannerButtonClicked) {
        this.mBannerButtonClicked = BannerButtonClicked;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no observed fields, nothing here ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelderix.juno.features.dashBoard.ui.util.BannerNotification bannerStyle = mBannerStyle;

        if ((dirtyFlags & 0x8L) != 0) {

            // Both listeners are final objects, so they are attached only on a full invalidate and
            // never replaced.
            this.bannerButtonAction.setOnClickListener(mCallback204);
            this.buttonClose.setOnClickListener(mCallback203);
        }
        // Example: setBannerStyle sets 0x2, and 0x2 & 0xa is nonzero, so all six views are
        // restyled. setBannerCloseClicked sets 0x1, and 0x1 & 0xa is 0, so styling is skipped.
        if ((dirtyFlags & 0xaL) != 0) {
            // bannerStyle may be null here; it is passed unchanged to each setNotificationStyle
            // call.
            com.pelderix.juno.features.dashBoard.ui.adapter.BannerNotificationBindingAdapterKt.setNotificationStyle(this.bannerButtonAction, bannerStyle);
            com.pelderix.juno.features.dashBoard.ui.adapter.BannerNotificationBindingAdapterKt.setNotificationStyle(this.bannerIcon, bannerStyle);
            com.pelderix.juno.features.dashBoard.ui.adapter.BannerNotificationBindingAdapterKt.setNotificationStyle(this.buttonClose, bannerStyle);
            com.pelderix.juno.features.dashBoard.ui.adapter.BannerNotificationBindingAdapterKt.setNotificationStyle(this.mboundView0, bannerStyle);
            com.pelderix.juno.features.dashBoard.ui.adapter.BannerNotificationBindingAdapterKt.setNotificationStyle(this.textViewNoteDescription, bannerStyle);
            com.pelderix.juno.features.dashBoard.ui.adapter.BannerNotificationBindingAdapterKt.setNotificationStyle(this.textViewNoteTitle, bannerStyle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // bannerButtonClicked
        com.pelderix.juno.util.components.ButtonListener bannerButtonClicked = mBannerButtonClicked;
        // bannerButtonClicked != null
        boolean bannerButtonClickedJavaLangObjectNull = false;
        // bannerCloseClicked
        com.pelderix.juno.util.components.ButtonListener bannerCloseClicked = mBannerCloseClicked;
        // bannerCloseClicked != null
        boolean bannerCloseClickedJavaLangObjectNull = false;



        // Reads the listener fields at click time, so the latest assigned listener is used with no
        // rebind; an unknown sourceId falls through and does nothing.
        switch(sourceId) {
            case 1: {
                // bannerCloseClicked != null
                bannerCloseClickedJavaLangObjectNull = (bannerCloseClicked) != (null);
                if (bannerCloseClickedJavaLangObjectNull) {




                    bannerCloseClicked.handleClick();
                }
                break;
            }
            case 2: {
                // bannerButtonClicked != null
                bannerButtonClickedJavaLangObjectNull = (bannerButtonClicked) != (null);
                if (bannerButtonClickedJavaLangObjectNull) {




                    bannerButtonClicked.handleClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bannerCloseClicked
        flag 1 (0x2L): bannerStyle
        flag 2 (0x4L): bannerButtonClicked
        flag 3 (0x8L): null
    flag mapping end*/
}
