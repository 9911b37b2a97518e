/*
 * Lets the user edit one gauge's settings: which channel it shows, how it is drawn, and its alert
 * and max limits. newInstance packs the settings into the fragment arguments, and onCreate reads
 * them back before any view exists. Because of that order, the working channel and gauge type are
 * ready when onViewCreated binds the views, fills both text fields and highlights the current
 * picks. Type and symbol buttons only change the working fields and recolor buttons. Set calls
 * writeSettings, which parses both limits, updates the settings, calls EMUDash3.C.applyDisplay(),
 * and then triggers the activity's back press.
 */
package pl.telrilor.emudash3.edit

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import pl.telrilor.emudash3.EMUDash3
import pl.telrilor.emudash3.GaugeType
import pl.telrilor.emudash3.MainActivityFragments
import pl.telrilor.emudash3.R
import pl.telrilor.emudash3.base.BaseFragment
import pl.telrilor.emudash3.display.DashboardSlots
import pl.telrilor.emudash3.display.gauges.GaugeSettingsDto
import pl.telrilor.emudash3.display.gauges.alertValueText
import pl.telrilor.emudash3.display.gauges.getNoValueLimit
import pl.telrilor.emudash3.display.gauges.maxValueText
import pl.telrilor.emudash3.main.MainActivity
import pl.telrilor.emudash3.settings.accentColor
import pl.telrilor.emudash3.settings.grayTextColor
import pl.telrilor.emudash3.views.EMUButton
import pl.telrilor.emudash3.views.EMUCanvasButton
import pl.telrilor.emudash3.views.EMUEditText
import pl.telrilor.emudash3.views.EMUTextView

/**
 * Holds one reference per on-screen control, all nullable because they are set only in bindViews.
 * Every later use goes through ?., so a view id missing from the layout is skipped instead of
 * throwing.
 */
class EditFragment : BaseFragment() {
    companion object {
        /**
         * newInstance stores the settings under this key and loadArguments reads them back with
         * it. Both go through getSettingsExtraKey, so writer and reader always use the same
         * string.
         */
        private var settingsExtraKey: String = "EXTRA_GAUGE_SETTINGS"

        fun getSettingsExtraKey(): String = settingsExtraKey

        /**
         * The settings travel as a Serializable in the arguments bundle, which the framework keeps
         * when it re-creates the fragment. loadArguments requires these arguments, so instances
         * should be built here rather than with the bare constructor.
         */
        fun newInstance(gaugeSettings: GaugeSettingsDto?): EditFragment {
            return EditFragment().apply {
                arguments = Bundle().apply { putSerializable(getSettingsExtraKey(), gaugeSettings) }
            }
        }
    }

    private var cancelButton: EMUButton? = null
    private var setButton: EMUButton? = null

    private var alertValueTitle: EMUTextView? = null
    private var alertValueTip: EMUTextView? = null
    private var alertValueInput: EMUEditText? = null

    private var maxValueTitle: EMUTextView? = null
    private var maxValueTip: EMUTextView? = null
    private var maxValueInput: EMUEditText? = null

    private var displayTypeTitle: EMUTextView? = null
    private var textGaugeButton: EMUButton? = null
    private var roundLineGaugeButton: EMUButton? = null
    private var roundDotGaugeButton: EMUButton? = null
    private var plotGaugeButton: EMUButton? = null

    private var symbolsTitle: EMUTextView? = null

    /**
     * One button per channel symbol. A button added here also needs a findViewById line and a
     * listener in bindViews, a branch in highlightSymbol and a reset line in resetSymbolColors.
     */
    private var rpmButton: EMUCanvasButton? = null
    private var mapButton: EMUCanvasButton? = null
    private var tpsButton: EMUCanvasButton? = null
    private var iatButton: EMUCanvasButton? = null
    private var battButton: EMUCanvasButton? = null
    private var ignAngleButton: EMUCanvasButton? = null
    private var pulseWidthButton: EMUCanvasButton? = null
    private var egt1Button: EMUCanvasButton? = null
    private var egt2Button: EMUCanvasButton? = null
    private var knockLevelButton: EMUCanvasButton? = null
    private var dwellTimeButton: EMUCanvasButton? = null
    private var wboAfrButton: EMUCanvasButton? = null
    private var gearButton: EMUCanvasButton? = null
    private var baroButton: EMUCanvasButton? = null
    private var analogIn1Button: EMUCanvasButton? = null
    private var analogIn2Button: EMUCanvasButton? = null
    private var analogIn3Button: EMUCanvasButton? = null
    private var analogIn4Button: EMUCanvasButton? = null
    private var injDcButton: EMUCanvasButton? = null
    private var emuTempButton: EMUCanvasButton? = null
    private var oilPressureButton: EMUCanvasButton? = null
    private var oilTemperatureButton: EMUCanvasButton? = null
    private var fuelPressureButton: EMUCanvasButton? = null
    private var cltButton: EMUCanvasButton? = null
    private var flexFuelEthanolContentButton: EMUCanvasButton? = null
    private var ffTempButton: EMUCanvasButton? = null
    private var wboLambdaButton: EMUCanvasButton? = null
    private var vssSpeedButton: EMUCanvasButton? = null
    private var deltaFprButton: EMUCanvasButton? = null
    private var fuelLevelButton: EMUCanvasButton? = null
    private var lambdaTargetButton: EMUCanvasButton? = null
    private var secondaryPulseWidthButton: EMUCanvasButton? = null
    private var analogIn5Button: EMUCanvasButton? = null
    private var analogIn6Button: EMUCanvasButton? = null

