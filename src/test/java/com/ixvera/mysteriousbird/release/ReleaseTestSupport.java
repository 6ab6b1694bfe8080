/*
 * Shared steps for the release screen tests. grantAndPick drives the real flow after a
 * storage-asking tap: permission grant, popup choice, then a picker result packed by
 * PictureSelector itself. video and media build the LocalMedia the picker would return, and video
 * backs it with a real file and a cover frame. list and fetch read back over HTTP what the app
 * stored on the server, so assertions check server state rather than screen text.
 */
package com.ixvera.mysteriousbird.release;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Helpers for the release tests: routes, the picker's answer, click guards, and lists read from the stand-in. */
final class ReleaseTestSupport {
    private ReleaseTestSupport() {
    }

    /**
     * After a tap that asks for storage: the system grants it, the popup choice {@code choiceId} is tapped,
     * and the picker answers RESULT_OK with {@code media} the way PictureSelector does. Returns the request code.
     */
    static int grantAndPick(Activity activity, int choiceId, List<LocalMedia> media) {
        // Both grant results are 0, which is PackageManager.PERMISSION_GRANTED. The activity is
        // handed request code 123 and both storage permissions at once.
        activity.onRequestPermissionsResult(123, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0, 0});
        // The source popup only exists after the grant, so this must follow the permission result.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        content.findViewById(choiceId).performClick();
        // The recorded picker launch supplies both the intent to answer and the request code
        // returned to the caller.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The answer is packed with the library's own helper, so the activity unpacks it with its
        // normal result code.
        Intent answer = PictureSelector.putIntentResult(new ArrayList<>(media));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, answer);
        // Work the activity posts from its result handler runs here, so views are updated when
        // this returns.
        shadowOf(Looper.getMainLooper()).idle();
        return picker.requestCode;
    }

    /** A picked video of the given size in the activity's cache, with a first frame for its cover. */
    static LocalMedia video(Activity activity, int bytes, long duration) throws IOException {
        // Every call writes the same file name in the cache, so a second call overwrites the first
        // clip.
        File file = new File(activity.getCacheDir(), "clip.mp4");
        // The file is all zeros. Only its length matters; for example, 4096 bytes later reads back
        // as 4 KB on the server.
        Files.write(file.toPath(), new byte[bytes]);
        // Without a frame registered for this path, the shadow retriever would have no bitmap to
        // use as the cover.
        ShadowMediaMetadataRetriever.addFrame(file.getAbsolutePath(), 1, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        return media(file.getAbsolutePath(), "video/mp4", duration);
    }

    static LocalMedia media(String path, String mimeType, long duration) {
        LocalMedia m = new LocalMedia();
        m.setPath(path);
        // Path and real path are set to the same value, so code reading either one finds the file.
        m.setRealPath(path);
        m.setMimeType(mimeType);
        m.setDuration(duration);
        return m;
    }

    /** GET a paged list from the stand-in as the given user; returns data.data. */
    static JsonArray list(String baseUrl, String token, String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(baseUrl + pathAndQuery).openConnection();
        // The server identifies the caller by this header, so lists filtered to the current user
        // need the matching token.
        c.setRequestProperty("user-token", token);
        try (InputStream in = c.getInputStream()) {
            JsonObject body = JsonParser.parseString(new String(in.readAllBytes(), "UTF-8")).getAsJsonObject();
            // The list sits two levels down in the response body. A body without data.data makes
            // this throw instead of returning an empty list.
            return body.getAsJsonObject("data").getAsJsonArray("data");
        }
    }

    /** The bytes the address serves. */
    static byte[] fetch(String address) throws Exception {
        // The whole response is read into memory, which suits the small files these tests compare.
        try (InputStream in = new URL(address).openStream()) {
            return in.readAllBytes();
        }
    }

    private static Object field(Class<?> c, String name) throws ReflectiveOperationException {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

}
