package com.tfb.fbtoast;

import android.content.Context;
import android.widget.Toast;

/** Replacement for the FBToast library (not served here): each kind shows a plain Toast with the text. */
public class FBToast {
    public static void infoToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    public static void warningToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }
}
