/*
 * Shows monthly bills in a RecyclerView, one row per bill with its name, month-year label and
 * amount, each set straight from the bill's string fields. The adapter keeps its own list, which
 * callers replace as a whole through updateData, and then every row is rebound.
 */
package com.allaro.view.menu.homeMenu.schoolPaymentDetail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.allaro.databinding.ItemBayarSekolahBulananBinding
import com.allaro.models.response.bills.MonthlyBill

class BayarBulananAdapter : RecyclerView.Adapter<BayarBulananAdapter.BayarBulananViewHolder>() {

    /**
     * Filled only by updateData, which copies the given elements in, so later changes to the
     * caller's list are not shown until updateData runs again.
     */
    private val bills = mutableListOf<MonthlyBill>()

    class BayarBulananViewHolder(val binding: ItemBayarSekolahBulananBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // All three fields are set on every bind, so a recycled holder never keeps text from an
        // earlier bill.
        fun bindItem(item: MonthlyBill) {
            binding.title.text = item.kewajiban_nama
            binding.month.text = item.kewajiban_bulan_tahun
            binding.price.text = item.nominal_tagihan
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BayarBulananViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The parent is passed so the row gets its layout params, but the row is not attached
        // because RecyclerView attaches it itself.
        val binding = ItemBayarSekolahBulananBinding.inflate(inflater, parent, false)
        return BayarBulananViewHolder(binding)
    }

    override fun getItemCount(): Int = bills.size

    override fun onBindViewHolder(holder: BayarBulananViewHolder, position: Int) {
        holder.bindItem(bills[position])
    }

    /**
     * Clearing first means an empty list leaves no rows, and duplicates are kept as separate rows.
     * No per-item diff is computed, so every row is redrawn.
     */
    fun updateData(newBills: List<MonthlyBill>) {
        bills.clear()
        bills.addAll(newBills)
        notifyDataSetChanged()
    }

}
