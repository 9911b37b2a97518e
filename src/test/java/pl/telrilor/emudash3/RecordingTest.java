package pl.telrilor.emudash3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

import pl.telrilor.emudash3.main.MainActivity;

public class RecordingTest extends AppTest {
    private static final byte[] STREAMED = frames(1, 3000, 5, 500, 24, -20);

    @Test
    public void theRecordButtonWritesTheStreamedFramesToANewFile() throws Exception {
        launchToDashboard(STREAMED);
        ImageView record = host.activity.findViewById(R.id.recordBtn);
        host.run(2000);
        record.performClick();
        host.run(100);
        assertEquals(R.drawable.ic_sd_card_white_record_36dp, shadowOf(record.getDrawable()).getCreatedFromResId());
        // The button is disabled for a while after recording starts, then enabled again so
        // recording can be stopped.
        assertFalse(record.isEnabled());
        host.run(2000);
        assertTrue(record.isEnabled());
        Thread.sleep(500);
        host.run(500);
        record.performClick();
        Thread.sleep(200);
        host.run(100);
        assertFalse(MainActivity.state.isRecording());
        assertEquals(R.drawable.ic_sd_card_white_36dp, shadowOf(record.getDrawable()).getCreatedFromResId());

        File[] logs = new File(Environment.getExternalStorageDirectory(), "EMUDash3").listFiles();
        assertEquals(1, logs.length);
        assertTrue(logs[0].getName().matches("\\d{8}_\\d{6}\\.emualog"));
        byte[] recorded = Files.readAllBytes(logs[0].toPath());
        // The file must hold at least one full pass of the three frames, in whole five-byte
        // frames.
        assertTrue(recorded.length >= STREAMED.length);
        assertEquals(0, recorded.length % 5);
        // Whole frames in the order they arrived, the stand-in sending its frames over and over.
        int start = 0;
        // Finds which streamed frame the recording began with, because recording can start
        // mid-cycle; for example, start is 5 if it began with the channel 5 frame.
        while (!Arrays.equals(Arrays.copyOfRange(recorded, 0, 5), Arrays.copyOfRange(STREAMED, start, start + 5))) {
            start += 5;
        }
        for (int i = 0; i < recorded.length; i++) {
            // From there every byte must follow the stream cyclically, so no frame is dropped,
            // split or reordered.
            assertEquals(STREAMED[(start + i) % STREAMED.length], recorded[i]);
        }
    }

    @Test
    public void leavingTheAppStopsTheRecording() throws Exception {
        launchToDashboard(STREAMED);
        host.activity.findViewById(R.id.recordBtn).performClick();
        Thread.sleep(300);
        // Pausing alone, without stop or destroy, is enough to end the recording.
        host.controller.pause();
        Thread.sleep(300);
        assertFalse(MainActivity.state.isRecording());
    }
}
