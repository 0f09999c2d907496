/*
 * Checks that ResUtils, ScreenUtils and SharedPreferencesUtils read through the Application given
 * to AppUtils.init. Each result is compared with the same value read directly from that app's
 * resources or preferences file.
 */
package com.ralrilor.noxnotificationforu3d;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.res.Resources;

import com.ralrilor.noxnotificationforu3d.utils.ResUtils;
import com.ralrilor.noxnotificationforu3d.utils.ScreenUtils;
import com.ralrilor.noxnotificationforu3d.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourceLookupTest {

    @Test
    public void utilsReadThroughTheApplicationGivenToInit() throws Exception {
        // start resets static state and inits with this app, so the utils read its resources.
        Application app = TestGame.start();
        Resources resources = app.getResources();

        assertEquals(resources.getString(android.R.string.ok), ResUtils.getString(android.R.string.ok));
        assertEquals(resources.getString(android.R.string.ok), ResUtils.getHtml(android.R.string.ok).toString());
        assertArrayEquals(resources.getStringArray(android.R.array.emailAddressTypes), ResUtils.getStringArray(android.R.array.emailAddressTypes));
        assertEquals(app.getColor(android.R.color.holo_blue_dark), ResUtils.getColor(android.R.color.holo_blue_dark));
        // The float dimension is cast down to int before comparing, so any fraction is dropped.
        assertEquals((int) resources.getDimension(android.R.dimen.app_icon_size), ResUtils.getDimension(android.R.dimen.app_icon_size));
        assertNotNull(ResUtils.getDrawable(android.R.drawable.ic_dialog_info));

        assertEquals(resources.getDisplayMetrics().widthPixels, ScreenUtils.getScreenWidth());
        // dp2px scales by density: at density 2.0, 16 dp gives 32 px.
        assertEquals(16 * resources.getDisplayMetrics().density, ScreenUtils.dp2px(16), 0.001f);

        SharedPreferencesUtils.putNotifyTime(100, 8, 30);
        // Times are stored under the id followed by hour_suffix, in the file
        // notification_shared_preferences: id 100 gives the key 100hour_suffix.
        assertEquals(8, app.getSharedPreferences("notification_shared_preferences", 0).getInt("100hour_suffix", -1));
        SharedPreferencesUtils.clear();
        // After clear, both getters fall back to -1.
        assertEquals(-1, SharedPreferencesUtils.getNotifyHour(100));
        assertEquals(-1, SharedPreferencesUtils.getNotifyMinute(100));
    }
}
