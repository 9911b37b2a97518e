/*
 * Defines a fixed catalogue of 36 SymbolDto channel constants and maps numeric ids to them. The
 * static initializer builds every constant once when the class loads. It then gathers them into
 * the channels set by calling through the Companion lookup, so Companion and every constant must
 * be assigned before that set is built. ChannelLookup exposes each constant through a public
 * static accessor that takes the lookup instance and forwards to a private getter, which reads the
 * outer static field. channelForId turns an id, possibly null, into one of these shared constants,
 * or into a freshly built placeholder when no constant matches.
 */
package pl.telrilor.emudash3.data;

import java.util.Set;

import kotlin.collections.SetsKt;
import pl.telrilor.emudash3.base.BaseModel;

/**
 * Holds only static state. All channels live in class-level fields, so every caller shares the
 * same SymbolDto objects, which are first built when the class is initialized.
 */
public final class EcuChannels extends BaseModel {
    /**
     * This is the only ChannelLookup instance. The constructor is private, so only EcuChannels
     * can make one.
     */
    public static final ChannelLookup Companion;
    /**
     * Each of the 36 channel fields is a blank final assigned exactly once in the static block.
     * The declaration order here differs from the assignment order. That is harmless, because
     * nothing reads these fields until the channels set is built at the end of that block.
     */
    private static final SymbolDto fuelPressure;
    private static final SymbolDto clt;
    private static final SymbolDto flexFuelEthanolContent;
    private static final SymbolDto ffTemp;
    private static final SymbolDto checkEngine;
    private static final SymbolDto fuelPressureDelta;
    private static final SymbolDto fuelLevel;
    private static final SymbolDto lambdaTarget;
    private static final SymbolDto secondaryPulseWidth;
    private static final SymbolDto tablesSet;
    private static final SymbolDto rpm;
    private static final SymbolDto map;
    private static final SymbolDto tps;
    private static final SymbolDto iat;
    private static final SymbolDto batt;
    private static final SymbolDto ignitionAngle;
    private static final SymbolDto egt1;
    private static final SymbolDto egt2;
    private static final SymbolDto dwellTime;
    private static final SymbolDto pulseWidth;
    private static final SymbolDto wboLambda;
    private static final SymbolDto wboAfr;
    private static final SymbolDto knockLevel;
    private static final SymbolDto vssSpeed;
    private static final SymbolDto gear;
    private static final SymbolDto baro;
    private static final SymbolDto analogIn1;
    private static final SymbolDto analogIn2;
    private static final SymbolDto analogIn3;
    private static final SymbolDto analogIn4;
    private static final SymbolDto analogIn5;
    private static final SymbolDto analogIn6;
    private static final SymbolDto injectorDutyCycle;
    private static final SymbolDto emuTemp;
    private static final SymbolDto oilPressure;
    private static final SymbolDto oilTemperature;
    /**
     * The field is not final, but it is assigned only once, in the static block.
     */
    private static Set<SymbolDto> channels;
    /**
     * Starts at 0xff, which is 255. That equals the fourteenth constructor argument of checkEngine
     * and the literal that channelForId tests for that channel. channelForId never reads this
     * field, so these three values have to be kept equal by hand.
     */
    private static int checkEngineChannelId = 0xff;

