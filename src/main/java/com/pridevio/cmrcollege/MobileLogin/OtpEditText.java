/*
 * Draws an edit text as a row of underlined slots, with each typed character centred above its own
 * line, in place of the normal background. initialize scales the pixel sizes by screen density and
 * installs its own click handler. onDraw then lays the slots across the padded width on every
 * redraw.
 */
package com.pridevio.cmrcollege.MobileLogin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.pridevio.cmrcollege.R;

public class OtpEditText extends AppCompatEditText {
    /**
     * Gap between slots, scaled in initialize; a negative value makes onDraw use gaps as wide as a
     * slot.
     */
    private float charSpacing = 24;
    private float digitCount = 5;
    /** Change the textBottomMargin accordingly to maintain the proper placements of the text.*/
    private float textBottomMargin = 8;
    private OnClickListener clickListener;
    /** Number of digit slots that are drawn. */
    private int defaultDigitCount = 5;
    private Paint linePaint;
    private float lineWidth = 2;

    public OtpEditText(Context context, AttributeSet attr) {
        super(context, attr);
        this.initialize(context, attr);
    }

    /**
     * Density scaling happens once here, so at density 2 lineWidth becomes 4 px, charSpacing 48 px
     * and textBottomMargin 16 px.
     */
    private void initialize(Context context, AttributeSet attrs) {

        float multi = context.getResources().getDisplayMetrics().density;
        this.lineWidth *= multi;

        this.linePaint = new Paint(this.getPaint());
        this.linePaint.setStrokeWidth(this.lineWidth);
        this.linePaint.setColor(getResources().getColor(R.color.loginbtn_bg));

        this.setBackgroundResource(0);
        this.charSpacing *= multi;
        this.textBottomMargin *= multi;
        this.digitCount = defaultDigitCount;
        // Set on super so the public setOnClickListener override cannot replace it; it moves the
        // cursor to the end, then forwards to any stored listener.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OtpEditText.this.setSelection(OtpEditText.this.getText().length());
                if(OtpEditText.this.clickListener != null) {
                    OtpEditText.this.clickListener.onClick(v);
                }
            }
        });
    }

    protected void onDraw(Canvas canvas) {
        int availableWidth = this.getWidth() - this.getPaddingRight() - this.getPaddingLeft();
        float charSize;
        // With 300 px available, 5 slots and 48 px spacing, charSize is (300 - 48 * 4) / 5 = 21.6
        // px; with negative spacing it is 300 / 9, about 33.3 px.
        if(this.charSpacing < 0.0F) {
            charSize = availableWidth / (this.digitCount * 2.0F - 1.0F);
        } else {
            charSize = (availableWidth - this.charSpacing * (this.digitCount - 1.0F)) / this.digitCount;
        }

        int startX = this.getPaddingLeft();
        int bottom = this.getHeight() - this.getPaddingBottom();
        Editable text = this.getText();
        int textLength = text.length();
        float[] textWidths = new float[textLength];
        this.getPaint().getTextWidths(this.getText(), 0, textLength, textWidths);

        for(int i = 0; i < this.digitCount; ++i) {
            canvas.drawLine(startX, bottom, startX + charSize, bottom, this.linePaint);
            // Slots past the typed length get only their line; each typed character is centred by
            // its measured width and lifted by textBottomMargin.
            if(this.getText().length() > i) {
                canvas.drawText(text, i, i + 1, startX + charSize / 2.0F - textWidths[i] / 2.0F, bottom - this.textBottomMargin, this.getPaint());
            }

            startX = (int)(startX + (this.charSpacing < 0.0F?2.0F * charSize:charSize + this.charSpacing));
        }

    }

    /**
     * Stores the listener rather than installing it, so the internal handler still runs first.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Always throws, so no custom selection action mode can be attached.
     */
    public void setCustomSelectionActionModeCallback(ActionMode.Callback actionModeCallback) {
        throw new RuntimeException("setCustomSelectionActionModeCallback() not supported.");
    }
}
