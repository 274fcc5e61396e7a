/*
 * Labelled captcha row: LableView inflates view_graphic_code as its right-hand view, and this
 * class binds the edit text and the captcha image from it. Callers load the image through the
 * getter and read the typed code with every space removed.
 */
package com.galvevo.passport.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;

import com.galvevo.core.widget.LableView;
import com.galvevo.passport.R;

/**
 * 图形验证码view
 */
public class GraphicCodeView extends LableView {
    private ImageView mGraphicCodeIV;

    public GraphicCodeView(Context context) {
        this(context, null, 0);
    }

    public GraphicCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GraphicCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initStubView() {
        super.initStubView();

        // The edit text is bound before preventBlankInput() runs, and the getters below read the
        // same mEditText.
        setEditText((EditText) mStubView.findViewById(R.id.et_graphic_code));
        mGraphicCodeIV = (ImageView) mStubView.findViewById(R.id.v_graphic_code);
        preventBlankInput();
    }

    @Override
    protected int getRightViewResource() {
        return R.layout.view_graphic_code;
    }

    //------------------------------------------------------------
    //
    //  getters & setters
    //
    //------------------------------------------------------------

    public String getGraphicCode() {
        // Drops every space character, so "a b 3" becomes "ab3". Tabs and other whitespace stay.
        return mEditText.getText().toString().replaceAll(" ", "");
    }

    public ImageView getGraphicCodeImageView() {
        // Null until initStubView() has run.
        return mGraphicCodeIV;
    }

    public EditText getGraphicCodeEditText() {
        return mEditText;
    }
}
