package com.jalmebex.mobile.ard.widget.edittext;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import com.jalmebex.mobile.ard.R;

/**
 * Wraps an {@link EditText} with an {@link ImageButton} which appears when the
 * EditText has focus and contains text. Pressing the ImageButton will delete the
 * EditText text.
 */
public class DeleteButtonEditText extends LinearLayout {
    // Views
    protected EditText editText;
    protected ImageButton clearTextButton;
    int maxLength;
    TextChangeListener editTextListener = null;

    /**
     * Class constructor taking only a context. No child views are created.
     *
     * @param context
     */
    public DeleteButtonEditText(Context context) {
        // No child views are created here, so getText returns "" and every setter throws
        // IllegalArgumentException for a control built this way.
        super(context);
    }

    /**
     * Class constructor taking only a context and attribute set.
     *
     * @param context
     * @param attrs
     */
    public DeleteButtonEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both child views exist only after this call.
        initViews(context, attrs);
    }

    /**
     * Class constructor taking a context and attributes along with a default
     * style resource ID.
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public DeleteButtonEditText(Context context, AttributeSet attrs, int defStyle) {
        // The two-argument constructor already creates the child views
        this(context, attrs);
    }

    /**
     * Creates a fully configured EditText to be added to the control.
     *
     * @param context The context of the control.
     * @param textSize The text size.
     * @param hintText Associated hint for the EditText.
     * @param txtColor Color of the text to be entered.
     * @param hintTxtColor Color of the hint text.
     * @param maxLen Maximum characters length.
     * @return New configured EditText.
     */
    @TargetApi(16)
    @SuppressLint("RtlHardcoded")
    private EditText createEditText(Context context, float textSize, int txtColor, String hintText, int hintTxtColor, int maxLen, DInputType inputType) {
        // Create layout params
        TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1);

        // Create EditText
        editText = new EditText(context);
        // TableLayout.LayoutParams extends LinearLayout.LayoutParams, so the weight of 1 makes the
        // EditText take the width left over in this horizontal layout. The button keeps its
        // wrapped size.
        editText.setLayoutParams(layoutParams);
        editText.setHorizontallyScrolling(false);
        editText.setVerticalScrollBarEnabled(false);
        editText.setSingleLine(true);
        editText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        editText.setCursorVisible(true);
        // setBackground needs API 16. Older devices keep the EditText's default background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Requires API 16 (Build.VERSION_CODES.JELLY_BEAN)
            editText.setBackground(null);
        }
        editText.setTextColor(txtColor);
        editText.setHint(hintText);
        editText.setHintTextColor(hintTxtColor);
        editText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxLen)
        });

        // Set text size if specified
        if (textSize > 0) {
            // The size is set on the Paint in pixels, matching the units from getDimension.
            editText.getPaint().setTextSize(textSize);
        }

        if (inputType == DInputType.TEXT_ID) {
            // ID Number
            editText.setKeyListener(new IdKeyListener(this));
        }

        // Only the ten ASCII digits are accepted. Any other key is rejected.
        if (inputType == DInputType.TEXT_PHONE) {
            // Phone
            editText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        }

        if (inputType == DInputType.TEXT_TELL) {
            // Tell
            editText.setKeyListener(new TelephoneKeyListener(this));
        }

        if (inputType == DInputType.TEXT_PASSWORD) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // Password
            editText.setKeyListener(new PasswordKeyListener(this));
        }

        if (inputType == DInputType.TEXT_EMAIL) {
            // Email
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }

        return editText;
    }

    /**
     * Creates a fully configured ImageButton to be added to the control
     *
     * @param context The context of the control
     * @param imageButtonResourceID Resource for the ImageButton icon
     * @return New configured ImageButton
     */
    private ImageButton createImageButton(Context context, int imageButtonResourceID) {
        // Create layout params
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.gravity = Gravity.CENTER_VERTICAL;

        // Create ImageButton
        clearTextButton = new ImageButton(context);
        clearTextButton.setLayoutParams(buttonLayoutParams);
        clearTextButton.setBackgroundResource(imageButtonResourceID);
        // The button starts hidden. Its visibility is changed only by the text watcher and focus
        // listener attached in initViews.
        clearTextButton.setVisibility(GONE);

        return clearTextButton;
    }

    /**
     * Pulls in and sets the correct values from the custom attributes.
     *
     * @param context
     * @param attrs
     */
    private void initViews(Context context, AttributeSet attrs) {
        String hint;
        float textSize;
        int textColor;
        int hintTextColor;
        DInputType inputType;
        int imageButtonResourceID;

        // Load initial argument values
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DeleteButtonEditText, 0, 0);
        try {
            // Get values from the custom attributes, falling back to defaults
            hint = typedArray.getString(R.styleable.DeleteButtonEditText_hintText);
            // A default of 0 means "not specified": createEditText then keeps the EditText's own
            // text size. The value is in pixels, as returned by getDimension.
            textSize = typedArray.getDimension(R.styleable.DeleteButtonEditText_textSize, 0);
            textColor = typedArray.getColor(R.styleable.DeleteButtonEditText_textColor, Color.BLACK);
            hintTextColor = typedArray.getColor(R.styleable.DeleteButtonEditText_hintTextColor, Color.GRAY);
            imageButtonResourceID = typedArray.getResourceId(R.styleable.DeleteButtonEditText_deleteButtonRes,
                    R.drawable.fk_edit_cleanbtn);
            // A default of 999999 means no practical length limit. The value is kept in the field
            // as well as passed to the filter.
            maxLength = typedArray.getInteger(R.styleable.DeleteButtonEditText_maxLength, 999999);

            // Without the attribute the type is TEXT_DEFAULT, which sets no key listener or input
            // type.
            if (typedArray.hasValue(R.styleable.DeleteButtonEditText_inputType)) {
                inputType = DInputType.mapIntToValue(typedArray.getInteger(R.styleable.DeleteButtonEditText_inputType, 0));
            } else {
                inputType = DInputType.TEXT_DEFAULT;
            }
        } finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            typedArray.recycle();
        }

        // Create the EditText and ImageButton
        editText = createEditText(context, textSize, textColor, hint, hintTextColor, maxLength, inputType);
        // Both factory methods also assign the fields themselves. These assignments store the same
        // objects.
        clearTextButton = createImageButton(context, imageButtonResourceID);

        // Add the views to the control
        addView(editText);
        addView(clearTextButton);

        // Setup event handlers
        editText.addTextChangedListener(txtEntered());
        editText.setOnFocusChangeListener(new DeleteButtonFocusListener(this));
        clearTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting an empty string goes through the EditText, so the attached TextWatcher
                // sees the change.
                editText.setText("");
            }
        });

    }

    /**
     * Text change listener
     *
     * @param l
     */
    public void addTextChangedListener(TextChangeListener l) {
        // Only one listener is held. A later call replaces the earlier one, and passing null
        // removes it.
        editTextListener = l;
    }

    /**
     * Retrieves the text from control.
     *
     * @return Text inside the control
     */
    public String getText() {
        // Returns "" rather than throwing when the control has no EditText.
        return editText != null ? editText.getText().toString() : "";
    }

    /**
     * set input type
     *
     * @param inputType
     */
    public void setDInputType(DInputType inputType) {
        // editText is null only when the one-argument constructor was used.
        if (editText == null) {
            throw new IllegalArgumentException("Cannot setDInputType with a null EditText");
        } else {
            // TEXT_DEFAULT matches none of these branches, so switching back to it leaves the
            // previous key listener and input type in place.
            if (inputType == DInputType.TEXT_ID) {
                editText.setKeyListener(new IdInputKeyListener(this));
            }

            if (inputType == DInputType.TEXT_PHONE) {
                // Phone
                editText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
            }

            if (inputType == DInputType.TEXT_TELL) {
                editText.setKeyListener(new TelephoneInputKeyListener(this));
            }

            if (inputType == DInputType.TEXT_PASSWORD) {
                editText.setKeyListener(new PasswordInputKeyListener(this));
            }

            if (inputType == DInputType.TEXT_EMAIL) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            }
        }
    }

    public void setError(String error) {
        if (editText == null) {
            throw new IllegalArgumentException("Cannot setError with a null EditText");
        } else {
            editText.setError(error);
        }
    }

    public void setHitText(String hint) {
        if (editText == null) {
            throw new IllegalArgumentException("Cannot setHint with a null EditText");
        } else {
            editText.setHint(hint);
        }
    }

    public void setMaxLength(int maxLength) {
        if (editText == null) {
            throw new IllegalArgumentException("Cannot setMaxLength with a null EditText");
        } else {
            // Replaces the whole filter array with a single length filter. The maxLength field
            // still holds the attribute value.
            editText.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(maxLength)
            });
        }
    }

    public void setText(String text) {
        if (editText == null) {
            throw new IllegalArgumentException("Cannot setText with a null EditText");
        } else {
            editText.setText(text);
        }
    }

    /**
     * Handles displaying and hiding the ImageButton dependant on when text is
     * entered into the control.
     *
     * @return TextEnteredWatcher
     */
    public TextWatcher txtEntered() {
        return new TextEnteredWatcher(this);
    }

    public enum DInputType {
        /**
         * mapIntToValue compares these numbers with the integer read from the inputType attribute.
         * Changing a number changes which attribute value selects that type.
         */
        TEXT_DEFAULT(0), TEXT_PASSWORD(1), TEXT_EMAIL(2), TEXT_ID(3), TEXT_PHONE(4), TEXT_TELL(5);

        private int mIntValue;

        private DInputType(int value) {
            mIntValue = value;
        }

        static DInputType getDefault() {
            return TEXT_DEFAULT;
        }

        /**
         * Linear search over all constants. An unmatched value such as 9 yields TEXT_DEFAULT
         * instead of failing.
         */
        static DInputType mapIntToValue(final int value) {
            for (DInputType type : DInputType.values()) {
                if (value == type.getIntValue()) {
                    return type;
                }
            }
            return DInputType.getDefault();
        }

        int getIntValue() {
            return mIntValue;
        }
    }
}
