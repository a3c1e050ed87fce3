/*
 * Serves student-profile data from local storage. An in-memory map holds whole profile responses
 * per student id, and AppDatabase DAOs keep profile rows and dismissed-survey records. The map
 * must be filled through saveStudentProfileCache before getStudentProfile or
 * getStudentProfileCache can return anything, and it lasts only as long as this instance.
 * Operations that need a server, such as uploads, reports, attendance, feedback, email checks and
 * form saves, just return null here.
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
import com.allaro.services.sqliteservices.AppDatabase
import okhttp3.MultipartBody
import okhttp3.RequestBody

class StudentProfileLocalDataStore : StudentProfileDataStore {
    /**
     * Keyed by student id. It stores the whole NetworkResponse as given, so an error response
     * saved for an id is later returned the same way as a success.
     */
    private val caches: MutableMap<String, NetworkResponse<StudentProfile, ErrorResponse>> =
        mutableMapOf()

    /**
     * Returns null without using its argument, as do the other upload, report, attendance, survey,
     * feedback, email and form-saving methods in this class.
     */
    override suspend fun getFileSiswa(idSiswa: String): NetworkResponse<FileResponse, ErrorResponse>? {
        return null
    }

    override suspend fun uploadFile(
        id_dep: RequestBody,
        id_akt: RequestBody,
        id_kelengkapan: RequestBody,
        id_siswa: RequestBody,
        file: MultipartBody.Part
    ): NetworkResponse<UploadFileResponse, ErrorResponse>? {
        return null
    }

    override suspend fun uploadImage(
        idSiswa: String,
        data: Image
    ): NetworkResponse<TestUploadResponse, ErrorResponse>? {
        return null
    }

    /**
     * Reads the same in-memory map as getStudentProfileCache and gives the same result. The
     * context is not used.
     */
    override suspend fun getStudentProfile(
        idSiswa: String,
        context: Context
    ): NetworkResponse<StudentProfile, ErrorResponse>? {

        // Returns the cached response for idSiswa, or null when nothing was saved for it.
        return caches.get(idSiswa)

    }

    override suspend fun getFinalReport(
        postReport: PostReport,
        context: Context
    ): NetworkResponse<PdfResponse, ErrorResponse>? {
        return null
    }

    override suspend fun getWeeklyReport(
        postWeeklyReport: PostWeeklyReport,
        context: Context
    ): NetworkResponse<PdfResponse, ErrorResponse>? {
        return null
    }

    override suspend fun getInsertionReport(
        postInsertionReport: PostInsertionReport,
        context: Context
    ): NetworkResponse<PdfResponse, ErrorResponse>? {
        return null
    }

    override suspend fun submitAbsen(
        data: SubmitAbsenPost,
        fullUrl: String
    ): NetworkResponse<SubmitAbsenResponse, ErrorResponse>? {
        return null
    }

    override suspend fun saveStudentProfileCache(
        idSiswa: String,
        context: Context,
        data: NetworkResponse<StudentProfile, ErrorResponse>
    ) {
        // MutableMap.put overwrites any earlier response for this id, so only the latest one saved
        // is kept.
        caches.put(idSiswa, data);
    }

    override suspend fun getStudentProfileCache(
        idSiswa: String,
        context: Context
    ): NetworkResponse<StudentProfile, ErrorResponse>? {
        // The map's values are non-null, so this gives the same result as a plain get. An id never
        // passed to saveStudentProfileCache yields null either way.
        return if (caches.containsKey(idSiswa)) caches.get(idSiswa) else null
    }

    override suspend fun getStudentProfileSqliteAll(context: Context): List<StudentProfile> {
        // AppDatabase(context) returns the one shared database, built on its first call.
        return AppDatabase(context).studentProfileDao().all()
    }

    override suspend fun saveStudentProfileSqlite(
        idSiswa: String,
        context: Context,
        data: StudentProfile
    ) {
        val sqlite = AppDatabase(context)
        // Looks up an existing row so the method can choose between insert and update, which makes
        // it an upsert keyed by idSiswa.
        val siswa = sqlite.studentProfileDao().findByIdSiswa(idSiswa)
        // Both a missing row and a found row whose siswa_id is null lead to an insert. Only a row
        // with a non-null siswa_id leads to an update, and that update is made with the new data
        // rather than the found row.
        if (siswa?.siswa_id == null) {
            sqlite.studentProfileDao().insert(data)
        } else {
            sqlite.studentProfileDao().updateRow(data)
        }
    }

    override suspend fun deleteDataSqlite(idSiswa: String, context: Context) {

        val sqlite = AppDatabase(context)
        // The row is fetched first because the DAO delete takes the entity, not the id. When no
        // row exists for idSiswa, the method does nothing.
        val siswa = sqlite.studentProfileDao().findByIdSiswa(idSiswa)

        if (siswa != null) {
            sqlite.studentProfileDao().delete(siswa)
        }

    }


    override suspend fun saveSurvey(
        idSiswa: String,
        id_survey: String
    ): NetworkResponse<GeneralResponse, ErrorResponse>? {
        return null
    }

    override suspend fun getStudentFeedback(
        idSiswa: String,
        depkode: String
    ): NetworkResponse<FeedbackResponse, ErrorResponse>? {
        return null
    }

    override suspend fun createStudentFeedback(
        idSiswa: String,
        depkode: String,
        feedbackMessage: String
    ): NetworkResponse<GeneralResponse, ErrorResponse>? {
        return null
    }


    override suspend fun updateStudentFeedback(
        idSiswa: String,
        depkode: String,
        feedbackMessage: String,
        feedbackId: String
    ): NetworkResponse<GeneralResponse, ErrorResponse>? {
        return null
    }

    override suspend fun deleteStudentFeedback(
        idSiswa: String,
        depkode: String,
        feedbackId: String
    ): NetworkResponse<GeneralResponse, ErrorResponse>? {
        return null
    }

    override suspend fun getDutyTheoryUrl(dutyTheoryPost: DutyTheoryPost): NetworkResponse<PdfResponse, ErrorResponse>? {
        return null
    }
    override suspend fun getDismissedSurvey(
        idSiswa: String,
        context: Context
    ): List<DismissedSurvey> {
        // Returns the dismissal rows that dismissSurvey has recorded for this student.
        return AppDatabase(context).dismissedSurveyDao().findByIdSiswa(idSiswa)
    }

    override suspend fun dismissSurvey(
        idSiswa: String,
        id_survey: String,
        context: Context
    ){
        // Gathers the survey ids this student has already dismissed. Rows with a null id_survey
        // are skipped, so they never count as a match.
        val data = AppDatabase(context).dismissedSurveyDao().findByIdSiswa(idSiswa)
        val surveyList = mutableListOf<String>()
        data?.forEach { survey ->
            val surveyId = survey.id_survey
            if (surveyId != null) {
                surveyList.add(surveyId)
            }
        }

        // The row is built before the duplicate check but is written only when id_survey is new.
        // For example, with stored ids 3 and 5, dismissing 5 writes nothing, while dismissing 7
        // adds one row.
        val insertSurvey = DismissedSurvey(0L, idSiswa, id_survey, 1, null)

        // Only record the dismissal once per survey
        if (!surveyList.contains(id_survey)) {
            AppDatabase(context).dismissedSurveyDao().insert(insertSurvey)
        }

    }

    override suspend fun sendEmailVerif(
        data: EmailVerifPost,
        context: Context
    ): NetworkResponse<GeneralResponse, ErrorResponse>? {
        return null
    }
    override suspend fun checkEmail(data: EmailVerifPost, context: Context): NetworkResponse<GeneralResponse, ErrorResponse>? {
        return null
    }
    override suspend fun getStudentSurvey(idSiswa: String, depkode: String): NetworkResponse<SurveyResponse, ErrorResponse>? {
        return null
    }
    override suspend fun savePersonalData(context: Context, data: PersonalPost): NetworkResponse<GeneralResponse, ErrorResponse>? {
        return null
    }
    override suspend fun saveParentData(context: Context, data: ParentPost): NetworkResponse<GeneralResponse, ErrorResponse>? {
        return null
    }
    override suspend fun saveAddressData(context: Context, data: AddressPost): NetworkResponse<GeneralResponse, ErrorResponse>? {
        return null
    }
    override suspend fun saveOthersData(context: Context, data: OthersPost): NetworkResponse<GeneralResponse, ErrorResponse>? {
        return null
    }

}
