/*
 * Declares HTTP calls as suspend functions that Retrofit turns into requests; each returns a
 * NetworkResponse whose error side is parsed as ErrorResponse. Relative paths have no leading
 * slash, so Retrofit appends them after the base URL's last "/": "bill/count" on
 * "<dep_url>/v3/rest/" gives "<dep_url>/v3/rest/bill/count". Arguments travel four ways: @Query in
 * the URL, @Field as a url-encoded form, @Body as Gson JSON and @Part as multipart. The @Url
 * methods take a full URL that replaces the base.
 */
package com.allaro.services.webservices.client

import com.allaro.models.Image
import com.allaro.models.SchoolConfig
import com.allaro.models.Setting
import com.allaro.models.StudentProfile
import com.allaro.models.post.ChangePasswordPost
import com.allaro.models.post.DeleteNotifPost
import com.allaro.models.post.DutyTheoryPost
import com.allaro.models.post.EmailVerifPost
import com.allaro.models.post.ForcePost
import com.allaro.models.post.ForgotPasswordPost
import com.allaro.models.post.MonthPost
import com.allaro.models.post.PaymentV2Post
import com.allaro.models.post.ReadedNotifPost
import com.allaro.models.post.SchoolYearPost
import com.allaro.models.post.SubmitAbsenPost
import com.allaro.models.post.WalletPost
import com.allaro.models.post.YearPost
import com.allaro.models.post.AddressPost
import com.allaro.models.post.OthersPost
import com.allaro.models.post.ParentPost
import com.allaro.models.post.PersonalPost
import com.allaro.models.post.rapor.PostInsertionReport
import com.allaro.models.post.rapor.PostReport
import com.allaro.models.post.rapor.PostWeeklyReport
import com.allaro.models.response.AbsentResponse
import com.allaro.models.response.AgamaResponse
import com.allaro.models.response.BillReportResponse
import com.allaro.models.response.BillResponse
import com.allaro.models.response.CityResponse
import com.allaro.models.response.CountBillReportResponse
import com.allaro.models.response.CountBillResponse
import com.allaro.models.response.CountNotifResponse
import com.allaro.models.response.ErrorResponse
import com.allaro.models.response.FeedbackResponse
import com.allaro.models.response.FileResponse
import com.allaro.models.response.ForceResponse
import com.allaro.models.response.ForgotPasswordResponse
import com.allaro.models.response.GeneralResponse
import com.allaro.models.response.GetDepResponse
import com.allaro.models.response.LoginSiswaResponse
import com.allaro.models.response.MenuResponse
import com.allaro.models.response.MonthFilterResponse
import com.allaro.models.response.NotificationResponse
import com.allaro.models.response.PaymentV2Response
import com.allaro.models.response.PdfResponse
import com.allaro.models.response.ProvinceResponse
import com.allaro.models.response.SchoolYearFilterResponse
import com.allaro.models.response.StandartResponse
import com.allaro.models.response.SubmitAbsenResponse
import com.allaro.models.response.SurveyResponse
import com.allaro.models.response.TestUploadResponse
import com.allaro.models.response.UploadFileResponse
import com.allaro.models.response.WalletResponse
import com.haroldadmin.cnradapter.NetworkResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The school's REST API, relative to "<dep_url>/v3/rest/" (or the e-learning base), and the central
 * school lookup, relative to RetrofitService.baseService()'s base URL.
 */
interface AllaRoService {

    // central school lookup
    @GET("dep")
    suspend fun getDataDep(@Query("dep_kode") depKode: String): NetworkResponse<GetDepResponse, ErrorResponse>

    // login and push token
    @FormUrlEncoded
    @POST("auth/login")
    suspend fun getAuth(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("secure_id") secureId: String
    ): NetworkResponse<LoginSiswaResponse, ErrorResponse>

