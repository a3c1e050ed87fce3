/*
 * Shows a list of student files in a RecyclerView, one row per FileResponse.FileSiswa, with a
 * name, an illustration and download and upload buttons. updateData replaces the rows and triggers
 * a full rebind. onBindViewHolder then passes each item, the current listener and one shared
 * illustration order to FileViewHolder.bindItem. Button taps go to FileAdapterInterface, so
 * setListener should be called before data is bound, because each row's click handlers keep the
 * listener they were bound with.
 */
package com.allaro.view.menu.profileMenu.file.adapter

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.allaro.R
import com.allaro.databinding.ItemFileSiswaBinding
import com.allaro.models.response.FileResponse

class FileAdapter: RecyclerView.Adapter<FileAdapter.FileViewHolder>() {

    /**
     * Null until setListener is called; taps on rows bound before then do nothing.
     */
    private var listener: FileAdapterInterface? = null
    private val item: MutableList<FileResponse.FileSiswa> = mutableListOf()
    /**
     * Maps a row slot (position modulo 10) to an illustration index; every holder reads and
     * shuffles this one list in place, so all rows use the same order.
     */
    private var illustrationOrder : MutableList<Int> = mutableListOf(0,1,2,3,4,5,6,7,8,9)

    interface FileAdapterInterface {
        fun downloadFile(item: FileResponse.FileSiswa)
        fun uploadFile(item: FileResponse.FileSiswa)
    }

    class FileViewHolder(val binding: ItemFileSiswaBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindItem(item: FileResponse.FileSiswa, listener: FileAdapterInterface?, illustrationOrder : MutableList<Int>) {
            // Shuffle the illustration order while it still starts with index 0
            if (illustrationOrder[0] == 0) {
                illustrationOrder.shuffle()
            }
            val list = arrayListOf<Int>()
            list.add(0,R.drawable.kelengkapan_1)
            list.add(1,R.drawable.kelengkapan_2)
            list.add(2,R.drawable.kelengkapan_3)
            list.add(3,R.drawable.kelengkapan_4)
            list.add(4,R.drawable.kelengkapan_5)
            list.add(5,R.drawable.kelengkapan_6)
            list.add(6,R.drawable.kelengkapan_7)
            list.add(7,R.drawable.kelengkapan_8)
            list.add(8,R.drawable.kelengkapan_9)
            list.add(9,R.drawable.kelengkapan_10)

            // Rows repeat the ten illustrations every ten positions: position 13 gives slot 3,
            // which shows the drawable at list index illustrationOrder[3].
            val i = adapterPosition % 10
            binding.illustration.setImageResource(list[illustrationOrder[i]])

            // Inactive items still hold a slot but take no space; both branches set visibility
            // because recycled views keep the last row's state.
            if (item.is_active == "0") {
                binding.root.visibility = View.GONE
            } else {
                binding.root.visibility = View.VISIBLE
            }

            binding.name.text = item.kelengkapan_kelompok_nama

            // The literal string "null" counts as no file, the same as a real null.
            if (item.link_file == null || item.link_file == "null") {
                binding.unduh.visibility = View.GONE
            } else {
                binding.unduh.visibility = View.VISIBLE
            }

            binding.unduh.setOnClickListener {
                listener?.downloadFile(item)
            }

            binding.unggah.setOnClickListener {
                // When a file already exists, ask before replacing it; uploadFile runs only from
                // the positive button, after the dialog is dismissed.
                if (item.link_file != null && item.link_file != "null") {
                    val builder: AlertDialog.Builder = AlertDialog.Builder(this.binding.root.context)
                    builder.setMessage("File yang saat ini akan tereplace, tetap ingin mengunggah ?")
                    builder.setPositiveButton("Ya") { dialog, _ ->
                        dialog.dismiss()
                        listener?.uploadFile(item)
                    }
                    builder.setNegativeButton("Tidak") { dialog, _ ->
                        dialog.dismiss()
                    }

                    val dialog: AlertDialog = builder.create()
                    dialog.show()
                } else {
                    listener?.uploadFile(item)
                }
            }
        }
    }

    fun setListener(listener: FileAdapterInterface) {
        this.listener = listener
    }

    fun updateData(newItem: List<FileResponse.FileSiswa>) {
        item.clear()
        item.addAll(newItem)
        // Any change rebinds every row, which also hands each row the listener set at that moment.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        val binding = ItemFileSiswaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FileViewHolder(binding)
    }

    override fun getItemCount(): Int = item.size

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        holder.bindItem(item[position], listener, illustrationOrder)
    }
}
