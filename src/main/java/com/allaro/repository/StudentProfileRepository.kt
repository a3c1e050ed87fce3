/*
 * Routes student profile, report, email, feedback, survey, attendance and file requests to a
 * remote or a local data store and returns their results unchanged. The remote profile response is
 * also written into a local cache, which getStudentProfileCache reads before it falls back to the
 * network. Each save of personal, address, parent or other data is followed by a remote refetch of
 * the profile, which also refreshes that cache. Stores are reached through safe calls, so most
 * methods return null or do nothing when a store is absent. One lazily built instance is shared
 * through the companion object.
 */
package com.allaro.repository

import android.content.Context

import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.datastore.studentprofile.StudentProfileDataStore
import com.allaro.models.DismissedSurvey
import com.allaro.models.Image
import com.allaro.models.StudentProfile
import com.allaro.models.post.AddressPost
import com.allaro.models.post.EmailVerifPost
import com.allaro.models.post.OthersPost
import com.allaro.models.post.ParentPost
import com.allaro.models.post.PersonalPost
import com.allaro.models.post.SubmitAbsenPost
import com.allaro.models.post.rapor.PostInsertionReport
import com.allaro.models.post.rapor.PostReport
import com.allaro.models.post.rapor.PostWeeklyReport
import com.allaro.models.response.ErrorResponse
import com.allaro.models.response.FeedbackResponse
import com.allaro.models.response.FileResponse
import com.allaro.models.response.GeneralResponse
import com.allaro.models.response.PdfResponse
import com.allaro.models.response.SubmitAbsenResponse
import com.allaro.models.response.SurveyResponse
import com.allaro.models.response.TestUploadResponse
import com.allaro.models.response.UploadFileResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * remoteDataStore and localDataStore are not declared here; they come from the BaseRepository
 * parent, typed by StudentProfileDataStore.
 */
class StudentProfileRepository : BaseRepository<StudentProfileDataStore>() {

    /**
     * Always hits the network, then stores the response itself in the cache, error responses
     * included, and returns it; the save methods below call this only to refresh the cache.
     */
    suspend fun getStudentProfile(idSiswa: String, context: Context): NetworkResponse<StudentProfile, ErrorResponse>? {
        val getProfile = remoteDataStore?.getStudentProfile(idSiswa, context)
        localDataStore?.saveStudentProfileCache(idSiswa, context, getProfile!!)
        return getProfile
    }

    // Uses the cached profile when present, otherwise fetches it remotely and caches it
    suspend fun getStudentProfileCache(idSiswa: String, context: Context): NetworkResponse<StudentProfile, ErrorResponse>? {
        val getProfile = localDataStore?.getStudentProfileCache(idSiswa, context)
        // A cached response is returned with no network call; a null cache, or an absent local
        // store, falls through to a remote fetch that is then cached.
        return if (getProfile != null) {
            getProfile
        } else {
            val getNewProfile = remoteDataStore?.getStudentProfile(idSiswa, context)
            localDataStore?.saveStudentProfileCache(idSiswa, context, getNewProfile!!)
            getNewProfile
        }
    }

    /**
     * Writes to the SQLite store, which is separate from the response cache:
     * getStudentProfileSqliteAll reads it back and deleteData removes a student's rows from it.
     */
    suspend fun saveStudentProfile(idSiswa: String, context: Context, studentProfile: StudentProfile) {
        localDataStore?.saveStudentProfileSqlite(idSiswa, context, studentProfile)
    }

    /**
     * Unlike getStudentProfile, this fetch leaves the cache untouched.
     */
    suspend fun getNewStudentProfile(idSiswa: String, context: Context): NetworkResponse<StudentProfile, ErrorResponse>? {
        return remoteDataStore?.getStudentProfile(idSiswa, context)
    }

    suspend fun getStudentProfileSqliteAll(context: Context): List<StudentProfile>? {
        return localDataStore?.getStudentProfileSqliteAll(context)
    }

    /**
     * The report methods differ only in the post model they send; each yields a PdfResponse.
     */
    suspend fun getFinalReport(
        data: PostReport,
        context: Context
    ): NetworkResponse<PdfResponse, ErrorResponse>? {
        return remoteDataStore?.getFinalReport(data, context)
    }

    suspend fun getinsertionReport(
        data: PostInsertionReport,
        context: Context
    ): NetworkResponse<PdfResponse, ErrorResponse>? {
        return remoteDataStore?.getInsertionReport(data, context)
    }

    suspend fun getWeeklyReport(
        data: PostWeeklyReport,
        context: Context
    ): NetworkResponse<PdfResponse, ErrorResponse>? {
        return remoteDataStore?.getWeeklyReport(data, context)
    }

    suspend fun savePersonalData(
        data: PersonalPost,
        context: Context
    ): NetworkResponse<GeneralResponse, ErrorResponse>? {
        // The post is sent before the refetch, so the cached profile reflects the server after the
        // change.
        val postPersonalData =  remoteDataStore?.savePersonalData(context, data)
        // Runs whether or not the post succeeded, and its response is discarded; siswa_id must be
        // non-null.
        getStudentProfile(data.siswa_id!!, context)
        return postPersonalData
    }

    suspend fun sendEmailVerif(
        data: EmailVerifPost,
        context: Context
    ): NetworkResponse<GeneralResponse, ErrorResponse>? {
        return remoteDataStore?.sendEmailVerif(data, context)
    }

