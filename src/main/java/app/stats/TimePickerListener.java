package app.stats;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

public final class TimePickerListener implements TimePickerDialog.OnTimeSetListener {
    public final b6.q_2 callback;

    public TimePickerListener(b6.q_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // hourOfDay is always 0 to 23, even when the dialog shows 12-hour time.
        this.callback.e(timePicker, hourOfDay, minute);
    }
}