    static {
        // Must run first. The channels set below calls ChannelLookup's static accessors with
        // Companion, and each accessor invokes an instance method on it, so a null Companion would
        // throw NullPointerException during class initialization.
        Companion = new ChannelLookup();
        // In every constant, the fourteenth constructor argument is the id that channelForId maps
        // to that constant. Here it is 1, matching the id == 1 branch. Keep the two in step when
        // adding or renumbering a channel.
        rpm = new SymbolDto("RPM", "word", "value", 1.0F, "RPM", "Basic", "1", 0.0F, 9000.0F, 1000.0F, 1000.0F, "1",
                1.0F, 1, "", 0.0F, 0, 1.0F, 0.0F, false, 0.0F, 0.0F, 0.0F, "%.0f", null, null, null, 125566976, null);
        map = new SymbolDto("MAP", "word", "value", 1.0F, "kPa", "Basic,Pressure", "1", 0.0F, 400.0F, 50.0F, 1.0F,
                "1", 2.0F, 2, "", 0.0F, 0, 1.0F, 0.0F, false, 0.0F, 0.0F, 0.0F, "%.0f", null, null, null, 125566976,
                null);
        tps = new SymbolDto("TPS", "ubyte", "value", 1.0F, "%", "Basic", "1", 0.0F, 100.0F, 10.0F, 1.0F, "1", 3.0F, 3,
                "", 0.0F, 0, 1.0F, 0.0F, false, 0.0F, 0.0F, 0.0F, "%.0f", null, null, null, 125566976, null);
        iat = new SymbolDto("IAT", "sbyte", "value", 1.0F, "C", "Basic,Temperature", "1", -40.0F, 120.0F, 20.0F, 1.0F,
                "1", 4.0F, 4, "", 0.0F, 0, 1.0F, 0.0F, false, 0.0F, 0.0F, 0.0F, "%.0f", null, null, null, 125566976,
                null);
        batt = new SymbolDto("Batt", "word", "value", 37.0F, "V", "Basic", "1", 8.0F, 20.0F, 2.0F, 1.0F, "4", 10.0F, 5,
                "Battery voltage", 0.0F, 1, 1.0F, 0.0F, false, 0.0F, 0.0F, 0.0F, "%.1f", null, null, null, 125566976,
                null);
        ignitionAngle = new SymbolDto("IgnAngle", "sbyte", "value", 2.0F, "deg", "Ignition", "1", -20.0F, 60.0F, 20.0F,
                1.0F, "1", 1.0F, 6, "Ignition Angle", 0.0F, 1, 1.0F, 0.0F, false, 0.0F, 0.0F, 0.0F, "%.1f", null, null,
                null, 125566976, null);
        // Ids 8 and 9 here skip 7, which pulseWidth below takes. Ids follow neither declaration
        // order nor assignment order, so each new id must be checked against all 36 existing ones.
        egt1 = new SymbolDto("Egt1", "word", "value", 1.0F, "C", "EGT", "1", 0.0F, 1100.0F, 100.0F, 100.0F, "2", 11.0F,
                8, "EGT #1", 0.0F, 0, 1.0F, 0.0F, false, 0.0F, 0.0F, 0.0F, "%.0f", null, null, null, 125566976, null);
        egt2 = new SymbolDto("Egt2", "word", "value", 1.0F, "C", "EGT", "1", 0.0F, 1100.0F, 100.0F, 100.0F, "2", 12.0F,
                9, "EGT #2", 0.0F, 0, 1.0F, 0.0F, false, 0.0F, 0.0F, 0.0F, "%.0f", null, null, null, 125566976, null);
        dwellTime = new SymbolDto("dwellTime", "ubyte", "value", 20.0F, "ms", "Ignition", "1", 0.0F, 10.0F, 2.0F, 1.0F,
                "3", 6.0F, 11, "Dwell Time", 0.0F, 1, 1.0F, 0.0F, false, 0.0F, 0.0F, 0.0F, "%.1f", null, null, null,
                125566976, null);
        pulseWidth = new SymbolDto("pulseWidth", "word", "value", 62.0F, "ms", "Fueling", "1", 0.0F, 25.0F, 5.0F, 1.0F,
                "2", 2.0F, 7, "Injectors PW", 0.0F, 1, 1.0F, 0.0F, false, 0.0F, 0.0F, 0.0F, "%.1f", null, null, null,
                125566976, null);
        // wboLambda takes id 27 although it sits between pulseWidth's 7 and wboAfr's 12. Ids 1 to
        // 35 are all used exactly once, and 255 belongs to checkEngine.
        wboLambda = new SymbolDto("wboLambda", "ubyte", "value", 128.0F, "\u03bb", "WBO", "1", 0.5F, 1.3F, 0.121F,
                1.0F, "2", 0.0F, 27, "Lambda", 0.0F, 3, 1.0F, 0.0F, false, 0.0F, 0.0F, 0.0F, "%.3f", null, null, null,
                125566976, null);
        wboAfr = new SymbolDto("wboAFR", "ubyte", "value", 10.0F, "AFR", "WBO", "1", 10.0F, 20.0F, 2.0F, 1.0F, "2",
                0.0F, 12, "AFR", 0.0F, 1, 1.0F, 0.0F, false, 0.0F, 0.0F, 0.0F, "%.1f", null, null, null, 125566976,
                null);
        knockLevel = new SymbolDto("knockLevel", "ubyte", "value", 51.0F, "V", "Knock Sensing", "1", 0.0F, 5.0F, 1.0F,
                1.0F, "1", 0.0F, 10, "Knock Level", 0.0F, 1, 1.0F, 0.0F, false, 0.0F, 0.0F, 0.0F, "%.1f", null, null,
                null, 125566976, null);
        vssSpeed = new SymbolDto("vssSpeed", "word", "value", 4.0F, "km/h", "Vss and gears", "1", 0.0F, 500.0F, 60.0F,
                1.0F, "1", 1.0F, 28, "Vehicle Speed", 0.0F, 0, 1.0F, 0.0F, false, 0.0F, 0.0F, 0.0F, "%.0f", null, null,
                null, 125566976, null);
        gear = new SymbolDto("gear", "sbyte", "value", 1.0F, "", "Vss and gears", "1", 0.0F, 6.0F, 1.0F, 1.0F, "2",
                4.0F, 13, "Gear", 0.0F, 0, 1.0F, 0.0F, false, 0.0F, 0.0F, 0.0F, "%.0f", null, null, null, 125566976,
                null);
        baro = new SymbolDto("Baro", "ubyte", "value", 1.0F, "kPa", "Basic,Pressure", "1", 50.0F, 120.0F, 10.0F, 1.0F,
                "1", 2.0F, 14, "BARO", 0.0F, 0, 1.0F, 0.0F, false, 0.0F, 0.0F, 0.0F, "%.0f", null, null, null,
                125566976, null);
        analogIn1 = new SymbolDto("analogIn1", "ubyte", "value", 51.0F, "V", "Analog inputs", "1", 0.0F, 5.0F, 1.0F,
                1.0F, "1", 1.0F, 15, "Analog #1", 0.0F, 1, 1.0F, 0.0F, false, 0.0F, 0.0F, 0.0F, "%.1f", null, null,
                null, 125566976, null);
        analogIn2 = new SymbolDto("analogIn2", "ubyte", "value", 51.0F, "V", "Analog inputs", "1", 0.0F, 5.0F, 1.0F,
                1.0F, "1", 2.0F, 16, "Analog #2", 0.0F, 1, 1.0F, 0.0F, false, 0.0F, 0.0F, 0.0F, "%.1f", null, null,
                null, 125566976, null);
        analogIn3 = new SymbolDto("analogIn3", "ubyte", "value", 51.0F, "V", "Analog inputs", "1", 0.0F, 5.0F, 1.0F,
                1.0F, "1", 3.0F, 17, "Analog #3", 0.0F, 1, 1.0F, 0.0F, false, 0.0F, 0.0F, 0.0F, "%.1f", null, null,
                null, 125566976, null);
        analogIn4 = new SymbolDto("analogIn4", "ubyte", "value", 51.0F, "V", "Analog inputs", "1", 0.0F, 5.0F, 1.0F,
                1.0F, "1", 4.0F, 18, "Analog #4", 0.0F, 1, 1.0F, 0.0F, false, 0.0F, 0.0F, 0.0F, "%.1f", null, null,
                null, 125566976, null);
        // analogIn5 and analogIn6 jump to ids 34 and 35, while analogIn1 to analogIn4 use 15 to
        // 18, so the analog inputs do not form one contiguous id range.
        analogIn5 = new SymbolDto("analogIn5", "ubyte", "value", 51.0F, "V", "Analog inputs", "1", 0.0F, 5.0F, 1.0F,
                1.0F, "1", 5.0F, 34, "Analog #5", 0.0F, 1, 1.0F, 0.0F, false, 0.0F, 0.0F, 0.0F, "%.1f", null, null,
                null, 125566976, null);
        analogIn6 = new SymbolDto("analogIn6", "ubyte", "value", 51.0F, "V", "Analog inputs", "1", 0.0F, 5.0F, 1.0F,
                1.0F, "1", 6.0F, 35, "Analog #6", 0.0F, 1, 1.0F, 0.0F, false, 0.0F, 0.0F, 0.0F, "%.1f", null, null,
                null, 125566976, null);
        // The first argument, "injDC", is not the field name. Field, accessor and this string are
        // tied to one another only through channelForId's id 19 branch and the private getter.
        injectorDutyCycle = new SymbolDto("injDC", "ubyte", "value", 2.0F, "%", "Fueling", "1", 0.0F, 100.0F, 20.0F,
                1.0F, "2", 3.0F, 19, "Injectors DC", 0.0F, 1, 1.0F, 0.0F, false, 0.0F, 0.0F, 0.0F, "%.1f", null, null,
                null, 125566976, null);
        emuTemp = new SymbolDto("emuTemp", "sbyte", "value", 1.0F, "C", "Other,Temperature", "0", -40.0F, 120.0F,
                1.0F, 1.0F, "1", 1.0F, 20, "ECU Temperature", 0.0F, 0, 1.0F, 0.0F, false, 0.0F, 0.0F, 0.0F, "%.0f",
                null, null, null, 125566976, null);
        oilPressure = new SymbolDto("oilPressure", "ubyte", "value", 16.0F, "Bar", "Pressure", "1", 0.0F, 12.0F, 2.0F,
                1.0F, "2", 15.0F, 21, "Oil pressure", 0.0F, 1, 1.0F, 0.0F, false, 0.0F, 0.0F, 0.0F, "%.1f", null, null,
                null, 125566976, null);
        oilTemperature = new SymbolDto("oilTemperature", "ubyte", "value", 1.0F, "C", "Temperature", "1", 0.0F,
                160.0F, 20.0F, 1.0F, "2", 1.0F, 22, "Oil temperature", 0.0F, 0, 1.0F, 0.0F, false, 0.0F, 0.0F, 0.0F,
                "%.0f", null, null, null, 125566976, null);
        fuelPressure = new SymbolDto("fuelPressure", "ubyte", "value", 16.0F, "Bar", "Pressure, Fueling", "1", 0.0F,
                16.0F, 1.0F, 1.0F, "2", 17.0F, 23, "Fuel pressure", 0.0F, 1, 1.0F, 0.0F, false, 0.0F, 0.0F, 0.0F,
                "%.1f", null, null, null, 125566976, null);
        // CLT is assigned near the end of the block but takes id 24, between fuelPressure's 23 and
        // flexFuelEthanolContent's 25. Its second argument, "sword", appears on no other constant.
        clt = new SymbolDto("CLT", "sword", "value", 1.0F, "C", "Basic,Temperature", "1", -40.0F, 220.0F, 40.0F, 1.0F,
                "1", 5.0F, 24, "", 0.0F, 0, 1.0F, 0.0F, false, 0.0F, 0.0F, 0.0F, "%.0f", null, null, null, 125566976,
                null);
        flexFuelEthanolContent = new SymbolDto("flexFuelEthanolContent", "ubyte", "value", 2.0F, "%", "Flex Fuel", "1",
                0.0F, 100.0F, 20.0F, 1.0F, "2", 2.0F, 25, "FF Ethanol content", 0.0F, 1, 1.0F, 0.0F, false, 0.0F, 0.0F,
                0.0F, "%.1f", null, null, null, 125566976, null);
        // ffTemp takes id 26, so ids 20 through 26 run in assignment order from emuTemp to here.
        ffTemp = new SymbolDto("ffTemp", "sbyte", "value", 1.0F, "C", "Flex Fuel, Temperature", "0", -30.0F, 120.0F,
                1.0F, 1.0F, "3", 100.0F, 26, "Fuel Temperature", 0.0F, 0, 1.0F, 0.0F, false, 0.0F, 0.0F, 0.0F, "%.0f",
                null, null, null, 125566976, null);
        // The only constant whose third argument is not "value" and whose id lies outside 1 to 35.
        // checkEngineChannelId's default and channelForId's 255 branch both refer to this id.
        checkEngine = new SymbolDto("cel", "word", "paramList:checkEngine", 1.0F, "", "Other", "0", 0.0F, 128.0F, 1.0F,
                1.0F, "5", 0.0F, 255, "Check engine code", 0.0F, 0, 0.0F, 0.0F, false, 0.0F, 0.0F, 0.0F, "%.0f", null,
                null, null, 125566976, null);
        // Takes id 29, which continues after ffTemp's 26 and skips 27 and 28, already held by
        // wboLambda and vssSpeed.
        fuelPressureDelta = new SymbolDto("deltaFPR", "word", "value", 1.0F, "kPa", "Fueling", "1", 100.0F, 500.0F,
                50.0F, 50.0F, "3", 50.0F, 29, "Fuel pressure delta", 0.0F, 0, 1.0F, 0.0F, false, 0.0F, 0.0F, 0.0F,
                "%.0f", null, null, null, 125566976, null);
        fuelLevel = new SymbolDto("fuelLevel", "ubyte", "value", 1.0F, "%", "Basic, Other", "1", 0.0F, 100.0F, 20.0F,
                1.0F, "2", 17.0F, 30, "Fuel level", 0.0F, 0, 1.0F, 0.0F, false, 0.0F, 0.0F, 0.0F, "%.0f", null, null,
                null, 125566976, null);
        lambdaTarget = new SymbolDto("lambdaTarget", "ubyte", "value", 100.0F, "\u03bb", "Fueling", "1", 0.7F, 1.3F,
                0.1F, 1.0F, "4", 8.0F, 32, "Lambda target", 0.0F, 3, 1.0F, 0.0F, false, 0.0F, 0.0F, 0.0F, "%.3f", null,
                null, null, 125566976, null);
        // The first argument is "scondarypulseWidth", exactly as written. Anything that matches
        // channels by that string has to use the same spelling, not the field name.
        secondaryPulseWidth = new SymbolDto("scondarypulseWidth", "word", "value", 62.0F, "ms", "Fueling", "1", 0.0F,
                25.0F, 5.0F, 1.0F, "1", 91.0F, 33, "Secondary inj. PW", 0.0F, 1, 1.0F, 0.0F, false, 0.0F, 0.0F, 0.0F,
                "%.1f", null, null, null, 125566976, null);
        // The only constant whose second argument carries a suffix, "ubyte:2". It takes id 31,
        // which channelForId tests after 32 and 33.
        tablesSet = new SymbolDto("tablesSet", "ubyte:2", "value", 1.0F, "", "Basic", "0", 0.0F, 1.0F, 1.0F, 1.0F, "4",
                25.0F, 31, "Tables set", 0.0F, 0, 1.0F, 0.0F, false, 0.0F, 0.0F, 0.0F, "%.0f", null, null, null,
                125566976, null);
        // Built last because it reads every constant through Companion. If it were placed earlier,
        // the private getters would return fields not yet assigned, and the set would hold nulls.
        // Kotlin's setOf keeps the listed order when iterating, and the array lists all 36
        // constants from rpm to tablesSet.
        channels = SetsKt.setOf(new SymbolDto[]{
                ChannelLookup.rpm(Companion),
                ChannelLookup.map(Companion),
                ChannelLookup.tps(Companion),
                ChannelLookup.iat(Companion),
                ChannelLookup.batt(Companion),
                ChannelLookup.ignitionAngle(Companion),
                ChannelLookup.egt1(Companion),
                ChannelLookup.egt2(Companion),
                ChannelLookup.dwellTime(Companion),
                ChannelLookup.pulseWidth(Companion),
                ChannelLookup.wboLambda(Companion),
                ChannelLookup.wboAfr(Companion),
                ChannelLookup.knockLevel(Companion),
                ChannelLookup.vssSpeed(Companion),
                ChannelLookup.gear(Companion),
                ChannelLookup.baro(Companion),
                ChannelLookup.analogIn1(Companion),
                ChannelLookup.analogIn2(Companion),
                ChannelLookup.analogIn3(Companion),
                ChannelLookup.analogIn4(Companion),
                ChannelLookup.analogIn5(Companion),
                ChannelLookup.analogIn6(Companion),
                ChannelLookup.injectorDutyCycle(Companion),
                ChannelLookup.emuTemp(Companion),
                ChannelLookup.oilPressure(Companion),
                ChannelLookup.oilTemperature(Companion),
                ChannelLookup.fuelPressure(Companion),
                ChannelLookup.clt(Companion),
                ChannelLookup.flexFuelEthanolContent(Companion),
                ChannelLookup.ffTemp(Companion),
                ChannelLookup.checkEngine(Companion),
                ChannelLookup.fuelPressureDelta(Companion),
                ChannelLookup.fuelLevel(Companion),
                ChannelLookup.lambdaTarget(Companion),
                ChannelLookup.secondaryPulseWidth(Companion),
                ChannelLookup.tablesSet(Companion)
        });
    }

