/*
 * Declares one network fetch of a student's SchoolConfig, a save of a network result, a save of a
 * plain SchoolConfig row and a delete by student id; each of these calls takes a Context.
 */
package com.allaro.datastore.schoolconfig

import android.content.Context
import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.models.SchoolConfig
import com.allaro.models.response.ErrorResponse

interface SchoolConfigDataStore {
    suspend fun getSchoolConfig(idSiswa: String, context: Context): NetworkResponse<SchoolConfig, ErrorResponse>?
    suspend fun saveSchoolConfig(idSiswa: String, context: Context, data: NetworkResponse<SchoolConfig, ErrorResponse>)
    /**
     * Takes the bare SchoolConfig rather than a NetworkResponse, so a caller unwraps a successful
     * result before storing it.
     */
    suspend fun saveSchoolSqlite(idSiswa: String, context: Context, data: SchoolConfig)
    suspend fun deleteData(idSiswa: String, context: Context)
}
