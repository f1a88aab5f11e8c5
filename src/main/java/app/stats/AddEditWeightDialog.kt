/*
 * Shows a dialog for editing the weight, date and time of a WeightData entry taken from the view
 * model's lastDeleted, then saving, deleting or cancelling it. onCreateDialog splits the weight
 * across a whole-number picker and a tenths picker, and writes the date and time as text into two
 * underlined views. The date and time pickers change only that text. saveWeight later parses the
 * text back, merges it into the entry and lets the save listener pass the entry to addOrUpdate.
 * The binding exists from onCreateDialog until onDestroyView, and every listener reads it through
 * !!.
 */
package app.stats

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.valnevio.weighttracker.R
import com.valnevio.weighttracker.databinding.DialogAddEditWeightBinding
import com.valnevio.weighttracker.ui.main.MainActivity
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import units.WeightUnits
import weight.WeightData

class AddEditWeightDialog : DialogFragment() {
    private var binding: DialogAddEditWeightBinding? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val viewModel: WeightViewModel by activityViewModels()

    /**
     * Resolved on first access, so this keeps the object lastDeleted held at that moment even if
     * the view model later points lastDeleted elsewhere.
     */
    private val weightEntry: WeightData by lazy {
        viewModel.lastDeleted!!
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: throw IllegalStateException("Activity cannot be null")

        binding = DialogAddEditWeightBinding.inflate(layoutInflater, null, false)

        val builder = AlertDialog.Builder(activity)
        builder.setView(binding!!.root)

        val weight = weightEntry.weight.toInt()
        // The decimal part is scaled to tenths and rounded for the second picker, so 72.44 gives
        // weight 72 and fraction 4.
        val fraction = ((weightEntry.weight - weight) * 10).roundToInt()
        val date = weightEntry.date
        val dateString = DateFormat.getDateInstance().format(date)
        val timeString = SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)

        binding!!.kgNumberPicker.let {
            it.minValue = 0
            it.maxValue = 500
            it.value = weight
        }
        binding!!.gramsNumberPicker.run {
            minValue = 0
            maxValue = 9 // tenths of a kilogram
            value = fraction
        }

        binding!!.kgTextView.text = WeightUnits.unitLabel()

        binding!!.dateTextView.let { dateTextView ->
            dateTextView.paintFlags = dateTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            dateTextView.text = dateString
            // A click on the date text opens the date picker through onDateClickListener.
            dateTextView.setOnClickListener(FunctionClickListener(onDateClickListener, 0))
        }

        binding!!.timeTextView.let { timeTextView ->
            timeTextView.paintFlags = timeTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            timeTextView.text = timeString
            timeTextView.setOnClickListener(FunctionClickListener(onTimeClickListener, 1))
        }

        // When arguments or the key are absent, the dialog is treated as new, and only an existing
        // entry gets the Delete button.
        val isNew = arguments?.getBoolean("isNew", true) ?: true
        val addOrUpdateButtonTextId: Int

        if (isNew) {
            addOrUpdateButtonTextId = R.string.add
        } else {
            addOrUpdateButtonTextId = R.string.update
            builder.setNeutralButton(
                R.string.delete,
                DialogClickListener(onDeleteListener)
            )
        }
        builder.setPositiveButton(
            addOrUpdateButtonTextId,
            FunctionDialogListener(onSaveListener)
        )

        builder.setNegativeButton(
            android.R.string.cancel,
            NoOpDialogListener.INSTANCE
        )