    /**
     * Stateless: it holds no fields, and every getter reads the static fields of EcuChannels. The
     * single Companion instance serves only as the receiver that the static accessors forward to.
     */
    public static final class ChannelLookup {
        private ChannelLookup() {
        }

        /**
         * Each public static accessor from here to oilPressure follows one pattern: it calls the
         * matching private getter on obj. Passing null therefore throws NullPointerException, even
         * though the result does not depend on which instance is used.
         */
        public static final SymbolDto oilTemperature(ChannelLookup obj) { return obj.oilTemperature(); }

        public static final SymbolDto fuelPressure(ChannelLookup obj) { return obj.fuelPressure(); }

        public static final SymbolDto clt(ChannelLookup obj) { return obj.clt(); }

        public static final SymbolDto flexFuelEthanolContent(ChannelLookup obj) { return obj.flexFuelEthanolContent(); }

        public static final SymbolDto ffTemp(ChannelLookup obj) { return obj.ffTemp(); }

        public static final SymbolDto checkEngine(ChannelLookup obj) { return obj.checkEngine(); }

        public static final SymbolDto fuelPressureDelta(ChannelLookup obj) { return obj.fuelPressureDelta(); }

        public static final SymbolDto fuelLevel(ChannelLookup obj) { return obj.fuelLevel(); }

