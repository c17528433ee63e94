package com.mukesh;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Stand-in for OtpView (com.mukesh:otpview, which no registry here serves): a text field for a
 * one-time code of digits, as long as its item count (four by default).
 */
public class OtpView extends AppCompatEditText {

    private static final int ITEM_COUNT = 4;

    public OtpView(Context context) {
        this(context, null);
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Fixed at four, unlike OtpView, which reads itemCount.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(ITEM_COUNT)});
    }
}
