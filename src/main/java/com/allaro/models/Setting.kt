/*
 * Setting wraps a single DataSiswa, and that inner class alone is the Room entity for the setting
 * table, keyed by siswa_id; the DAO reads that row by id and deletes it.
 */
package com.allaro.models

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.Query

/** A student's notification settings; the flags are "1" (on) or "0" (off). */
data class Setting(val data_siswa: DataSiswa? = null) {

    /**
     * The fields are var, so a row can be changed in place before it is saved again.
     */
    @Entity(tableName = "setting")
    data class DataSiswa(
        @PrimaryKey val siswa_id: String = "",
        var siswa_notif_bayar: String? = null,
        var siswa_notif_telat: String? = null,
        var siswa_notif_alpa: String? = null
    )

    @Dao
    interface SettingDao {
        /**
         * Matches siswa_id exactly and returns null when the student has no stored row.
         */
        @Query("SELECT * FROM setting WHERE siswa_id = :siswa_id")
        fun findByIdSiswa(siswa_id: String): DataSiswa?

        @Delete
        fun delete(dataSiswa: DataSiswa)
    }
}
