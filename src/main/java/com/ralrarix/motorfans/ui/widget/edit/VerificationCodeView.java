/*
 * Builds a row of single-character boxes for entering a verification code and moves focus between
 * them as the user types or deletes. The constructor reads styled attributes, may shrink the box
 * size to fit the window, and creates mEtNumber PasteEditText children whose index and view id
 * equal their position. Each child reports to this view as TextWatcher, key listener and focus
 * listener. Typing a character or gaining focus runs focus(), which sends the cursor to the first
 * empty box and, once every box is filled, joins them for OnCodeFinishListener, while the delete
 * key runs backFocus(), which empties the rightmost filled box.
 */
package com.ralrarix.motorfans.ui.widget.edit;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrarix.motorfans.common.utils.UiUtil;
import com.ralrarix.motorfans.ui.R;

import java.lang.reflect.Field;

public class VerificationCodeView extends LinearLayout implements TextWatcher, View.OnKeyListener, View.OnFocusChangeListener {
    private Context mContext;
    private OnCodeFinishListener onCodeFinishListener;


    private int mEtNumber;        	//输入框个数  
    private int mEtWidth;			//输入框宽  
    private int mEtHeight;        	//输入框高
    private float mEtTextSize;      	//输入框字体大小  
    private int mEtTextBg;        	//输入框单个背景  

    private int mCursorDrawable;    //输入光标
    private VCInputType mEtInputType; //输入框类型
    private int mEtTextColor;     	//字体颜色  

    private long endTime=0;

    private Boolean usePaste= false;




    public static enum VCInputType{
        NUMBER,NUMBERPASSWORD,TEXT,TEXTPASSWORD;
    }
    
    public OnCodeFinishListener getOnCodeFinishListener() {
		return onCodeFinishListener;
	}

	public void setOnCodeFinishListener(OnCodeFinishListener onCodeFinishListener) {
		this.onCodeFinishListener = onCodeFinishListener;
	}
	
	public int getEtNumber() {
		return mEtNumber;
	}

	/**
	 * The setters only store values; initView runs only from the constructor, so changes made
	 * after construction do not alter boxes already created.
	 */
	public void setEtNumber(int mEtNumber) {
		this.mEtNumber = mEtNumber;
	}

	public VCInputType getEtInputType() {
		return mEtInputType;
	}

	public void setEtInputType(VCInputType mEtInputType) {
		this.mEtInputType = mEtInputType;
	}

	public int getEtWidth() {
		return mEtWidth;
	}

	public void setEtWidth(int mEtWidth) {
		this.mEtWidth = mEtWidth;
	}

	public int getEtTextColor() {
		return mEtTextColor;
	}

	public void setEtTextColor(int mEtTextColor) {
		this.mEtTextColor = mEtTextColor;
	}

	public float getEtTextSize() {
		return mEtTextSize;
	}

	public void setEtTextSize(float mEtTextSize) {
		this.mEtTextSize = mEtTextSize;
	}

	public int getEtTextBg() {
		return mEtTextBg;
	}

	public void setEtTextBg(int mEtTextBg) {
		this.mEtTextBg = mEtTextBg;
	}

	public int getCursorDrawable() {
		return mCursorDrawable;
	}

	public void setCursorDrawable(int mCursorDrawable) {
		this.mCursorDrawable = mCursorDrawable;
	}



