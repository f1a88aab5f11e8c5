package app.stats;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function2;

public final class FunctionDialogListener implements DialogInterface.OnClickListener {
    public final Function2 function;

    public FunctionDialogListener(Function2 function) {
        this.function = function;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Forwards every click, with the button index, to function.invoke unchanged.
        this.function.invoke(dialogInterface, i);
    }
}