    /**
     * Sent as a url-encoded form with fields siswa_id, device and fcm_code; an empty string is
     * still sent as an empty field.
     */
    @FormUrlEncoded
    @POST("fcm/save")
    suspend fun saveFcmToken(
        @Field("siswa_id") siswa_id: String,
        @Field("device") device: String,
        @Field("fcm_code") fcm_code: String
    ): NetworkResponse<GeneralResponse, ErrorResponse>

    /**
     * Takes the same siswa_id and device form fields as fcm/save, without fcm_code.
     */
    @FormUrlEncoded
    @POST("fcm/delete")
    suspend fun deleteFcmToken(
        @Field("siswa_id") siswa_id: String,
        @Field("device") device: String
    ): NetworkResponse<GeneralResponse, ErrorResponse>

    // school, menu, settings
    @GET("menu")
    suspend fun getMenu(@Query("id_sem") idSem: String): NetworkResponse<MenuResponse, ErrorResponse>

    /**
     * The answer parses straight into the SchoolConfig entity, the type of the school_config
     * table.
     */
    @GET("school_config")
    suspend fun getSchoolConfig(@Query("id_siswa") idSiswa: String): NetworkResponse<SchoolConfig, ErrorResponse>

    /**
     * Answers with Setting.DataSiswa, the setting table's entity, while saveSetting below sends a
     * Setting.
     */
    @GET("setting")
    suspend fun getSetting(@Query("id_siswa") idSiswa: String): NetworkResponse<Setting.DataSiswa, ErrorResponse>

    /**
     * id_siswa goes in the query string and the Setting object as a JSON body.
     */
    @POST("setting")
    suspend fun saveSetting(@Query("id_siswa") idSiswa: String, @Body data: Setting): NetworkResponse<GeneralResponse, ErrorResponse>

    /**
     * Of the shown calls only this one answers with StandartResponse, whose status and message
     * carry the result.
     */
    @POST("password/change")
    suspend fun changePassword(@Body data: ChangePasswordPost): NetworkResponse<StandartResponse, ErrorResponse>

    @POST("password/reset")
    suspend fun requestResetPassword(@Body data: ForgotPasswordPost): NetworkResponse<ForgotPasswordResponse, ErrorResponse>

    @GET("force")
    suspend fun getForce(@Query("id_siswa") idSiswa: String): NetworkResponse<ForceResponse, ErrorResponse>

    /**
     * force/logout and force/update take the same ForcePost body and give the same ForceResponse
     * as the force read; only the path differs.
     */
    @POST("force/logout")
    suspend fun postForceLogout(@Body data: ForcePost): NetworkResponse<ForceResponse, ErrorResponse>

    @POST("force/update")
    suspend fun postForceUpdate(@Body data: ForcePost): NetworkResponse<ForceResponse, ErrorResponse>

    // student profile and its pages
    @GET("profile")
    suspend fun getStudentProfile(@Query("id_siswa") idSiswa: String): NetworkResponse<StudentProfile, ErrorResponse>

    /**
     * The photo travels as the Image object in a JSON body, not as multipart, with id_siswa in the
     * query string.
     */
    @POST("profile/photo")
    suspend fun uploadImage(@Query("id_siswa") idSiswa: String, @Body data: Image): NetworkResponse<TestUploadResponse, ErrorResponse>

    /**
     * Each profile page posts its own body type to its own path, and all four share
     * GeneralResponse.
     */
    @POST("profile/personal")
    suspend fun savePersonalData(@Body data: PersonalPost): NetworkResponse<GeneralResponse, ErrorResponse>

    @POST("profile/parent")
    suspend fun saveParentData(@Body data: ParentPost): NetworkResponse<GeneralResponse, ErrorResponse>

    @POST("profile/address")
    suspend fun saveAddressData(@Body data: AddressPost): NetworkResponse<GeneralResponse, ErrorResponse>

    @POST("profile/others")
    suspend fun saveOthersData(@Body data: OthersPost): NetworkResponse<GeneralResponse, ErrorResponse>