	/**
	 * Clears only the rightmost non-empty box and focuses it, like backFocus but without its 100
	 * ms guard; when every box is empty it does nothing.
	 */
	public void clear(){
        for (int i = mEtNumber-1; i >= 0; i--) {
            EditText et = (EditText) getChildAt(i);
            if (et.getText().length()>=1) {
                et.setText("");
                et.setCursorVisible(true);
                et.requestFocus();
                return;
            }
        }
    }
	
    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);  
        mContext = context;
        
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.VerificationCodeView);
        mEtNumber      	= typedArray.getInteger(R.styleable.VerificationCodeView_vcv_et_number,6);
		// The attribute is used as an index into VCInputType's declaration order, so 0 gives
		// NUMBER and 3 gives TEXTPASSWORD.
		int type      	= typedArray.getInt(R.styleable.VerificationCodeView_vcv_et_inputType,VCInputType.NUMBER.ordinal());
		mEtInputType	= VCInputType.values()[type];
		mEtWidth	    = typedArray.getDimensionPixelSize(R.styleable.VerificationCodeView_vcv_et_width,141);
		mEtHeight   	= 156;
		mEtTextColor  	= typedArray.getColor(R.styleable.VerificationCodeView_vcv_et_text_color,Color.BLACK);
		mEtTextSize   	= typedArray.getDimensionPixelSize(R.styleable.VerificationCodeView_vcv_et_text_size,30);
		mEtTextBg   	= typedArray.getResourceId(R.styleable.VerificationCodeView_vcv_et_bg,(R.drawable.et_login_code));
		mCursorDrawable = typedArray.getResourceId(R.styleable.VerificationCodeView_vcv_et_cursor,R.drawable.et_cursor);

		// refresh ET width
		if (this.mContext instanceof Activity && this.mEtNumber > 0){
			// Splits the window width, less 30dp, equally among the boxes and subtracts the 3dp
			// margin on each side; for example, with a 720 px window where dip2px gives 60 for
			// 30dp and 6 for 3dp, six boxes give (720-60)/6-12 = 98.
			int tmpWidth = (UiUtil.getWindowsWidth((Activity) this.mContext) - UiUtil.dip2px(mContext,30)) / mEtNumber - UiUtil.dip2px(getContext(), 3)*2;
			// Only ever shrinks the box; the height keeps the 141:156 proportion, so width 98
			// gives 98*156/141 = 108 after integer division.
			if (tmpWidth>0 && tmpWidth<this.mEtWidth){
				this.mEtWidth = tmpWidth;
				this.mEtHeight = this.mEtWidth*156/141;
			}
		}

		typedArray.recycle();
        initView();
    }

    private void initView() {
		for (int i=0;i < mEtNumber;i++){
			PasteEditText editText = new PasteEditText(mContext,i);
			initEditText(editText,i);
			addView(editText);
			// Only the first box gets the tag that first() looks up.
			if(i==0) {
				editText.setFocusable(true);
				editText.setTag("first");
			}
		}
    }

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public EditText first(){
		return (EditText) findViewWithTag("first");
	}


	private void initEditText(EditText editText,int i) {
		int paddingWidth = UiUtil.dip2px(getContext(),3);
		LayoutParams editParams = new LayoutParams(mEtWidth,mEtHeight);
        editParams.bottomMargin=0;
        editParams.topMargin=0;
		editParams.leftMargin = paddingWidth;
		editParams.rightMargin = paddingWidth;
        editParams.gravity = Gravity.CENTER;
		editText.setLayoutParams(editParams);
		editText.setGravity(Gravity.CENTER);
		// 以输入框下标作为id
		editText.setId(i);
		editText.setCursorVisible(true);
		editText.setMaxEms(1);
		editText.setTextColor(mEtTextColor);
		editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mEtTextSize);
		editText.setMaxLines(1);
		// Caps every box at one character, so a complete result has exactly one character per box.
		editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        switch (mEtInputType) {
			case NUMBER:
				editText.setInputType(InputType.TYPE_CLASS_NUMBER);
				break;
			case NUMBERPASSWORD:
				editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
				break;
			case TEXT:
				editText.setInputType(InputType.TYPE_CLASS_TEXT);
				break;
			case TEXTPASSWORD:
				editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				break;
		}
		editText.setPadding(0,0,0,0);
		editText.setOnKeyListener(this);
		editText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		editText.setBackgroundResource(mEtTextBg);
		initTypeFace(editText);
		try {
	        // Sets TextView's private cursor drawable field by reflection; if the field is
	        // missing, the exception is swallowed and the default cursor stays.
	        Field cursorField = TextView.class.getDeclaredField("mCursorDrawableRes");
	        cursorField.setAccessible(true);
	        cursorField.set(editText, mCursorDrawable);
        } catch (Exception ignored) {}
		editText.addTextChangedListener(this);
		editText.setOnFocusChangeListener(this);
		editText.setOnKeyListener(this);
    }

	/**
	 * 设置字体类型，默认是condensed.ttf
	 */
	private void initTypeFace(EditText editText) {
		editText.setIncludeFontPadding(true);
		try {
			editText.setTypeface(Typeface.createFromAsset(editText.getContext().getAssets(), "fonts/condensed.ttf"));
		} catch (Exception
				e) {
			e.printStackTrace();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
	@Override
	public void afterTextChanged(Editable s) {
		if(usePaste){
			return;
		}
		// An emptied box does not move focus forward; deletions are steered by onKey and backFocus
		// instead.
		if (s.length() != 0) {
			focus();
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Acting only on key down means one press clears one box rather than two; returning false
		// lets the box handle the key as well.
		if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
			backFocus();
		}
		return false;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		for (int i = 0;i < getChildCount();i++){
			getChildAt(i).setEnabled(enabled);
		}
	}

	private void focus() {
		int count = getChildCount();
		// Filled boxes get their cursor hidden during the scan, so only the first empty box shows
		// one; after typing "12" into six boxes, box 2 gets focus.
		for (int i = 0; i < count; i++) {  
            EditText et = (EditText) getChildAt(i);  
            if (et.getText().length() < 1) {
            	et.setCursorVisible(true);
                et.requestFocus(); 
                return;
            }else{
            	et.setCursorVisible(false);
            }
        }  
        // Reached only after the loop finds no empty box.
        if (((EditText) getChildAt(mEtNumber-1)).getText().length()>0){
            getResult();
        }  
    }

	private void backFocus() {
		long currentTime = System.currentTimeMillis();
        for (int i = mEtNumber-1; i >= 0; i--) {  
            EditText et = (EditText) getChildAt(i);  
            if (et.getText().length()>=1) {
            	// A delete within 100 ms of the previous clear is ignored, so rapid duplicate
            	// events cannot wipe two boxes; endTime records the time of the last clear.
            	if ( (currentTime-endTime) > 100){
					et.setText("");
					et.setCursorVisible(true);
					et.requestFocus();
					endTime = currentTime;
				}
                return;
            }  
        }  
    }

	private void getResult(){
        String result="";
        for (int i = 0; i < mEtNumber; i++) {
            EditText et = (EditText) getChildAt(i);  
            // Boxes holding 1, 2, 3, 4, 5 and 6 produce "123456".
            result =result+et.getText();
        }
		if (this.onCodeFinishListener!=null)
        onCodeFinishListener.onComplete(result);
    }

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Any box gaining focus, for example a later empty box that was tapped, redirects focus to
		// the first empty box.
		if (hasFocus){
			focus();
		}
	}

	public interface OnCodeFinishListener{
        void onComplete(String content);
    }
    
}