        public static final SymbolDto lambdaTarget(ChannelLookup obj) { return obj.lambdaTarget(); }

        /**
         * Secondary injector pulsewidth  0 .. 25ms
         */
        public static final SymbolDto secondaryPulseWidth(ChannelLookup obj) { return obj.secondaryPulseWidth(); }

        public static final SymbolDto tablesSet(ChannelLookup obj) { return obj.tablesSet(); }

        /**
         * Accessors appear in a different order from the fields and from the channels set. Each is
         * reached by name, so that order carries no meaning.
         */
        public static final SymbolDto rpm(ChannelLookup obj) { return obj.rpm(); }

        public static final SymbolDto map(ChannelLookup obj) { return obj.map(); }

        public static final SymbolDto tps(ChannelLookup obj) { return obj.tps(); }

        public static final SymbolDto iat(ChannelLookup obj) { return obj.iat(); }

        public static final SymbolDto batt(ChannelLookup obj) { return obj.batt(); }

        public static final SymbolDto ignitionAngle(ChannelLookup obj) { return obj.ignitionAngle(); }

        public static final SymbolDto egt1(ChannelLookup obj) { return obj.egt1(); }

        public static final SymbolDto egt2(ChannelLookup obj) { return obj.egt2(); }

        public static final SymbolDto dwellTime(ChannelLookup obj) { return obj.dwellTime(); }

