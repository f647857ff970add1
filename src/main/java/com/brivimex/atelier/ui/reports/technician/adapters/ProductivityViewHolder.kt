/*
 * Fills one productivity row. It stripes the background by row parity, writes six labelled values,
 * and shows the detail container only for the selected row. The bound item is kept so the click
 * listener can pass it on.
 */
package com.brivimex.atelier.ui.reports.technician.adapters

import android.os.Build
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivimex.atelier.data.model.Productivity
import com.brivimex.atelier.databinding.ItemProductivityBinding
import com.brivimex.atelier.utils.setTexts
import com.brivimex.atelier.utils.showIf
import com.brivimex.workshop.R

class ProductivityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
    private lateinit var productivity: Productivity
    private val binding = ItemProductivityBinding.bind(itemView)

    fun bind(productivity: Productivity, position: Int, isSelected: Boolean) {
        this.productivity = productivity

        // Even positions get white and odd positions get grey, so row 3 is grey.
        binding.rootItemProductivity.setBackgroundColor(
            getColor(if (position % 2 == 0) R.color.md_white_1000 else R.color.md_grey_100)
        )

        // Both hour values are printed with four decimals, so 2.5 becomes 2.5000.
        listOf(
                binding.valueFileId to productivity.fileId,
                binding.valueTask to productivity.task,
                binding.valueHoursClaimed to "%.4f".format(productivity.hoursClaimed),
                binding.valueEfficiency to productivity.efficiency,
                binding.valueLicensePlate to productivity.licensePlate,
                binding.valueHoursWorked to "%.4f".format(productivity.hoursWorked)
        ).setTexts()
        binding.containerData.showIf(isSelected)
    }

    fun setOnClickListener(listener: (Productivity) -> Unit) {
        binding.root.setOnClickListener { listener(productivity) }
    }

    @Suppress("DEPRECATION")
    private fun getColor(id: Int): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            itemView.resources.getColor(id, null)
        } else {
            itemView.resources.getColor(id)
        }
    }
}
