/*
 * Shows short or long toasts restyled as white text on a dark translucent box at the bottom
 * center. Only one stays on screen: each new toast cancels the last one shown, which is kept in a
 * static field.
 */
package co.normerio.fonstergarage.print.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Objects;

public class ToastUtil {

    /**
     * The paddings and the margin are converted to pixels once, when the class is first loaded.
     */
    private static final int VERTICAL_PADDING = MeasureUtil.convertDpToPixel(10);
    private static final int HORIZONTAL_PADDING = MeasureUtil.convertDpToPixel(15);
    private static final int MARGIN = MeasureUtil.convertDpToPixel(10);

    /**
     * Only the last toast shown is held, so only that one can be cancelled.
     */
    private static Toast toast;

    public static void showLong(Context context, String message) {
        show(setToastView(Toast.makeText(context, message, Toast.LENGTH_LONG)));
    }

    public static void showLong(Context context, int messageResId) {
        show(setToastView(Toast.makeText(context, messageResId, Toast.LENGTH_LONG)));
    }

    public static void showShort(Context context, String message) {
        show(setToastView(Toast.makeText(context, message, Toast.LENGTH_SHORT)));
    }

    public static void showShort(Context context, int messageResId) {
        show(setToastView(Toast.makeText(context, messageResId, Toast.LENGTH_SHORT)));
    }

    private static void show(Toast toast) {
        // Cancelling the last toast first keeps toasts from queuing behind each other when
        // messages arrive quickly.
        if (ToastUtil.toast != null) ToastUtil.toast.cancel();
        if(Objects.isNull(toast)) return;
        ToastUtil.toast = toast;
        toast.show();
    }

    private static Toast setToastView(Toast toast) {
        View view = toast.getView();
        // A text toast has no view from Android 11 on; it is then shown plain, without the styling.
        if(Objects.isNull(view)) return toast;
        view.setBackgroundColor(Color.TRANSPARENT);
        view.setPadding(MARGIN, MARGIN, MARGIN, MARGIN);
        TextView text = view.findViewById(android.R.id.message);
        text.setPadding(HORIZONTAL_PADDING, VERTICAL_PADDING, HORIZONTAL_PADDING, VERTICAL_PADDING);
        // An alpha of 220 out of 255 makes the box about 86 percent opaque black behind the white
        // text.
        text.setBackgroundColor(Color.argb(220, 0, 0, 0));
        text.setTextColor(Color.WHITE);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return toast;
    }

}