        public static final SymbolDto pulseWidth(ChannelLookup obj) { return obj.pulseWidth(); }

        public static final SymbolDto wboLambda(ChannelLookup obj) { return obj.wboLambda(); }

        public static final SymbolDto wboAfr(ChannelLookup obj) { return obj.wboAfr(); }

        public static final SymbolDto knockLevel(ChannelLookup obj) { return obj.knockLevel(); }

        public static final SymbolDto vssSpeed(ChannelLookup obj) { return obj.vssSpeed(); }

        public static final SymbolDto gear(ChannelLookup obj) { return obj.gear(); }

        public static final SymbolDto baro(ChannelLookup obj) { return obj.baro(); }

        public static final SymbolDto analogIn1(ChannelLookup obj) { return obj.analogIn1(); }

        public static final SymbolDto analogIn2(ChannelLookup obj) { return obj.analogIn2(); }

        public static final SymbolDto analogIn3(ChannelLookup obj) { return obj.analogIn3(); }

        public static final SymbolDto analogIn4(ChannelLookup obj) { return obj.analogIn4(); }

        public static final SymbolDto analogIn5(ChannelLookup obj) { return obj.analogIn5(); }

        public static final SymbolDto analogIn6(ChannelLookup obj) { return obj.analogIn6(); }

