/*
 * Defines the student_profile table as StudentProfile, keyed by siswa_id, with every other column
 * a nullable string. It also defines the DAO interface that StudentProfileStudentProfileDao_Impl
 * implements over that table. Reads return whole rows. insert overwrites by key, while updateRow
 * and delete match by key alone.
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

/** A student's profile: the body of the profile call, and one row per account kept on the device. */
@Entity(tableName = "student_profile")
data class StudentProfile(
    @PrimaryKey val siswa_id: String = "",
    val siswa_nama: String? = null,
    val siswa_nama_panggilan: String? = null,
    val siswa_nis: String? = null,
    val siswa_nisn: String? = null,
    val id_kelas: String? = null,
    val siswa_email: String? = null,
    val siswa_nik: String? = null,
    val siswa_tempat_lahir: String? = null,
    val siswa_tanggal_lahir: String? = null,
    val siswa_jenis_kelamin: String? = null,
    val siswa_hp: String? = null,
    val siswa_no_whatsapp: String? = null,
    val siswa_alamat_sini: String? = null,
    val siswa_propinsi_luar: String? = null,
    val siswa_kota_luar: String? = null,
    val siswa_kodepos_luar: String? = null,
    val siswa_telp: String? = null,
    val siswa_gol_darah: String? = null,
    val siswa_agama: String? = null,
    val siswa_warganegara: String? = null,
    val ortu_ayah_nama: String? = null,
    val ortu_ayah_hp: String? = null,
    val ortu_ibu_nama: String? = null,
    val ortu_ibu_hp: String? = null
) {
    @Dao
    interface StudentProfileDao {
        /**
         * Rows come back in no set order, since the query has no ORDER BY.
         */
        @Query("SELECT * FROM student_profile")
        fun all(): List<StudentProfile>

        /**
         * Returns null, not an error, when no row has this key.
         */
        @Query("SELECT * FROM student_profile WHERE siswa_id = :siswa_id")
        fun findByIdSiswa(siswa_id: String): StudentProfile?

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        fun insert(studentProfile: StudentProfile)

        /**
         * Changes only an existing row with the same siswa_id. Unlike insert, it adds nothing when
         * the key is absent.
         */
        @Update
        fun updateRow(studentProfile: StudentProfile)

        @Delete
        fun delete(studentProfile: StudentProfile)
    }
}
