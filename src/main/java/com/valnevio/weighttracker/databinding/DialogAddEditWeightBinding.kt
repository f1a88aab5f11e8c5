/*
 * Inflates dialog_add_edit_weight and holds its two pickers and three text views. Each view is
 * looked up once, when the binding is built.
 */
package com.valnevio.weighttracker.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import com.valnevio.weighttracker.R

/**
 * The views of dialog_add_edit_weight.
 */
class DialogAddEditWeightBinding private constructor(val root: View) {
    val kgNumberPicker: NumberPicker = root.findViewById(R.id.kgNumberPicker)
    val gramsNumberPicker: NumberPicker = root.findViewById(R.id.gramsNumberPicker)
    val kgTextView: TextView = root.findViewById(R.id.kgTextView)
    val dateTextView: TextView = root.findViewById(R.id.dateTextView)
    val timeTextView: TextView = root.findViewById(R.id.timeTextView)

    companion object {
        // With attachToParent true, inflate returns the parent rather than the new layout, so root
        // is the parent and the lookups search its whole tree. With false or a null parent, root
        // is the inflated layout itself.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            DialogAddEditWeightBinding(inflater.inflate(R.layout.dialog_add_edit_weight, parent, attachToParent))
    }
}
