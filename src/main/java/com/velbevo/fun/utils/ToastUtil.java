/*
 * Builds and shows short toasts from the custom_toast layout. The show methods call getToast,
 * which inflates the layout and sets the text from a string resource. When a drawable id is given,
 * getToast places that drawable to the left of the text.
 */
package com.velbevo.fun.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velbevo.fun.R;

public class ToastUtil {

    private ToastUtil() {}

    public static void show(Context context, int messageId) {
        Toast toast = getToast(context, messageId);
        toast.show();
    }

    public static void showWithDrawable(Context context, int messageId, int drawableId) {
        Toast toast = getToast(context, messageId, drawableId);
        toast.show();
    }

    public static Toast getToast(Context context, int messageId){
        return getToast(context, messageId, 0);
    }

    /**
     * Passing 0 as drawableId, as the two-argument overload does, means no icon; only positive ids
     * are applied.
     */
    public static Toast getToast(Context context, int messageId, int drawableId){
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated with no parent, so the root's layout params from the XML are not
        // applied.
        View layout = inflater.inflate(R.layout.custom_toast,
                null);

        TextView text = (TextView) layout.findViewById(R.id.toast_text);
        text.setText(context.getResources().getString(messageId));

        if(drawableId > 0){
            text.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
            // This padding value is in pixels.
            text.setCompoundDrawablePadding(8);
        }
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        return toast;
    }
}
