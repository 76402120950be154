/*
 * Abstract binding for info_card_simple_layout. It holds final references to the banner's action
 * button, icon, close button and note title and description, plus three bindable values: a
 * BannerNotification style and two ButtonListener callbacks, one for the close button and one for
 * the action button. The static inflate and bind factories go through ViewDataBinding with
 * R.layout.info_card_simple_layout to get the concrete subclass. The abstract setters let that
 * subclass store each value, set its dirty bit and request a rebind.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.dashBoard.ui.util.BannerNotification;
import com.pelderix.juno.util.components.ButtonListener;

public abstract class InfoCardSimpleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button bannerButtonAction;

  @NonNull
  public final ImageView bannerIcon;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final TextView textViewNoteDescription;

  @NonNull
  public final TextView textViewNoteTitle;

  /**
   * The subclass applies this style to all six views through setNotificationStyle whenever the
   * style changes.
   */
  @Bindable
  public BannerNotification mBannerStyle;

  /**
   * Called when buttonClose is clicked; if it is null, the click does nothing.
   */
  @Bindable
  public ButtonListener mBannerCloseClicked;

  /**
   * Called when bannerButtonAction is clicked; if it is null, the click is likewise ignored.
   */
  @Bindable
  public ButtonListener mBannerButtonClicked;

  /**
   * _localFieldCount is 0 in InfoCardSimpleLayoutBindingImpl, so no observable fields are tracked,
   * only plain variables.
   */
  public InfoCardSimpleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button bannerButtonAction, ImageView bannerIcon, ImageView buttonClose,
      TextView textViewNoteDescription, TextView textViewNoteTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerButtonAction = bannerButtonAction;
    this.bannerIcon = bannerIcon;
    this.buttonClose = buttonClose;
    this.textViewNoteDescription = textViewNoteDescription;
    this.textViewNoteTitle = textViewNoteTitle;
  }

  public abstract void setBannerStyle(@Nullable BannerNotification bannerStyle);

  @Nullable
  public BannerNotification getBannerStyle() {
    return mBannerStyle;
  }

  public abstract void setBannerCloseClicked(@Nullable ButtonListener bannerCloseClicked);

  @Nullable
  public ButtonListener getBannerCloseClicked() {
    return mBannerCloseClicked;
  }

  public abstract void setBannerButtonClicked(@Nullable ButtonListener bannerButtonClicked);

  @Nullable
  public ButtonListener getBannerButtonClicked() {
    return mBannerButtonClicked;
  }

  @NonNull
  public static InfoCardSimpleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InfoCardSimpleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding inflateInternal builds; attachToRoot follows
    // LayoutInflater's usual meaning.
    return ViewDataBinding.<InfoCardSimpleLayoutBinding>inflateInternal(inflater, R.layout.info_card_simple_layout, root, attachToRoot, component);
  }

  @NonNull
  public static InfoCardSimpleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InfoCardSimpleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a detached card with no parent layout params.
    return ViewDataBinding.<InfoCardSimpleLayoutBinding>inflateInternal(inflater, R.layout.info_card_simple_layout, null, false, component);
  }

  public static InfoCardSimpleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InfoCardSimpleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from info_card_simple_layout for this cast to hold.
    return (InfoCardSimpleLayoutBinding)bind(component, view, R.layout.info_card_simple_layout);
  }
}
