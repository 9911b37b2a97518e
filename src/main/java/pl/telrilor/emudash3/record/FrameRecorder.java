package pl.telrilor.emudash3.record;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Queue;

import pl.telrilor.emudash3.EMUDash3;

/**
 * Writes frames taken from the shared queue to log files. This class only polls the queue and
 * never adds to it.
 */
public final class FrameRecorder implements Runnable {
    public static final Companion Companion = new Companion();
    private static boolean stopped;
    private Queue<RecordFrame> recordFrames;
    private Listener listener;
    private long startTime;
    private File logFile;
    private FileOutputStream outputFile;
    private int pendingRecords;

    public FrameRecorder(Queue<RecordFrame> recordFrames, Listener listener) {
        this.recordFrames = recordFrames;
        this.listener = listener;
    }

    public static final class Companion {
        public final void setStopped(boolean stopped) {
            FrameRecorder.stopped = stopped;
        }

        public final boolean isStopped() {
            return FrameRecorder.stopped;
        }

        private Companion() {
        }

    }

    /**
     * The loop goes on only while the recorder is not stopped and the app-wide ACTIVITY_RUNNING flag
     * is true. The single & evaluates both flags on every pass.
     */
    private final boolean isRecording() {
        return !Companion.isStopped() & EMUDash3.C.getACTIVITY_RUNNING();
    }

    // a new log file is started once the current one grows beyond 5 MiB
    private final boolean needNewFile() {
        return this.logFile == null | this.logFile.length() > 5242880L;
    }

    private final void pushRecordFrames() {
        try {
            // The loop runs indices 0..size-1, so all counted frames are written: with four
            // queued, pendingRecords is 3 and four are polled. A lone queued frame gives 0 and
            // waits for a later pass or closeFile. Frames added during the loop wait for the next
            // pass.
            this.pendingRecords = this.recordFrames.size() - 1;
            if (this.pendingRecords > 0) {
                int index = 0;
                for (int last = this.pendingRecords; index <= last; ++index) {
                    FileOutputStream stream = this.outputFile;
                    if (stream != null) {
                        stream.write(RecordFrameCodec.toBytes(this.recordFrames.poll()));
                    }
                }

                FileOutputStream stream = this.outputFile;
                if (stream != null) {
                    stream.flush();
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }

    }

    private final void sleep20millis() {
        SystemClock.sleep(20L);
    }

    private final void createNewFile() {
        try {
            // startTime must be set before createFileName, which formats it as yyyyMMdd_HHmmss
            // plus ".emualog". One second is the finest resolution of the name.
            this.startTime = System.currentTimeMillis();
            File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/EMUDash3");
            dir.mkdirs();
            this.logFile = new File(dir, this.createFileName());
            this.logFile.createNewFile();
            this.outputFile = new FileOutputStream(this.logFile);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @SuppressLint({"SimpleDateFormat"})
    private final String createFileName() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date(this.startTime)) + ".emualog";
    }

    @Override
    public void run() {
        try {
            this.createNewFile();

            // Each pass drains the queue, pauses 20 ms, and then rotates if the file passed the
            // size limit.
            while (this.isRecording()) {
                this.pushRecordFrames();
                this.sleep20millis();
                if (this.needNewFile()) {
                    this.closeFile(true);
                    this.createNewFile();
                }
            }
        } catch (Exception e) {
            // A file that can't be made, written or flushed (storage full or removed) ends the
            // recording as a stop does.
        }

        // Only this final close reports onFinished. Rotation closes with true and stays silent.
        try {
            this.closeFile(false);
        } catch (Exception e) {
            // The frames still queued could not be written either; the file is closed and the end
            // reported all the same.
        }
    }

    private final void closeFile(boolean stillContinues) {
        try {
            try {
                // Frames still queued go into the file being closed, so rotation and stop keep
                // everything queued at this point.
                if (this.recordFrames.size() > 0) {
                    int index = 0;
                    for (int last = this.recordFrames.size() - 1; index <= last; ++index) {
                        FileOutputStream stream = this.outputFile;
                        if (stream != null) {
                            stream.write(RecordFrameCodec.toBytes(this.recordFrames.poll()));
                        }
                    }
                }
            } finally {
                // Also after a failed write, so the stream is closed and the end reported.
                FileOutputStream stream = this.outputFile;
                if (stream != null) {
                    stream.close();
                }

                if (!stillContinues) {
                    Listener current = this.listener;
                    if (current != null) {
                        current.onFinished();
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }

    }

    // rethrows checked I/O exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns normally. Callers write "throw rethrow(...)" so the compiler sees that the
        // branch ends.
        throw (T) thrown;
    }

    public interface Listener {
        void onFinished();
    }
}
