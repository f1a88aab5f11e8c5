/*
 * Serves two dialog click actions, chosen by constructor: deleting all weight entries through a
 * MainActivity's view model, or forwarding the dialog and button index to a Function2. kind
 * records which object target holds, and onClick casts it back.
 */
package app.stats;

import android.content.DialogInterface;

import com.valnevio.weighttracker.ui.main.MainActivity;

import java.util.Objects;

import kotlin.jvm.functions.Function2;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;

    public DialogClickListener(final MainActivity owner) {
        this.kind = 0;
        this.target = owner;
    }

    public DialogClickListener(final Function2 function) {
        this.kind = 1;
        this.target = function;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0: {
                MainActivity owner = (MainActivity) this.target;
                WeightViewModel viewModel = owner.getViewModel();
                // Throws NullPointerException before deleteAll when getViewModel returns null.
                Objects.requireNonNull(viewModel);
                viewModel.deleteAll();
                break;
            }
            // Only kind 1 reaches here, since the constructors set nothing else.
            default:
                ((Function2) this.target).invoke(dialogInterface, i);
                break;
        }
    }
}
