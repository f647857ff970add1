/*
 * Holds the filter state for a technician claimed-hours report: a Monday-to-Friday period that
 * defaults to the previous working week, a personnel id and a loading flag. The period values feed
 * display strings in yyyy-MM-dd form. Together with the personnel id, they also feed a
 * UkProductivityByUser specification whose dates use dd-MM-yyyy. The specification is rebuilt
 * whenever any of its three sources changes.
 */
package com.brivimex.atelier.ui.reports.technician

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivimex.atelier.data.model.Productivity
import com.brivimex.atelier.data.specifications.reports.UkProductivityByUser
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ClaimedHoursViewModel : ViewModel() {

    private val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private val reverseDateFormatter = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

    private fun getMondayLastWeek(): Calendar {
        val calendar = Calendar.getInstance()
        calendar.time = Date()

        // Set to last monday
        val day = calendar.get(Calendar.DAY_OF_WEEK)
        // DAY_OF_WEEK counts from Sunday=1. A Wednesday (4) gives 4-2+7=9 days back, which is the
        // previous week's Monday, while a Sunday (1) gives 6, the Monday just before it. The time
        // of day stays that of the current moment.
        val daysToSubtract = day - Calendar.MONDAY + 7
        calendar.add(Calendar.DAY_OF_MONTH, -daysToSubtract)

        return calendar
    }

    private fun getFridayLastWeek(): Calendar {
        // Friday is taken as four days after that Monday.
        val calendar = getMondayLastWeek().clone() as Calendar

        // Set to friday
        calendar.add(Calendar.DAY_OF_MONTH, 4)

        return calendar
    }

    val isLoading = MutableLiveData(true)

    val periodStart = MutableLiveData(getMondayLastWeek())
    val periodEnd = MutableLiveData(getFridayLastWeek())

    val periodStartString = MediatorLiveData<String>().also { data ->
        data.addSource(periodStart) {
            data.value = dateFormatter.format(it.time)
        }
    }

    val periodEndString = MediatorLiveData<String>().also { data ->
        data.addSource(periodEnd) {
            data.value = dateFormatter.format(it.time)
        }
    }

    val personnelId = MutableLiveData<Int?>(null)

    /**
     * Each source passes its own new value, while the other two inputs are read from their current
     * LiveData values.
     */
    val specification = MediatorLiveData<UkProductivityByUser>().also { data ->
        data.addSource(periodStart) { newPeriodStart ->
            data.value = buildSpecification(newPeriodStart, periodEnd.value, personnelId.value)
        }
        data.addSource(periodEnd) { newPeriodEnd ->
            data.value = buildSpecification(periodStart.value, newPeriodEnd, personnelId.value)
        }
        data.addSource(personnelId) { newPersonnelId ->
            data.value = buildSpecification(periodStart.value, periodEnd.value, newPersonnelId)
        }
    }

    val productivities = MutableLiveData(listOf<Productivity>())

    /**
     * Returns null while any input is missing, such as before a personnel id is chosen, so the
     * specification observers see is null until all three are set.
     */
    private fun buildSpecification(periodStart: Calendar?, periodEnd: Calendar?, personnelId: Int?): UkProductivityByUser? {
        if (periodStart != null && periodEnd != null && personnelId != null)
            return UkProductivityByUser(
                reverseDateFormatter.format(periodStart.time),
                reverseDateFormatter.format(periodEnd.time),
                personnelId
            )
        return null
    }
}