        public static final SymbolDto injectorDutyCycle(ChannelLookup obj) { return obj.injectorDutyCycle(); }

        public static final SymbolDto emuTemp(ChannelLookup obj) { return obj.emuTemp(); }

        public static final SymbolDto oilPressure(ChannelLookup obj) { return obj.oilPressure(); }

        /**
         * Each private getter returns the outer static field directly. Both channelForId and the
         * public static accessors go through these getters, so every path hands out the same
         * shared SymbolDto object for a given channel.
         */
        private SymbolDto oilTemperature() { return EcuChannels.oilTemperature; }

        private SymbolDto fuelPressure() { return EcuChannels.fuelPressure; }

        private SymbolDto clt() { return EcuChannels.clt; }

        private SymbolDto flexFuelEthanolContent() { return EcuChannels.flexFuelEthanolContent; }

        private SymbolDto ffTemp() { return EcuChannels.ffTemp; }

        private SymbolDto checkEngine() { return EcuChannels.checkEngine; }

        private SymbolDto fuelPressureDelta() { return EcuChannels.fuelPressureDelta; }

        private SymbolDto fuelLevel() { return EcuChannels.fuelLevel; }

        private SymbolDto lambdaTarget() { return EcuChannels.lambdaTarget; }

        private SymbolDto secondaryPulseWidth() { return EcuChannels.secondaryPulseWidth; }

