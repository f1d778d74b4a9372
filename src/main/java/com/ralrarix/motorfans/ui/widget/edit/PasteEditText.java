/*
 * An EditText that keeps a fixed position index and tells a callback what text a paste will
 * insert. When the paste menu item is chosen, onTextContextMenuItem reads the first item of the
 * primary clip and passes it, or null, to the callback. It then lets the superclass perform the
 * normal paste, so the callback runs before the text changes.
 */
package com.ralrarix.motorfans.ui.widget.edit;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.zenderen.android.log.L;

public class PasteEditText extends AppCompatEditText {
    private ClipboardManager mClipboardManager;
    private OnPasteCallback mOnPasteCallback;
    /**
     * Fixed per instance by the constructor; VerificationCodeView passes each box's position.
     */
    public final int index;

    public PasteEditText(Context context,int index){
        super(context);
        this.index=index;
        init(context);
    }

    public PasteEditText(Context context, AttributeSet attrs,int index) {
        super(context,attrs);
        this.index=index;
        init(context);
    }

    private void init(Context context) {
        mClipboardManager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        CharSequence text;
        L.d("lmsg","onTextContextMenuItem:"+id);
        switch (id){
            case android.R.id.copy:
                break;
            case android.R.id.paste:
                if(null != mOnPasteCallback){
                    text = null;
                    // text stays null when there is no clip, when the clip has no items, or when
                    // reading it throws; the callback is still invoked with that null.
                    try {
                        if(null!=mClipboardManager){
                            if(mClipboardManager.hasPrimaryClip() == false){
                            }else if((mClipboardManager.getPrimaryClip().getItemCount()) <= 0){
                            }else {
                                ClipData.Item item = mClipboardManager.getPrimaryClip().getItemAt(0);
                                text = item.getText();
                            }
                        }
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                    mOnPasteCallback.onPaste(this,text);
                }
                break;
            case android.R.id.cut:
                break;
            default:
                L.d("lmsg","unhandled:"+id);
                break;
        }
        // Every id, paste included, is forwarded, so intercepting here never suppresses the
        // default action.
        return super.onTextContextMenuItem(id);
    }

    public void setOnPasteCallback(OnPasteCallback l) {
        mOnPasteCallback = l;
    }

    public interface OnPasteCallback {
        void onPaste(PasteEditText v, CharSequence text);
    }
}