    /**
     * Takes the same EmailVerifPost as sendEmailVerif but calls a different remote operation.
     */
    suspend fun checkEmail(
        data: EmailVerifPost,
        context: Context
    ): NetworkResponse<GeneralResponse, ErrorResponse>? {
        return remoteDataStore?.checkEmail(data, context)
    }

    suspend fun saveAddressData(
        data: AddressPost,
        context: Context
    ): NetworkResponse<GeneralResponse, ErrorResponse>? {
        val postAddressData = remoteDataStore?.saveAddressData(context, data)
        getStudentProfile(data.siswa_id!!, context)
        return postAddressData
    }

    suspend fun saveParentsData(
        data: ParentPost,
        context: Context
    ): NetworkResponse<GeneralResponse, ErrorResponse>? {
        val postParentsData  = remoteDataStore?.saveParentData(context, data)
        getStudentProfile(data.siswa_id!!, context)
        return postParentsData
    }

    suspend fun saveOthersData(
        data: OthersPost,
        context: Context
    ): NetworkResponse<GeneralResponse, ErrorResponse>? {
        val postOthersData =  remoteDataStore?.saveOthersData(context, data)
        getStudentProfile(data.siswa_id!!, context)
        return postOthersData
    }

    suspend fun deleteData(
        idSiswa: String,
        context: Context
    ) {
        localDataStore?.deleteDataSqlite(idSiswa, context)
    }

    suspend fun uploadImage(
        idSiswa: String,
        data: Image
    ):  NetworkResponse<TestUploadResponse, ErrorResponse>? {
        return remoteDataStore?.uploadImage(idSiswa, data)
    }

    /**
     * The request goes to the caller-supplied fullUrl rather than a path fixed by the data store.
     */
    suspend fun submitAbsen(
        data: SubmitAbsenPost,
        fullUrl: String
    ): NetworkResponse<SubmitAbsenResponse, ErrorResponse>? {
        return remoteDataStore?.submitAbsen(data, fullUrl)
    }

    suspend fun uploadFileSiswa(
        id_dep:RequestBody,
        id_akt: RequestBody,
        id_kelengkapan: RequestBody,
        id_siswa: RequestBody,
        file: MultipartBody.Part,
    ): NetworkResponse<UploadFileResponse, ErrorResponse>? {
        // The four RequestBody fields and the file part are forwarded in the same order they are
        // received.
        return remoteDataStore?.uploadFile(id_dep, id_akt, id_kelengkapan, id_siswa, file)
    }

    suspend fun getFileSiswa(
        idSiswa: String
    ): NetworkResponse<FileResponse, ErrorResponse>? {
        return remoteDataStore?.getFileSiswa(idSiswa)
    }

    suspend fun getFeedback(
        idSiswa: String,
        depKode: String
    ): NetworkResponse<FeedbackResponse, ErrorResponse>? {
        return remoteDataStore?.getStudentFeedback(idSiswa, depKode)
    }

    suspend fun createFeedback(
        idSiswa: String,
        depKode: String,
        feedbackMessage: String
    ): NetworkResponse<GeneralResponse, ErrorResponse>? {
        return remoteDataStore?.createStudentFeedback(idSiswa, depKode, feedbackMessage)
    }

    suspend fun updateFeedback(
        idSiswa: String,
        depKode: String,
        feedbackId: String,
        feedbackMessage: String
    ): NetworkResponse<GeneralResponse, ErrorResponse>? {
        // The data store takes the message before the id, the reverse of this method's parameters,
        // so the order here must be kept when editing either side.
        return remoteDataStore?.updateStudentFeedback(idSiswa, depKode, feedbackMessage, feedbackId)
    }

    suspend fun deleteFeedback(
        idSiswa: String,
        depKode: String,
        feedbackId: String
    ): NetworkResponse<GeneralResponse, ErrorResponse>? {
        return remoteDataStore?.deleteStudentFeedback(idSiswa, depKode, feedbackId)
    }

    suspend fun getSurvey(
        idSiswa: String,
        id_dep: String
    ): NetworkResponse<SurveyResponse, ErrorResponse>? {
        return remoteDataStore?.getStudentSurvey(idSiswa, id_dep)
    }

    /**
     * Dismissed surveys live only in the local store; getSurvey fetches remotely and does not
     * consult this list.
     */
    suspend fun getDismissedSurvey(
        idSiswa: String,
        context: Context
    ): List<DismissedSurvey>? {
        return localDataStore?.getDismissedSurvey(idSiswa, context)
    }

    suspend fun dismissSurvey(
        idSiswa: String,
        id_survey: String,
        context: Context
    ) {
        localDataStore?.dismissSurvey(idSiswa, id_survey, context)
    }

    /**
     * Submission goes to the server only; it does not record the survey as dismissed locally.
     */
    suspend fun submitSurvey(
        idSiswa: String,
        id_survey: String
    ): NetworkResponse<GeneralResponse, ErrorResponse>? {
        return remoteDataStore?.saveSurvey(idSiswa, id_survey)
    }

    companion object {
        /**
         * Created on first access; Kotlin's default lazy is synchronized, so concurrent first
         * calls still get one instance.
         */
        val instance by lazy { StudentProfileRepository() }
        /**
         * The instance property already compiles to a JVM getter named getInstance, so this
         * function needs another JVM name to avoid a clash; Java callers use sharedInstance().
         */
        @JvmName("sharedInstance") fun getInstance() = instance
    }
}
