package app.stats;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final b6.r_2 callback;

    public DatePickerListener(b6.r_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // Values pass through as given; month is zero-based, so 0 means January.
        this.callback.k(datePicker, year, month, dayOfMonth);
    }
}