    /**
     * email/verification and email/check take the same EmailVerifPost body.
     */
    @POST("email/verification")
    suspend fun sendEmailVerif(@Body data: EmailVerifPost): NetworkResponse<GeneralResponse, ErrorResponse>

    @POST("email/check")
    suspend fun checkEmail(@Body data: EmailVerifPost): NetworkResponse<GeneralResponse, ErrorResponse>

    @GET("files")
    suspend fun getFileSiswa(@Query("id_siswa") idSiswa: String): NetworkResponse<FileResponse, ErrorResponse>

    @Multipart
    @POST("files/upload")
    suspend fun uploadFile(
        @Part("id_dep") id_dep: RequestBody,
        @Part("id_akt") id_akt: RequestBody,
        @Part("id_kelengkapan") id_kelengkapan: RequestBody,
        @Part("id_siswa") id_siswa: RequestBody,
        @Part file: MultipartBody.Part
    ): NetworkResponse<UploadFileResponse, ErrorResponse>

    // reports and e-learning
    @POST("report/final")
    suspend fun getFinalReport(@Body data: PostReport): NetworkResponse<PdfResponse, ErrorResponse>

    /**
     * The final, weekly and insertion reports and the duty-theory page all answer with
     * PdfResponse, each from its own JSON body type.
     */
    @POST("report/weekly")
    suspend fun getWeeklyReport(@Body data: PostWeeklyReport): NetworkResponse<PdfResponse, ErrorResponse>

    @POST("report/insertion")
    suspend fun getInsertionReport(@Body data: PostInsertionReport): NetworkResponse<PdfResponse, ErrorResponse>

    @POST("duty_theory")
    suspend fun getDutyTheoryUrl(@Body data: DutyTheoryPost): NetworkResponse<PdfResponse, ErrorResponse>

    // attendance: the URL is the scanned QR text
    @POST
    suspend fun submitAbsen(@Body data: SubmitAbsenPost, @Url fullUrl: String): NetworkResponse<SubmitAbsenResponse, ErrorResponse>

    /**
     * Year and month go as text in the query; the answer is a bare JSON array of AbsentResponse.
     */
    @GET("absent")
    suspend fun getAbsent(
        @Query("id_siswa") idSiswa: String,
        @Query("year") year: String,
        @Query("month") month: String
    ): NetworkResponse<List<AbsentResponse>, ErrorResponse>

    // survey and feedback
    @GET("survey")
    suspend fun getStudentSurvey(@Query("id_siswa") idSiswa: String, @Query("id_dep") idDep: String): NetworkResponse<SurveyResponse, ErrorResponse>

    /**
     * Form post of id_siswa and id_survey, unlike the survey read, which also sends id_dep.
     */
    @FormUrlEncoded
    @POST("survey/submit")
    suspend fun saveSurvey(@Field("id_siswa") idSiswa: String, @Field("id_survey") id_survey: String): NetworkResponse<GeneralResponse, ErrorResponse>

    /**
     * The feedback calls identify the school by depkode, while the survey read uses id_dep.
     */
    @GET("feedback")
    suspend fun getStudentFeedback(@Query("id_siswa") idSiswa: String, @Query("depkode") depkode: String): NetworkResponse<FeedbackResponse, ErrorResponse>

    /**
     * Create sends the message text; update adds feedback_id to pick the entry.
     */
    @FormUrlEncoded
    @POST("feedback/create")
    suspend fun createStudentFeedback(
        @Field("id_siswa") idSiswa: String,
        @Field("depkode") depkode: String,
        @Field("message") feedbackMessage: String
    ): NetworkResponse<GeneralResponse, ErrorResponse>

    @FormUrlEncoded
    @POST("feedback/update")
    suspend fun updateStudentFeedback(
        @Field("id_siswa") idSiswa: String,
        @Field("depkode") depkode: String,
        @Field("message") feedbackMessage: String,
        @Field("feedback_id") feedbackId: String
    ): NetworkResponse<GeneralResponse, ErrorResponse>

