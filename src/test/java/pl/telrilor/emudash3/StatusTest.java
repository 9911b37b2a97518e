package pl.telrilor.emudash3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import pl.telrilor.emudash3.ecu.EcuStandIn;
import pl.telrilor.emudash3.settings.SettingsHelper;
import pl.telrilor.emudash3.start.Host;

public class StatusTest extends AppTest {
    /**
     * Labels of the status screen that assertFlags checks, in bit order as the tests use them.
     */
    private static final int[] FLAGS = {R.id.cltTxt, R.id.iatTxt, R.id.mapTxt, R.id.wboTxt, R.id.egt1Txt, R.id.egt2Txt,
            R.id.egtAlarmTxt, R.id.knockingTxt, R.id.ffSensorTxt, R.id.dbwTxt, R.id.fprTxt, R.id.diffctrlTxt};

    private File stream;

    @Test
    public void theCheckEngineChannelDrivesTheCarIconAndTheStatusScreen() throws Exception {
        start(0);
        assertEquals(R.drawable.ic_directions_car_white_36dp, carIcon());
        // 9 has bits 0 and 3 set, and the labels marked for it are cltTxt and wboTxt, entries 0
        // and 3 of FLAGS.
        send(9);
        assertEquals(R.drawable.ic_directions_car_red_500_36dp, carIcon());

        host.activity.findViewById(R.id.carStatusBtn).performClick();
        runUntil(MainActivityFragments.STATUS);
        nextReport();
        assertEquals("ERROR", text(R.id.headerStatusTxt).getText().toString());
        assertFlags(R.id.cltTxt, R.id.wboTxt);

        send(0);
        assertEquals("OK", text(R.id.headerStatusTxt).getText().toString());
        assertFlags();
    }

    @Test
    public void aBitBeyondTheLabelsIsAnErrorWithNoLabelMarked() throws Exception {
        // 4096 is bit 12, past the twelve labels of FLAGS (bits 0 to 11), so the header says ERROR
        // while every label stays gray.
        start(4096);
        host.activity.findViewById(R.id.carStatusBtn).performClick();
        runUntil(MainActivityFragments.STATUS);
        nextReport();
        assertEquals("ERROR", text(R.id.headerStatusTxt).getText().toString());
        assertFlags();
    }

    private void start(int checkEngine) throws Exception {
        stream = framesFile(frames(255, checkEngine, 1, 3000));
        ecu = EcuStandIn.pair("EMU Black", ECU_ADDRESS, stream);
        host = Host.launch();
        runUntil(MainActivityFragments.SELECT);
        chooseDevice(0);
        runUntil(MainActivityFragments.DISPLAY);
        // Lets 1500 ms run so the first frames are handled before the car icon is checked.
        host.run(1500);
    }

    private void send(int checkEngine) throws Exception {
        Files.write(stream.toPath(), frames(255, checkEngine, 1, 3000));
        // Frames sent before the change are still on their way.
        nextReport();
        // Only the second report is sure to carry the new value.
        nextReport();
    }

    /**
     * The app reports the check-engine value at most once a second of real time.
     */
    private void nextReport() throws InterruptedException {
        // A real sleep, because the report limit counts real time; host.run then lets the UI
        // handle what arrived.
        Thread.sleep(1100);
        host.run(500);
    }

    private int carIcon() {
        // The resource id that Robolectric's shadow records as the source of the button's
        // drawable.
        return shadowOf(((ImageView) host.activity.findViewById(R.id.carStatusBtn)).getDrawable()).getCreatedFromResId();
    }

    private TextView text(int id) {
        return host.activity.findViewById(id);
    }

    private void assertFlags(int... marked) {
        int gray = host.activity.getResources().getColor(R.color.gray_text, (Resources.Theme) null);
        for (int flag : FLAGS) {
            boolean isMarked = false;
            for (int id : marked) {
                isMarked |= id == flag;
            }
            // The label's resource name is the failure message. Marked labels must show the
            // warning colour and all others gray, so with no arguments every label must be gray.
            assertEquals(host.activity.getResources().getResourceEntryName(flag),
                    isMarked ? SettingsHelper.getEnableWarningColor() : gray, text(flag).getCurrentTextColor());
        }
    }
}
