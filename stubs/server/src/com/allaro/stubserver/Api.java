// Stand-in for the school's server: the central school lookup and the school's REST API (the methods of
// the app's AllaRoService), computed from the request and the in-memory state of SchoolServer.
package com.allaro.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

import static com.allaro.stubserver.SchoolServer.*;

final class Api {

    private Api() {}

    static final String[] PERSONAL = {"siswa_email", "siswa_nama_panggilan", "siswa_nik", "siswa_tempat_lahir",
            "siswa_tanggal_lahir", "siswa_jenis_kelamin", "siswa_hp", "siswa_no_whatsapp"};
    static final String[] PARENT = {"ortu_ayah_nama", "ortu_ayah_hp", "ortu_ibu_nama", "ortu_ibu_hp"};
    static final String[] ADDRESS = {"siswa_alamat_sini", "siswa_propinsi_luar", "siswa_kota_luar", "siswa_kodepos_luar", "siswa_telp"};
    static final String[] OTHERS = {"siswa_gol_darah", "siswa_agama", "siswa_warganegara"};
    static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";

    /** GET /dep?dep_kode= : the central school lookup. */
    static JsonObject lookup(Req r) {
        String code = r.p("dep_kode");
        if (blank(code)) throw new Fail(400, "dep_kode kosong");
        if (!isSchool(code.trim())) return obj("auth", false, "message", "Kode sekolah tidak ditemukan");
        JsonObject o = obj("auth", true);
        for (String k : new String[]{"dep_nama", "dep_url", "base_url_payment", "get_route_payment_v2", "get_route_wallet", "base_url_elearning"})
            o.add(k, school().get(k));
        return o;
    }

    static Object handle(Req r, String path) {
        return switch (r.method + " " + path) {
            case "POST auth/login" -> login(r);
            case "POST fcm/save", "POST fcm/delete" -> fcm(r, path.endsWith("save"));
            case "GET menu" -> obj("menu", state.getAsJsonObject("menu").has(String.valueOf(r.p("id_sem")))
                    ? state.getAsJsonObject("menu").get(r.p("id_sem")) : new JsonArray());
            case "GET school_config" -> schoolConfig(need(r));
            case "GET setting" -> need(r).getAsJsonObject("setting");
            case "POST setting" -> saveSetting(r);
            case "POST password/change" -> changePassword(r);
            case "POST password/reset" -> resetPassword(r);
            case "GET force" -> force(need(r));
            case "POST force/logout", "POST force/update" -> forcePost(r, path.endsWith("logout"));
            case "GET profile" -> profile(need(r));
            case "POST profile/photo" -> photo(r);
            case "POST profile/personal" -> saveProfile(r, PERSONAL, "Data pribadi disimpan");
            case "POST profile/parent" -> saveProfile(r, PARENT, "Data orang tua disimpan");
            case "POST profile/address" -> saveProfile(r, ADDRESS, "Data alamat disimpan");
            case "POST profile/others" -> saveProfile(r, OTHERS, "Data lainnya disimpan");
            case "POST email/verification" -> sendVerification(r);
            case "POST email/check" -> checkEmail(r);
            case "GET files" -> files(need(r));
            case "POST files/upload" -> upload(r);
            case "POST report/final", "POST report/weekly", "POST report/insertion" -> report(r, path.substring(7));
            case "POST duty_theory" -> dutyTheory(r);
            case "GET absent" -> absent(r);
            case "GET survey" -> survey(r);
            case "POST survey/submit" -> submitSurvey(r);
            case "GET feedback" -> feedback(r);
            case "POST feedback/create", "POST feedback/update", "POST feedback/delete" -> editFeedback(r, path.substring(9));
            case "GET bill", "GET bill/count" -> bills(need(r), path.endsWith("count"));
            case "GET bill/report", "GET bill/report/count" -> billReport(r, path.endsWith("count"));
            case "POST payment_v2" -> paymentV2(r);
            case "POST wallet" -> wallet(r);
            case "GET province" -> list("provinces");
            case "GET city" -> cities(r);
            case "GET agama" -> list("religions");
            case "POST school_year" -> list("school_years");
            case "POST year" -> years();
            case "POST month" -> months();
            case "GET notification" -> GSON.toJsonTree(notifications(need(r)));
            case "GET notification/count" -> obj("count_notif_unread",
                    notifications(need(r)).stream().filter(n -> !"y".equals(str(n, "notif_read_status"))).count());
            case "POST notification/delete", "POST notification/read" -> editNotification(r, path.endsWith("delete"));
            default -> throw new Fail(404, "Tidak ditemukan", r.method + " /v3/rest/" + path + " tidak ada", "error");
        };
    }

