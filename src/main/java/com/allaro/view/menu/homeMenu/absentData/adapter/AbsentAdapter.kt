/*
 * Shows attendance records in a RecyclerView. Each AbsentResponse fills one ItemAbsentBinding row,
 * taking its date, status, check-in and check-out text directly from the record's fields. The
 * adapter keeps its own list, which callers replace through updateData.
 */
package com.allaro.view.menu.homeMenu.absentData.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.allaro.databinding.ItemAbsentBinding
import com.allaro.models.response.AbsentResponse

class AbsentAdapter : RecyclerView.Adapter<AbsentAdapter.AbsentViewHolder>() {

    private val absents = mutableListOf<AbsentResponse>()

    class AbsentViewHolder(val binding: ItemAbsentBinding) : RecyclerView.ViewHolder(binding.root){
        fun bindItem(item: AbsentResponse){
            binding.tanggal.text = item.absen_hari_tanggal
            binding.status.text = item.absen_hari_status
            binding.masuk.text = item.absen_hari_cin
            binding.pulang.text = item.absen_hari_cout
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsentViewHolder {
        return AbsentViewHolder(ItemAbsentBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = absents.size

    override fun onBindViewHolder(holder: AbsentViewHolder, position: Int) {
        holder.bindItem(absents[position])
    }

    /**
     * This replaces the whole list rather than merging into it, so passing an empty list clears
     * the view. notifyDataSetChanged redraws every row because no per-item difference is computed.
     */
    fun updateData(newAbsents: List<AbsentResponse>) {
        absents.clear()
        absents.addAll(newAbsents)
        notifyDataSetChanged()
    }

}
