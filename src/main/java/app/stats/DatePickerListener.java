/*
 * Adapts DatePickerDialog's date callback to a Function4, passing picker, year, month and day
 * unchanged; as with DatePicker, the month is zero-based.
 */
package app.stats;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import kotlin.jvm.functions.Function4;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final Function4 callback;

    public DatePickerListener(Function4 callback) {
        this.callback = callback;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        this.callback.invoke(datePicker, year, month, dayOfMonth);
    }
}