    /**
     * Delete sends feedback_id without a message.
     */
    @FormUrlEncoded
    @POST("feedback/delete")
    suspend fun deleteStudentFeedback(
        @Field("id_siswa") idSiswa: String,
        @Field("depkode") depkode: String,
        @Field("feedback_id") feedbackId: String
    ): NetworkResponse<GeneralResponse, ErrorResponse>

    // bills, payments and wallet
    @GET("bill")
    suspend fun getBill(@Query("id_siswa") idSiswa: String): NetworkResponse<BillResponse, ErrorResponse>

    /**
     * bill and bill/count take only id_siswa; the report pair below adds id_akt.
     */
    @GET("bill/count")
    suspend fun getCountBill(@Query("id_siswa") idSiswa: String): NetworkResponse<CountBillResponse, ErrorResponse>

    /**
     * The report and its count take the same id_siswa and id_akt query pair.
     */
    @GET("bill/report")
    suspend fun getBillReport(@Query("id_siswa") idSiswa: String, @Query("id_akt") idAkt: String): NetworkResponse<BillReportResponse, ErrorResponse>

    @GET("bill/report/count")
    suspend fun getCountBillReport(@Query("id_siswa") idSiswa: String, @Query("id_akt") idAkt: String): NetworkResponse<CountBillReportResponse, ErrorResponse>

    /** The payment page v2 route; url is the full "paymentUrlV2" the school lookup gave. */
    @POST
    suspend fun getWebview(@Body post: PaymentV2Post, @Url url: String): NetworkResponse<PaymentV2Response, ErrorResponse>

    /**
     * A JSON WalletPost body; the answer's url_frontend may be null.
     */
    @POST("wallet")
    suspend fun getWallet(@Body post: WalletPost): NetworkResponse<WalletResponse, ErrorResponse>

    // lists for forms and filters
    @GET("province")
    suspend fun getProvince(): NetworkResponse<List<ProvinceResponse>, ErrorResponse>

    /**
     * id_province is an Int, the same type as ProvinceResponse.id.
     */
    @GET("city")
    suspend fun getCity(@Query("id_province") idProvince: Int): NetworkResponse<List<CityResponse>, ErrorResponse>

    @GET("agama")
    suspend fun getAgama(): NetworkResponse<List<AgamaResponse>, ErrorResponse>

    @POST("school_year")
    suspend fun getSchoolYear(@Body post: SchoolYearPost): NetworkResponse<List<SchoolYearFilterResponse>, ErrorResponse>

    /**
     * Answers with a bare array of strings, while school_year and month answer with arrays of
     * objects.
     */
    @POST("year")
    suspend fun getYear(@Body post: YearPost): NetworkResponse<List<String>, ErrorResponse>

    @POST("month")
    suspend fun getMonth(@Body post: MonthPost): NetworkResponse<List<MonthFilterResponse>, ErrorResponse>

    // notifications
    @GET("notification")
    suspend fun getNotification(@Query("id_siswa") idSiswa: String): NetworkResponse<List<NotificationResponse>, ErrorResponse>

    /**
     * Same id_siswa query as the notification list.
     */
    @GET("notification/count")
    suspend fun getCountNotification(@Query("id_siswa") idSiswa: String): NetworkResponse<CountNotifResponse, ErrorResponse>

    /**
     * Notification delete and read send JSON bodies, unlike the feedback calls, which post form
     * fields.
     */
    @POST("notification/delete")
    suspend fun deleteNotification(@Body post: DeleteNotifPost): NetworkResponse<GeneralResponse, ErrorResponse>

    @POST("notification/read")
    suspend fun readNotification(@Body post: ReadedNotifPost): NetworkResponse<GeneralResponse, ErrorResponse>
}