        return builder.create()
    }

    /**
     * Rebuilds the entry from what is on screen. The day comes from the date text and the hour and
     * minute from the time text. If either parse yields null, the current time is used instead.
     * For example, a date text for 5 March and a time of 07:30 become 5 March 07:30 with zero
     * seconds, because the date-only parse starts at midnight. Pickers at 72 and 4 give a weight
     * of 72.4.
     */
    private fun saveWeight() {
        val timeCalendar = Calendar.getInstance().apply {
            time = SimpleDateFormat("HH:mm", Locale.getDefault()).let {
                it.parse(binding!!.timeTextView.text.toString()) ?: Date()
            }
        }
        val dateCalendar = Calendar.getInstance().apply {
            time = SimpleDateFormat.getDateInstance().let {
                it.parse(binding!!.dateTextView.text.toString()) ?: Date()
            }
            set(Calendar.HOUR_OF_DAY, timeCalendar[Calendar.HOUR_OF_DAY])
            set(Calendar.MINUTE, timeCalendar[Calendar.MINUTE])
        }
        weightEntry.run {
            weight = binding!!.kgNumberPicker.value.toFloat() +
                    binding!!.gramsNumberPicker.value.toFloat().let { it / 10 }
            this.date = dateCalendar.time
        }
    }

    /**
     * saveWeight must run first so that addOrUpdate receives the edited values and not the ones
     * the dialog opened with.
     */
    private val onSaveListener: (dialog: DialogInterface, whichButton: Int) -> Unit =
        { _: DialogInterface, _: Int ->
            saveWeight()
            viewModel.addOrUpdate(weightEntry)
        }

    /**
     * The host activity must be a MainActivity, or the cast throws after the delete has already
     * been requested.
     */
    private val onDeleteListener: (dialog: DialogInterface, whichButton: Int) -> Unit =
        { _: DialogInterface, _: Int ->
            viewModel.delete(weightEntry)
            (activity as MainActivity).showUndoSnackbar()
        }

    /**
     * maxDate stops future dates from being picked. The picker opens on the date currently shown,
     * falling back to lastDeleted's date if parsing yields null.
     */
    private val onDateClickListener: (View) -> Unit = {
        val datePickerDialog = DatePickerDialog(requireContext())
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        val calendar = Calendar.getInstance().apply {
            val date = viewModel.lastDeleted!!.date
            time = SimpleDateFormat.getDateInstance().let {
                it.parse(binding!!.dateTextView.text.toString()) ?: date
            }
        }
        datePickerDialog.updateDate(
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )
        datePickerDialog.setOnDateSetListener(DatePickerListener(onDateSetListener))
        datePickerDialog.show()
    }

    /**
     * The month arrives zero-based, which is the form Calendar.set expects, so it is passed
     * through unchanged. Only the date part is formatted back into the text view.
     */
    private val onDateSetListener: (
        view: DatePicker?,
        year: Int,
        month: Int,
        dayOfMonth: Int
    ) -> Unit = { _, year, month, dayOfMonth ->
        val calendar = Calendar.getInstance().apply {
            set(year, month, dayOfMonth)
        }
        binding!!.dateTextView.text = SimpleDateFormat.getDateInstance().format(calendar.time)
    }


    /**
     * The final true selects 24-hour mode, matching the HH:mm format used to show and parse the
     * time.
     */
    private val onTimeClickListener: (View) -> Unit = {
        val calendar = Calendar.getInstance().apply {
            val date = viewModel.lastDeleted!!.date
            time = SimpleDateFormat("HH:mm", Locale.getDefault()).let {
                it.parse(binding!!.timeTextView.text.toString()) ?: date
            }
        }
        TimePickerDialog(
            requireContext(),
            TimePickerListener(onTimeSetListener),
            calendar[Calendar.HOUR_OF_DAY],
            calendar[Calendar.MINUTE],
            true).show()
    }

    /**
     * Starts from the current date and sets only the hour and minute, because only those survive
     * the HH:mm formatting.
     */
    private val onTimeSetListener: (
        view: View,
        hourOfDay: Int,
        minute: Int
    ) -> Unit = { _, hourOfDay, minute ->
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hourOfDay)
            set(Calendar.MINUTE, minute)
        }
        binding!!.timeTextView.text =
            SimpleDateFormat(
                "HH:mm",
                Locale.getDefault()
            ).format(calendar.time)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding destroyed views.
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Copies the on-screen edits into weightEntry, the same object read from lastDeleted, so
        // the edits are kept on that object when state is saved.
        saveWeight()
        super.onSaveInstanceState(outState)
    }

}
