/*
 * Robolectric tests, run against SDK 33, that check the app's generated resource ids, one video
 * layout and the manifest's application entry against the resource tables Robolectric loads. Each
 * test builds its own objects, so they share no state and can run in any order.
 */
package com.norritix.forest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.ImageView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 33)
public class ResourcesTest {
    @Test
    public void everyIdResolvesToItsTypeAndName() throws Exception {
        var res = RuntimeEnvironment.getApplication().getResources();
        // Each nested class of these R classes is a resource type and each field an id; a field
        // app_name in class string must resolve to type "string" and entry "app_name".
        for (Class<?> r : new Class<?>[] {R.class, com.norritix.forest.resources.R.class, com.unity3d.ads.R.class}) {
            for (Class<?> type : r.getClasses()) {
                for (Field f : type.getFields()) {
                    // The null receiver works only because the id fields are static.
                    assertEquals(type.getSimpleName(), res.getResourceTypeName(f.getInt(null)));
                    assertEquals(f.getName(), res.getResourceEntryName(f.getInt(null)));
                }
            }
        }
    }

    @Test
    public void videoScreenFindsItsViews() {
        // setup() takes the activity through create, start and resume before the layout is
        // inflated.
        var activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.smaad_video);
        for (int id : new int[] {R.id.smaad_video_view_layout, R.id.smaad_video_view,
                R.id.smaad_video_endcard_layout, R.id.smaad_video_endcard}) {
            assertNotNull(activity.findViewById(id));
        }
        // These two ids must be ImageViews with a drawable set, or the cast or assertion fails.
        assertNotNull(((ImageView) activity.findViewById(R.id.smaad_video_close)).getDrawable());
        assertNotNull(((ImageView) activity.findViewById(R.id.smaad_video_replay)).getDrawable());
    }

    @Test
    public void manifestGivesTheAppIdentity() throws Exception {
        var app = RuntimeEnvironment.getApplication();
        var info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
        // ApplicationInfo exposes the resource ids the manifest's application attributes
        // reference.
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.drawable.app_banner, info.banner);
        assertEquals(R.style.UnityThemeSelector, info.theme);
        // The meta-data value must equal the integer resource, compared by value rather than by
        // id.
        assertEquals(app.getResources().getInteger(R.integer.google_play_services_version),
                info.metaData.getInt("com.google.android.gms.version"));
    }
}
