/*
 * Builds a styled Toast from a custom layout: a tinted nine-patch background, an optional check
 * icon and the message text, with font, size and placement taken from static settings. Those
 * public static fields act as global configuration shared by every call, so changing one affects
 * every toast made afterwards. When queuing is off, each new toast cancels the one stored in
 * lastToast and takes its place. The caller gets the toast back unshown and must call show()
 * itself.
 */
package app.toast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import es.dmoral.toasty.R;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

@SuppressLint("InflateParams")
public class ToastFactory {

    /**
     * Read on each call, so assigning a new typeface or text size changes only toasts made after
     * the assignment.
     */
    public static Typeface typeface           = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
    public static int      textSize           = 16;
    public static boolean  tintIcon           = true;
    /**
     * When false, makeToast cancels the previous toast so only one stays on screen; when true,
     * lastToast is neither read nor updated.
     */
    public static boolean  allowQueue         = true;
    // -1 keeps the toast's own gravity and offsets
    public static int      gravity            = -1;
    public static int      xOffset            = -1;
    public static int      yOffset            = -1;

    public static Toast lastToast = null;

    public static Toast makeToast(Context context, CharSequence message, int duration, boolean withIcon) {
        // Icon and colours are fixed resources, so the null check on the icon below only matters
        // if getDrawable returns null for this drawable.
        Drawable icon = AppCompatResources.getDrawable(context, R.drawable.ic_check_white_24dp);
        int toastColor = ContextCompat.getColor(context, R.color.successColor);
        int textColor = ContextCompat.getColor(context, R.color.defaultTextColor);

        /* Create toast */
        Toast currentToast = Toast.makeText(context, "", duration);

        /* Inflate toast's layout */
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.toast_layout, null);
        LinearLayout toastLayout = (LinearLayout) layout.findViewById(R.id.toast_root);
        ImageView toastIcon = (ImageView) layout.findViewById(R.id.toast_icon);
        TextView toastTextView = (TextView) layout.findViewById(R.id.toast_text);

        // Set background color
        NinePatchDrawable frame = (NinePatchDrawable) AppCompatResources.getDrawable(context, R.drawable.toast_frame);
        // SRC_IN paints toastColor over the frame while keeping the frame's alpha, so the
        // nine-patch shape and stretch areas stay and only the colour changes.
        frame.setColorFilter(toastColor, PorterDuff.Mode.SRC_IN);
        layout.setBackground(frame);

        /* Set icon */
        if (withIcon) {
            if (icon == null) throw new IllegalArgumentException("Avoid passing 'icon' as null if 'withIcon' is set to true");
            if (tintIcon) {
                icon.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
            }
            toastIcon.setBackground(icon);
        } else {
            // GONE rather than INVISIBLE, so the hidden icon takes no space and the text moves to
            // the start.
            toastIcon.setVisibility(View.GONE);
        }

        /* Set text */
        toastTextView.setText(message);
        toastTextView.setTextColor(textColor);
        toastTextView.setTypeface(ToastFactory.typeface);
        // The size is in scaled pixels, so the user's font scale applies; the default of 16 gives
        // 16sp.
        toastTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ToastFactory.textSize);

        currentToast.setView(layout);

        /* Cancel the last toast and remember this one */
        if (!allowQueue) {
            if (lastToast != null) lastToast.cancel();
            lastToast = currentToast;
        }
        // Each setting falls back on its own: with gravity left at -1 and yOffset set to 100, the
        // toast keeps its default gravity and x offset but is placed at y 100.
        int finalGravity = gravity != -1 ? gravity : currentToast.getGravity();
        int finalXOffset = xOffset != -1 ? xOffset : currentToast.getXOffset();
        int finalYOffset = yOffset != -1 ? yOffset : currentToast.getYOffset();
        currentToast.setGravity(finalGravity, finalXOffset, finalYOffset);

        return currentToast;
    }
}
