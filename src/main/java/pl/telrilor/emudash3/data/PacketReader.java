/*
 * Polls a byte stream about every 20 ms, queues what it reads and scans the queue for checksummed
 * five-byte frames. run calls readAvailable in a loop, and readAvailable moves each dequeued byte
 * through a state machine kept in frameIndex. A finished frame goes to verifyChecksum, then to
 * decodeFrame, which passes the channel, the signed value and a RecordFrame to the PacketListener.
 * The loop ends when the static stopped flag is set or the activity stops running.
 */
package pl.telrilor.emudash3.data;

import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

import kotlin.jvm.internal.Intrinsics;

import pl.telrilor.emudash3.EMUDash3;
import pl.telrilor.emudash3.record.RecordFrame;

public final class PacketReader implements Runnable {

    public static final Companion Companion = new Companion();

    /**
     * Static, so one setStopped call halts every reader; readAvailable also sets it when there is
     * no stream.
     */
    private static boolean stopped;

    private byte[] readBuffer;

    private ArrayDeque<Byte> deque;

    // Frame layout: channel, 0xA3 marker, value high byte, value low byte, checksum
    private byte[] frame;

    private int availableBytes;

    private byte currentByte;

    /**
     * Position 0 to 4 in the frame being built; it persists across polls, so a frame split between
     * two reads is finished on the next one.
     */
    private int frameIndex;

    private int channel;

    private int highByte;

    private int lowByte;

    private int value;

    private int checksum;

    private final int minDequeSize;

    private final InputStream inputStream;

    private final PacketListener readListener;

    public static final class Companion {
        private Companion() {
        }

        public final void setStopped(boolean stopped) {
            PacketReader.stopped = stopped;
        }

        public final boolean isStopped() {
            return PacketReader.stopped;
        }
    }

    public interface PacketListener {
        void onError(Exception exception);

        void onPacket(int channelId, int value, RecordFrame recordFrame);
    }

    public PacketReader(InputStream inputStream, PacketListener packetListener) {
        Intrinsics.checkParameterIsNotNull(packetListener, "readListener");
        this.inputStream = inputStream;
        this.readListener = packetListener;
        this.readBuffer = new byte[30];
        this.deque = new ArrayDeque<>();
        this.frame = new byte[5];
        this.minDequeSize = this.frame.length + 1;
    }

    private final int toUnsignedInt(byte b) {
        return b & 0xff;
    }

    private final void readAvailable() throws IOException {
        int index = 0;
        if (this.inputStream == null) {
            Companion.setStopped(true);
            this.readListener.onError(new Exception("Stream not available"));
            return;
        }
        // Nothing is read until more than 30 bytes, the buffer length, are waiting; smaller
        // amounts stay in the stream for a later poll.
        this.availableBytes = this.inputStream.available();
        if (this.availableBytes > this.readBuffer.length) {
            // A read may return fewer bytes than the buffer holds; only those are queued.
            int count = this.inputStream.read(this.readBuffer);
            for (int i = 0; i < count; i++) {
                this.deque.add(this.readBuffer[i]);
            }
            // The loop covers index 0 to size inclusive, removing all but five queued bytes,
            // minDequeSize minus one: with 31 queued it handles 26 and keeps 5. With fewer than
            // six queued, size is negative and nothing is removed.
            int size = this.deque.size() - this.minDequeSize;
            if (index <= size) {
                while (true) {
                    this.currentByte = this.deque.removeFirst();
                    int state = this.frameIndex;
                    if (state == 0) {
                        this.frame[this.frameIndex] = this.currentByte;
                        this.frameIndex = 1;
                    } else if (state == 1) {
                        byte received = this.currentByte;
                        // -93 is 0xA3 as a signed byte; on a mismatch that byte is dropped and the
                        // next one is read as a channel.
                        if (received == -93) {
                            this.frame[this.frameIndex] = received;
                            this.frameIndex = 2;
                        } else {
                            this.frameIndex = 0;
                        }
                    } else if (state == 2) {
                        this.frame[this.frameIndex] = this.currentByte;
                        this.frameIndex = 3;
                    } else if (state == 3) {
                        this.frame[this.frameIndex] = this.currentByte;
                        this.frameIndex = 4;
                    } else if (state == 4) {
                        this.frame[this.frameIndex] = this.currentByte;
                        this.frameIndex = 0;
                        // frameIndex is already back at 0, so whether or not the checksum matches,
                        // the next byte starts a new frame.
                        verifyChecksum();
                    }
                    if (index == size) {
                        break;
                    }
                    index++;
                }
            }
        }
    }

    // The last byte must equal the low byte of the sum of the first four
    private final void verifyChecksum() {
        // Adding signed bytes and masking with 255 keeps the same low byte as an unsigned sum: 1 +
        // (-93) + 0 + 16 = -76, masked to 180, which matches a checksum byte of 0xB4.
        this.checksum = 0;
        this.checksum += this.frame[0];
        this.checksum += this.frame[1];
        this.checksum += this.frame[2];
        this.checksum += this.frame[3];
        this.checksum &= 255;
        if (((byte) this.checksum) == this.frame[4]) {
            decodeFrame();
        }
    }

    private final void decodeFrame() {
        this.channel = toUnsignedInt(this.frame[0]);
        this.highByte = toUnsignedInt(this.frame[2]) << 8;
        this.lowByte = toUnsignedInt(this.frame[3]);
        this.value = this.highByte | this.lowByte;
        // Value is a signed 16-bit number
        if ((this.value & 32768) != 0) {
            // For example, a high byte of 0xFF and a low byte of 0x38 give 65336; bit 15 is set,
            // so the value becomes -200.
            this.value -= 65536;
        }
        // The RecordFrame carries the raw five bytes, checksum included; the listener is called on
        // the thread executing run.
        this.readListener.onPacket(this.channel, this.value, new RecordFrame(this.frame[0], this.frame[1], this.frame[2], this.frame[3], this.frame[4]));
    }

    public void run() {
        try {
            while (true) {
                // Loops only while not stopped and the activity runs; an exception ends the thread.
                if (!(!Companion.isStopped() & EMUDash3.C.getACTIVITY_RUNNING())) {
                    return;
                }
                readAvailable();
                SystemClock.sleep(20);
            }
        } catch (Exception exception) {
            // A stream failing while read (the link lost) is reported; one closed after a stop
            // is not.
            if (!Companion.isStopped()) {
                this.readListener.onError(exception);
            }
        }
    }
}
