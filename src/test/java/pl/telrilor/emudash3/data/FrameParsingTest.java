/*
 * Tests PacketReader on byte streams. Frames are built by hand and read on a thread of their own,
 * and the listener collects each packet or error for the test thread to check. ACTIVITY_RUNNING is
 * set around each read and cleared after it. The stopped flag the reader can leave behind is reset
 * after every test, since both flags are static.
 */
package pl.telrilor.emudash3.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.telrilor.emudash3.EMUDash3;
import pl.telrilor.emudash3.record.RecordFrame;

@RunWith(RobolectricTestRunner.class)
public class FrameParsingTest {
    /**
     * Synchronized because the listener fills these from the reader's thread while the test thread
     * reads them.
     */
    private final List<int[]> packets = Collections.synchronizedList(new ArrayList<int[]>());
    private final List<Exception> errors = Collections.synchronizedList(new ArrayList<Exception>());
    private final PacketReader.PacketListener listener = new PacketReader.PacketListener() {
        @Override
        public void onError(Exception exception) {
            errors.add(exception);
        }

        @Override
        public void onPacket(int channel, int value, RecordFrame frame) {
            packets.add(new int[] {channel, value});
        }
    };

    @After
    public void restart() {
        // A reader that fails leaves PacketReader stopped, as the missing-stream test checks, so
        // the flag is cleared for the next test.
        PacketReader.Companion.setStopped(false);
    }

    @Test
    public void readsEachFramesChannelAndSignedValue() throws Exception {
        // Values are signed 16-bit from the high and low bytes: 0x0BB8 is 3000, 0xFFEC is -20 and
        // 0x01F4 is 500.
        read(frame(1, 0x0B, 0xB8), frame(24, 0xFF, 0xEC), frame(5, 0x01, 0xF4));
        assertArrayEquals(new int[] {1, 3000}, packets.get(0));
        assertArrayEquals(new int[] {24, -20}, packets.get(1));
        assertArrayEquals(new int[] {5, 500}, packets.get(2));
    }

    @Test
    public void dropsAFrameWithAWrongChecksum() throws Exception {
        byte[] badChecksum = frame(5, 0x03, 0xE7);
        // Raising the last byte breaks the sum, so 999 (0x03E7) is never reported and the first
        // packet is the 500 that follows.
        badChecksum[4]++;
        read(badChecksum, frame(5, 0x01, 0xF4));
        assertArrayEquals(new int[] {5, 500}, packets.get(0));
    }

    @Test
    public void aStreamThatIsNotThereIsReportedAndStopsReading() {
        EMUDash3.C.setACTIVITY_RUNNING(true);
        // A null stream must give exactly one error and leave the stopped flag set.
        new PacketReader(null, listener).run();
        EMUDash3.C.setACTIVITY_RUNNING(false);
        assertEquals(1, errors.size());
        assertTrue(PacketReader.Companion.isStopped());
    }

    @Test
    public void aStreamThatFailsWhileReadIsReported() {
        EMUDash3.C.setACTIVITY_RUNNING(true);
        // The failure comes from available, and the test expects that exception's message to reach
        // onError as it is.
        new PacketReader(new InputStream() {
            @Override
            public int read() {
                return -1;
            }

            @Override
            public int available() throws IOException {
                throw new IOException("connection lost");
            }
        }, listener).run();
        EMUDash3.C.setACTIVITY_RUNNING(false);
        assertEquals("connection lost", errors.get(0).getMessage());
    }

    private static byte[] frame(int channel, int high, int low) {
        // The layout is channel, a fixed 0xA3, value high byte, value low byte, then the low byte
        // of the sum of those four. For channel 1 with 0x0B and 0xB8, that is 1+163+11+184 = 359,
        // stored as 103 (0x67).
        return new byte[] {(byte) channel, (byte) 0xA3, (byte) high, (byte) low, (byte) (channel + 0xA3 + high + low)};
    }

    /**
     * Streams the frames, then enough filler frames that the reader takes them in.
     */
    private void read(byte[]... frames) throws Exception {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        for (byte[] frame : frames) {
            stream.write(frame);
        }
        for (int i = 0; i < 8; i++) {
            // Filler frames on channel 99 are valid too and land in packets after the frames under
            // test, at places the tests never index.
            stream.write(frame(99, 0, 0));
        }
        EMUDash3.C.setACTIVITY_RUNNING(true);
        Thread reader = new Thread(new PacketReader(new ByteArrayInputStream(stream.toByteArray()), listener));
        reader.start();
        // Waits at most 100 × 10 ms = 1 s. Filler packets count toward the size, so when a frame
        // is dropped the loop still ends once they arrive.
        for (int i = 0; i < 100 && packets.size() < frames.length; i++) {
            Thread.sleep(10);
        }
        // Cleared only once the packets are in, and the thread is joined before any assertion
        // runs.
        EMUDash3.C.setACTIVITY_RUNNING(false);
        reader.join();
    }
}
