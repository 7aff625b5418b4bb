package com.telrevan.transffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.telrevan.transffer.Activities.SetName;
import com.telrevan.transffer.Activities.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1 to 7 and 11, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {

    @Test
    public void splashCountsTo100ThenOpensSetNameAndCloses() throws Exception {
        SplashScreen splash = (SplashScreen) AppRun.launch();
        assertEquals(SetName.class.getName(), AppRun.nextStarted(splash).getComponent().getClassName());
        assertEquals(100, ((ProgressBar) splash.findViewById(R.id.progressBar)).getProgress());
        assertEquals("loading 100", ((TextView) splash.findViewById(R.id.loading)).getText().toString());
        assertTrue(splash.isFinishing());
    }
}
