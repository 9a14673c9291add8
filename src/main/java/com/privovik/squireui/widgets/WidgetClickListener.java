/*
 * Handles clicks for several widgets through one class, with type choosing both how target is cast
 * and what runs. The branches report a delete to a NumberKeyboard's listener, dismiss a
 * TopNotificationWidget, or send the visible crop area of a gallery image. Others act on a date
 * picker, clear or toggle a text field, or run an ActionHolder callback. A target that does not
 * match its type throws ClassCastException on click.
 */
package com.privovik.squireui.widgets;

import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.privovik.take_photo.gallery_flow.gallery.Gallery;
import com.privovik.take_photo.gallery_flow.gallery.GalleryFragment;
import com.privovik.take_photo.photo_preview.CropInfo;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.stripe.android.paymentsheet.ui.PrimaryButton;

import dv.DelegatedProperty;

import app.ui.ActionHolder;

import kotlin.jvm.internal.Intrinsics;

public final class WidgetClickListener implements View.OnClickListener {
    // selects which click target type this listener handles
    public final int type;
    public final Object target;

    /**
     * Nothing here ties target to type, so the pair must match; any type above 6 or below 0
     * expects an ActionHolder.
     */
    public WidgetClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        Object obj = this.target;
        switch (type) {
            case 0:
                NumberKeyboard numberKeyboard = (NumberKeyboard) obj;
                int unsetValue = NumberKeyboard.UNSET_VALUE;
                Intrinsics.checkNotNullParameter(numberKeyboard, "this$0");
                NumberKeyboard.OnNumberInput onNumberInput = numberKeyboard.onClick;
                // With no listener set on the keyboard, the click does nothing.
                if (onNumberInput != null) {
                    onNumberInput.onDelete();
                    return;
                }
                return;
            case 1:
                TopNotificationWidget topNotificationWidget = (TopNotificationWidget) obj;
                int notificationDefault = TopNotificationWidget.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(topNotificationWidget, "this$0");
                // Any pending post of hideRunnable is cancelled first, so that runnable no longer
                // runs later from the handler. The slide-out that follows matches
                // TopNotificationRunnable type 0 and ends by hiding the widget.
                topNotificationWidget.handler.removeCallbacks(topNotificationWidget.hideRunnable);
                topNotificationWidget.animate().translationY(-topNotificationWidget.getHeight()).setInterpolator(topNotificationWidget.interpolator).withEndAction(new TopNotificationRunnable(topNotificationWidget, 1));
                return;
            case 2:
                GalleryFragment galleryFragment = (GalleryFragment) obj;
                DelegatedProperty[] delegatedProperties = GalleryFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(galleryFragment, "this$0");
                // The rectangle is the part of the image currently shown: its top-left corner is
                // the scroll position and its size is the view's. Example: scroll (40, 10) in a
                // 300 by 200 view gives left 40, top 10, right 340 and bottom 210. The float edges
                // are truncated to int for CropInfo, which also receives the drawable's intrinsic
                // size.
                PointF scrollPosition = galleryFragment.getCropImageView().getScrollPosition();
                RectF rectF = new RectF(scrollPosition.x, scrollPosition.y, galleryFragment.getCropImageView().getWidth() + scrollPosition.x, galleryFragment.getCropImageView().getHeight() + scrollPosition.y);
                Drawable drawable = galleryFragment.getCropImageView().getDrawable();
                Intrinsics.checkNotNullExpressionValue(drawable, "getDrawable(...)");
                galleryFragment.dispatch(new Gallery.Msg.OnImageCrop(new CropInfo(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), (int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom)));
                return;
            case 3:
                MaterialDatePicker materialDatePicker = (MaterialDatePicker) obj;
                int pickerValue = MaterialDatePicker.m0;
                materialDatePicker.l();
                throw null;
            case 4:
                com.google.android.material.textfield.b_2 clearDelegate = (com.google.android.material.textfield.b_2) obj;
                // If field i is null nothing happens. Otherwise its text is emptied in place, and
                // q() is called even when getText() returned null.
                EditText editText = clearDelegate.i;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearDelegate.q();
                    return;
                }
                return;
            case 5:
                ((com.google.android.material.textfield.d_2) obj).u();
                return;
            case 6:
                com.google.android.material.textfield.j_2 passwordDelegate = (com.google.android.material.textfield.j_2) obj;
                TextView field = passwordDelegate.f;
                if (field == null) {
                    return;
                }
                // The selection end is read before the switch and put back after it, so the cursor
                // keeps its position; a negative value, meaning no selection, is not restored.
                // Example: a cursor at 5 in a hidden password stays at 5 once the text is shown.
                int selectionEnd = field.getSelectionEnd();
                TextView currentField = passwordDelegate.f;
                // A field showing PasswordTransformationMethod loses it, and its text becomes
                // visible. Any other state, including no transformation at all, switches to masked
                // text.
                if (currentField != null && (currentField.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                    passwordDelegate.f.setTransformationMethod(null);
                } else {
                    passwordDelegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                if (selectionEnd >= 0) {
                    passwordDelegate.f.setSelection(selectionEnd);
                }
                passwordDelegate.q();
                return;
            // Every type other than 0 to 6 runs the holder's onClick callback.
            default:
                ActionHolder actionHolder = (ActionHolder) obj;
                int buttonValue = PrimaryButton.e0;
                actionHolder.onClick.invoke();
                return;
        }
    }
}
