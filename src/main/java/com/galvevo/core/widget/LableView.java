/*
 * A labelled input row that inflates view_lable into this LinearLayout. It then fills a ViewStub
 * with the layout from getRightViewResource(), which subclasses can override to supply a different
 * right-hand view. init reads the LableView XML attributes for input type, divider, hint, label,
 * label width and icon. The stub is inflated first because the hint and input type are applied to
 * the EditText found inside it. Protected helpers let subclasses change the label, icon and input
 * filters after construction.
 */
package com.galvevo.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.constraint.ConstraintLayout;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvevo.core.R;
import com.galvevo.core.utils.ScreenUtil;

public class LableView extends LinearLayout {

    /**
     * This is set from the right view's edit_text child. setHint, disableInput and the filter
     * helpers assume it is present.
     */
    protected EditText mEditText;
    protected View mStubView;

    private ViewStub mStub;
    private ImageView mIcon;
    private TextView mLable;
    private View mDivider;

    private View mRootView;

    /**
     * Both shorter constructors chain to the three-argument one, so init runs exactly once.
     */
    public LableView(Context context) {
        this(context, null, 0);
    }

    public LableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mRootView = inflate(context, R.layout.view_lable, this);
        mIcon = mRootView.findViewById(R.id.icon);
        mLable = mRootView.findViewById(R.id.lable);
        mDivider = mRootView.findViewById(R.id.divider);
        initStubView();
        initEditTextInputType(attrs, defStyleAttr);
        initDividerVisibility(attrs, defStyleAttr);
        setHint(attrs, defStyleAttr);
        setLable(attrs, defStyleAttr);
        setLableWidth(attrs, defStyleAttr);
        setIcon(attrs, defStyleAttr);
    }

    /**
     * Runs while the superclass constructor is still executing. An override of
     * getRightViewResource must therefore not depend on the subclass's own fields.
     */
    protected void initStubView() {
        mStub = mRootView.findViewById(R.id.stub);
        mStub.setLayoutResource(getRightViewResource());
        // After inflating, the stub is detached but hands its LayoutParams object to the inflated
        // view. Editing mStub's params in setLableWidth therefore moves the right view.
        mStubView = mStub.inflate();

        View editText = mStubView.findViewById(R.id.edit_text);
        if (editText != null && editText instanceof EditText) {
            setEditText((EditText) editText);
        }
    }

    private void initEditTextInputType(AttributeSet attrs, int defStyleAttr) {
        // The XML inputType applies only when the default deletable layout is used and its root is
        // an EditText. When the attribute is missing, the field keeps its current input type.
        if (mStubView instanceof EditText && getRightViewResource() == R.layout.view_deletable_edittext) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LableView, defStyleAttr, 0);
            getEditText().setInputType(typedArray.getInt(R.styleable.LableView_android_inputType, getEditText().getInputType()));
            typedArray.recycle();
        }
    }

    private void setLable(AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LableView, defStyleAttr, 0);
        String lable = typedArray.getString(R.styleable.LableView_lable);
        typedArray.recycle();
        setLable(lable);
    }

    /**
     * A non-empty label only sets the text. It does not make the label visible again after an
     * earlier empty call hid it.
     */
    protected void setLable(String lable) {
        if (TextUtils.isEmpty(lable)) {
            mLable.setVisibility(View.GONE);
        } else {
            mLable.setText(lable);
        }
    }

    private void setLableWidth(AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LableView, defStyleAttr, 0);
        // The label width defaults to 100 dp when the attribute is absent.
        int lableWidth = typedArray.getDimensionPixelSize(R.styleable.LableView_lableWidth, ScreenUtil.dp2px(getContext(), 100));
        typedArray.recycle();
        setLableWidth(lableWidth);
    }

    /**
     * The label width is applied as the right view's left margin inside a ConstraintLayout. For
     * example, 100 dp on a 2x screen places the field 200 px from the left.
     */
    protected void setLableWidth(int lableWidth) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mStub.getLayoutParams();
        lp.leftMargin = lableWidth;
        mStubView.setLayoutParams(lp);
    }

    protected void setLableWidthinDp(int dp) {
        setLableWidth(ScreenUtil.dp2px(getContext(), dp));
    }

    protected void setIcon(AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LableView, defStyleAttr, 0);
        Drawable icon = typedArray.getDrawable(R.styleable.LableView_icon);
        typedArray.recycle();
        setIcon(icon);
    }

    /**
     * A null drawable hides the icon view. A non-null one shows it again.
     */
    protected void setIcon(Drawable drawable) {
        if (drawable == null) {
            mIcon.setVisibility(View.GONE);
        } else {
            mIcon.setVisibility(View.VISIBLE);
            mIcon.setImageDrawable(drawable);
        }
    }

    protected void setIcon(@DrawableRes int resId) {
        setIcon(getResources().getDrawable(resId));
    }

    private void setHint(AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LableView, defStyleAttr, 0);
        String hint = typedArray.getString(R.styleable.LableView_hint);
        setHint(hint);

        typedArray.recycle();
    }

    /**
     * An empty hint leaves whatever hint the inflated layout already has.
     */
    protected void setHint(String hint) {
        if (!TextUtils.isEmpty(hint))
            mEditText.setHint(hint);
    }

    private void initDividerVisibility(AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LableView, defStyleAttr, 0);
        // The divider is shown by default. Hiding it uses INVISIBLE, so it still takes up space.
        boolean showDivider = typedArray.getBoolean(R.styleable.LableView_showDivider, true);
        mDivider.setVisibility(showDivider ? View.VISIBLE : View.INVISIBLE);
        typedArray.recycle();
    }

    public EditText getEditText() {
        return mEditText;
    }

    protected void setEditText(EditText editText) {
        this.mEditText = editText;
    }

    @LayoutRes
    protected int getRightViewResource() {
        return R.layout.view_deletable_edittext;
    }

    /**
     * Dims the whole row to half opacity and removes focusability from the field, so it cannot be
     * typed into or focused by touch.
     */
    public void disableInput() {
        mRootView.setAlpha(0.5f);
        mEditText.setEnabled(false);
        mEditText.setFocusable(false);
        mEditText.setFocusableInTouchMode(false);
    }

    /**
     * Appends a LengthFilter rather than replacing existing filters. Calling it twice keeps both,
     * and the smaller limit governs.
     */
    protected void setMaxLength(int maxLength) {
        addInputFilter(new InputFilter.LengthFilter(maxLength));
    }

    /**
     * 禁止输入空格
     */
    protected void preventBlankInput() {
        addInputFilter(new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Any inserted chunk containing a space is dropped whole. For example, pasting "a
                // b" inserts nothing, while returning source keeps other input unchanged.
                if (source.toString().contains(" ")) {
                    return "";
                }

                return source;
            }
        });
    }

    /**
     * Copies the current filters into an array one slot longer and puts the new filter last. For
     * example, two existing filters become three. Filters run in array order, so the new one sees
     * the output of those before it.
     */
    protected void addInputFilter(InputFilter filter) {
        InputFilter[] filters = mEditText.getFilters();
        InputFilter[] newFilters = new InputFilter[filters.length + 1];
        int i;
        for (i = 0; i < filters.length; i++) {
            newFilters[i] = filters[i];
        }
        newFilters[i] = filter;
        mEditText.setFilters(newFilters);
    }
}
