package com.brivimex.atelier.ui.dialogs

import android.app.DatePickerDialog
import android.content.Context
import android.widget.TextView
import java.util.Calendar

/**
 * Dialog with a datePicker. Extension function available on TextView.
 */
class DateDialog(
        context: Context,
        date: Calendar,
        onDatePicked: (date: Calendar) -> Unit
) {

    /**
     * Lazy, so the picker is built on the first show and the same dialog is reused by later calls.
     */
    private val builder by lazy {
        DatePickerDialog(
                context,
                { _, year, month, dayOfMonth ->
                    val newDate = Calendar.getInstance().apply {
                        set(Calendar.YEAR, year)
                        set(Calendar.MONTH, month)
                        set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    }
                    onDatePicked(newDate)
                },
                date.get(Calendar.YEAR),
                date.get(Calendar.MONTH),
                date.get(Calendar.DAY_OF_MONTH)
        )
    }

    fun show() {
        builder.show()
    }
}

/**
 * Extension function to set a DateDialog in a TextView.
 *
 * Usage:
 * textView.showDateDialog(dateGenerator: () -> Calendar, onDatePicked: (date: Calendar) -> Unit)
 *
 * @param dateGenerator Function which generate the date to be set in dialog
 * @param onDatePicked The work to execute when a date is picked
 */
fun TextView.showDateDialog(dateGenerator: () -> Calendar, onDatePicked: (date: Calendar) -> Unit) {
    setOnClickListener {
        // dateGenerator runs on every click, so the picker opens on the date current at that
        // moment.
        DateDialog(context, dateGenerator(), onDatePicked).show()
    }
}
