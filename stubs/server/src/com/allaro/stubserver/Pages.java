// Stand-in for the school's server: the pages and files the app opens (payment pages v1 and v2, wallet,
// survey form, e-learning, report PDFs, photos, student files, e-mail verification link) and the QR
// attendance URL, computed from the request and the in-memory state of SchoolServer.
package com.allaro.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static com.allaro.stubserver.SchoolServer.*;

final class Pages {

    private Pages() {}

    static Object handle(Req r) {
        String p = r.path;
        if (r.method.equals("POST") && p.startsWith("/absen/")) return Api.submitAbsen(r, p.substring(7));
        if (p.startsWith("/survey/form/")) return surveyForm(r, p.substring(13));
        if (p.startsWith("/photo/")) return photo(p.substring(7));
        if (p.startsWith("/files/")) return file(p.substring(7).split("/", 3));
        return switch (p) {
            case "/payment" -> paymentV1(r);
            case "/payment/v2" -> paymentV2(r);
            case "/wallet" -> wallet(r);
            case "/elearning" -> elearning(r);
            case "/report.pdf" -> report(r);
            case "/email/verify" -> verifyEmail(r);
            case "/update" -> Raw.html(200, "Pembaruan aplikasi",
                    "<p>Versi terbaru: " + state.getAsJsonObject("force").get("android_latest_version_code") + "</p>");
            default -> throw new Fail(404, "Tidak ditemukan", r.method + " " + p + " tidak ada", "error");
        };
    }

    private static String billRows(List<JsonObject> bills) {
        StringBuilder sb = new StringBuilder("<table>");
        for (JsonObject b : bills)
            sb.append("<tr><td>").append(esc(str(b, "kewajiban_nama"))).append(' ').append(esc(b.has("bulan") ? str(b, "bulan") : ""))
                    .append("</td><td>").append(rupiah(b.get("nominal").getAsLong())).append("</td><td>").append(esc(str(b, "id_billing")))
                    .append("</td></tr>");
        return sb.append("</table><p>Total: ").append(rupiah(Api.sum(bills))).append("</p>").toString();
    }

    /** Payment page v1: ?id_billing=&dep_kode=&id_billing_indomaret= ; shows the unpaid bills of that bill's kind. */
    private static Raw paymentV1(Req r) {
        JsonObject bill = find("bills", "id_billing", String.valueOf(r.p("id_billing")));
        if (bill == null || !isSchool(r.p("dep_kode")))
            return Raw.html(404, "Tagihan tidak ditemukan", "<p>Periksa kode tagihan.</p>");
        List<JsonObject> open = Api.billsOf(str(bill, "id_siswa"), str(bill, "jenis"), false);
        String name = str(profile(student(str(bill, "id_siswa"))), "siswa_nama");
        return Raw.html(200, "Pembayaran " + str(school(), "dep_nama"), "<p>" + esc(name) + "</p>"
                + (open.isEmpty() ? "<p>Tidak ada tagihan terbuka.</p>" : billRows(open))
                + "<p>Kode Indomaret: " + esc(str(bill, "id_billing_indomaret")) + "</p>");
    }

    private static Raw paymentV2(Req r) {
        JsonObject s = need(r);
        List<JsonObject> open = new ArrayList<>(Api.billsOf(idOf(s), "bulanan", false));
        open.addAll(Api.billsOf(idOf(s), "insidentil", false));
        return Raw.html(200, "Tagihan " + str(profile(s), "siswa_nama"), open.isEmpty() ? "<p>Tidak ada tagihan terbuka.</p>" : billRows(open));
    }

    private static Raw wallet(Req r) {
        JsonObject s = need(r);
        return Raw.html(200, "Dompet " + str(profile(s), "siswa_nama"), "<p>Saldo: " + rupiah(s.get("saldo").getAsLong()) + "</p>");
    }

