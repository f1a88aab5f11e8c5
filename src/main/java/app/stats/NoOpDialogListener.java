/*
 * Stateless dialog click listener that ignores every click; the shared INSTANCE can be reused
 * across dialogs.
 */
package app.stats;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Intentionally does nothing
    }
}
