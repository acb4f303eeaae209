/*
 * Downloads the XMLTV guide for one account and replaces the stored EPG events with it. The server
 * URL and credentials come from the work's input data. The guide is fetched synchronously through
 * XtreamApi and parsed with a pull parser into EpgEvent objects, and then the event table is
 * cleared and refilled. Missing input, an unsuccessful response and any caught exception all
 * return failure, not retry.
 */
package com.example.unitv.worker;

import android.content.Context;
import android.util.Xml;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.example.unitv.api.XtreamApi;
import com.example.unitv.db.AppDatabase;
import com.example.unitv.db.DatabaseManager;
import com.example.unitv.model.EpgEvent;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SyncEpgWorker extends Worker {

    /**
     * These are input data keys; the caller must supply all three or the work fails before any
     * network call.
     */
    public static final String KEY_BASE_URL = "BASE_URL";
    public static final String KEY_PASSWORD = "PASSWORD";
    public static final String KEY_USERNAME = "USERNAME";

    public SyncEpgWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        String baseUrl = getInputData().getString(KEY_BASE_URL);
        String user = getInputData().getString(KEY_USERNAME);
        String pass = getInputData().getString(KEY_PASSWORD);

        if (baseUrl == null || user == null || pass == null) {
            return Result.failure();
        }

        AppDatabase db = DatabaseManager.getInstance(getApplicationContext()).getDatabase();
        // Retrofit rejects a base URL that is not a valid HTTP or HTTPS URL or whose path does not
        // end in "/".
        XtreamApi api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(XtreamApi.class);

        try {
            long now = System.currentTimeMillis();

            // execute() blocks on the worker's own thread, which WorkManager runs off the main
            // thread.
            Response<ResponseBody> resp = api.getXmlTv(user, pass).execute();
            if (resp.isSuccessful() && resp.body() != null) {
                // The whole body is parsed before the database is touched, so a parse error leaves
                // the stored events as they were.
                List<EpgEvent> events = parseEpgXml(resp.body().byteStream());

                List<EpgEvent> filtered = new ArrayList<>();
                SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmss Z");
                fmt.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));

                // The whole parsed list is stored; events are not filtered by time before
                // insertion.
                // удаляем весь старый
                db.epgEventDao().clear();
                db.epgEventDao().insertAll(events);
                return Result.success();
            } else {
                return Result.failure();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Result.failure();
        }
    }

    /**
     * Простой парсер XMLTV в список EpgEvent.
     * Простейший вариант "по тегам".
     */
    private List<EpgEvent> parseEpgXml(InputStream xmlStream)
            throws XmlPullParserException, IOException {
        List<EpgEvent> list = new ArrayList<>();
        XmlPullParser parser = Xml.newPullParser();
        // A null encoding lets the parser detect it from the XML declaration or the stream's
        // bytes.
        parser.setInput(xmlStream, null);
        int eventType = parser.getEventType();

        EpgEvent current = null;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            // This is read before the switch; it is null for text and other non-tag events, which
            // neither case acts on.
            String tagName = parser.getName();
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    if ("programme".equals(tagName)) {
                        current = new EpgEvent();
                        // Channel, start and stop are kept as raw attribute strings, and a missing
                        // attribute leaves its field null.
                        current.channel = parser.getAttributeValue(null, "channel");
                        current.start = parser.getAttributeValue(null, "start"); // например "20250611220000 +0000"
                        current.stop = parser.getAttributeValue(null, "stop");
                    } else if (current != null && "title".equals(tagName)) {
                        // nextText() leaves the parser on the title's end tag, so the next() at
                        // the bottom of the loop moves past it.
                        current.title = parser.nextText(); // вернёт текст элемента
                    } else if (current != null && "desc".equals(tagName)) {
                        current.desc = parser.nextText();
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // Only a closed programme element is added, and resetting current keeps later
                    // title or desc tags from attaching to it.
                    if ("programme".equals(tagName) && current != null) {
                        list.add(current);
                        current = null;
                    }
                    break;
            }
            eventType = parser.next();
        }
        return list;
    }
}
