/*
 * Shows a five-character code as a row of boxes, drawn over an EditText that still holds the text
 * and takes keyboard input. onDraw never calls the superclass, so the text itself is not drawn;
 * only the boxes and the characters inside them are. A text watcher redraws on every edit and
 * reports the code once it reaches full length. The done key reports whatever has been typed.
 * onSelectionChanged pins the caret to the end, so the boxes fill and empty from left to right.
 */
package com.norterix.orderscramble.mvp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/**
 * Code entry drawn as a row of boxes, one character each. The code is handed to the callback as
 * soon as every box is filled, and also when the keyboard's done key is pressed, so the callback
 * must check the length itself.
 */
public class PwdInputView extends EditText {

    public interface InputCallback {

        void onPasswordComplete(String pwd);
    }

    // Register codes are 5 characters long.
    private static final int LENGTH = 5;
    private static final int BOX_COLOR = 0xFFCCCCCC;
    private static final int FOCUS_COLOR = 0xFF0092FF;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for every box in onDraw, so drawing a frame allocates no rectangles.
     */
    private final RectF box = new RectF();
    private InputCallback callback;

    public PwdInputView(Context context) {
        this(context, null);
    }

    public PwdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        boxPaint.setStyle(Paint.Style.STROKE);
        // The stroke is one density unit wide but never thinner than one pixel, for example on a
        // 0.75 density screen.
        boxPaint.setStrokeWidth(Math.max(1f, density));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // A 20sp size based on scaledDensity, so the characters follow the user's font scale.
        textPaint.setTextSize(20 * context.getResources().getDisplayMetrics().scaledDensity);

        // Removes the default EditText background, so only the drawn boxes show.
        setBackground(null);
        setCursorVisible(false);
        setLongClickable(false);
        setSingleLine(true);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The filter caps the text at LENGTH, and longer pasted text is cut to its first five
        // characters. This is why the watcher's equality test is enough to detect a full code.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setMinHeight((int) (48 * density));

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
                if (s.length() == LENGTH && callback != null) {
                    callback.onPasswordComplete(s.toString());
                }
            }
        });
        setOnEditorActionListener((v, actionId, event) -> {
            // Returning true marks done as handled, so EditText's own handling of it is skipped.
            // Without a callback, false lets the default handling run.
            if (actionId == EditorInfo.IME_ACTION_DONE && callback != null) {
                callback.onPasswordComplete(getText().toString());
                return true;
            }
            return false;
        });
    }

    public void setInputCallBack(InputCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Characters are only added or removed at the end.
        int end = getText() == null ? 0 : getText().length();
        // A caret or selection anywhere else, such as a tap on the second box after three
        // characters, is moved to the end. setSelection calls back in with both ends equal, and
        // that call reaches super.
        if (selStart != end || selEnd != end) {
            setSelection(end);
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String code = getText().toString();
        float gap = getResources().getDisplayMetrics().density * 8;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Largest square that fits five across with four gaps, capped by the height. Example at
        // density 2: the gap is 16 and width 340 gives (340-64)/5=55.2, but a height of 48 makes
        // the side 48.
        float side = Math.min(height, (width - gap * (LENGTH - 1)) / LENGTH);
        // Centres the row. In that example left is padding plus (340-240-64)/2=18.
        float left = getPaddingLeft() + (width - side * LENGTH - gap * (LENGTH - 1)) / 2;
        float top = getPaddingTop() + (height - side) / 2;
        float half = boxPaint.getStrokeWidth() / 2;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        for (int i = 0; i < LENGTH; i++) {
            float x = left + i * (side + gap);
            // Inset by half the stroke, so the stroke stays inside the square.
            box.set(x + half, top + half, x + side - half, top + side - half);
            // The box that takes the next character is highlighted.
            boxPaint.setColor(i == code.length() && isFocused() ? FOCUS_COLOR : BOX_COLOR);
            canvas.drawRoundRect(box, side / 10, side / 10, boxPaint);
            if (i < code.length()) {
                // Ascent is negative and descent positive, so subtracting half their sum places
                // the glyphs' vertical centre at the box centre.
                float baseline = top + side / 2 - (metrics.ascent + metrics.descent) / 2;
                canvas.drawText(code.substring(i, i + 1), x + side / 2, baseline, textPaint);
            }
        }
    }
}