    /** The survey form; after it is sent the page carries the confirmation element the app looks for. */
    private static Raw surveyForm(Req r, String id) {
        JsonObject v = find("surveys", "survey_id", id);
        if (v == null) return Raw.html(404, "Survei tidak ditemukan", "");
        if (r.method.equals("POST"))
            return Raw.html(200, str(v, "survey_judul"), "<div class=\"vHW8K\">Jawaban Anda telah direkam.</div>");
        return Raw.html(200, str(v, "survey_judul"), "<form method=\"post\"><p>Seberapa puas Anda?</p>"
                + "<select name=\"nilai\"><option>1</option><option>2</option><option>3</option><option>4</option><option>5</option></select>"
                + "<button type=\"submit\">Kirim</button></form>");
    }

    private static Raw elearning(Req r) {
        JsonObject s = need(r), p = profile(s);
        String menu = String.valueOf(r.p("menu"));
        String title = menu.equals("siswa_tugas") ? "Tugas" : "Materi Ajar";
        return Raw.html(200, title + " " + str(p, "kelas_nama"), "<p>" + esc(str(p, "siswa_nama")) + ", kelas " + esc(str(p, "kelas_nama"))
                + ", semester " + esc(str(school(), "id_sem")) + "</p>");
    }

    private static Raw report(Req r) {
        String kind = r.p("kind"), id = r.p("id_siswa"), akt = r.p("id_akt"), smt = r.p("smt"), extra = r.p("extra");
        String error = Api.reportError(kind, id, akt, smt);
        if (error == null && !Api.hasPeriod(akt, smt)) error = "Rapor untuk periode itu belum tersedia";
        if (error != null) return Raw.html(404, "Rapor tidak tersedia", "<p>" + esc(error) + "</p>");
        JsonObject p = profile(student(id)), year = find("school_years", "akt_id", akt);
        List<String> lines = new ArrayList<>(List.of(str(school(), "dep_nama"), "Rapor: " + kind,
                "Nama: " + str(p, "siswa_nama") + "  NIS: " + str(p, "siswa_nis"), "Kelas: " + str(p, "kelas_nama"),
                "Tahun ajaran: " + (year == null ? akt : str(year, "akt_tahun_ajaran")) + "  Semester: " + smt));
        if (extra != null && !extra.isEmpty()) lines.add("Keterangan: " + extra);
        return new Raw(200, "application/pdf", pdf(lines));
    }

    private static Raw photo(String name) {
        JsonElement data = state.getAsJsonObject("photos").get(name);
        if (data == null) return Raw.html(404, "Foto tidak ditemukan", "");
        return new Raw(200, name.endsWith(".png") ? "image/png" : "image/jpeg", Base64.getDecoder().decode(data.getAsString()));
    }

    /** /files/<id_siswa>/<kelengkapan id>/<name>: the uploaded bytes, or a PDF standing for a seeded file. */
    private static Raw file(String[] parts) {
        JsonObject s = parts.length == 3 ? student(parts[0]) : null;
        String name = s == null ? null : str(s.getAsJsonObject("files"), parts[1]);
        if (name == null || !name.equals(parts[2])) return Raw.html(404, "Berkas tidak ditemukan", "");
        JsonElement up = state.getAsJsonObject("uploads").get(parts[0] + "/" + parts[1]);
        if (up != null) return new Raw(200, "application/octet-stream", Base64.getDecoder().decode(up.getAsString()));
        return new Raw(200, "application/pdf", pdf(List.of(name, str(profile(s), "siswa_nama"))));
    }

    /** The link of the verification e-mail: marks the pending address verified. */
    private static Raw verifyEmail(Req r) {
        JsonObject s = need(r);
        String email = r.p("email");
        if (email == null || !email.equalsIgnoreCase(str(s, "pending_email")) || !email.equalsIgnoreCase(str(profile(s), "siswa_email")))
            return Raw.html(400, "Tautan verifikasi tidak berlaku", "");
        s.addProperty("email_verified", true);
        s.addProperty("email_verified_at", Api.now("yyyy-MM-dd HH:mm:ss"));
        s.remove("pending_email");
        return Raw.html(200, "Email terverifikasi", "<p>" + esc(email) + "</p>");
    }

    /** A one-page PDF with the lines in Helvetica, written by hand. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 50 790 Td 20 TL\n");
        for (String l : lines)
            text.append('(').append(l.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)"))
                    .append(") Tj T*\n");
        text.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) { out.writeBytes(s.getBytes(StandardCharsets.ISO_8859_1)); }
}