    /**
     * Working picks, seeded from the settings in loadArguments and changed by the button
     * listeners. They are copied back only in writeSettings, and null means no pick, so the stored
     * value is kept.
     */
    private var channelId: Int? = null
    private var gaugeType: GaugeType? = null
    private var gaugeSettings: GaugeSettingsDto? = null
    private var dashboards: DashboardSlots? = null

    // Empty or unparsable input falls back to the "no value" limit
    private fun parseInput(input: EMUEditText?): Float {
        return try {
            // The comma becomes a dot so a decimal comma parses: "12,5" gives 12.5f. A null field
            // or null text throws at !! and is caught below, as is "1,2,3", which becomes "1.2.3"
            // and fails toFloat.
            val cleaned = input!!.text!!.toString().replace(",", ".")
            if (cleaned.isEmpty()) getNoValueLimit() else cleaned.toFloat()
        } catch (e: Exception) {
            getNoValueLimit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onCreateView and onViewCreated, so the settings and the working
        // picks already exist when bindViews reads them.
        loadArguments()
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_edit, container, false)

    override fun onResume() {
        super.onResume()
        // Runs each time the screen comes to the front, so the shared state names EDIT again after
        // returning from any other screen.
        MainActivity.state.currentFragment = MainActivityFragments.EDIT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views exist only from this point on, so all binding, field filling and initial
        // highlighting waits until now.
        bindViews(view)
    }

    private fun bindViews(view: View?) {
        cancelButton = view?.findViewById(R.id.cancelBtn)
        cancelButton?.setTextColor(accentColor)
        // Cancel only goes back; activity is null once the fragment is detached, and then the
        // click does nothing.
        cancelButton?.setOnClickListener { activity?.onBackPressed() }

        setButton = view?.findViewById(R.id.setBtn)
        setButton?.setTextColor(accentColor)
        setButton?.setOnClickListener {
            // writeSettings runs first, so the settings are updated and applyDisplay has run
            // before the back press leaves the screen.
            writeSettings()
            activity?.onBackPressed()
        }

        alertValueTitle = view?.findViewById(R.id.alertValueTitleText)
        alertValueTip = view?.findViewById(R.id.alertValueTipText)
        alertValueTitle?.setTextColor(accentColor)
        // grayTextColor takes a Context, unlike accentColor, which is read directly.
        alertValueTip?.setTextColor(grayTextColor(context!!))

        maxValueTitle = view?.findViewById(R.id.maxValueTitleText)
        maxValueTip = view?.findViewById(R.id.maxValueTipText)
        maxValueTitle?.setTextColor(accentColor)
        maxValueTip?.setTextColor(grayTextColor(context!!))

        alertValueInput = view?.findViewById(R.id.alertValue)
        alertValueInput?.setTextColor(Color.WHITE)

        maxValueInput = view?.findViewById(R.id.maxValue)
        maxValueInput?.setTextColor(Color.WHITE)

        // Called only after both inputs have been found; setText through a still-null reference
        // would be skipped and the fields would stay empty.
        fillValueFields()

        displayTypeTitle = view?.findViewById(R.id.displayTypeTitleText)
        displayTypeTitle?.setTextColor(accentColor)

        textGaugeButton = view?.findViewById(R.id.textGaugeBtn)
        roundLineGaugeButton = view?.findViewById(R.id.roundLineGaugeBtn)
        roundDotGaugeButton = view?.findViewById(R.id.roundDotGaugeBtn)
        plotGaugeButton = view?.findViewById(R.id.plotGaugeBtn)

        // One listener serves all four type buttons and tells them apart by view id.
        val displayTypeListener = createGaugeTypeListener()
        textGaugeButton?.setOnClickListener(displayTypeListener)
        roundLineGaugeButton?.setOnClickListener(displayTypeListener)
        roundDotGaugeButton?.setOnClickListener(displayTypeListener)
        plotGaugeButton?.setOnClickListener(displayTypeListener)
        // Colors the type loaded from the settings before any click happens.
        highlightGaugeType()

        symbolsTitle = view?.findViewById(R.id.symbolsTitleText)
        symbolsTitle?.setTextColor(accentColor)

        rpmButton = view?.findViewById(R.id.RPMBtn)
        mapButton = view?.findViewById(R.id.MAPBtn)
        tpsButton = view?.findViewById(R.id.TPSBtn)
        iatButton = view?.findViewById(R.id.IATBtn)
        battButton = view?.findViewById(R.id.BattBtn)
        ignAngleButton = view?.findViewById(R.id.IgnAngleBtn)
        pulseWidthButton = view?.findViewById(R.id.pulseWidthBtn)
        egt1Button = view?.findViewById(R.id.Egt1Btn)
        egt2Button = view?.findViewById(R.id.Egt2Btn)
        knockLevelButton = view?.findViewById(R.id.knockLevelBtn)
        dwellTimeButton = view?.findViewById(R.id.dwellTimeBtn)
        wboAfrButton = view?.findViewById(R.id.wboAFRBtn)
        gearButton = view?.findViewById(R.id.gearBtn)
        baroButton = view?.findViewById(R.id.BaroBtn)
        analogIn1Button = view?.findViewById(R.id.analogIn1Btn)
        analogIn2Button = view?.findViewById(R.id.analogIn2Btn)
        analogIn3Button = view?.findViewById(R.id.analogIn3Btn)
        analogIn4Button = view?.findViewById(R.id.analogIn4Btn)
        injDcButton = view?.findViewById(R.id.injDCBtn)
        emuTempButton = view?.findViewById(R.id.emuTempBtn)
        oilPressureButton = view?.findViewById(R.id.oilPressureBtn)
        oilTemperatureButton = view?.findViewById(R.id.oilTemperatureBtn)
        fuelPressureButton = view?.findViewById(R.id.fuelPressureBtn)
        cltButton = view?.findViewById(R.id.CLTBtn)
        flexFuelEthanolContentButton = view?.findViewById(R.id.flexFuelEthanolContentBtn)
        ffTempButton = view?.findViewById(R.id.ffTempBtn)
        wboLambdaButton = view?.findViewById(R.id.wboLambdaBtn)
        vssSpeedButton = view?.findViewById(R.id.vssSpeedBtn)
        deltaFprButton = view?.findViewById(R.id.deltaFPRBtn)
        fuelLevelButton = view?.findViewById(R.id.fuelLevelBtn)
        lambdaTargetButton = view?.findViewById(R.id.lambdaTargetBtn)
        secondaryPulseWidthButton = view?.findViewById(R.id.scondarypulseWidthBtn)
        analogIn5Button = view?.findViewById(R.id.analogIn5Btn)
        analogIn6Button = view?.findViewById(R.id.analogIn6Btn)

        // A single listener for all symbol buttons; the channel comes from each button's tag, not
        // from the field that holds the button.
        val symbolsListener = createSymbolListener()
        rpmButton?.setOnClickListener(symbolsListener)
        mapButton?.setOnClickListener(symbolsListener)
        tpsButton?.setOnClickListener(symbolsListener)
        iatButton?.setOnClickListener(symbolsListener)
        battButton?.setOnClickListener(symbolsListener)
        ignAngleButton?.setOnClickListener(symbolsListener)
        pulseWidthButton?.setOnClickListener(symbolsListener)
        egt1Button?.setOnClickListener(symbolsListener)
        egt2Button?.setOnClickListener(symbolsListener)
        knockLevelButton?.setOnClickListener(symbolsListener)
        dwellTimeButton?.setOnClickListener(symbolsListener)
        wboAfrButton?.setOnClickListener(symbolsListener)
        gearButton?.setOnClickListener(symbolsListener)
        baroButton?.setOnClickListener(symbolsListener)
        analogIn1Button?.setOnClickListener(symbolsListener)
        analogIn2Button?.setOnClickListener(symbolsListener)
        analogIn3Button?.setOnClickListener(symbolsListener)
        analogIn4Button?.setOnClickListener(symbolsListener)
        injDcButton?.setOnClickListener(symbolsListener)
        emuTempButton?.setOnClickListener(symbolsListener)
        oilPressureButton?.setOnClickListener(symbolsListener)
        oilTemperatureButton?.setOnClickListener(symbolsListener)
        fuelPressureButton?.setOnClickListener(symbolsListener)
        cltButton?.setOnClickListener(symbolsListener)
        flexFuelEthanolContentButton?.setOnClickListener(symbolsListener)
        ffTempButton?.setOnClickListener(symbolsListener)
        wboLambdaButton?.setOnClickListener(symbolsListener)
        vssSpeedButton?.setOnClickListener(symbolsListener)
        deltaFprButton?.setOnClickListener(symbolsListener)
        fuelLevelButton?.setOnClickListener(symbolsListener)
        lambdaTargetButton?.setOnClickListener(symbolsListener)
        secondaryPulseWidthButton?.setOnClickListener(symbolsListener)
        analogIn5Button?.setOnClickListener(symbolsListener)
        analogIn6Button?.setOnClickListener(symbolsListener)
        // Runs after every symbol button is bound, so the channel from the settings shows as
        // picked on first display.
        highlightSymbol()
    }

    /**
     * Needs arguments holding a GaugeSettingsDto under the extra key, as newInstance stores it. A
     * missing bundle or null settings throws here. gaugeType and channelId start from the stored
     * settings so the current choices are highlighted when the view is built.
     */
    private fun loadArguments() {
        gaugeSettings = arguments!!.getSerializable(getSettingsExtraKey()) as GaugeSettingsDto
        dashboards = EMUDash3.C.getDISPLAY()
        gaugeType = gaugeSettings?.gaugeType
        channelId = gaugeSettings?.channel
    }

    private fun fillValueFields() {
        // Each field shows the settings' own text form of its limit. writeSettings later parses
        // whatever the field holds at that moment.
        alertValueInput?.setText(gaugeSettings?.alertValueText)
        maxValueInput?.setText(gaugeSettings?.maxValueText)
    }

    /**
     * Only Set reaches this, so picks made with the symbol and type buttons stay in channelId and
     * gaugeType until then, and Cancel drops them. Channel and type are overwritten only when one
     * is held. Both limits are always rewritten, so a cleared field stores the no-value limit. The
     * settings object is changed in place and applyDisplay() runs after every field is set.
     */
    private fun writeSettings() {
        if (channelId != null) {
            // The !! is on a var that was just checked. Kotlin won't smart-cast a mutable
            // property, so it is needed here.
            gaugeSettings?.channel = channelId!!
        }
        if (gaugeType != null) {
            gaugeSettings?.gaugeType = gaugeType!!
        }
        // Parsed when Set is pressed, not on each keystroke, so only the text present at that
        // moment counts.
        gaugeSettings?.alertValue = parseInput(alertValueInput)
        gaugeSettings?.maxValue = parseInput(maxValueInput)

        EMUDash3.C.applyDisplay()
    }

    private fun createGaugeTypeListener(): View.OnClickListener {
        return View.OnClickListener { view: View? ->
            when (view?.id) {
                R.id.textGaugeBtn -> gaugeType = GaugeType.TEXT
                R.id.roundLineGaugeBtn -> gaugeType = GaugeType.ROUND_LINE
                R.id.roundDotGaugeBtn -> gaugeType = GaugeType.ROUND_DOT
                R.id.plotGaugeBtn -> gaugeType = GaugeType.PLOT
            }
            highlightGaugeType()
        }
    }

    // Each symbol button carries its channel id in its tag
    private fun createSymbolListener(): View.OnClickListener {
        return View.OnClickListener { view: View ->
            channelId = view.tag.toString().toInt()
            highlightSymbol()
        }
    }

    private fun highlightGaugeType() {
        // Whitens all four first, so after each pick only the chosen button keeps the accent
        // color.
        resetGaugeTypeColors()
        // A null gaugeType falls to else, and every type button stays white.
        when (gaugeType) {
            GaugeType.TEXT -> textGaugeButton?.setTextColor(accentColor)
            GaugeType.ROUND_LINE -> roundLineGaugeButton?.setTextColor(accentColor)
            GaugeType.ROUND_DOT -> roundDotGaugeButton?.setTextColor(accentColor)
            GaugeType.PLOT -> plotGaugeButton?.setTextColor(accentColor)
            else -> {}
        }
    }

    private fun highlightSymbol() {
        resetSymbolColors()
        // Ids map by number to the buttons below; for example, 12 lights the wboAfr button. An id
        // with no branch, or null, leaves all symbol buttons white after the reset.
        when (channelId) {
            1 -> rpmButton?.setColor(accentColor)
            2 -> mapButton?.setColor(accentColor)
            3 -> tpsButton?.setColor(accentColor)
            4 -> iatButton?.setColor(accentColor)
            5 -> battButton?.setColor(accentColor)
            6 -> ignAngleButton?.setColor(accentColor)
            7 -> pulseWidthButton?.setColor(accentColor)
            8 -> egt1Button?.setColor(accentColor)
            9 -> egt2Button?.setColor(accentColor)
            10 -> knockLevelButton?.setColor(accentColor)
            11 -> dwellTimeButton?.setColor(accentColor)
            12 -> wboAfrButton?.setColor(accentColor)
            13 -> gearButton?.setColor(accentColor)
            14 -> baroButton?.setColor(accentColor)
            15 -> analogIn1Button?.setColor(accentColor)
            16 -> analogIn2Button?.setColor(accentColor)
            17 -> analogIn3Button?.setColor(accentColor)
            18 -> analogIn4Button?.setColor(accentColor)
            19 -> injDcButton?.setColor(accentColor)
            20 -> emuTempButton?.setColor(accentColor)
            21 -> oilPressureButton?.setColor(accentColor)
            22 -> oilTemperatureButton?.setColor(accentColor)
            23 -> fuelPressureButton?.setColor(accentColor)
            24 -> cltButton?.setColor(accentColor)
            25 -> flexFuelEthanolContentButton?.setColor(accentColor)
            26 -> ffTempButton?.setColor(accentColor)
            27 -> wboLambdaButton?.setColor(accentColor)
            28 -> vssSpeedButton?.setColor(accentColor)
            29 -> deltaFprButton?.setColor(accentColor)
            30 -> fuelLevelButton?.setColor(accentColor)
            32 -> lambdaTargetButton?.setColor(accentColor)
            33 -> secondaryPulseWidthButton?.setColor(accentColor)
            34 -> analogIn5Button?.setColor(accentColor)
            35 -> analogIn6Button?.setColor(accentColor)
        }
    }

    private fun resetGaugeTypeColors() {
        // Sets all four type buttons to white; this is the unselected look that highlightGaugeType
        // starts from.
        textGaugeButton?.setTextColor(Color.WHITE)
        roundLineGaugeButton?.setTextColor(Color.WHITE)
        roundDotGaugeButton?.setTextColor(Color.WHITE)
        plotGaugeButton?.setTextColor(Color.WHITE)
    }

    private fun resetSymbolColors() {
        // Sets every symbol button to white, in a different order from highlightSymbol. The order
        // has no effect because each button gets the same color.
        rpmButton?.setColor(Color.WHITE)
        mapButton?.setColor(Color.WHITE)
        tpsButton?.setColor(Color.WHITE)
        iatButton?.setColor(Color.WHITE)
        battButton?.setColor(Color.WHITE)
        ignAngleButton?.setColor(Color.WHITE)
        egt1Button?.setColor(Color.WHITE)
        egt2Button?.setColor(Color.WHITE)
        dwellTimeButton?.setColor(Color.WHITE)
        pulseWidthButton?.setColor(Color.WHITE)
        wboLambdaButton?.setColor(Color.WHITE)
        wboAfrButton?.setColor(Color.WHITE)
        knockLevelButton?.setColor(Color.WHITE)
        vssSpeedButton?.setColor(Color.WHITE)
        gearButton?.setColor(Color.WHITE)
        baroButton?.setColor(Color.WHITE)
        analogIn1Button?.setColor(Color.WHITE)
        analogIn2Button?.setColor(Color.WHITE)
        analogIn3Button?.setColor(Color.WHITE)
        analogIn4Button?.setColor(Color.WHITE)
        injDcButton?.setColor(Color.WHITE)
        emuTempButton?.setColor(Color.WHITE)
        oilPressureButton?.setColor(Color.WHITE)
        oilTemperatureButton?.setColor(Color.WHITE)
        fuelPressureButton?.setColor(Color.WHITE)
        cltButton?.setColor(Color.WHITE)
        flexFuelEthanolContentButton?.setColor(Color.WHITE)
        ffTempButton?.setColor(Color.WHITE)
        deltaFprButton?.setColor(Color.WHITE)
        fuelLevelButton?.setColor(Color.WHITE)
        lambdaTargetButton?.setColor(Color.WHITE)
        secondaryPulseWidthButton?.setColor(Color.WHITE)
        analogIn5Button?.setColor(Color.WHITE)
        analogIn6Button?.setColor(Color.WHITE)
    }
}
