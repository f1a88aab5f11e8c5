/*
 * Adapts TimePickerDialog's time callback to a Function3, passing picker, hour of day (0 to 23)
 * and minute unchanged.
 */
package app.stats;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import kotlin.jvm.functions.Function3;

public final class TimePickerListener implements TimePickerDialog.OnTimeSetListener {
    public final Function3 callback;

    public TimePickerListener(Function3 callback) {
        this.callback = callback;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        this.callback.invoke(timePicker, hourOfDay, minute);
    }
}
