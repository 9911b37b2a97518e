package pl.telrilor.emudash3.main;

import android.view.MotionEvent;
import android.view.View;

// Swallows every touch so nothing under the progress overlay can be used.
final class TouchConsumer implements View.OnTouchListener {
	/**
	 * Stateless, so a single shared instance serves every view it is set on.
	 */
	public static final TouchConsumer INSTANCE = new TouchConsumer();

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		return true;
	}

	TouchConsumer() {
	}
}
