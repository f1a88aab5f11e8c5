package app.stats;

import android.view.View;

public final class FunctionClickListener implements View.OnClickListener {

    public final int kind;
    public final b6.l_2 callback;

    public FunctionClickListener(final b6.l_2 callback, final int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // Both branches call callback.i with the view, so kind does not change what a click does.
        switch (this.kind) {
            case 0:
                this.callback.i(view);
                break;
            default:
                this.callback.i(view);
                break;
        }
    }
}
