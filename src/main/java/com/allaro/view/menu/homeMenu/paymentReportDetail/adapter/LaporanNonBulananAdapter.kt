/*
 * A RecyclerView adapter holding its own list of bills, which updateData swaps out whole before
 * redrawing; each row is inflated from the non-monthly item layout and shows two text fields of
 * the bill at its position, with no month field.
 */
package com.allaro.view.menu.homeMenu.paymentReportDetail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.allaro.databinding.ItemBayarNonBulananBinding
import com.allaro.models.response.billsreport.MonthlyBillReport

/**
 * The paid non-monthly bills of one school year, in the rows of the non-monthly bill list.
 */
class LaporanNonBulananAdapter : RecyclerView.Adapter<LaporanNonBulananAdapter.LaporanNonBulananViewHolder>() {

    /**
     * Filled only by updateData, which copies the given elements in, so the caller's later edits
     * to its own list are not seen here.
     */
    private val reports = mutableListOf<MonthlyBillReport>()

    class LaporanNonBulananViewHolder(val binding: ItemBayarNonBulananBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // Shows the bill's name and the amount paid, as received.
        fun bindItem(item: MonthlyBillReport) {
            binding.title.text = item.kewajiban_nama
            binding.price.text = item.nominal_bayar
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LaporanNonBulananViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because the RecyclerView attaches rows itself; parent is passed
        // so the layout's size parameters resolve.
        val binding = ItemBayarNonBulananBinding.inflate(inflater, parent, false)
        return LaporanNonBulananViewHolder(binding)
    }

    override fun getItemCount(): Int = reports.size

    override fun onBindViewHolder(holder: LaporanNonBulananViewHolder, position: Int) {
        holder.bindItem(reports[position])
    }

    /**
     * Clear then addAll: an empty list shows no rows, and notifyDataSetChanged redraws every row
     * rather than a changed range.
     */
    fun updateData(newReports: List<MonthlyBillReport>) {
        reports.clear()
        reports.addAll(newReports)
        notifyDataSetChanged()
    }
}
