/*
 * Singleton repository that sends a DutyTheoryPost to the remote StudentProfileDataStore and
 * returns its PDF response, or null when no remote store is set.
 */
package com.allaro.repository

import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.datastore.studentprofile.StudentProfileDataStore
import com.allaro.models.post.DutyTheoryPost
import com.allaro.models.response.ErrorResponse
import com.allaro.models.response.PdfResponse

class StudentElearningRepository : BaseRepository<StudentProfileDataStore>() {

    companion object {
        /**
         * Created lazily once and shared.
         */
        val instance: StudentElearningRepository by lazy {
            StudentElearningRepository()
        }
        @JvmName("sharedInstance") fun getInstance() = instance
    }

    suspend fun getDutyTheoryUrl(data: DutyTheoryPost): NetworkResponse<PdfResponse, ErrorResponse>? {
        return remoteDataStore?.getDutyTheoryUrl(data)
    }
}
