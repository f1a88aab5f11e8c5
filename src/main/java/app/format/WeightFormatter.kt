package app.format

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.text.DateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

object WeightFormatter {
    /** One decimal: 72.44 gives "72.4". */
    @JvmStatic
    fun format(weight: Float): String = String.format("%.1f", weight)

    /** The date of an x value in whole hours since the epoch. */
    @JvmStatic
    fun formatAxis(hours: Float): String =
        DateFormat.getDateInstance(DateFormat.SHORT).format(Date(TimeUnit.HOURS.toMillis(hours.toLong())))

    @JvmStatic
    fun getColor(fragment: Fragment, @ColorRes id: Int): Int = ContextCompat.getColor(fragment.requireContext(), id)
}
