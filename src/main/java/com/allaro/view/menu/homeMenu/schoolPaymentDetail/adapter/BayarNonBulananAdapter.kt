/*
 * Shows non-monthly bills in a RecyclerView, one row per bill with only its name and amount. As
 * with the monthly list, the adapter keeps its own copy of the bills, and callers swap in a whole
 * new list through updateData.
 */
package com.allaro.view.menu.homeMenu.schoolPaymentDetail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.allaro.databinding.ItemBayarNonBulananBinding
import com.allaro.models.response.bills.Bill

class BayarNonBulananAdapter : RecyclerView.Adapter<BayarNonBulananAdapter.BayarNonBulananViewHolder>() {

    private val bills = mutableListOf<Bill>()

    class BayarNonBulananViewHolder(val binding: ItemBayarNonBulananBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // Both text fields are overwritten on every bind, so recycled rows show only the current
        // bill.
        fun bindItem(item: Bill) {
            binding.title.text = item.kewajiban_nama
            binding.price.text = item.nominal_tagihan
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BayarNonBulananViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The row is inflated against the parent for its layout params, but RecyclerView does the
        // attaching.
        val binding = ItemBayarNonBulananBinding.inflate(inflater, parent, false)
        return BayarNonBulananViewHolder(binding)
    }

    override fun getItemCount(): Int = bills.size

    override fun onBindViewHolder(holder: BayarNonBulananViewHolder, position: Int) {
        holder.bindItem(bills[position])
    }

    /**
     * The new list fully replaces the old one, and an empty input clears the list. All rows are
     * then refreshed.
     */
    fun updateData(newBills: List<Bill>) {
        bills.clear()
        bills.addAll(newBills)
        notifyDataSetChanged()
    }

}
