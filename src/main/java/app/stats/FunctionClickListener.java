package app.stats;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class FunctionClickListener implements View.OnClickListener {

    public final int kind;
    public final Function1 callback;

    public FunctionClickListener(final Function1 callback, final int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // Both branches call callback.invoke with the view, so kind does not change what a click does.
        switch (this.kind) {
            case 0:
                this.callback.invoke(view);
                break;
            default:
                this.callback.invoke(view);
                break;
        }
    }
}
