/*
 * Room entity for the school_config table, one row per id_siswa, with its DAO. Every field has a
 * default, so a SchoolConfig can be built with no arguments. Most settings are nullable strings,
 * and the location is held as two nullable doubles.
 */
package com.allaro.models

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.Update

/** A student's school settings: the body of the school-config call and the row kept in SQLite. */
@Entity(tableName = "school_config")
data class SchoolConfig(
    @PrimaryKey val id_siswa: String = "",
    val dep_id: String? = null,
    val dep_nama: String? = null,
    val dep_tingkat_pendidikan: String? = null,
    val dep_kode: String? = null,
    val dep_url: String? = null,
    val dep_member_tipe: String? = null,
    val dep_enable_paymentgateway: String? = null,
    val dep_enable_ewallet: String? = null,
    val enable_qr_absen: String? = null,
    val enable_gps_absen: String? = null,
    val dep_lat: Double? = null,
    val dep_long: Double? = null,
    val id_akt: String? = null,
    val id_sem: String? = null,
    val id_kelas: String? = null,
    val kelas_nama: String? = null,
    val akt_tahun_ajaran: String? = null,
    val siswa_nis: String? = null,
    val siswa_nama: String? = null,
    val siswa_pin: String? = null,
    val foto_path: String? = null,
    val siswa_foto: String? = null,
    val dep_force_siswa_email_verified: String? = null,
    val is_available_siswa_email: Boolean = false,
    val is_verified_siswa_email: Boolean = false,
    val siswa_email: String? = null,
    val siswa_email_verified_at: String? = null,
    val error: Boolean = false
) {
    @Dao
    interface SchoolConfigDao {
        /**
         * REPLACE means inserting a config for an id_siswa that is already stored overwrites that
         * row instead of failing, so insert also works as an update.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        fun insert(schoolConfig: SchoolConfig)

        /**
         * delete and updateRow find the stored row by the id_siswa key alone; the argument's other
         * fields do not select the row.
         */
        @Delete
        fun delete(schoolConfig: SchoolConfig)

        @Update
        fun updateRow(schoolConfig: SchoolConfig)

        /**
         * This uses LIKE, not =, so % or _ in the argument act as wildcards, and SQLite's LIKE
         * ignores ASCII case, so abc finds ABC. The return type holds one row, so only the first
         * match is returned, or null when none match.
         */
        @Query("SELECT * FROM school_config WHERE id_siswa LIKE :id_siswa")
        fun findByIdSiswa(id_siswa: String): SchoolConfig?
    }
}
