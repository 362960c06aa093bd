/*
 * Positive dialog handler: closes the dialog, then reloads the current section by calling its
 * loader with false.
 */
package app.content;

import android.content.DialogInterface;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Navigation.currentSection.loader.load(false);
    }
}
