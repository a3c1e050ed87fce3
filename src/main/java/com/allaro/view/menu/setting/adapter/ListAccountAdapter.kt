/*
 * Shows a list of student profiles as rows; updateData swaps the whole list and redraws. Each bind
 * reads the stored "idSiswa" from default SharedPreferences to mark the active row and loads that
 * row's school config from the local database by siswa_id. The photo, name and click handler are
 * built from that config. Tapping a different student writes the config's values to preferences
 * before notifying the listener.
 */
package com.allaro.view.menu.setting.adapter

import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.allaro.R
import com.allaro.databinding.ItemListAccount2Binding
import com.allaro.models.SchoolConfig
import com.allaro.models.StudentProfile
import com.allaro.services.sqliteservices.AppDatabase
import com.bumptech.glide.request.RequestOptions

class ListAccountAdapter : RecyclerView.Adapter<ListAccountAdapter.ListAccountViewHolder>() {

    /**
     * Backing list; it changes only through updateData.
     */
    private val item = mutableListOf<StudentProfile>()
    private var listener : ListAccountAdapterListener? = null

    interface ListAccountAdapterListener {
        /**
         * The data argument is the school config found for the row, and is null when the database
         * has no match.
         */
        fun itemOnClickListener(item: StudentProfile, data: SchoolConfig?)
    }

    class ListAccountViewHolder(
        private val binding: ItemListAccount2Binding
    ): RecyclerView.ViewHolder(
        binding.root
    ) {

        fun getBinding () = binding

        fun bindItem(item: StudentProfile, listener: ListAccountAdapterListener?) {
            val sharedPreferences   = PreferenceManager.getDefaultSharedPreferences(binding.root.context)
            // Read once per bind and captured by the click lambda, so the row compares against
            // this value until it is rebound.
            val idSiswa             = sharedPreferences.getString("idSiswa",null)
            val editor: SharedPreferences.Editor = sharedPreferences.edit()

            // With a null or empty stored id, every row hides its marker.
            if(!idSiswa.isNullOrEmpty() && idSiswa == item.siswa_id) {
                binding.active.visibility = View.VISIBLE
            } else {
                binding.active.visibility = View.GONE
            }

            /* SCHOOL CONFIG*/
            val db                  = AppDatabase(binding.root.context)
            // One lookup serves both the photo URL and the click handler.
            val inProc              = db
                .schoolConfigDao()
                .findByIdSiswa(item.siswa_id)

            /* SET IMAGE */
            Glide.with(binding.root.context)
                .load("${inProc?.foto_path}${inProc?.siswa_foto.toString()}")
                .apply(RequestOptions.circleCropTransform())
                .override(150, 150)
                .placeholder(R.drawable.img_default)
                .centerCrop()
                .into(binding.image)
            /* SET IMAGE */

            /* SET NAME */
            val namaSiswa   = item.siswa_nama
            // A 25-character name becomes its first 20 characters plus "...", 23 in all; 20 or
            // fewer stay as they are, and null stays null.
            val name        = if (namaSiswa != null && namaSiswa.length > 20) {
                namaSiswa.take(20) + "..."
            } else {
                namaSiswa
            }

            binding.name.text = name
            /* SET NAME */

            binding.root.setOnClickListener {
                // Only for a different student are idAkt (0 when the config or its id_akt is
                // missing), depUrl and depkode written synchronously. The listener fires only if
                // commit returns true. The stored idSiswa itself is not changed here.
                if(idSiswa != item.siswa_id) {
                    editor.putInt("idAkt",inProc?.id_akt?.toInt() ?: 0)
                    editor.putString("depUrl",inProc?.dep_url)
                    editor.putString("depkode",inProc?.dep_kode)
                    if (editor.commit()) {
                        listener?.itemOnClickListener(item, inProc)
                    }
                } else {
                    listener?.itemOnClickListener(item, inProc)
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListAccountViewHolder {
        return ListAccountViewHolder(
            ItemListAccount2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int = item.size

    fun setListener(listener : ListAccountAdapterListener) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: ListAccountViewHolder, position: Int) {
        // The listener is passed at bind time, so setListener affects only rows bound afterwards.
        holder.bindItem(item[position], listener)
    }

    fun updateData(newItem: List<StudentProfile>) {
        item.clear()
        item.addAll(newItem)
        // Rebinds every row, which repeats the database lookup for each one.
        notifyDataSetChanged()
    }

}