        private SymbolDto tablesSet() { return EcuChannels.tablesSet; }

        private SymbolDto rpm() { return EcuChannels.rpm; }

        private SymbolDto map() { return EcuChannels.map; }

        private SymbolDto tps() { return EcuChannels.tps; }

        private SymbolDto iat() { return EcuChannels.iat; }

        private SymbolDto batt() { return EcuChannels.batt; }

        private SymbolDto ignitionAngle() { return EcuChannels.ignitionAngle; }

        private SymbolDto egt1() { return EcuChannels.egt1; }

        private SymbolDto egt2() { return EcuChannels.egt2; }

        private SymbolDto dwellTime() { return EcuChannels.dwellTime; }

        private SymbolDto pulseWidth() { return EcuChannels.pulseWidth; }

        private SymbolDto wboLambda() { return EcuChannels.wboLambda; }

        private SymbolDto wboAfr() { return EcuChannels.wboAfr; }

        private SymbolDto knockLevel() { return EcuChannels.knockLevel; }

        private SymbolDto vssSpeed() { return EcuChannels.vssSpeed; }

        private SymbolDto gear() { return EcuChannels.gear; }

        private SymbolDto baro() { return EcuChannels.baro; }

        private SymbolDto analogIn1() { return EcuChannels.analogIn1; }

        private SymbolDto analogIn2() { return EcuChannels.analogIn2; }

        private SymbolDto analogIn3() { return EcuChannels.analogIn3; }

        private SymbolDto analogIn4() { return EcuChannels.analogIn4; }

        private SymbolDto analogIn5() { return EcuChannels.analogIn5; }

