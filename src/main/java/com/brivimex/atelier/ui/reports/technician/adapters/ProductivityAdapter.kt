/*
 * Shows a list of productivity rows where at most one row at a time is expanded. The adapter keeps
 * the selected position, and each holder's click handler toggles it, redrawing only the rows that
 * changed. Replacing the list through updateItems clears the selection and redraws everything.
 */
package com.brivimex.atelier.ui.reports.technician.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivimex.atelier.data.model.Productivity
import com.brivimex.workshop.R

class ProductivityAdapter(
    private var items: List<Productivity> = listOf()
) : RecyclerView.Adapter<ProductivityViewHolder>() {
    /**
     * Position of the expanded row, or null when no row is expanded.
     */
    private var selectedPosition: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ProductivityViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_productivity, parent, false)
    )

    override fun onBindViewHolder(holder: ProductivityViewHolder, position: Int) {
        val productivity = items[position]

        holder.bind(productivity, position, selectedPosition == position)
        holder.setOnClickListener {
            val previousSelectedPosition = selectedPosition

            // Read when the click happens rather than taken from position, so it matches the row's
            // current place in the list.
            val newSelectedPosition = holder.bindingAdapterPosition
            if (previousSelectedPosition == null || previousSelectedPosition != newSelectedPosition) {
                selectedPosition = newSelectedPosition

                previousSelectedPosition?.let { notifyItemChanged(it) }
                notifyItemChanged(newSelectedPosition)
            } else {
                selectedPosition = null
                notifyItemChanged(newSelectedPosition)
            }
        }
    }

    override fun getItemCount() = items.size

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(items: List<Productivity>) {
        this.items = items
        selectedPosition = null
        notifyDataSetChanged()
    }
}
