/*
 * Tests how SensorDataKt.addReading fills a channel's SymbolDto from EcuChannels: the raw value,
 * the scaled number and its text, and the bounded history.
 */
package pl.telrilor.emudash3.data;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    @Test
    public void aReadingIsScaledByTheDividerAndShownInTheSymbolsFormat() {
        SymbolDto batt = EcuChannels.Companion.channelForId(5);
        SensorDataKt.addReading(batt, 500);
        assertEquals(500f, batt.getValue(), 0f);
        // The raw 500 is kept as the value while the scaled number is 13.51, shown to one decimal
        // as 13.5; channel 24 shows -20 with no decimals.
        assertEquals(13.51f, batt.getCustomNumberValue(), 0.01f);
        assertEquals("13.5", batt.getCustomTextValue());

        SymbolDto clt = EcuChannels.Companion.channelForId(24);
        SensorDataKt.addReading(clt, -20);
        assertEquals("-20", clt.getCustomTextValue());
    }

    @Test
    public void aDecimalCommaIsShownAsAPoint() {
        Locale locale = Locale.getDefault();
        // Germany's locale writes decimals with a comma, so this proves the text keeps a point
        // whatever the default; the reading 31 shows as 15.5.
        Locale.setDefault(Locale.GERMANY);
        try {
            SymbolDto ignitionAngle = EcuChannels.Companion.channelForId(6);
            SensorDataKt.addReading(ignitionAngle, 31);
            assertEquals("15.5", ignitionAngle.getCustomTextValue());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void theHistoryKeepsTheLast600Readings() {
        SymbolDto rpm = EcuChannels.Companion.channelForId(1);
        for (int i = 0; i <= 700; i++) {
            SensorDataKt.addReading(rpm, i);
        }
        // 0 to 700 is 701 readings; the oldest 101 (0 to 100) are dropped, leaving 101 first and
        // 700 at index 599.
        assertEquals(600, rpm.getCustomValuesHistory().size());
        assertEquals(101f, rpm.getCustomValuesHistory().get(0), 0f);
        assertEquals(700f, rpm.getCustomValuesHistory().get(599), 0f);
    }
}
