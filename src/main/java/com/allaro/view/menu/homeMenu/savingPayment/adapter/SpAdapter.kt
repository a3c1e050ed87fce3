/*
 * Shows SavingPayment records as rows with a dated title, channel, payment type and an image
 * loaded by Glide, and tapping a row opens a dialog with that image. The adapter owns a private
 * list that initData replaces and updateData extends, and both redraw every row.
 */
package com.allaro.view.menu.homeMenu.savingPayment.adapter

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.allaro.R
import com.allaro.databinding.ItemSavingPaymentBinding
import com.allaro.databinding.SsDialogSpBinding
import com.allaro.models.SavingPayment

class SpAdapter: RecyclerView.Adapter<SpAdapter.SpViewHolder>() {
    class SpViewHolder(val binding:ItemSavingPaymentBinding): RecyclerView.ViewHolder(binding.root) {
    fun bindItem(item:SavingPayment){
            binding.title.text = "Bukti Bayar ${item.date}"
            binding.chanel.text = item.chanel
            binding.type.text = item.typePayment
            Glide.with(binding.root.context)
                .load(item.img_url)
                .centerCrop()
                .into(binding.image)
            // The listener is set again on each bind, so a recycled row opens the item it
            // currently shows.
            binding.root.setOnClickListener { showDialog(item) }
        }

        private fun showDialog(item: SavingPayment) {
            val dialog = Dialog(binding.root.context)
            // Removes the dialog's default window background, so only the inflated layout is
            // drawn.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // This local binding hides the holder's binding, so the row's views are reached
            // through this.binding.
            val binding = SsDialogSpBinding.bind(LayoutInflater.from(this.binding.root.context).inflate(R.layout.ss_dialog_sp,
                null,false))
            dialog.setContentView(binding.root)
            // Called after setContentView so the dialog spans the full width and its height fits
            // its content.
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            Glide.with(this.binding.root.context)
                .load(item.img_url)
                .centerCrop()
                .into(binding.image)

            binding.text1.text = "Bukti Pembayaran ${item.date}"

            binding.ivCloseDialog.setOnClickListener{
                dialog.dismiss()
            }
            dialog.show()
        }
    }
    private val sp  = mutableListOf<SavingPayment>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpViewHolder {
        val binding = ItemSavingPaymentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SpViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return sp.size
    }

    override fun onBindViewHolder(holder: SpViewHolder, position: Int) {
        holder.bindItem(sp[position])
    }
    fun updateData(newsp: List<SavingPayment>){
        // Appends without clearing: a list of 3 plus an update of 2 gives 5 rows, and passing the
        // same items twice shows them twice.
        sp.addAll(newsp)
        notifyDataSetChanged()
    }
    fun initData(newsp: List<SavingPayment>){
        sp.clear()
        sp.addAll(newsp)
        notifyDataSetChanged()
    }
}
