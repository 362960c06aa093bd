/*
 * Tints an alert dialog's negative and positive buttons with the current section's accent color
 * once the dialog is on screen.
 */
package app.content;

import android.app.AlertDialog;
import android.content.DialogInterface;

public final class ButtonColorOnShowListener implements DialogInterface.OnShowListener{
    public final AlertDialog dialog;

    public ButtonColorOnShowListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The dialog's buttons exist only after it is shown, which is why this runs in onShow; it
        // styles the stored dialog, not the callback argument.
        this.dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Navigation.currentSection.accentColor);
        this.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Navigation.currentSection.accentColor);
    }
}
