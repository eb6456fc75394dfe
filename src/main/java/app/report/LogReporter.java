/*
 * Keeps a small queue of JSON log entries in a local file and posts them to a server. mergeQueue
 * loads the stored entries, clears the file, adds new items filtered by type and trims the result
 * to ten. upload sends the queue as one JSON array and returns the reply text. saveQueue writes a
 * queue back to the file. Entries move between these methods as JSON object strings, and both the
 * stored text and the request body pass through Helper calls first.
 */
package app.report;

import android.content.Context;
import android.text.TextUtils;

import cn.com.chinatelecom.account.api.Helper;
import cn.com.chinatelecom.account.api.a.c_2;
import cn.com.chinatelecom.account.api.e.g_2;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.util2.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LogReporter extends cn.com.chinatelecom.account.api.d.a_2 {

    public static final int FLAG_NONE = 0;

    /**
     * Parses the queued strings into one JSON array and returns the body of a 200 reply. It
     * returns an empty string when no entry parsed, when the request threw, or when the status was
     * not 200.
     */
    public static String upload(Context context, ConcurrentLinkedQueue queue) {
        JSONArray entries = new JSONArray();
        // body starts as the empty-array text "[]" and keeps that value if the Helper call or the
        // encoding below throws.
        String body = entries.toString();
        if (!queue.isEmpty()) {
            for (String entry : (ConcurrentLinkedQueue<String>) queue) {
                try {
                    // An entry that is not valid JSON is printed and left out, and the other
                    // entries are still sent.
                    entries.put(new JSONObject(entry));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        String response = "";
        if (entries.length() > 0) {
            String json = entries.toString();
            if (!TextUtils.isEmpty(json)) {
                try {
                    // The array text goes through Helper.guulam and is then URL-encoded as UTF-8.
                    body = URLEncoder.encode(Helper.guulam(context, json), "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            String url = g_2.c();
            BufferedReader reader = null;
            InputStream stream = null;
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) (new URL(url)).openConnection();
                connection.setRequestProperty("accept", "*/*");
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setDoInput(true);
                // Connecting and reading each wait at most 5000 ms, so a stalled server ends the
                // attempt with an exception that is caught below.
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                connection.setUseCaches(false);
                connection.addRequestProperty("Accept-Charset", "UTF-8");
                // If the body is empty, no output stream is opened and connect alone starts the
                // request.
                if (!TextUtils.isEmpty(body)) {
                    DataOutputStream output = new DataOutputStream(new BufferedOutputStream(connection.getOutputStream()));
                    output.write(body.getBytes("UTF-8"));
                    output.flush();
                    output.close();
                } else {
                    connection.connect();
                }

                if (connection.getResponseCode() == 200) {
                    stream = connection.getInputStream();
                    StringBuilder builder = new StringBuilder();
                    reader = new BufferedReader(new InputStreamReader(stream));
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                            break;
                        }
                        builder.append(line);
                        // Every line gets a newline, so the text ends with one; JSONObject parsing
                        // in the caller ignores trailing whitespace.
                        builder.append("\n");
                    }
                    // response is set only after the whole body has been read, so an error part
                    // way through leaves it empty.
                    response = builder.toString();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                try {
                    if (reader != null) {
                        reader.close();
                    }
                    if (stream != null) {
                        stream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The connection is disconnected in finally, whether or not the request and
                // reading succeeded.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        return response;
    }

    /**
     * Builds the queue to upload from the stored entries plus new items. The class lock stops two
     * callers from reading and clearing the file at the same time.
     */
    public static ConcurrentLinkedQueue mergeQueue(Context context, int type, List items) {
        ConcurrentLinkedQueue queue;
        synchronized (LogReporter.class) {
            queue = new ConcurrentLinkedQueue<>();
            String stored = AppUtils.readLogFile(context);
            if (!TextUtils.isEmpty(stored)) {
                byte[] decrypted = Helper.dneulret(c_2.a(stored));
                // new String without a charset decodes with the platform default charset.
                String json = new String(decrypted);
                try {
                    JSONArray array = new JSONArray(json);
                    int length = array.length();
                    // index <= 10 allows indexes 0 through 10, so up to eleven stored entries are
                    // read. With 15 stored entries, 11 are read and the last four are dropped.
                    for (int index = 0; index < length && index <= 10; index++) {
                        // getJSONObject throws on an element that is not an object. That ends the
                        // loop and skips clearing the file.
                        JSONObject object = array.getJSONObject(index);
                        if (object != null) {
                            queue.add(object.toString());
                        }
                    }
                    // Once the file is cleared, the loaded entries exist only in the returned
                    // queue until saveQueue writes them back.
                    AppUtils.writeLogFile(context, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // With type -1, a new item is kept only if its rt field is non-zero; items without rt
            // or that fail to parse are dropped. With type 0, every item is added unchecked. Any
            // other type adds no new items.
            if (type == -1) {
                for (String item : (List<String>) items) {
                    try {
                        if (new JSONObject(item).getInt("rt") != 0) {
                            queue.add(item);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (type == 0) {
                queue.addAll(items);
            }

            // Keep at most the ten newest entries
            while (queue.size() > 10) {
                // poll removes from the head, where the stored entries sit before the new ones.
                // For example, 11 stored plus 3 new makes 14, so four stored entries are removed.
                queue.poll();
            }
        }

        return queue;
    }

    /**
     * Writes up to eleven queue entries back to the log file. With type -1, entries whose rt is 0
     * are left out and do not count toward the limit.
     */
    public static void saveQueue(Context context, ConcurrentLinkedQueue queue, int type) {
        JSONArray array = new JSONArray();
        if (!queue.isEmpty()) {
            int counter = 0;
            for (String entry : (ConcurrentLinkedQueue<String>) queue) {
                try {
                    JSONObject object = new JSONObject(entry);
                    if (type == -1 && object.getInt("rt") == 0) {
                        continue;
                    }
                    array.put(object);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The count rises for written entries and for entries that fail to parse, and the
                // loop stops after the eleventh. A queue of ten from mergeQueue is therefore
                // written whole.
                if (++counter > 10) {
                    break;
                }
            }
        }

        String encrypted;
        if (array.length() > 0) {
            try {
                encrypted = Helper.eneulret(array.toString());
            } catch (Exception e) {
                e.printStackTrace();
                // A failed Helper call gives null, which TextUtils.isEmpty treats as empty, so the
                // file is left as it is.
                encrypted = null;
            }
        } else {
            // An empty array gives an empty string, so nothing is written and the file stays as
            // mergeQueue left it, which is empty.
            encrypted = "";
        }

        if (!TextUtils.isEmpty(encrypted)) {
            AppUtils.writeLogFile(context, encrypted);
        }
    }
}
