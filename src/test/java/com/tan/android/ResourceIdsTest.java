package com.tan.android;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The code names some drawables by number (BaseActivity, SelectionActivity, OrderSummaryActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {

    @Test
    public void numericDrawableIdsKeepTheirResources() {
        Application app = RuntimeEnvironment.getApplication();
        // Ids are assigned at build time; this fails when a resource change moves these numbers
        // off the drawables the code names.
        assertEquals("solo_logo_full_no_padding", app.getResources().getResourceEntryName(2131231025));
        assertEquals("ic_img_camera", app.getResources().getResourceEntryName(2131230894));
    }
}
