/*
 * A RecyclerView adapter that keeps its own list of bills in reports: updateData replaces that
 * list whole and redraws, and each bound row takes the bill at its position and writes three of
 * the bill's text fields into a freshly inflated item layout.
 */
package com.allaro.view.menu.homeMenu.paymentReportDetail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.allaro.databinding.ItemBayarSekolahBulananBinding
import com.allaro.models.response.billsreport.MonthlyBillReport

/**
 * The paid monthly bills of one school year, in the rows of the monthly bill list.
 */
class LaporanBulananAdapter : RecyclerView.Adapter<LaporanBulananAdapter.LaporanBulananViewHolder>() {

    /**
     * Changed only by updateData, whose addAll copies the elements in, so a later change to the
     * caller's list does not reach the rows until updateData runs again.
     */
    private val reports = mutableListOf<MonthlyBillReport>()

    class LaporanBulananViewHolder(val binding: ItemBayarSekolahBulananBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // Shows the bill's name, month-year and the amount paid, as received.
        fun bindItem(item: MonthlyBillReport) {
            binding.title.text = item.kewajiban_nama
            binding.month.text = item.kewajiban_bulan_tahun
            binding.price.text = item.nominal_bayar
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LaporanBulananViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflating with attachToParent false leaves adding the row to the RecyclerView, while
        // parent still supplies the item's layout parameters.
        val binding = ItemBayarSekolahBulananBinding.inflate(inflater, parent, false)
        return LaporanBulananViewHolder(binding)
    }

    override fun getItemCount(): Int = reports.size

    override fun onBindViewHolder(holder: LaporanBulananViewHolder, position: Int) {
        holder.bindItem(reports[position])
    }

    /**
     * Clears before adding, so an empty list leaves zero rows, and notifyDataSetChanged redraws
     * them all because no finer change is reported.
     */
    fun updateData(newReports: List<MonthlyBillReport>) {
        reports.clear()
        reports.addAll(newReports)
        notifyDataSetChanged()
    }
}
