/*
 * Shows one month per adapter position by binding months[position] and cells[position] to a
 * MonthView built with the shared monthViewOptions. The item count comes only from months, so
 * cells needs at least as many entries.
 */
package com.calbelor.ui.view.calendar

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class CalendarAdapter(
  private val monthViewOptions: MonthViewOptions,
  private val months: List<MonthDescriptor>,
  private val cells: List<List<List<MonthCellDescriptor>>>
) : RecyclerView.Adapter<CalendarAdapter.MonthViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
    return MonthViewHolder(MonthView.create(parent, monthViewOptions))
  }

  override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
    holder.monthView.configure(
      months[position],
      cells[position]
    )
  }

  override fun getItemCount(): Int = months.size

  class MonthViewHolder(
    val monthView: MonthView
  ) : RecyclerView.ViewHolder(monthView)
}
