/*
 * Shows a status word as a header reading OK or ERROR plus twelve labels, each colored by one bit
 * of that word. When the view is created, the fragment finds the labels, loads its three colors
 * from resources and SettingsHelper, then draws status 0. While started it is registered on the
 * default EventBus, and each FrameCounter event hands its value to updateStatus on the main
 * thread. The label fields and colors are shared state, set in onViewCreated before any event can
 * repaint them.
 */
package pl.telrilor.emudash3.status

import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pl.telrilor.emudash3.MainActivityFragments
import pl.telrilor.emudash3.R
import pl.telrilor.emudash3.model.FrameCounter
import pl.telrilor.emudash3.base.BaseFragment
import pl.telrilor.emudash3.main.MainActivity
import pl.telrilor.emudash3.settings.SettingsHelper
import pl.telrilor.emudash3.views.EMUTextView

class StatusFragment : BaseFragment() {

    companion object Factory {
        /**
         * Takes no arguments, so the fragment is built without a Bundle.
         */
        fun create(): StatusFragment {
            return StatusFragment()
        }
    }

    /**
     * Stays null until bindViews runs, and every update uses ?., so a label that was never found
     * is left untouched.
     */
    private var headerStatus: EMUTextView? = null
    private var clt: EMUTextView? = null
    private var iat: EMUTextView? = null
    private var map: EMUTextView? = null
    private var wbo: EMUTextView? = null
    private var egt1: EMUTextView? = null
    private var egt2: EMUTextView? = null
    private var egtAlarm: EMUTextView? = null
    private var knocking: EMUTextView? = null
    private var ffSensor: EMUTextView? = null
    private var dbw: EMUTextView? = null
    private var fpr: EMUTextView? = null
    private var diffctrl: EMUTextView? = null

    /**
     * These defaults last only until loadColors replaces them in onViewCreated.
     */
    private var inactiveColor = Color.WHITE
    private var activeColor = Color.RED
    private var okColor = Color.WHITE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_status, container, false)
    }

    // Highlights a label when all bits of its mask are set in the status flags
    private fun flagColor(flags: Int, mask: Int): Int {
        // Kotlin's infix and binds tighter than ==, so this tests (flags and mask) == mask; for
        // flags 6 and mask 4, 6 and 4 is 4, which gives activeColor.
        return if (flags and mask == mask) activeColor else inactiveColor
    }

    private fun updateStatus(status: Int) {
        (context as MainActivity).runOnUiThread {
            // Any nonzero word turns the header to ERROR in the warning color, even when only a
            // bit above 2048 is set and no label shows it.
            if (status == 0) {
                headerStatus?.text = "OK"
                headerStatus?.setTextColor(okColor)
            } else {
                headerStatus?.text = "ERROR"
                headerStatus?.setTextColor(activeColor)
            }

            // Each label owns one bit from 1 up to 2048; status 5 colors clt and map with
            // activeColor and leaves iat in inactiveColor.
            clt?.setTextColor(flagColor(status, 1))
            iat?.setTextColor(flagColor(status, 2))
            map?.setTextColor(flagColor(status, 4))
            wbo?.setTextColor(flagColor(status, 8))
            egt1?.setTextColor(flagColor(status, 16))
            egt2?.setTextColor(flagColor(status, 32))
            egtAlarm?.setTextColor(flagColor(status, 64))
            knocking?.setTextColor(flagColor(status, 128))
            ffSensor?.setTextColor(flagColor(status, 256))
            dbw?.setTextColor(flagColor(status, 512))
            fpr?.setTextColor(flagColor(status, 1024))
            diffctrl?.setTextColor(flagColor(status, 2048))
        }
    }

    private fun bindViews(view: View?) {
        // If the view is null or an id is not found, the field becomes null instead of the cast
        // throwing.
        headerStatus = view?.findViewById(R.id.headerStatusTxt) as EMUTextView?
        clt = view?.findViewById(R.id.cltTxt) as EMUTextView?
        iat = view?.findViewById(R.id.iatTxt) as EMUTextView?
        map = view?.findViewById(R.id.mapTxt) as EMUTextView?
        wbo = view?.findViewById(R.id.wboTxt) as EMUTextView?
        egt1 = view?.findViewById(R.id.egt1Txt) as EMUTextView?
        egt2 = view?.findViewById(R.id.egt2Txt) as EMUTextView?
        egtAlarm = view?.findViewById(R.id.egtAlarmTxt) as EMUTextView?
        knocking = view?.findViewById(R.id.knockingTxt) as EMUTextView?
        ffSensor = view?.findViewById(R.id.ffSensorTxt) as EMUTextView?
        dbw = view?.findViewById(R.id.dbwTxt) as EMUTextView?
        fpr = view?.findViewById(R.id.fprTxt) as EMUTextView?
        diffctrl = view?.findViewById(R.id.diffctrlTxt) as EMUTextView?
    }

    private fun loadColors() {
        // The !! needs an attached context, which holds during onViewCreated, the only caller.
        inactiveColor = ContextCompat.getColor(context!!, R.color.gray_text)
        activeColor = SettingsHelper.getEnableWarningColor()
        okColor = SettingsHelper.getAccentColor()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews(view)
        loadColors()
        // Paints the OK state with every label inactive until the first event arrives.
        updateStatus(0)
    }

    override fun onResume() {
        super.onResume()
        // Records this screen as the current one in state shared through MainActivity.
        MainActivity.state.currentFragment = MainActivityFragments.STATUS
    }

    override fun onStart() {
        super.onStart()
        // Pairs with the unregister in onStop, so events only arrive while the fragment is
        // started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(changeCarStatus: FrameCounter) {
        // The counter's value is read as the bit flags that updateStatus decodes.
        updateStatus(changeCarStatus.value)
    }
}
