/*
 * Shows one dashboard page of up to six gauges. onCreate loads the page's DashboardLayout and
 * builds the gauge views for its dashboard type; onCreateView inflates the matching layout and
 * finds the slot containers. onResume registers each gauge with its channel's refresh list and
 * places it in its slot, and onPause undoes both, so gauges get readings only while the page is
 * resumed. A long press on a gauge opens the editor for the settings whose id is in the view's
 * tag.
 */
package pl.telrilor.emudash3.display.dashboard

import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import pl.telrilor.emudash3.DashboardType
import pl.telrilor.emudash3.DisplayCodes
import pl.telrilor.emudash3.EMUDash3
import pl.telrilor.emudash3.GaugeSize
import pl.telrilor.emudash3.GaugeType
import pl.telrilor.emudash3.MainActivityFragments
import pl.telrilor.emudash3.R
import pl.telrilor.emudash3.base.BaseFragment
import pl.telrilor.emudash3.data.EcuChannels
import pl.telrilor.emudash3.display.gauges.BaseGaugeView
import pl.telrilor.emudash3.display.gauges.GaugeSettingsDto
import pl.telrilor.emudash3.display.gauges.PlotGaugeView
import pl.telrilor.emudash3.display.gauges.RoundDotGaugeView
import pl.telrilor.emudash3.display.gauges.RoundLineGaugeView
import pl.telrilor.emudash3.display.gauges.TextGaugeView
import pl.telrilor.emudash3.main.MainActivity

class DashboardFragment : BaseFragment() {

    companion object {
        private const val EXTRA_PAGE_NUMBER = "EXTRA_PAGE_NUMBER"
        private const val EXTRA_DASHBOARD_HEIGHT = "EXTRA_DASHBOARD_HEIGHT"
        private const val EXTRA_DASHBOARD_WIDTH = "EXTRA_DASHBOARD_WIDTH"

        /**
         * Packs page and size into arguments so they survive fragment recreation; onCreate reads
         * them back with !!, so the fragment must be created through this method.
         */
        fun newInstance(pageNumber: Int, dashboardHeight: Int, dashboardWidth: Int): DashboardFragment {
            val fragment = DashboardFragment()
            val arguments = Bundle()
            arguments.putInt(EXTRA_PAGE_NUMBER, pageNumber)
            arguments.putInt(EXTRA_DASHBOARD_HEIGHT, dashboardHeight)
            arguments.putInt(EXTRA_DASHBOARD_WIDTH, dashboardWidth)
            fragment.arguments = arguments
            return fragment
        }
    }

    private var pageNumber = 1
    private var dashboardHeight = 0
    private var dashboardWidth = 0

    private var container: LinearLayout? = null
    /**
     * Found by id in whichever layout was inflated; a layout lacking a slot leaves that field
     * null, and the matching gauge is then never shown.
     */
    private var gauge1Container: FrameLayout? = null
    private var gauge2Container: FrameLayout? = null
    private var gauge3Container: FrameLayout? = null
    private var gauge4Container: FrameLayout? = null
    private var gauge5Container: FrameLayout? = null
    private var gauge6Container: FrameLayout? = null
    /**
     * Built once in onCreate, so the same gauge objects are put back each time the view is
     * recreated; slots the dashboard type doesn't use stay null.
     */
    private var gauge1View: BaseGaugeView? = null
    private var gauge2View: BaseGaugeView? = null
    private var gauge3View: BaseGaugeView? = null
    private var gauge4View: BaseGaugeView? = null
    private var gauge5View: BaseGaugeView? = null
    private var gauge6View: BaseGaugeView? = null

    /**
     * Settings for this page; a null config means no gauges are built and the default layout is
     * inflated.
     */
    private var dashboardConfig: DashboardLayout? = null

    private var longClickListener: View.OnLongClickListener? = null
    private var vibrator: Vibrator? = null

    private fun createGaugeView(settings: GaugeSettingsDto?, size: GaugeSize, gaugeId: Int): BaseGaugeView? {
        // No settings for a slot means no view; attach, detach and addView all skip null views.
        settings ?: return null

        val view = when (settings.gaugeType) {
            // A missing gaugeType falls back to a text gauge.
            GaugeType.TEXT, null -> TextGaugeView(requireContext(), settings)
            GaugeType.ROUND_LINE -> RoundLineGaugeView(requireContext(), settings)
            GaugeType.ROUND_DOT -> RoundDotGaugeView(requireContext(), settings)
            GaugeType.PLOT -> PlotGaugeView(requireContext(), settings)
        }.apply {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            // The tag carries the gauge id that the long-click listener parses back with
            // toString().toInt() to look up the settings to edit.
            tag = gaugeId
            setOnLongClickListener(longClickListener)
        }
        view.setBackgroundResource(R.drawable.gauge_background)
        return view
    }

