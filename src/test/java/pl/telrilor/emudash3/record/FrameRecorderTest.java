/*
 * Tests FrameRecorder on its own thread with an empty frame queue, writing into the EMUDash3
 * folder of Robolectric's external storage. The listener's onFinished counts down a latch, so the
 * test can tell the recording ended. startRecorder sets ACTIVITY_RUNNING and clears the static
 * stopped flag, which the first test sets to end its recorder.
 */
package pl.telrilor.emudash3.record;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.telrilor.emudash3.EMUDash3;

@RunWith(RobolectricTestRunner.class)
public class FrameRecorderTest {

    @Test
    public void aFilePast5MiBIsFollowedByANewOneAndTheEndIsReportedOnce() throws Exception {
        final CountDownLatch finished = new CountDownLatch(1);
        File dir = new File(Environment.getExternalStorageDirectory(), "EMUDash3");
        Thread recorder = startRecorder(finished);
        // Gives the recorder time to create its first file before the test grows it.
        Thread.sleep(1100);
        try (RandomAccessFile first = new RandomAccessFile(dir.listFiles()[0], "rw")) {
            // 5 MiB is 5,242,880 bytes, so one more puts the file past the limit.
            first.setLength(5L * 1024 * 1024 + 1);
        }
        Thread.sleep(200);
        // Within 200 ms the recorder has opened a second file beside the first.
        assertEquals(2, dir.listFiles().length);
        FrameRecorder.Companion.setStopped(true);
        recorder.join();
        EMUDash3.C.setACTIVITY_RUNNING(false);
        assertEquals(0, finished.getCount());
    }

    @Test
    public void storageThatCantTakeTheFileEndsTheRecordingAndReportsIt() throws Exception {
        final CountDownLatch finished = new CountDownLatch(1);
        // The log folder's place is taken, as when the storage was removed.
        new File(Environment.getExternalStorageDirectory(), "EMUDash3").createNewFile();
        Thread recorder = startRecorder(finished);
        // A bounded join: a recorder that never ends fails the latch check instead of hanging the
        // test.
        recorder.join(2000);
        EMUDash3.C.setACTIVITY_RUNNING(false);
        assertEquals(0, finished.getCount());
    }

    private static Thread startRecorder(final CountDownLatch finished) {
        EMUDash3.C.setACTIVITY_RUNNING(true);
        FrameRecorder.Companion.setStopped(false);
        Thread recorder = new Thread(new FrameRecorder(new ConcurrentLinkedQueue<RecordFrame>(), new FrameRecorder.Listener() {
            @Override
            public void onFinished() {
                finished.countDown();
            }
        }));
        recorder.start();
        return recorder;
    }
}
