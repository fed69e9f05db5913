/*
 * Shows input errors by swapping an EditText's background for a red-bordered drawable, then undoes
 * this by itself once the field regains focus. The constructors that receive XML attributes keep
 * the background declared in the layout, so resetField can put it back. resetField falls back to a
 * white-bordered drawable when no background was declared or the one-argument constructor was
 * used. Either view focus or window focus returning while the field is flagged clears the flag and
 * restores the background.
 */
package com.br.dordenor.irecarga.common.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.EditText;

import com.br.dordenor.irecarga.R;

public class StateEditText extends EditText {

    private int INVALID_DRAWABLE_BACKGROUND_ID = R.drawable.shape_box_red_with_border;
    private int VALID_DRAWABLE_BACKGROUND_ID = R.drawable.shape_box_white_with_border;

    private boolean isInvalid = false;
    /**
     * Stays null when built from code with the one-argument constructor or when the layout sets no
     * background; resetField then uses VALID_DRAWABLE_BACKGROUND_ID.
     */
    private Drawable defaultBackground;

    public StateEditText(Context context) {
        super(context);
    }

    public StateEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Asks only for android:background, so that drawable sits at index 0 of the returned
        // TypedArray.
        int[] attrsArray = new int[] {android.R.attr.background};
        TypedArray ta = context.obtainStyledAttributes(attrs, attrsArray);
        defaultBackground = ta.getDrawable(0);
        // Recycling must follow getDrawable, because the TypedArray can't be read after it is
        // recycled.
        ta.recycle();
    }

    public StateEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int[] attrsArray = new int[] {android.R.attr.background};
        TypedArray ta = context.obtainStyledAttributes(attrs, attrsArray);
        defaultBackground = ta.getDrawable(0);
        ta.recycle();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StateEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        int[] attrsArray = new int[] {android.R.attr.background};
        TypedArray ta = context.obtainStyledAttributes(attrs, attrsArray);
        defaultBackground = ta.getDrawable(0);
        ta.recycle();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction,
                                  Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Checking isInvalid first means a field that was never flagged keeps its current
        // background untouched on every focus change.
        if (focused && isInvalid) {
            resetField();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Also clears the error when the whole window regains focus while this field is flagged,
        // even if view focus never moved.
        if (hasWindowFocus && isInvalid) {
            resetField();
        }
    }

    public void setFieldInvalid() {
        isInvalid = true;
        // setBackground only exists from API 16; older devices take the deprecated
        // setBackgroundDrawable with the same drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(ContextCompat.getDrawable(getContext(), INVALID_DRAWABLE_BACKGROUND_ID));
        }
        else {
            setBackgroundDrawable(ContextCompat.getDrawable(getContext(), INVALID_DRAWABLE_BACKGROUND_ID));
        }
    }

    public void resetField() {
        isInvalid = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Reuses the same Drawable object read in the constructor rather than loading it
            // again.
            if (defaultBackground != null) {
                setBackground(defaultBackground);
            }
            else {
                setBackground(ContextCompat.getDrawable(getContext(), VALID_DRAWABLE_BACKGROUND_ID));
            }
        }
        else {
            if (defaultBackground != null) {
                setBackgroundDrawable(defaultBackground);
            }
            else {
                setBackgroundDrawable(ContextCompat.getDrawable(getContext(), VALID_DRAWABLE_BACKGROUND_ID));
            }
        }
    }
}
