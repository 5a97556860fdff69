// Stand-in for Material's TextInputLayout (not served): a vertical layout around a text field with
// an end icon and an error line. It never reads its edit text while being built.
package com.google.android.material.textfield;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextInputLayout extends LinearLayout {
    public static final int END_ICON_CUSTOM = -1;

    private final TextView errorView;
    private Drawable endIconDrawable;
    private int endIconMode;

    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        errorView = new TextView(context);
        errorView.setVisibility(View.GONE);
        super.addView(errorView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Keeps the error line below every child added later. */
    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        super.addView(child, index < 0 ? indexOfChild(errorView) : index, params);
    }

    public EditText getEditText() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof EditText) return (EditText) getChildAt(i);
        }
        return null;
    }

    public void setEndIconMode(int mode) {
        endIconMode = mode;
    }

    /**
     * Unlike Material, this tints only the current icon, so a tint set before setEndIconDrawable
     * is lost.
     */
    public void setEndIconTintList(ColorStateList tint) {
        if (endIconDrawable != null) endIconDrawable.setTintList(tint);
    }

    public void setEndIconTintMode(PorterDuff.Mode mode) {
        if (endIconDrawable != null) endIconDrawable.setTintMode(mode);
    }

    public void setEndIconDrawable(int resId) {
        endIconDrawable = resId == 0 ? null : getContext().getDrawable(resId);
    }

    public Drawable getEndIconDrawable() {
        return endIconDrawable;
    }

    /**
     * Unlike Material, which shows a non-empty error by itself, this stub only sets the text; the
     * line stays hidden until setErrorEnabled(true).
     */
    public void setError(CharSequence error) {
        errorView.setText(error);
    }

    public CharSequence getError() {
        return errorView.getVisibility() == View.VISIBLE ? errorView.getText() : null;
    }

    public void setErrorEnabled(boolean enabled) {
        errorView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }
}
