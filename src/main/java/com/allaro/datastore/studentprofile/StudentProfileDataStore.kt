/*
 * Declares everything the app asks about a student beyond login: file and photo uploads, the
 * profile with a cache and a SQLite copy, PDF reports, attendance submission, surveys and their
 * dismissals, feedback entries, email verification and four sections of personal data. The network
 * calls return a nullable NetworkResponse of a response type or ErrorResponse. The cache, SQLite
 * and dismissal calls instead return a bare value, a list or nothing. Many calls take a Context
 * that the remote implementation does not pass on.
 */
package com.allaro.datastore.studentprofile

import android.content.Context
import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.models.DismissedSurvey
import com.allaro.models.Image
import com.allaro.models.StudentProfile
import com.allaro.models.post.AddressPost
import com.allaro.models.post.DutyTheoryPost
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
 * Every implementation supplies all these members, so a store that has no answer for one returns
 * null, an empty list or does nothing.
 */
interface StudentProfileDataStore {
    /**
     * getFileSiswa yields a FileResponse for one student, and uploadFile sends a single multipart
     * file with four RequestBody fields, id_dep, id_akt, id_kelengkapan and id_siswa, which the
     * caller builds before the call.
     */
    suspend fun getFileSiswa(idSiswa: String): NetworkResponse<FileResponse, ErrorResponse>?
    suspend fun uploadFile(
        id_dep: RequestBody,
        id_akt: RequestBody,
        id_kelengkapan: RequestBody,
        id_siswa: RequestBody,
        file: MultipartBody.Part
    ): NetworkResponse<UploadFileResponse, ErrorResponse>?
    suspend fun uploadImage(idSiswa: String, data: Image): NetworkResponse<TestUploadResponse, ErrorResponse>?
    suspend fun getStudentProfile(idSiswa: String, context: Context): NetworkResponse<StudentProfile, ErrorResponse>?
    suspend fun getFinalReport(postReport: PostReport, context: Context): NetworkResponse<PdfResponse, ErrorResponse>?
    suspend fun getWeeklyReport(postWeeklyReport: PostWeeklyReport, context: Context): NetworkResponse<PdfResponse, ErrorResponse>?
    suspend fun getInsertionReport(postInsertionReport: PostInsertionReport, context: Context): NetworkResponse<PdfResponse, ErrorResponse>?
    suspend fun submitAbsen(data: SubmitAbsenPost, fullUrl: String): NetworkResponse<SubmitAbsenResponse, ErrorResponse>?
    suspend fun saveStudentProfileCache(idSiswa: String, context: Context, data: NetworkResponse<StudentProfile, ErrorResponse>)
    /**
     * Returns the same NetworkResponse shape that saveStudentProfileCache receives; the type
     * allows null, which the remote store always returns.
     */
    suspend fun getStudentProfileCache(idSiswa: String, context: Context): NetworkResponse<StudentProfile, ErrorResponse>?
    suspend fun getStudentProfileSqliteAll(context: Context): List<StudentProfile>
    /**
     * The SQLite calls work on a bare StudentProfile rather than a NetworkResponse, and
     * getStudentProfileSqliteAll takes no student id, so its list is not limited to one student.
     */
    suspend fun saveStudentProfileSqlite(idSiswa: String, context: Context, data: StudentProfile)
    /**
     * Deletes by student id alone, with no profile object needed.
     */
    suspend fun deleteDataSqlite(idSiswa: String, context: Context)
    /**
     * saveSurvey returns a NetworkResponse, whereas dismissSurvey returns nothing and
     * getDismissedSurvey a plain list of DismissedSurvey rows. All four feedback calls take
     * idSiswa and depkode; create and update carry the message text, and update and delete name
     * the entry by feedbackId.
     */
    suspend fun saveSurvey(idSiswa: String, id_survey: String): NetworkResponse<GeneralResponse, ErrorResponse>?
    suspend fun getStudentFeedback(idSiswa: String, depkode: String): NetworkResponse<FeedbackResponse, ErrorResponse>?
    suspend fun createStudentFeedback(idSiswa: String, depkode: String, feedbackMessage: String): NetworkResponse<GeneralResponse, ErrorResponse>?
    suspend fun updateStudentFeedback(idSiswa: String, depkode: String, feedbackMessage: String, feedbackId: String): NetworkResponse<GeneralResponse, ErrorResponse>?
    suspend fun deleteStudentFeedback(idSiswa: String, depkode: String, feedbackId: String): NetworkResponse<GeneralResponse, ErrorResponse>?
    suspend fun getDutyTheoryUrl(dutyTheoryPost: DutyTheoryPost): NetworkResponse<PdfResponse, ErrorResponse>?
    suspend fun getDismissedSurvey(idSiswa: String, context: Context): List<DismissedSurvey>
    /**
     * Returns nothing, so the caller gets no report of whether the dismissal was kept.
     */
    suspend fun dismissSurvey(idSiswa: String, id_survey: String, context: Context)
    /**
     * sendEmailVerif and checkEmail share the EmailVerifPost body and both answer with
     * GeneralResponse, as do the four section saves below, each with its own post type.
     */
    suspend fun sendEmailVerif(data: EmailVerifPost, context: Context): NetworkResponse<GeneralResponse, ErrorResponse>?
    suspend fun checkEmail(data: EmailVerifPost, context: Context): NetworkResponse<GeneralResponse, ErrorResponse>?
    suspend fun getStudentSurvey(idSiswa: String, depkode: String): NetworkResponse<SurveyResponse, ErrorResponse>?
    suspend fun savePersonalData(context: Context, data: PersonalPost): NetworkResponse<GeneralResponse, ErrorResponse>?
    suspend fun saveParentData(context: Context, data: ParentPost): NetworkResponse<GeneralResponse, ErrorResponse>?
    suspend fun saveAddressData(context: Context, data: AddressPost): NetworkResponse<GeneralResponse, ErrorResponse>?
    suspend fun saveOthersData(context: Context, data: OthersPost): NetworkResponse<GeneralResponse, ErrorResponse>?
}