    /** GeneralResponse: {error, status "success"/"error", message}. */
    static JsonObject general(boolean ok, String message) {
        return obj("error", !ok, "status", ok ? "success" : "error", "message", message);
    }

    static String now(String pattern) { return LocalDateTime.now().format(DateTimeFormatter.ofPattern(pattern)); }

    static boolean blank(String s) { return s == null || s.isBlank(); }

    /** The student named in a body that may be for another student or none; null when unknown. */
    static JsonObject named(Req r) { return student(String.valueOf(r.p("id_siswa", "siswa_id"))); }

    // ---------------------------------------------------------------- login, push token, config

    static JsonObject login(Req r) {
        String device = r.p("secure_id");
        JsonObject s = null;
        for (JsonObject o : all("students")) if (str(profile(o), "siswa_nis").equals(r.p("username"))) s = o;
        if (s == null || !str(s, "password").equals(r.p("password")) || blank(device))
            return obj("auth", false, "message", "NIS atau password salah");
        return obj("auth", true, "id_siswa", idOf(s), "token", sha256(idOf(s) + ":" + device).substring(0, 32));
    }

    static JsonObject fcm(Req r, boolean save) {
        JsonObject s = named(r);
        String device = r.p("device"), token = r.p("fcm_code");
        if (s == null || blank(device)) return general(false, "Siswa atau perangkat tidak dikenal");
        if (!save) s.getAsJsonObject("fcm").remove(device);
        else if (blank(token)) return general(false, "Token kosong");
        else s.getAsJsonObject("fcm").addProperty(device, token);
        return general(true, save ? "Token disimpan" : "Token dihapus");
    }

    static JsonObject schoolConfig(JsonObject s) {
        JsonObject c = obj("id_siswa", idOf(s)), p = profile(s), sc = school();
        for (String k : new String[]{"dep_id", "dep_nama", "dep_tingkat_pendidikan", "dep_kode", "dep_url", "dep_member_tipe",
                "dep_enable_paymentgateway", "dep_enable_ewallet", "enable_qr_absen", "enable_gps_absen", "dep_lat", "dep_long",
                "id_akt", "id_sem", "dep_force_siswa_email_verified"})
            c.add(k, sc.get(k));
        for (String k : new String[]{"id_kelas", "kelas_nama", "siswa_nis", "siswa_nama", "siswa_email"}) c.add(k, p.get(k));
        JsonObject year = find("school_years", "akt_id", str(sc, "id_akt"));
        return merge(c, obj("akt_tahun_ajaran", year == null ? null : str(year, "akt_tahun_ajaran"), "siswa_pin", str(s, "pin"),
                "foto_path", base + "/photo/", "siswa_foto", str(s, "foto"),
                "is_available_siswa_email", !blank(str(p, "siswa_email")), "is_verified_siswa_email", s.get("email_verified"),
                "siswa_email_verified_at", str(s, "email_verified_at"), "error", false));
    }

    static JsonObject merge(JsonObject into, JsonObject from) {
        for (String k : from.keySet()) into.add(k, from.get(k));
        return into;
    }

    // ---------------------------------------------------------------- settings, password, force

    static JsonObject saveSetting(Req r) {
        JsonObject setting = need(r).getAsJsonObject("setting"), values = new JsonObject();
        for (String k : setting.keySet()) {
            String v = r.p(k);
            if (v != null && !v.equals("0") && !v.equals("1")) return general(false, k + " harus 0 atau 1");
            if (v != null) values.addProperty(k, v);
        }
        if (values.size() == 0) return general(false, "Tidak ada pengaturan yang dikirim");
        merge(setting, values);
        return general(true, "Pengaturan disimpan");
    }

