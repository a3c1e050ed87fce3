/*
 * Shows feedback items in a RecyclerView, binding each row from an ItemFeedback through view
 * binding. updateData replaces the whole list. onBindViewHolder passes the row's item to bindItem,
 * which fills the date and text. bindItem also sets a click on the card that navigates to the
 * feedback form with that item's id, date and message.
 */
package com.allaro.view.menu.feedback.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.allaro.databinding.ItemFeedbackCardListBinding
import com.allaro.models.SchoolConfig
import com.allaro.models.StudentProfile
import com.allaro.models.response.FeedbackResponse.DataFeedback.ItemFeedback
import com.allaro.view.menu.feedback.FeedbackListFragmentDirections

class FeedbackAdapter : RecyclerView.Adapter<FeedbackAdapter.FeedbackViewHolder>() {
    /**
     * The adapter's own copy of the rows, changed only by updateData.
     */
    private val items: MutableList<ItemFeedback> = mutableListOf()

    class FeedbackViewHolder(val binding: ItemFeedbackCardListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindItem(item: ItemFeedback) {
            binding.apply {
                tvDate.text = item.feedback_when.toString()
                tvFeedback.text = item.feedback_keterangan.toString()
                // The listener is set again on every bind, so a recycled holder navigates with the
                // item it now shows, not one it showed before.
                binding.container1.setOnClickListener {
                    it.findNavController().navigate(
                        FeedbackListFragmentDirections.actionFeedbackListFragmentToFeedbackFormFragment2(
                            feedbackID = item.feedback_id,
                            feedbackDate = item.feedback_when,
                            feedbackMessage = item.feedback_keterangan
                        )
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackViewHolder {
        val binding =
            ItemFeedbackCardListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FeedbackViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size


    override fun onBindViewHolder(holder: FeedbackViewHolder, position: Int) {
        // RecyclerView keeps position below getItemCount, which is items.size.
        holder.bindItem(this.items[position])
    }

    /**
     * Later changes to the newItems list are not seen, because its elements are copied into this
     * adapter's own list. notifyDataSetChanged then redraws every row.
     */
    fun updateData(newItems: List<ItemFeedback>) {
        this.items.clear()
        this.items.addAll(newItems)
        notifyDataSetChanged()
    }

    interface ListAccountAdapterListener {
        fun itemOnClickListener(item: StudentProfile, data: SchoolConfig)
    }
}
