/*
 * Edits a stored weight as decimal text in a preference dialog. onCreate fills savedText from the
 * preference, turning 0 into an empty field, or from saved state. onBindDialogView puts that text
 * into the edit field. A positive close parses the text and writes it back, with blank text stored
 * as 0.
 */
package app.settings.ui

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import androidx.preference.PreferenceDialogFragmentCompat
import com.valnevio.weighttracker.ui.settings.WeightPreference

class WeightPreferenceDialog: PreferenceDialogFragmentCompat() {

    var editText: EditText? = null
    var savedText: CharSequence? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // Show the stored weight, or nothing when it is unset.
            savedText = if(weightPreference.value == 0f) "" else weightPreference.value.toString()
        } else {
            // When the dialog is re-created, the text comes from the bundle, so the preference is
            // not read again.
            savedText = savedInstanceState.getCharSequence(SAVED_TEXT)
        }
    }

    override fun onDialogClosed(positiveResult: Boolean) {
        if (positiveResult) {
            val value = editText!!.text.toString()
            // For example, "72.5" stores 72.5f, and blank text stores 0f, which onCreate shows as
            // an empty field.
            weightPreference.setValue(if(value.isBlank()) 0f else value.toFloat())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putCharSequence(SAVED_TEXT, savedText)
    }

    override fun needInputMethod(): Boolean {
        return true
    }

    override fun onBindDialogView(view: View) {
        super.onBindDialogView(view)

        editText = view.findViewById(android.R.id.edit)
        checkNotNull(editText) {
            "Dialog view must contain an EditText with id @android:id/edit"
        }
        // Restrict input to numbers with optional decimals.
        editText!!.inputType = (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)

        editText!!.requestFocus()
        editText!!.setText(savedText)
        // Setting the selection at the text length puts the cursor after the last character, for
        // example index 4 for "72.5".
        editText!!.setSelection(editText!!.text.length)
    }

    /**
     * This cast throws ClassCastException if the attached preference is not a WeightPreference.
     */
    val weightPreference: WeightPreference get() = preference as WeightPreference

    private companion object {
        const val SAVED_TEXT = "EditTextPreferenceDialogFragment.text"
    }

}