    private fun attachGauge(channelId: Int?, view: BaseGaugeView?) {
        // Adding to the channel's customGaugesToRefresh list is what makes addReading push new
        // values to this view.
        view?.let { EcuChannels.Companion.channelForId(channelId).customGaugesToRefresh.add(it) }
    }

    private fun detachGauge(channelId: Int?, view: BaseGaugeView?) {
        view?.let { EcuChannels.Companion.channelForId(channelId).customGaugesToRefresh.remove(it) }
    }

    private fun initVibrator() {
        vibrator = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    }

    private fun setupGauges() {
        // Types not listed here, including a null config, build no gauges.
        when (dashboardConfig?.dashboardType) {
            DashboardType.SIX_SMALL -> layoutSixSmall()
            DashboardType.ONE_BIG_AND_TWO_SMALL -> layoutOneBigTwoSmall()
            DashboardType.TWO_SMALL_AND_ONE_BIG -> layoutTwoSmallOneBig()
            else -> {}
        }
    }

    private fun layoutTwoSmallOneBig() {
        // Settings fields map to slots by position: roundLineGauge to slot 1, textGauge to 2,
        // plotGauge to 3; each view's class still comes from its own gaugeType. Slots 4 to 6 stay
        // null for the three-gauge layouts.
        gauge1View = createGaugeView(dashboardConfig?.roundLineGauge, GaugeSize.SMALL, DisplayCodes.getGAUGE_ONE())
        gauge2View = createGaugeView(dashboardConfig?.textGauge, GaugeSize.SMALL, DisplayCodes.getGAUGE_TWO())
        gauge3View = createGaugeView(dashboardConfig?.plotGauge, GaugeSize.BIG, DisplayCodes.getGAUGE_THREE())
    }

    private fun layoutOneBigTwoSmall() {
        gauge1View = createGaugeView(dashboardConfig?.roundLineGauge, GaugeSize.BIG, DisplayCodes.getGAUGE_ONE())
        gauge2View = createGaugeView(dashboardConfig?.textGauge, GaugeSize.SMALL, DisplayCodes.getGAUGE_TWO())
        gauge3View = createGaugeView(dashboardConfig?.plotGauge, GaugeSize.SMALL, DisplayCodes.getGAUGE_THREE())
    }

    private fun layoutSixSmall() {
        gauge1View = createGaugeView(dashboardConfig?.roundLineGauge, GaugeSize.SMALL, DisplayCodes.getGAUGE_ONE())
        gauge2View = createGaugeView(dashboardConfig?.textGauge, GaugeSize.SMALL, DisplayCodes.getGAUGE_TWO())
        gauge3View = createGaugeView(dashboardConfig?.plotGauge, GaugeSize.SMALL, DisplayCodes.getGAUGE_THREE())
        gauge4View = createGaugeView(dashboardConfig?.smallGaugeOne, GaugeSize.SMALL, DisplayCodes.getGAUGE_FOUR())
        gauge5View = createGaugeView(dashboardConfig?.smallGaugeTwo, GaugeSize.SMALL, DisplayCodes.getGAUGE_FIVE())
        gauge6View = createGaugeView(dashboardConfig?.smallGaugeThree, GaugeSize.SMALL, DisplayCodes.getGAUGE_SIX())
    }

    private fun initLongClickListener() {
        longClickListener = View.OnLongClickListener { v ->
            if (v != null) {
                // A 200 ms buzz confirms the press; the vibrator is read only here, so it just has
                // to be set before the first press.
                vibrator?.vibrate(200)
                // Leaving DISPLAY makes addReading stop pushing readings to gauges while the
                // editor is open.
                MainActivity.state.currentFragment = MainActivityFragments.UNKNOWN
                mainListener?.showEditFragment(dashboardConfig?.getGaugeById(v.tag.toString().toInt()))
            }
            true
        }
    }

