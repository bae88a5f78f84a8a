/*
 * Builds a horizontal row of an EditText and a clear icon in code rather than inflating a layout.
 * A TextWatcher on the field shows the icon when the text is non-empty and hides it when the text
 * is empty. A click on the icon sets empty text, which fires the watcher and hides the icon again.
 * Hint and inputType read from the tag's attributes are applied to the inner field, and the text
 * accessors forward to it.
 */
package com.jalmebex.mobile.ard.client.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalmebex.mobile.ard.R;

/**
 * 带清除按钮的输入框
 * 内部是一个 EditText 和一个清除图标，输入框有内容时显示图标，点击图标清空内容。
 * android:hint 和 android:inputType 写在本控件上时转给内部的 EditText。
 */
public class ClearableEditText extends LinearLayout {

    /** 读取的系统属性，按属性 id 升序排列 */
    private static final int[] ATTRS = {android.R.attr.hint, android.R.attr.inputType};

    private EditText mEditText;
    private ImageView mClearView;

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        mEditText = new EditText(context);
        mEditText.setBackgroundDrawable(null);
        mEditText.setSingleLine(true);
        // Width 0 with weight 1 lets the field take whatever width the icon leaves.
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mClearView = new ImageView(context);
        mClearView.setImageResource(R.drawable.fk_edit_cleanbtn);
        // Starts hidden because the new field is empty and the watcher has not run yet.
        mClearView.setVisibility(GONE);
        addView(mClearView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        if (attrs != null) {
            // obtainStyledAttributes needs the array in ascending id order. getText(0) and
            // getInt(1) index into ATTRS, not into the attribute ids.
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            // Without a hint attribute this gives null, which leaves the field with no hint.
            mEditText.setHint(a.getText(0));
            // 没有写 inputType 时保持单行文本
            mEditText.setInputType(a.getInt(1, InputType.TYPE_CLASS_TEXT));
            a.recycle();
        }

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mClearView.setVisibility(s.length() > 0 ? VISIBLE : GONE);
            }
        });
        mClearView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditText.setText("");
            }
        });
    }

    /**
     * 内部的输入框
     */
    public EditText getEditText() {
        return mEditText;
    }

    public Editable getText() {
        return mEditText.getText();
    }

    public void setText(CharSequence text) {
        mEditText.setText(text);
    }

    public void setSelection(int index) {
        mEditText.setSelection(index);
    }
}