    static JsonObject changePassword(Req r) {
        JsonObject s = named(r);
        String neu = r.p("new_password");
        String error = s == null ? "Siswa tidak ditemukan"
                : !str(s, "password").equals(r.p("old_password")) ? "Password lama salah"
                : blank(neu) ? "Password baru tidak boleh kosong"
                : !neu.equals(r.p("confirm_new_password")) ? "Password baru dan konfirmasi tidak sama" : null;
        if (error == null) s.addProperty("password", neu);
        return obj("status", error == null, "message", error == null ? "Password berhasil diubah" : error);
    }

    /** Forgotten password: refused unless the e-mail is a student's of this school. */
    static JsonObject resetPassword(Req r) {
        String email = String.valueOf(r.p("email")).trim();
        boolean ok = isSchool(r.p("dep_kode")) && byEmail(email) != null;
        return obj("error", !ok, "status", ok, "message", ok ? "Tautan atur ulang password dikirim ke " + email : "Email tidak terdaftar");
    }

    static JsonObject force(JsonObject s) {
        return merge(state.getAsJsonObject("force").deepCopy(), obj("error", false,
                "android_force_logout", s.get("force_logout"), "android_force_logout_reason", s.get("force_logout_reason")));
    }

    /** force/logout: the student has logged out, so the forced logout is done. force/update: answers the flags. */
    static JsonObject forcePost(Req r, boolean logout) {
        JsonObject s = named(r);
        if (s == null) return obj("error", true, "message", "Siswa tidak ditemukan");
        if (logout) s.addProperty("force_logout", false);
        return force(s);
    }

    // ---------------------------------------------------------------- profile and its pages

