/*
 * Room entity for the dismissed_survey table and its DAO, which lists a student's rows and inserts
 * one. Because id defaults to 0, a row built without an id has its key assigned on insert.
 */
package com.allaro.models

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.PrimaryKey
import androidx.room.Query

/** A survey that a student closed without filling it in. */
@Entity(tableName = "dismissed_survey")
data class DismissedSurvey(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val id_siswa: String? = null,
    val id_survey: String? = null,
    val status: Int = 0,
    val created_at: String? = null
) {
    @Dao
    interface DismissedSurveyDao {
        /**
         * Matches id_siswa exactly and returns an empty list when the student has no rows.
         */
        @Query("SELECT * FROM dismissed_survey WHERE id_siswa = :id_siswa")
        fun findByIdSiswa(id_siswa: String): List<DismissedSurvey>

        /**
         * The insert uses abort on conflict, so inserting a row whose nonzero id already exists
         * fails.
         */
        @Insert
        fun insert(dismissedSurvey: DismissedSurvey)
    }
}