    private fun getLayoutId(): Int {
        // Falls back to the one-big-two-small layout when the type is null or unmatched.
        var layoutId = R.layout.fragment_dashboard_1_big_2_small
        when (dashboardConfig?.dashboardType) {
            DashboardType.ONE_BIG_AND_TWO_SMALL -> layoutId =
                R.layout.fragment_dashboard_1_big_2_small
            DashboardType.TWO_SMALL_AND_ONE_BIG -> layoutId =
                R.layout.fragment_dashboard_2_small_1_big
            DashboardType.SIX_SMALL -> layoutId = R.layout.fragment_dashboard_6_small
            else -> {}
        }

        return layoutId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        pageNumber = arguments!!.getInt(EXTRA_PAGE_NUMBER, 1)
        dashboardHeight = arguments!!.getInt(EXTRA_DASHBOARD_HEIGHT)
        dashboardWidth = arguments!!.getInt(EXTRA_DASHBOARD_WIDTH)
        dashboardConfig = EMUDash3.C.getDISPLAY().getDashboard(pageNumber)
        // The listener must exist before setupGauges, since createGaugeView hands it to each view
        // as it is built; reversing the order would leave the gauges without long-press editing.
        initLongClickListener()
        initVibrator()
        setupGauges()
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root is cast to LinearLayout, so every dashboard layout must have one as its root
        // view.
        val view = inflater.inflate(getLayoutId(), parent, false) as LinearLayout
        container = view
        gauge1Container = view.findViewById(R.id.gauge1container)
        gauge2Container = view.findViewById(R.id.gauge2container)
        gauge3Container = view.findViewById(R.id.gauge3container)
        gauge4Container = view.findViewById(R.id.gauge4container)
        gauge5Container = view.findViewById(R.id.gauge5container)
        gauge6Container = view.findViewById(R.id.gauge6container)
        return view
    }

    override fun onDestroy() {
        // Drops the gauge and slot references at the end of the lifecycle; onPause has already
        // detached the gauges from their channels.
        gauge1View = null
        gauge2View = null
        gauge3View = null
        gauge4View = null
        gauge5View = null
        gauge6View = null

        gauge1Container = null
        gauge2Container = null
        gauge3Container = null
        gauge4Container = null
        gauge5Container = null
        gauge6Container = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        container?.removeAllViews()
        super.onDestroyView()
    }

    override fun onPause() {
        // Views come out of their slots first so onResume can add the same instances again; a view
        // that still has a parent can't be added to another.
        gauge1Container?.removeAllViews()
        gauge2Container?.removeAllViews()
        gauge3Container?.removeAllViews()
        gauge4Container?.removeAllViews()
        gauge5Container?.removeAllViews()
        gauge6Container?.removeAllViews()
        // Unregistering stops addReading from updating gauges that are off screen; each line uses
        // the same settings field and slot as the matching attach in onResume.
        detachGauge(dashboardConfig?.roundLineGauge?.channel, gauge1View)
        detachGauge(dashboardConfig?.textGauge?.channel, gauge2View)
        detachGauge(dashboardConfig?.plotGauge?.channel, gauge3View)
        detachGauge(dashboardConfig?.smallGaugeOne?.channel, gauge4View)
        detachGauge(dashboardConfig?.smallGaugeTwo?.channel, gauge5View)
        detachGauge(dashboardConfig?.smallGaugeThree?.channel, gauge6View)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // This matches the detach in onPause, so registrations stay paired across resumes. A slot
        // with no gauge (no settings, or a dashboard type this layout doesn't build) stays empty.
        attachGauge(dashboardConfig?.roundLineGauge?.channel, gauge1View)
        attachGauge(dashboardConfig?.textGauge?.channel, gauge2View)
        attachGauge(dashboardConfig?.plotGauge?.channel, gauge3View)
        attachGauge(dashboardConfig?.smallGaugeOne?.channel, gauge4View)
        attachGauge(dashboardConfig?.smallGaugeTwo?.channel, gauge5View)
        attachGauge(dashboardConfig?.smallGaugeThree?.channel, gauge6View)
        // Each view was removed from its slot in onPause, so it has no parent when it is added
        // back here.
        gauge1View?.let { gauge1Container?.addView(it) }
        gauge2View?.let { gauge2Container?.addView(it) }
        gauge3View?.let { gauge3Container?.addView(it) }
        gauge4View?.let { gauge4Container?.addView(it) }
        gauge5View?.let { gauge5Container?.addView(it) }
        gauge6View?.let { gauge6Container?.addView(it) }
    }

}
