/*
 * Lets a user correct one text field in place by cycling it through three states with taps on an
 * optional hint icon. NORMAL disables the field, clears the icon and puts originText back.
 * PRE_EDIT keeps the field disabled and shows an edit icon. Edit enables and focuses the field,
 * shows a close icon and attaches this object as its TextWatcher. Taps go NORMAL to PRE_EDIT,
 * PRE_EDIT to Edit and Edit back to PRE_EDIT, so only setState returns the field to NORMAL, and
 * while attached the watcher recolors each change against originText and reports it to the
 * listener.
 */
package com.ralrarix.motorfans.ui.widget.edit;

import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;

import com.ralrarix.motorfans.ui.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

public class ErrorCorrectionPlugin implements TextWatcher {
    public static final int NORMAL = 893;
    public static final int PRE_EDIT = 341;
    public static final int Edit = 23;
    /**
     * May be null; every use is guarded, and without it no tap can change the state.
     */
    private final ImageView imgHint;
    private final EditText target;

    private int state = NORMAL;

    private String originText;

    /**
     * Both color fields hold color resource ids, not color values, because they are resolved
     * through ContextCompat.getColor each time they are applied.
     */
    private int editTextColor = R.color.colorAppBrand;
    private int editTextNormalColor = R.color.colorTextFirst;


    private OnChangedListener listener;

    private String title;

    /**
     * Recolors only outside NORMAL; in Edit the attached watcher also fires from setText, which
     * recolors again and notifies the listener.
     */
    public void setCurrentText(String text){
        target.setText(text);
        if(state != NORMAL){
            if(Objects.equals(text,originText)){
                setNormalStateTextColor();
            }else {
                setEditStateTextColor();
            }
        }
    }

    public void setEditTextColor(int color){
        this.editTextColor = color;
    }

    public void setEditTextNormalColor(int color) {
        this.editTextNormalColor = color;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({NORMAL,PRE_EDIT,Edit})
    public @interface State {}

    public static ErrorCorrectionPlugin plugin(EditText target,ImageView imgHint){
        return new ErrorCorrectionPlugin(target,imgHint);
    }

    public ErrorCorrectionPlugin(EditText text,ImageView imgHint){
        this.target = text;
        this.imgHint = imgHint;
        // originText is still null here, so the NORMAL state set by init empties the field; call
        // setOriginText and then setState(NORMAL) to show the original.
        init();
    }

    private void init(){
        setState(NORMAL);
        this.target.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        this.target.setSingleLine(false);

        if(null!=imgHint){
            this.imgHint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    nextState(state);
                }
            });
        }
    }

    private void setNormalStateTextColor(){
        target.setTextColor(ContextCompat.getColor(target.getContext(),editTextNormalColor));
    }

    private void setEditStateTextColor(){
        target.setTextColor(ContextCompat.getColor(target.getContext(),editTextColor));
    }

    /**
     * Advances from the state passed in; the listener hears onInternalStateChanged only from here
     * and only when the state really changed, never from setState.
     */
    private void nextState(@State int state){
        @State int oldState = this.state;
        switch (state){
            case NORMAL:{
                this.state = PRE_EDIT;
                preEditState();
                break;}
            case Edit:{
                this.state = PRE_EDIT;
                preEditState();
                break;}
            case PRE_EDIT:{
                this.state = Edit;
                editState();
                break;}
        }
        if(oldState!=this.state && listener!=null){
            listener.onInternalStateChanged(getTitle(),this.state);
        }
    }

    private void editState(){
        target.setEnabled(true);
        target.requestFocus();
        target.addTextChangedListener(this);
        if(null!=imgHint){
            this.imgHint.setImageResource(R.drawable.login_close);
        }
        // Runs 200 ms after the focus request and places the selection after the last character.
        target.postDelayed(new Runnable() {
            @Override
            public void run() {
                moveCursor2End();
            }
        },200);
    }

    private void moveCursor2End(){
        Editable edit = target.getText();
        Selection.setSelection(edit,edit.length());
    }

    private void normalState(){
        this.state = NORMAL;
        target.setEnabled(false);
        // Detaching the watcher first keeps the setText below from changing colors or calling the
        // listener.
        target.removeTextChangedListener(this);
        if(null!=imgHint) {
            this.imgHint.setImageDrawable(null);
        }
        target.setText(originText);
        setNormalStateTextColor();
    }

    private void preEditState(){
        target.setEnabled(false);
        // With the watcher removed, text set while in PRE_EDIT produces no color changes or
        // callbacks.
        target.removeTextChangedListener(this);
        if(null!=imgHint){
            this.imgHint.setImageResource(R.drawable.icon_edit2);
        }
    }

    public void setState(@State int state){
        switch (state){
            case NORMAL:{
                this.state = NORMAL;
                normalState();
                break;}
            case PRE_EDIT:{
                this.state = PRE_EDIT;
                preEditState();
                break;}
            case Edit:{
                this.state = Edit;
                editState();
                break;}
        }
    }

    public ErrorCorrectionPlugin setListener(OnChangedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (charSequence != null) {
            String current = String.valueOf(charSequence);
            // Compares the whole text: with origin "abc", typing "abcd" switches to the edit color
            // and reports ("abc", "abcd"), and deleting back to "abc" restores the normal color
            // and calls onTextReSame.
            if (current.equals(originText)) {
                setNormalStateTextColor();
                if (null != listener) {
                    listener.onTextReSame(getTitle(), originText);
                }
            } else {
                setEditStateTextColor();
                if (null != listener) {
                    listener.onTextChanged(getTitle(), originText, current);
                }
            }
        } else {
            if (listener != null) {
                listener.onTextChanged(getTitle(), originText, null);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Only stores the value; it is used the next time NORMAL is entered or a change is compared.
     */
    public void setOriginText(String originText) {
        this.originText = originText;
    }

    public String getOriginText(){
        return originText;
    }

    public interface OnChangedListener{
        void onTextChanged(String title,String originText,String currentText);
        void onInternalStateChanged(String title,int currentState);
        void onTextReSame(String title,String currentText);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
