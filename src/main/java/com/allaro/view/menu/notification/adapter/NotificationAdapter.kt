/*
 * Shows notifications in a RecyclerView, one row per item. updateData replaces the whole backing
 * list, and onBindViewHolder hands each item plus the current listener to its holder's bindItem.
 * The row's icon and text weight follow the read status. A tap navigates to the detail screen with
 * the item as argument. A long press passes the item's id to deleteNotification on the listener
 * registered through setListener.
 */
package com.allaro.view.menu.notification.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.allaro.R
import com.allaro.databinding.ItemNotificationBinding
import com.allaro.models.response.NotificationResponse
import com.allaro.view.menu.notification.NotificationFragmentDirections

class NotificationAdapter : RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>() {

	interface NotificationAdapterInterface {
		fun deleteNotification(id: String)
	}

	/**
	 * Null until setListener is called; rows bound before then do nothing on a long press but
	 * still report it as handled.
	 */
	private var listener : NotificationAdapterInterface? = null
	private val notifications = mutableListOf<NotificationResponse>()

	class NotificationViewHolder(val binding: ItemNotificationBinding) : RecyclerView.ViewHolder(binding.root) {
		fun bindItem(item: NotificationResponse, listener: NotificationAdapterInterface?) {
			val ctx = binding.root.context
			val shp = PreferenceManager.getDefaultSharedPreferences(ctx)
			binding.nTitle.text = item.notif_title
			// Only the exact value "y" counts as read; any other value, including null, gets the
			// unread icon and bold text.
			if(item.notif_read_status == "y") {
				binding.image.setImageResource(R.drawable.read)
				TextViewCompat.setTextAppearance(binding.nTitle, R.style.SsTextRegular)
				TextViewCompat.setTextAppearance(binding.nSubtitle, R.style.SsTextRegular)
			} else {
				binding.image.setImageResource(R.drawable.unread)
				TextViewCompat.setTextAppearance(binding.nTitle, R.style.SsTextBold)
				TextViewCompat.setTextAppearance(binding.nSubtitle, R.style.SsTextBold)
			}
			// Long subtitles are cut to 45 characters
			if (item.notif_subtitle!!.length > 45){
				// Example: a 50-character subtitle shows its first 45 characters followed by "
				// ...", 49 characters in all.
				binding.nSubtitle.text = item.notif_subtitle?.substring(0,45) + " ...";
			}else{
				binding.nSubtitle.text = item.notif_subtitle;
			}

			binding.root.setOnClickListener {
				val action = NotificationFragmentDirections.actionNotificationFragmentToNotificationDetailFragment(item)
				it.findNavController().navigate(action)
			}

			binding.root.setOnLongClickListener {
				listener?.deleteNotification(item.notif_id!!)
				return@setOnLongClickListener true
			}

		}
	}

	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int
	): NotificationViewHolder {
		val binding = ItemNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return NotificationViewHolder(binding)
	}

	override fun getItemCount(): Int {
		return notifications.size
	}

	override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
		holder.bindItem(notifications[position],listener)
	}

	fun setListener(listener: NotificationAdapterInterface) {
		this.listener = listener;
	}

	fun updateData(newNotifications: List<NotificationResponse>) {
		notifications.clear()
		notifications.addAll(newNotifications)
		// The whole list is swapped, so every row is redrawn rather than reporting per-item
		// changes.
		notifyDataSetChanged()
	}

}