    static JsonObject photo(Req r) {
        JsonObject s = need(r);
        String name = String.valueOf(r.p("name")).replaceAll("[^A-Za-z0-9_-]", "");
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(String.valueOf(r.p("data")));
        } catch (IllegalArgumentException e) {
            throw new Fail(400, "Data foto bukan Base64");
        }
        if (bytes.length == 0 || name.isEmpty()) throw new Fail(400, "Foto atau nama kosong");
        String file = idOf(s) + "-" + name + ".jpg";
        state.getAsJsonObject("photos").addProperty(file, Base64.getEncoder().encodeToString(bytes));
        s.addProperty("foto", file);
        return obj("message", "Foto profil berhasil diubah");
    }

    /** Saves the keys of one profile page, found at the top of the body or inside its data object. */
    static JsonObject saveProfile(Req r, String[] keys, String done) {
        JsonObject s = need(r), p = profile(s), values = new JsonObject();
        for (String k : keys) if (r.p(k) != null) values.addProperty(k, r.p(k).trim());
        if (values.size() == 0) return general(false, "Tidak ada data yang dikirim");
        String error = check(values, s), email = str(values, "siswa_email");
        if (error != null) return general(false, error);
        if (email != null && !email.equalsIgnoreCase(str(p, "siswa_email")))
            merge(s, obj("email_verified", false, "email_verified_at", ""));
        merge(p, values);
        return general(true, done);
    }

    private static String check(JsonObject v, JsonObject s) {
        String email = str(v, "siswa_email"), date = str(v, "siswa_tanggal_lahir"), sex = str(v, "siswa_jenis_kelamin");
        if (!blank(email) && !email.matches(EMAIL)) return "Format email salah";
        if (!blank(email)) notOthers(email, s);
        if (date != null && !date.matches("\\d{4}-\\d{2}-\\d{2}")) return "Tanggal lahir harus yyyy-MM-dd";
        if (sex != null && !sex.equals("L") && !sex.equals("P")) return "Jenis kelamin harus L atau P";
        for (String k : new String[]{"siswa_hp", "siswa_no_whatsapp", "ortu_ayah_hp", "ortu_ibu_hp", "siswa_telp"})
            if (str(v, k) != null && !str(v, k).matches("\\+?[0-9]*")) return "Nomor telepon hanya angka";
        if (str(v, "siswa_kodepos_luar") != null && !str(v, "siswa_kodepos_luar").matches("([0-9]{5})?")) return "Kode pos harus 5 angka";
        String prov = str(v, "siswa_propinsi_luar"), city = str(v, "siswa_kota_luar");
        if (prov != null && find("provinces", "id", prov) == null) return "Provinsi tidak dikenal";
        JsonObject c = city == null ? null : find("cities", "id", city);
        if (city != null && (c == null || !str(c, "id_province").equals(prov != null ? prov : str(profile(s), "siswa_propinsi_luar"))))
            return "Kota tidak ada di provinsi itu";
        if (str(v, "siswa_agama") != null && find("religions", "agm_id", str(v, "siswa_agama")) == null) return "Agama tidak dikenal";
        return null;
    }

    static JsonObject byEmail(String email) {
        for (JsonObject s : all("students")) if (email.equalsIgnoreCase(str(profile(s), "siswa_email"))) return s;
        return null;
    }

    /** An e-mail another student has is refused with an HTTP 409 ErrorResponse. */
    static void notOthers(String email, JsonObject s) {
        JsonObject other = byEmail(email);
        if (other != null && other != s) throw new Fail(409, "Email sudah dipakai", "Email " + email + " dipakai siswa lain", "error");
    }

    /** Sends (here: records) a verification link for the e-mail; opening /email/verify marks it verified. */
    static JsonObject sendVerification(Req r) {
        JsonObject s = need(r);
        String email = String.valueOf(r.p("email", "siswa_email")).trim();
        if (!isSchool(r.p("dep_kode"))) return general(false, "Kode sekolah salah");
        if (!email.matches(EMAIL)) return general(false, "Format email salah");
        notOthers(email, s);
        boolean same = email.equalsIgnoreCase(str(profile(s), "siswa_email"));
        if (same && s.get("email_verified").getAsBoolean())
            throw new Fail(409, "Email sudah terverifikasi", "Email " + email + " sudah terverifikasi", "success");
        if (!same) merge(s, obj("email_verified", false, "email_verified_at", ""));
        profile(s).addProperty("siswa_email", email);
        s.addProperty("pending_email", email);
        return merge(general(true, "Link verifikasi dikirim ke " + email),
                obj("link", base + "/email/verify?id_siswa=" + enc(idOf(s)) + "&email=" + enc(email)));
    }

    static JsonObject checkEmail(Req r) {
        JsonObject s = need(r);
        boolean ok = String.valueOf(r.p("email", "siswa_email")).trim().equalsIgnoreCase(str(profile(s), "siswa_email"))
                && s.get("email_verified").getAsBoolean();
        return general(ok, ok ? "Email sudah terverifikasi" : "Email belum terverifikasi");
    }

    // ---------------------------------------------------------------- files to complete

    static JsonObject files(JsonObject s) {
        JsonArray data = new JsonArray();
        for (JsonObject k : all("kelengkapan")) {
            String id = str(k, "kelengkapan_kelompok_id"), name = str(s.getAsJsonObject("files"), id);
            data.add(merge(k.deepCopy(), obj("id_dep", str(school(), "dep_id"), "filename", name,
                    "link_file", name == null ? null : base + "/files/" + idOf(s) + "/" + id + "/" + enc(name))));
        }
        return obj("data", data);
    }

    static JsonObject upload(Req r) {
        JsonObject s = need(r);
        String kel = String.valueOf(r.p("id_kelengkapan", "kelengkapan_kelompok_id"));
        JsonObject k = find("kelengkapan", "kelengkapan_kelompok_id", kel);
        if (!str(school(), "dep_id").equals(r.p("id_dep"))) throw new Fail(400, "id_dep salah");
        if (k == null || !"1".equals(str(k, "is_active"))) throw new Fail(400, "Kelengkapan tidak dikenal atau tidak aktif");
        if (r.fileBytes == null || r.fileBytes.length == 0 || blank(r.fileName)) throw new Fail(400, "Berkas file_upload kosong");
        String name = r.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        s.getAsJsonObject("files").addProperty(kel, name);
        state.getAsJsonObject("uploads").addProperty(idOf(s) + "/" + kel, Base64.getEncoder().encodeToString(r.fileBytes));
        return merge(general(true, "File berhasil diunggah"), obj("link_file", base + "/files/" + idOf(s) + "/" + kel + "/" + enc(name)));
    }

    // ---------------------------------------------------------------- reports and e-learning

    /** PdfResponse {status, url | error | message}; the URL is a PDF this server makes for that request. */
    static JsonObject report(Req r, String kind) {
        String menu = r.p("kode_menu", "menu"), id = r.p("id_siswa", "siswa_id"), akt = r.p("id_akt"), smt = r.p("smt", "semester");
        String extra = kind.equals("weekly") ? r.p("week", "minggu") : kind.equals("insertion") ? r.p("orientation", "ort") : "";
        String error = reportError(menu, id, akt, smt);
        if (error == null && blank(extra) && !kind.equals("final")) error = "Minggu atau orientasi kosong";
        if (error == null && (!isSchool(r.p("dep_kode")) || !str(profile(student(id)), "id_kelas").equals(r.p("id_kelas"))))
            error = "Sekolah atau kelas tidak sesuai";
        if (error != null) return obj("status", false, "error", error);
        if (!hasPeriod(akt, smt)) return obj("status", false, "message", "Rapor untuk periode itu belum tersedia");
        return obj("status", true, "url", base + "/report.pdf?kind=" + enc(menu) + "&id_siswa=" + enc(id) + "&id_akt=" + enc(akt)
                + "&smt=" + enc(smt) + "&extra=" + enc(extra));
    }

    /** Null when a report of that kind may be made for that student; else why not. */
    static String reportError(String kind, String idSiswa, String akt, String smt) {
        if (idSiswa == null || student(idSiswa) == null) return "Siswa tidak ditemukan";
        boolean known = false;
        for (String sem : state.getAsJsonObject("menu").keySet())
            known |= state.getAsJsonObject("menu").getAsJsonArray(sem).contains(new JsonPrimitive(String.valueOf(kind)));
        if (!known) return "Jenis rapor tidak dikenal";
        return blank(akt) || blank(smt) ? "Tahun ajaran atau semester kosong" : null;
    }

    static boolean hasPeriod(String akt, String smt) {
        return all("report_periods").stream().anyMatch(p -> str(p, "id_akt").equals(akt) && str(p, "smt").equals(smt));
    }

    static JsonObject dutyTheory(Req r) {
        JsonObject s = named(r);
        String menu = r.p("kode_menu", "menu", "type");
        if (s == null) return obj("status", false, "error", "Siswa tidak ditemukan");
        return obj("status", true, "url", base + "/elearning?id_siswa=" + enc(idOf(s)) + "&menu=" + enc(menu == null ? "siswa_materi_ajar" : menu));
    }

    // ---------------------------------------------------------------- attendance

    static JsonArray absent(Req r) {
        String id = idOf(need(r));
        int year, month;
        try {
            year = Integer.parseInt(String.valueOf(r.p("year")).trim());
            month = Integer.parseInt(String.valueOf(r.p("month")).trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "Tahun dan bulan harus angka");
        }
        JsonArray out = new JsonArray();
        for (JsonObject a : all("attendance")) {
            LocalDate d = LocalDate.parse(str(a, "tanggal"));
            if (!str(a, "id_siswa").equals(id) || d.getYear() != year || d.getMonthValue() != month) continue;
            out.add(obj("absen_hari_tanggal", d.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), "absen_hari_status", str(a, "status"),
                    "absen_hari_cin", str(a, "cin"), "absen_hari_cout", str(a, "cout"), "tanggal", String.format("%02d", d.getDayOfMonth()),
                    "bulan", String.format("%02d", d.getMonthValue()), "tahun", String.valueOf(d.getYear())));
        }
        return out;
    }

    /** POST to the QR URL /absen/<dep_kode>: checks the school code, the hash the app makes from it and the PIN. */
    static JsonObject submitAbsen(Req r, String pathCode) {
        String dep = r.p("dep_kode"), pin = r.p("siswa_pin", "pin");
        JsonObject s = find("students", "pin", String.valueOf(pin));
        String error = !isSchool(dep) || !dep.equals(pathCode) ? "Kode QR bukan milik sekolah ini"
                : !sha256("%" + dep + "%SALT_PLACEHOLDER%").equals(r.p("hash")) ? "Hash tidak sah"
                : s == null ? "PIN tidak dikenal" : null;
        if (error != null) return obj("error", true, "message", error);
        String today = LocalDate.now().toString(), time = now("HH:mm");
        JsonObject rec = null;
        for (JsonObject a : all("attendance")) if (str(a, "id_siswa").equals(idOf(s)) && str(a, "tanggal").equals(today)) rec = a;
        if (rec != null && "masuk".equals(str(rec, "status"))) {
            rec.addProperty("cout", time);
            return obj("error", false, "message", "Absen pulang " + time);
        }
        if (rec == null) list("attendance").add(rec = new JsonObject());
        merge(rec, obj("id_siswa", idOf(s), "tanggal", today, "status", "masuk", "cin", time, "cout", "-"));
        return obj("error", false, "message", "Absen masuk " + time);
    }

    // ---------------------------------------------------------------- survey and feedback

    /** SurveyResponse: error is the text "false"/"true"; lists the surveys the student has not sent. */
    static JsonObject survey(Req r) {
        JsonObject s = named(r);
        String dep = String.valueOf(r.p("id_dep", "dep_id"));
        JsonArray items = new JsonArray();
        boolean ok = s != null && dep.equals(str(school(), "dep_id"));
        if (ok)
            for (JsonObject v : all("surveys"))
                if (str(v, "dep_id").equals(dep) && !s.getAsJsonArray("surveys_done").contains(v.get("survey_id")))
                    items.add(merge(v.deepCopy(), obj("survey_form_url", base + "/survey/form/" + enc(str(v, "survey_id")))));
        return obj("error", ok ? "false" : "true", "message", ok ? "ok" : "Siswa atau sekolah tidak ditemukan",
                "data", obj("data_survey", items));
    }

    static JsonObject submitSurvey(Req r) {
        JsonObject s = need(r);
        String id = String.valueOf(r.p("id_survey", "survey_id"));
        if (find("surveys", "survey_id", id) == null) return general(false, "Survei tidak ditemukan");
        if (s.getAsJsonArray("surveys_done").contains(new JsonPrimitive(id))) return general(false, "Survei sudah diisi");
        s.getAsJsonArray("surveys_done").add(id);
        return general(true, "Terima kasih telah mengisi survei");
    }

    static JsonObject feedback(Req r) {
        String id = idOf(need(r));
        if (!isSchool(r.p("depkode", "dep_kode"))) throw new Fail(404, "Kode sekolah tidak ditemukan");
        JsonArray items = new JsonArray();
        all("feedback").stream().filter(f -> str(f, "id_siswa").equals(id))
                .sorted(Comparator.comparing((JsonObject f) -> str(f, "feedback_when")).reversed()).forEach(items::add);
        return obj("data", obj("data_feedback", items));
    }

    static JsonObject editFeedback(Req r, String action) {
        JsonObject s = need(r);
        String message = r.p("message"), id = r.p("feedback_id");
        if (!isSchool(r.p("depkode", "dep_kode"))) return general(false, "Kode sekolah salah");
        if (!action.equals("delete") && blank(message)) return general(false, "Pesan tidak boleh kosong");
        JsonArray list = list("feedback");
        if (action.equals("create")) {
            int next = 1 + all("feedback").stream().mapToInt(f -> Integer.parseInt(str(f, "feedback_id"))).max().orElse(0);
            list.add(obj("feedback_id", String.valueOf(next), "id_siswa", idOf(s), "feedback_when", now("yyyy-MM-dd HH:mm"),
                    "feedback_keterangan", message.trim()));
            return general(true, "Masukan terkirim");
        }
        for (int i = 0; i < list.size(); i++) {
            JsonObject f = list.get(i).getAsJsonObject();
            if (!str(f, "feedback_id").equals(id) || !str(f, "id_siswa").equals(idOf(s))) continue;
            if (action.equals("delete")) list.remove(i);
            else f.addProperty("feedback_keterangan", message.trim());
            return general(true, action.equals("delete") ? "Masukan dihapus" : "Masukan diubah");
        }
        return general(false, "Masukan " + id + " tidak ditemukan");
    }

    // ---------------------------------------------------------------- bills, payments, wallet

    /** The student's bills of one kind ("bulanan"/"insidentil"), paid (they have tanggal_bayar) or not. */
    static List<JsonObject> billsOf(String idSiswa, String jenis, boolean paid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : all("bills"))
            if (str(b, "id_siswa").equals(idSiswa) && str(b, "jenis").equals(jenis) && b.has("tanggal_bayar") == paid) out.add(b);
        return out;
    }

    static long sum(List<JsonObject> bills) { return bills.stream().mapToLong(b -> b.get("nominal").getAsLong()).sum(); }

    static JsonObject billItem(JsonObject b) {
        return obj("kewajiban_nama", str(b, "kewajiban_nama"), "kewajiban_bulan_tahun", str(b, "bulan"),
                "nominal_tagihan", rupiah(b.get("nominal").getAsLong()), "id_billing", str(b, "id_billing"),
                "id_billing_indomaret", str(b, "id_billing_indomaret"));
    }

    /** Open bills (BillResponse) or their counts and sums (CountBillResponse). */
    static JsonObject bills(JsonObject s, boolean count) {
        JsonObject o = new JsonObject();
        for (String jenis : new String[]{"bulanan", "insidentil"}) {
            List<JsonObject> open = billsOf(idOf(s), jenis, false);
            JsonArray items = new JsonArray();
            open.forEach(b -> items.add(billItem(b)));
            if (count) o.addProperty("count_tagihan_" + jenis, String.valueOf(open.size()));
            else o.add(jenis, items);
            o.addProperty("sum_tagihan_" + jenis, rupiah(sum(open)));
        }
        return o;
    }

    /** Payments of one school year: BillReportResponse, or its counts. */
    static JsonObject billReport(Req r, boolean count) {
        JsonObject s = need(r), o = new JsonObject();
        String akt = String.valueOf(r.p("id_akt"));
        for (String jenis : new String[]{"bulanan", "insidentil"}) {
            JsonArray items = new JsonArray();
            for (JsonObject b : billsOf(idOf(s), jenis, true))
                if (str(b, "id_akt").equals(akt))
                    items.add(merge(billItem(b), obj("nominal", b.get("nominal").getAsInt(), "nominal_bayar", rupiah(b.get("nominal").getAsLong()),
                            "tanggal_bayar", str(b, "tanggal_bayar"), "bayar_via", str(b, "bayar_via"))));
            if (count) o.addProperty("count_" + jenis, String.valueOf(items.size()));
            else o.add(jenis, items);
        }
        return o;
    }

    static JsonObject paymentV2(Req r) {
        JsonObject s = named(r);
        if (s == null || !isSchool(r.p("depkode", "dep_kode"))) return obj("status", false, "message", "Siswa atau sekolah tidak ditemukan");
        return obj("status", true, "data", base + "/payment/v2?id_siswa=" + enc(idOf(s)));
    }

    static JsonObject wallet(Req r) {
        JsonObject s = named(r);
        if (s == null || !isSchool(r.p("depkode", "dep_kode"))) throw new Fail(404, "Siswa atau sekolah tidak ditemukan");
        if (!"y".equals(str(school(), "dep_enable_ewallet"))) throw new Fail(403, "Dompet tidak aktif di sekolah ini");
        return obj("url_frontend", base + "/wallet?id_siswa=" + enc(idOf(s)));
    }

    // ---------------------------------------------------------------- lists for forms and filters

    static JsonArray cities(Req r) {
        JsonArray out = new JsonArray();
        all("cities").stream().filter(c -> str(c, "id_province").equals(r.p("id_province"))).forEach(out::add);
        return out;
    }

    /** The years that have attendance, and this year. */
    static JsonArray years() {
        TreeSet<String> years = new TreeSet<>(List.of(String.valueOf(LocalDate.now().getYear())));
        all("attendance").forEach(a -> years.add(str(a, "tanggal").substring(0, 4)));
        JsonArray out = new JsonArray();
        years.forEach(out::add);
        return out;
    }

    static JsonArray months() {
        JsonArray out = new JsonArray(), names = list("months");
        for (int i = 0; i < names.size(); i++) out.add(obj("month_id", i + 1, "month_name", names.get(i)));
        return out;
    }

    // ---------------------------------------------------------------- notifications

    static List<JsonObject> notifications(JsonObject s) {
        List<JsonObject> mine = new ArrayList<>(all("notifications"));
        mine.removeIf(n -> !str(n, "id_siswa").equals(idOf(s)));
        mine.sort(Comparator.comparing((JsonObject n) -> str(n, "notif_created")).reversed());
        return mine;
    }

    static JsonObject editNotification(Req r, boolean delete) {
        String id = r.p("notif_id", "id_notification", "id");
        JsonObject n = find("notifications", "notif_id", String.valueOf(id));
        if (n == null) return general(false, "Notifikasi " + id + " tidak ditemukan");
        if (delete) list("notifications").remove(n);
        else n.addProperty("notif_read_status", "y");
        return general(true, delete ? "Notifikasi dihapus" : "Notifikasi dibaca");
    }
}
