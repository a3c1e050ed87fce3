/*
 * Each network member forwards to the AllaRoService method of the same name with the same
 * arguments, minus any Context, and returns that call's result. The expression bodies take their
 * return types from the service calls, which have to fit the interface. The cache, SQLite and
 * dismissal members hold no state and never call the service.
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
import com.allaro.services.webservices.client.AllaRoService
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Remote side of StudentProfileDataStore: every call goes to the school's server. The cache and
 * SQLite methods belong to the local store, so here they keep nothing and find nothing.
 */
class StudentProfileRemoteDataStore(private val ssService: AllaRoService) : StudentProfileDataStore {
    override suspend fun getFileSiswa(idSiswa: String) = ssService.getFileSiswa(idSiswa)

    /**
     * The four RequestBody fields and the file part go to the service in the order received, so
     * swapping two ids at the call site would send each under the other's place.
     */
    override suspend fun uploadFile(
        id_dep: RequestBody,
        id_akt: RequestBody,
        id_kelengkapan: RequestBody,
        id_siswa: RequestBody,
        file: MultipartBody.Part
    ) = ssService.uploadFile(id_dep, id_akt, id_kelengkapan, id_siswa, file)

    /**
     * The photo travels as the Image object itself, rather than as a multipart part like
     * uploadFile.
     */
    override suspend fun uploadImage(idSiswa: String, data: Image) = ssService.uploadImage(idSiswa, data)

    /**
     * context is dropped, and nothing is read from or written to a cache here.
     */
    override suspend fun getStudentProfile(idSiswa: String, context: Context) = ssService.getStudentProfile(idSiswa)

    /**
     * The three report calls each send only their post object and answer with a PdfResponse;
     * context is unused in all three.
     */
    override suspend fun getFinalReport(postReport: PostReport, context: Context) = ssService.getFinalReport(postReport)

    override suspend fun getWeeklyReport(postWeeklyReport: PostWeeklyReport, context: Context) =
        ssService.getWeeklyReport(postWeeklyReport)

    override suspend fun getInsertionReport(postInsertionReport: PostInsertionReport, context: Context) =
        ssService.getInsertionReport(postInsertionReport)

    /**
     * fullUrl goes to the service together with the body, and this class neither checks nor
     * changes it.
     */
    override suspend fun submitAbsen(data: SubmitAbsenPost, fullUrl: String) = ssService.submitAbsen(data, fullUrl)

    override suspend fun saveStudentProfileCache(idSiswa: String, context: Context, data: NetworkResponse<StudentProfile, ErrorResponse>) {
    }

    /**
     * A caller reading the cache from this store gets null even right after calling
     * saveStudentProfileCache.
     */
    override suspend fun getStudentProfileCache(idSiswa: String, context: Context): NetworkResponse<StudentProfile, ErrorResponse>? = null

    override suspend fun getStudentProfileSqliteAll(context: Context): List<StudentProfile> = emptyList()

    override suspend fun saveStudentProfileSqlite(idSiswa: String, context: Context, data: StudentProfile) {
    }

    override suspend fun deleteDataSqlite(idSiswa: String, context: Context) {
    }

    /**
     * saveSurvey reaches the server, unlike dismissSurvey below, which keeps nothing in this
     * class.
     */
    override suspend fun saveSurvey(idSiswa: String, id_survey: String) = ssService.saveSurvey(idSiswa, id_survey)

    override suspend fun getStudentFeedback(idSiswa: String, depkode: String) = ssService.getStudentFeedback(idSiswa, depkode)

    override suspend fun createStudentFeedback(idSiswa: String, depkode: String, feedbackMessage: String) =
        ssService.createStudentFeedback(idSiswa, depkode, feedbackMessage)

    /**
     * feedbackId and the new message are sent with the student id and depkode, in the interface's
     * parameter order.
     */
    override suspend fun updateStudentFeedback(idSiswa: String, depkode: String, feedbackMessage: String, feedbackId: String) =
        ssService.updateStudentFeedback(idSiswa, depkode, feedbackMessage, feedbackId)

    override suspend fun deleteStudentFeedback(idSiswa: String, depkode: String, feedbackId: String) =
        ssService.deleteStudentFeedback(idSiswa, depkode, feedbackId)

    override suspend fun getDutyTheoryUrl(dutyTheoryPost: DutyTheoryPost) = ssService.getDutyTheoryUrl(dutyTheoryPost)

    /**
     * Because the list is empty, a caller checking dismissals through this store finds none for
     * any student.
     */
    override suspend fun getDismissedSurvey(idSiswa: String, context: Context): List<DismissedSurvey> = emptyList()

    override suspend fun dismissSurvey(idSiswa: String, id_survey: String, context: Context) {
    }

    /**
     * Only the EmailVerifPost is sent here and in checkEmail; the Context goes nowhere.
     */
    override suspend fun sendEmailVerif(data: EmailVerifPost, context: Context) = ssService.sendEmailVerif(data)

    override suspend fun checkEmail(data: EmailVerifPost, context: Context) = ssService.checkEmail(data)

    override suspend fun getStudentSurvey(idSiswa: String, depkode: String) = ssService.getStudentSurvey(idSiswa, depkode)

    /**
     * Each of the four section saves forwards just its post object, with the Context unused.
     */
    override suspend fun savePersonalData(context: Context, data: PersonalPost) = ssService.savePersonalData(data)

    override suspend fun saveParentData(context: Context, data: ParentPost) = ssService.saveParentData(data)

    override suspend fun saveAddressData(context: Context, data: AddressPost) = ssService.saveAddressData(data)

    override suspend fun saveOthersData(context: Context, data: OthersPost) = ssService.saveOthersData(data)
}
