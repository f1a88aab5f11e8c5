package app.stats;

import android.content.DialogInterface;

public final class FunctionDialogListener implements DialogInterface.OnClickListener {
    public final b6.p_2 function;

    public FunctionDialogListener(b6.p_2 function) {
        this.function = function;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Forwards every click, with the button index, to function.f unchanged.
        this.function.f(dialogInterface, i);
    }
}