        private SymbolDto analogIn6() { return EcuChannels.analogIn6; }

        private SymbolDto injectorDutyCycle() { return EcuChannels.injectorDutyCycle; }

        private SymbolDto emuTemp() { return EcuChannels.emuTemp; }

        private SymbolDto oilPressure() { return EcuChannels.oilPressure; }

        /**
         * Returns the value assigned at declaration, 255. Unlike the per-channel accessors, this
         * is an instance method, so it is called on Companion itself.
         */
        public final int checkEngineChannelId() { return EcuChannels.checkEngineChannelId; }

        /**
         * Returns the channel for the given id, or an empty channel for unknown or null ids.
         */
        public final SymbolDto channelForId(Integer id) {
            // The id != null test comes first in each branch, so unboxing the Integer for the
            // comparison cannot throw. With a null id every branch fails, and control reaches the
            // final else.
            if ((id != null) && (id == 1)) {
                return rpm();
            } else if ((id != null) && (id == 2)) {
                return map();
            } else if ((id != null) && (id == 3)) {
                return tps();
            } else if ((id != null) && (id == 4)) {
                return iat();
            } else if ((id != null) && (id == 5)) {
                return batt();
            } else if ((id != null) && (id == 6)) {
                return ignitionAngle();
            } else if ((id != null) && (id == 8)) {
                return egt1();
            } else if ((id != null) && (id == 9)) {
                return egt2();
            } else if ((id != null) && (id == 11)) {
                return dwellTime();
            } else if ((id != null) && (id == 7)) {
                return pulseWidth();
            } else if ((id != null) && (id == 27)) {
                return wboLambda();
            } else if ((id != null) && (id == 12)) {
                return wboAfr();
            } else if ((id != null) && (id == 10)) {
                return knockLevel();
            } else if ((id != null) && (id == 28)) {
                return vssSpeed();
            } else if ((id != null) && (id == 13)) {
                return gear();
            } else if ((id != null) && (id == 14)) {
                return baro();
            } else if ((id != null) && (id == 15)) {
                return analogIn1();
            } else if ((id != null) && (id == 16)) {
                return analogIn2();
            } else if ((id != null) && (id == 17)) {
                return analogIn3();
            } else if ((id != null) && (id == 18)) {
                return analogIn4();
            } else if ((id != null) && (id == 34)) {
                return analogIn5();
            } else if ((id != null) && (id == 35)) {
                return analogIn6();
            } else if ((id != null) && (id == 19)) {
                return injectorDutyCycle();
            } else if ((id != null) && (id == 20)) {
                return emuTemp();
            } else if ((id != null) && (id == 21)) {
                return oilPressure();
            } else if ((id != null) && (id == 22)) {
                return oilTemperature();
            } else if ((id != null) && (id == 23)) {
                return fuelPressure();
            } else if ((id != null) && (id == 24)) {
                return clt();
            } else if ((id != null) && (id == 25)) {
                return flexFuelEthanolContent();
            } else if ((id != null) && (id == 26)) {
                return ffTemp();
            } else if ((id != null) && (id == 255)) {
                return checkEngine();
            } else if ((id != null) && (id == 29)) {
                return fuelPressureDelta();
            } else if ((id != null) && (id == 30)) {
                return fuelLevel();
            } else if ((id != null) && (id == 32)) {
                return lambdaTarget();
            } else if ((id != null) && (id == 33)) {
                return secondaryPulseWidth();
            } else if ((id != null) && (id == 31)) {
                return tablesSet();
            } else {
                // Builds a new placeholder on every call instead of returning a shared one. Two
                // unknown ids never yield the same object, and a caller cannot detect the
                // placeholder by comparing with ==. It is also absent from the channels set.
                return new SymbolDto(null, null, null, 0.0F, null, null, null, 0.0F, 0.0F, 0.0F, 0.0F, null, 0.0F,
                        0, null, 0.0F, 0, 0.0F, 0.0F, false, 0.0F, 0.0F, 0.0F, null, null, null, null, 134217727,
                        null);
            }
        }
    }
}
