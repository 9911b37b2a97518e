/*
 * Passed by toggleRecording to each new FrameRecorder. Its onFinished clears the shared recording
 * flag, then posts an EmptyHolder event on the default bus.
 */
package pl.telrilor.emudash3.main;

import org.greenrobot.eventbus.EventBus;

import pl.telrilor.emudash3.model.EmptyHolder;
import pl.telrilor.emudash3.record.FrameRecorder;

public final class SessionEndCallback implements FrameRecorder.Listener {
	@Override
	public void onFinished() {
		MainActivity.state.setRecording(false);
		EventBus.getDefault().post(new EmptyHolder());
	}

	SessionEndCallback() {
	}
}
