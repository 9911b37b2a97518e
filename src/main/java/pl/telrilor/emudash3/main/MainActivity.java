/*
 * Runs the dashboard's single screen. On the first resume it cycles Bluetooth, shows the welcome
 * screen and asks for permissions, then either connects to the saved device or sends the user to
 * pick one. Connecting, packet parsing and recording each run as tasks on a fixed thread pool, and
 * their listeners hand work back through runOnUiThread, where readings are stored, queued for the
 * recorder and counted onto the event bus. Each failure opens an error dialog whose buttons tear
 * the link down through disconnect, then retry, return to device selection or close. Screen,
 * dialog, block and recording flags are static and reached through state, and every screen change
 * or spinner change is ignored while the UI is blocked between onPause and onResume.
 */
package pl.telrilor.emudash3.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.comix.overwatch.HiveProgressView;
import com.google.firebase.crash.FirebaseCrash;

import java.io.File;
import java.io.InputStream;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import pl.telrilor.emudash3.BuildInfo;
import pl.telrilor.emudash3.EMUDash3;
import pl.telrilor.emudash3.MainActivityFragments;
import pl.telrilor.emudash3.R;
import pl.telrilor.emudash3.data.BluetoothConnector;
import pl.telrilor.emudash3.data.EcuChannels;
import pl.telrilor.emudash3.data.PacketReader;
import pl.telrilor.emudash3.data.SensorDataKt;
import pl.telrilor.emudash3.dialogs.DialogBuildersKt;
import pl.telrilor.emudash3.dialogs.SettingsStore;
import pl.telrilor.emudash3.display.DashboardSlots;
import pl.telrilor.emudash3.display.DisplayFragment;
import pl.telrilor.emudash3.display.gauges.GaugeSettingsDto;
import pl.telrilor.emudash3.edit.EditFragment;
import pl.telrilor.emudash3.model.EmptyHolder;
import pl.telrilor.emudash3.model.FrameCounter;
import pl.telrilor.emudash3.record.FrameRecorder;
import pl.telrilor.emudash3.record.RecordFrame;
import pl.telrilor.emudash3.select.SelectFragment;
import pl.telrilor.emudash3.settings.SettingsFragment;
import pl.telrilor.emudash3.status.StatusFragment;
import pl.telrilor.emudash3.views.EMUTextView;
import pl.telrilor.emudash3.welcome.WelcomeFragment;

public final class MainActivity extends AppCompatActivity implements MainController {
	/**
	 * The fields it wraps are static, so their values outlive this activity instance; a new
	 * instance resets firstResume but none of these.
	 */
	public static final SharedState state = new SharedState();
	private static MaterialDialog currentDialog;
	private static MainActivityFragments currentFragment = MainActivityFragments.WELCOME;
	/**
	 * Starts true so nothing is shown before the first onResume; onPause sets it back to true.
	 */
	private static boolean uiBlocked = true;
	/**
	 * Set true by toggleRecording and set false only by SessionEndCallback when the recorder
	 * finishes, not by a stop request.
	 */
	private static boolean recording = false;
	private BluetoothSocket socket;
	private InputStream inputStream;
	/**
	 * Adapter state captured in onCreate; restoreBluetooth turns the adapter off at destroy only
	 * if it was off then, even though resetBluetooth turned it on.
	 */
	private boolean bluetoothWasEnabled;
	private FragmentNavigator navigator;
	private PacketReader frameParser;
	private BluetoothDevice selectedDevice;
	/**
	 * Added to on the UI thread and drained by the recorder's thread, so it is a concurrent queue.
	 */
	private Queue<RecordFrame> frameQueue = new ConcurrentLinkedQueue<>();
	private HiveProgressView progressView;
	private View progressBackground;
	private EMUTextView versionLabel;
	/**
	 * Guards the one-time startup in onResume; onCreate sets it again, so each new instance
	 * repeats that startup.
	 */
	private boolean firstResume = true;
	private BluetoothConnector connector;
	/**
	 * Declared before executor so it is already set when the pool is built, because field
	 * initializers run in textual order. At least three, one each for the connector, the endless
	 * frame parser and the recorder, which can all run at once.
	 */
	private int threadCount = Math.max(countCpuCores(), 3);
	/**
	 * Core and maximum size are equal, so the pool never grows or shrinks and the zero keep-alive
	 * has no effect; tasks beyond threadCount wait in the unbounded queue.
	 */
	private ThreadPoolExecutor executor = new ThreadPoolExecutor(threadCount, threadCount,
			0L, TimeUnit.MILLISECONDS,
			new LinkedBlockingQueue<Runnable>());
	private DisconnectReceiver disconnectReceiver;
	private long lastFrameTime;
	/**
	 * Both start at zero, so the first check-engine frame is reported at once, since any current
	 * time exceeds 0 + 1000.
	 */
	private long lastReportTime;
	private DashboardSlots gaugeLayout;

	public static final MaterialDialog getCurrentDialog() {
		return currentDialog;
	}

	public static final void setCurrentDialog(MaterialDialog dialog) {
		currentDialog = dialog;
	}

	public static final MainActivityFragments getCurrentFragment() {
		return currentFragment;
	}

	public static final void setCurrentFragment(MainActivityFragments fragment) {
		currentFragment = fragment;
	}

	public static final boolean getUiBlocked() {
		return uiBlocked;
	}

	public static final void setUiBlocked(boolean value) {
		uiBlocked = value;
	}

	public static final boolean getRecording() {
		return recording;
	}

	public static final void setRecording(boolean value) {
		recording = value;
	}

	/**
	 * With cpu0 to cpu7 present this returns 8. If the directory can't be listed, listFiles
	 * returns null and the resulting exception falls back to 1, which the floor of three then
	 * lifts.
	 */
	private final int countCpuCores() {
		int cores;
		try {
			File[] devices = new File("/sys/devices/system/cpu/").listFiles(new CpuCountFilter());
			cores = devices.length;
		} catch (Exception e) {
			cores = 1;
		}
		return cores;
	}

	/**
	 * Built once in onCreate and stored in shared state without being shown; onBackPressed shows
	 * it. Confirming calls super.onBackPressed directly, so this class's override, which would
	 * show the dialog again, is skipped.
	 */
	private final void prepareExitDialog() {
		MaterialDialog dialog = DialogBuildersKt.exitDialog(
				DialogBuildersKt.applyAccentColors(new MaterialDialog.Builder(this)))
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public final void onClick(MaterialDialog dialog, DialogAction action) {
						dialog.dismiss();
						MainActivity.super.onBackPressed();
					}
				})
				.onNegative(DialogDismisser.INSTANCE)
				.build();
		state.setCurrentDialog(dialog);
	}

	private final void checkBluetoothEnabled() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		this.bluetoothWasEnabled = adapter.isEnabled();
	}

	private final void initGaugeLayout() {
		this.gaugeLayout = EMUDash3.C.getDISPLAY();
	}

	private final void initNavigator() {
		this.navigator = new FragmentNavigator(R.id.fragmentContainer, this.getSupportFragmentManager());
	}

	/**
	 * Must run after setContentView, because every view here is looked up in that layout.
	 */
	@SuppressLint(value = {"SetTextI18n", "ClickableViewAccessibility"})
	private final void initViews() {
		this.progressView = (HiveProgressView)this.findViewById(R.id.progressView);
		this.progressBackground = this.findViewById(R.id.progressBackgroundView);
		this.versionLabel = (EMUTextView)this.findViewById(R.id.versionLabel);
		if (this.versionLabel != null) {
			this.versionLabel.setText("version: " + BuildInfo.getVersion());
		}
		if (this.progressBackground != null) {
			this.progressBackground.setOnTouchListener(TouchConsumer.INSTANCE);
		}
	}

	/**
	 * Turns the adapter off now and on again 1000 ms later, on the thread that called this, so
	 * every first start cycles Bluetooth even if the user had it off.
	 */
	private final void resetBluetooth() {
		BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
		if (btAdapter != null) {
			btAdapter.disable();
		}
		new Handler().postDelayed(BluetoothEnabler.INSTANCE, 1000L);
	}

	/**
	 * After this 4000 ms wait, the result handler waits another 2000 ms, so no connection starts
	 * sooner than 6000 ms after the first resume.
	 */
	private final void schedulePermissionRequest() {
		new Handler().postDelayed(new Runnable() {
			public final void run() {
				MainActivity.this.requestPermissions();
			}
		}, 4000L);
	}

	/**
	 * Request code 7777 is what onRequestPermissionsResult matches, so both must change together.
	 */
	private final void requestPermissions() {
		ActivityCompat.requestPermissions(this,
				new String[] { Manifest.permission.BLUETOOTH,
				Manifest.permission.BLUETOOTH_ADMIN,
				Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.VIBRATE }, 7777);
	}

	/**
	 * setSelectedDevice(null) reloads the saved device, so the saved choice picks the branch: with
	 * none, the select screen opens; with one, the connection starts at once.
	 */
	private final void startConnection() {
		this.setSelectedDevice(null);
		if (this.selectedDevice == null) {
			this.forgetChosenDevice();
			this.showSelectFragment();
		} else {
			this.startReader();
		}
	}

	/**
	 * The listener stores socket and inputStream on success and on failure alike, so disconnect
	 * can close whatever was opened. Only on success are the disconnect receiver and then the
	 * parser started, before the spinner is hidden.
	 */
	private final void startReader() {
		this.showProgress();
		connector = new BluetoothConnector(selectedDevice,
				new BluetoothConnector.ConnectionListener() {
					@Override
					public void onConnected(BluetoothSocket socket, InputStream inputStream) {
						MainActivity.this.socket = socket;
						MainActivity.this.inputStream = inputStream;
						registerDisconnectReceiver();
						startFrameParser();
						runOnUiThread(
								new Runnable() {
									public final void run() {
										// Moves to the gauges only from welcome or select, so a
										// reconnect while on display, status, settings or edit
										// leaves the user where they were.
										if (isOnBaseScreen()) {
											showDisplayFragment();
										}

										hideProgress();
									}
								});
					}

					@Override
					public void onConnectionFailed(BluetoothSocket socket, InputStream inputStream, Exception exception) {
						MainActivity.this.socket = socket;
						MainActivity.this.inputStream = inputStream;
						runOnUiThread(
								new Runnable() {
									public final void run() {
										hideProgress();
										showErrorDialog(1);
									}
								});
					}
				});
		executor.execute(connector);
	}

	/**
	 * The filter holds only the action, so it does not name a device; registered only after a
	 * successful connect and removed first in disconnect.
	 */
	private final void registerDisconnectReceiver() {
		disconnectReceiver = new DisconnectReceiver(new DisconnectListener() {
			@Override
			public void onDisconnected() {
				showErrorDialog(2);
			}
		});
		this.registerReceiver(disconnectReceiver, createDisconnectFilter());
	}

	private final boolean isOnBaseScreen() {
		// True on welcome, select or any screen other than the four named. The non-short-circuit &
		// only changes evaluation, not the result, since each side just reads the fragment.
		return MainActivity.state.getCurrentFragment() != MainActivityFragments.DISPLAY & MainActivity.state.getCurrentFragment() != MainActivityFragments.STATUS & MainActivity.state.getCurrentFragment() != MainActivityFragments.SETTINGS & MainActivity.state.getCurrentFragment() != MainActivityFragments.EDIT;
	}

	private final IntentFilter createDisconnectFilter() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
		return filter;
	}

	private final void startFrameParser() {
		// A disconnect stopped the readers before; this one reads the new stream.
		PacketReader.Companion.setStopped(false);
		frameParser = new PacketReader(inputStream,
				new PacketReader.PacketListener() {
					@Override
					public void onPacket(final int channelId, final int value, final RecordFrame recordFrame) {
						// Each packet is moved to the UI thread before it touches readings, the
						// frame queue or the report times, so those writes all happen there.
						runOnUiThread(
								new Runnable() {
									public final void run() {
										SensorDataKt.addReading(EcuChannels.Companion.channelForId(channelId), value);
										// This flag is cleared by SessionEndCallback, not by the
										// stop request itself.
										if (MainActivity.state.isRecording()) {
											MainActivity.this.frameQueue.add(recordFrame);
										}

										// Only the check-engine channel (0xff) updates the frame
										// time and the counter, which carries its value to the car
										// icon and the status screen. After a report at 10000 ms,
										// the next one needs a frame later than 11000 ms.
										if (channelId == EcuChannels.Companion.checkEngineChannelId()) {
											MainActivity.this.lastFrameTime = System.currentTimeMillis();
											// Reported at most once per second
											if (MainActivity.this.lastFrameTime > MainActivity.this.lastReportTime + 1000L) {
												MainActivity.this.lastReportTime = MainActivity.this.lastFrameTime;
												EventBus.getDefault().post(new FrameCounter(value));
											}
										}

									}
								});
					}

					@Override
					public void onError(Exception exception) {
						runOnUiThread(new Runnable() {
							public final void run() {
								showErrorDialog(3);
							}
						});
					}
				});
		executor.execute(frameParser);
	}

	private final void forgetChosenDevice() {
		SettingsStore.Companion.clearChosenDevice();
	}

	private final void stopFrameParser() {
		// remove only drops a task that is still waiting in the queue. A task that has started
		// ends at its next pass, and reports no error from the stream closed after this.
		PacketReader.Companion.setStopped(true);
		executor.remove(frameParser);
		frameParser = null;
	}

	private final void stopConnector() {
		executor.remove(connector);
		connector = null;
	}

	/**
	 * Only asks the recorder to stop; the recording flag stays set until SessionEndCallback clears
	 * it. The event is posted even when nothing was recording.
	 */
	private final void stopRecording() {
		FrameRecorder.Companion.setStopped(true);
		EventBus.getDefault().post(new EmptyHolder());
	}

	/**
	 * A close failure is ignored and the field is cleared either way, so a second call does
	 * nothing.
	 */
	private final void closeSocket() {
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (Exception ignored) {
		}

		socket = null;
	}

	/**
	 * Same pattern as closeSocket: errors ignored, field always cleared.
	 */
	private final void closeInputStream() {
		try {
			if (inputStream != null) {
				inputStream.close();
			}
		} catch (Exception ignored) {
		}

		inputStream = null;
	}

	/**
	 * Any failure, such as unregistering a receiver that was never registered, is ignored, so this
	 * can run on every disconnect.
	 */
	private final void unregisterDisconnectReceiver() {
		try {
			if (disconnectReceiver != null) {
				disconnectReceiver.getAbortBroadcast();
			}

			if (disconnectReceiver != null) {
				disconnectReceiver.clearAbortBroadcast();
			}

			this.unregisterReceiver(disconnectReceiver);
		} catch (Exception ignored) {
		}

		disconnectReceiver = null;
	}

	/**
	 * Dismisses the stored dialog first but isn't stored itself, so back won't reopen it. Retry
	 * asks for permissions again; refusing finishes the activity.
	 */
	private final void showPermissionsDialog() {
		if (!MainActivity.state.isUiBlocked()) {
			if (MainActivity.state.getCurrentDialog() != null) {
				MaterialDialog current = MainActivity.state.getCurrentDialog();
				if (current != null) {
					current.dismiss();
				}
			}

			MaterialDialog dialog = DialogBuildersKt.permissionsDialog(
					DialogBuildersKt.applyAccentColors(new MaterialDialog.Builder(this)))
					.onPositive(new MaterialDialog.SingleButtonCallback() {
						@Override
						public final void onClick(MaterialDialog dialog, DialogAction action) {
							dialog.dismiss();
							MainActivity.this.requestPermissions();
						}
					})
					.onNegative(new MaterialDialog.SingleButtonCallback() {
						@Override
						public final void onClick(MaterialDialog dialog, DialogAction action) {
							dialog.dismiss();
							MainActivity.this.finish();
						}
					})
					.build();
			dialog.show();
		}
	}

	/**
	 * Clears the navigator's history, then opens device selection, which is itself skipped while
	 * the UI is blocked.
	 */
	private final void resetNavigation() {
		if (navigator != null) {
			navigator.clearHistory();
		}
		showSelectFragment();
	}

	private final void restoreBluetooth() {
		if (!bluetoothWasEnabled) {
			BluetoothAdapter.getDefaultAdapter().disable();
		}
	}

	/**
	 * Null means reload from SettingsStore; any other value replaces the selection and is saved.
	 * Passing null therefore never clears anything, which is why disconnect nulls the field
	 * itself.
	 */
	private final void setSelectedDevice(BluetoothDevice value) {
		if (value == null) {
			selectedDevice = SettingsStore.Companion.loadChosenDevice();
		} else {
			selectedDevice = value;
			SettingsStore.Companion.saveChosenDevice(value);
		}
	}

	/**
	 * errorType comes from three callers: 1 when the connector fails, 2 on an ACL disconnect
	 * broadcast, 3 when the packet reader reports an error. The old stored dialog is dismissed,
	 * but this one is not stored.
	 */
	private final void showErrorDialog(int errorType) {
		if (!MainActivity.state.isUiBlocked()) {
			MaterialDialog current = MainActivity.state.getCurrentDialog();
			if (current != null) {
				current.dismiss();
			}

			DialogBuildersKt.connectionErrorDialog(
					DialogBuildersKt.applyAccentColors(new MaterialDialog.Builder(this)), errorType)
					.onPositive(new MaterialDialog.SingleButtonCallback() {
						@Override
						public final void onClick(MaterialDialog dialog, DialogAction action) {
							dialog.dismiss();
							disconnect(true);
							resetNavigation();
						}
					})
					.onNegative(new MaterialDialog.SingleButtonCallback() {
						@Override
						public final void onClick(MaterialDialog dialog, DialogAction action) {
							dialog.dismiss();
							// Keeps the chosen device and tries to connect again
							disconnect(false);
							startReader();
						}
					})
					.onNeutral(new MaterialDialog.SingleButtonCallback() {
						@Override
						public final void onClick(MaterialDialog dialog, DialogAction action) {
							dialog.dismiss();
							disconnect(true);
							MainActivity.this.finish();
						}
					})
					.build()
					.show();
		}
	}

	/**
	 * Queues the teardown on the calling thread's looper and returns at once, so callers carry on
	 * before anything is closed. Recording stops and the receiver is removed before the connector,
	 * parser, stream and socket go, so no disconnect broadcast caused here reaches the receiver
	 * and the parser is told to stop before its stream closes.
	 */
	private final void disconnect(final boolean clearDevice) {
		new Handler().post(new Runnable() {
			@Override
			public final void run() {
				stopRecording();
				unregisterDisconnectReceiver();
				stopConnector();
				stopFrameParser();
				closeInputStream();
				closeSocket();
				// Only a full disconnect forgets the device; with false, the next startReader
				// reuses it.
				if (clearDevice) {
					forgetChosenDevice();
					MainActivity.this.selectedDevice = null;
				}
			}
		});
	}

	@Override
	public void showEditFragment(GaugeSettingsDto gauge) {
		if (!MainActivity.state.isUiBlocked()) {
			if (navigator != null) {
				navigator.show(EditFragment.Companion.newInstance(gauge), true);
			}
		}
	}

	/**
	 * Welcome and select are shown with false as the second argument, and every other screen with
	 * true.
	 */
	public void showWelcomeFragment() {
		if (!MainActivity.state.isUiBlocked()) {
			if (navigator != null) {
				navigator.show(WelcomeFragment.companion.newInstance(), false);
			}
		}
	}

	public void showSelectFragment() {
		if (!MainActivity.state.isUiBlocked()) {
			if (navigator != null) {
				navigator.show(SelectFragment.Companion.newInstance(), false);
			}
		}
	}

	@Override
	public void showDisplayFragment() {
		if (!MainActivity.state.isUiBlocked()) {
			if (navigator != null) {
				navigator.show(DisplayFragment.Companion.newInstance(), true);
			}
		}
	}

	@Override
	public void showSettingsFragment() {
		if (!MainActivity.state.isUiBlocked()) {
			if (navigator != null) {
				navigator.show(SettingsFragment.Companion.newInstance(), true);
			}
		}
	}

	@Override
	public void showStatusFragment() {
		if (!MainActivity.state.isUiBlocked()) {
			if (navigator != null) {
				navigator.show(StatusFragment.Factory.create(), true);
			}
		}
	}

	/**
	 * Shows the spinner and its background together; the background's TouchConsumer swallows
	 * touches while it is visible. hideProgress undoes both.
	 */
	@Override
	public void showProgress() {
		if (!MainActivity.state.isUiBlocked()) {
			HiveProgressView progress = this.progressView;
			if (progress != null) {
				progress.setVisibility(View.VISIBLE);
			}
			View background = this.progressBackground;
			if (background != null) {
				background.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void hideProgress() {
		if (!MainActivity.state.isUiBlocked()) {
			HiveProgressView progress = this.progressView;
			if (progress != null) {
				progress.setVisibility(View.GONE);
			}
			View background = this.progressBackground;
			if (background != null) {
				background.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Nothing happens unless goBack returns true; then the stored exit dialog is shown, or, with
	 * none stored, the default back handling runs.
	 */
	@Override
	public void onBackPressed() {
		if (this.navigator != null & this.navigator.goBack()) {
			if (MainActivity.state.getCurrentDialog() != null) {
				MaterialDialog dialog = MainActivity.state.getCurrentDialog();
				if (dialog != null) {
					dialog.show();
				}
			} else {
				super.onBackPressed();
			}
		}
	}

	/**
	 * setContentView comes before initViews, which needs its views, and the navigator is built
	 * before anything can show a screen.
	 */
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		FirebaseCrash.log("Info: Activity created");
		EMUDash3.C.setACTIVITY_RUNNING(true);
		checkBluetoothEnabled();
		initGaugeLayout();
		setContentView(R.layout.activity_main);
		initNavigator();
		prepareExitDialog();
		initViews();
		firstResume = true;
	}

	/**
	 * Clears the static dialog first, because that field would otherwise keep the dialog built on
	 * this activity after it is destroyed. restoreBluetooth runs at once, while disconnect's
	 * teardown is only posted.
	 */
	@Override
	protected void onDestroy() {
		MainActivity.state.setCurrentDialog(null);
		disconnect(true);
		EMUDash3.C.setACTIVITY_RUNNING(false);
		restoreBluetooth();
		if (navigator != null) {
			navigator.release();
		}
		super.onDestroy();
	}

	/**
	 * Asks recording to stop and blocks the UI, so delayed callbacks that arrive while paused show
	 * nothing.
	 */
	@Override
	protected void onPause() {
		stopRecording();
		MainActivity.state.setUiBlocked(true);
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == 7777) {
			// One denial fails the whole request. An empty result array counts as granted.
			boolean granted = true;
			for (int i = 0; i < grantResults.length; i++) {
				if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
					granted = false;
				}
			}
			final boolean allGranted = granted;
			// The block is checked again when the 2000 ms delay ends, so if the activity was
			// paused meanwhile, neither the connection nor the dialog starts.
			new Handler().postDelayed(new Runnable() {
				@Override
				public final void run() {
					if (!MainActivity.state.isUiBlocked()) {
						if (allGranted) {
							startConnection();
						} else {
							showPermissionsDialog();
						}
					}
				}
			}, 2000L);
		}
	}

	/**
	 * Unblocks before the first-run steps, otherwise showWelcomeFragment would be ignored.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MainActivity.state.setUiBlocked(false);
		if (firstResume) {
			firstResume = false;
			resetBluetooth();
			showWelcomeFragment();
			schedulePermissionRequest();
		}
	}

	// Nothing is saved; the activity always starts over from the welcome screen.
	@Override
	@SuppressLint("MissingSuperCall")
	protected void onSaveInstanceState(Bundle bundle) {
	}

	@Override
	public void resetSettings() {
		SettingsStore.Companion.clearUserSettings();
		EMUDash3.C.resetSettings();
	}

	@Override
	public void resetLayout() {
		SettingsStore.Companion.clearDisplaySettings();
		EMUDash3.C.resetDisplay();
	}

	/**
	 * The navigator's current entry is dropped even while the UI is blocked, though the show that
	 * follows is then ignored.
	 */
	@Override
	public void openSettings() {
		if (navigator != null) {
			navigator.dropCurrent();
		}
		showSettingsFragment();
	}

	@Override
	public void openDisplay() {
		if (navigator != null) {
			navigator.dropCurrent();
		}
		showDisplayFragment();
	}

	/**
	 * Stopping only sets the recorder's stopped flag; the recording flag and its event wait for
	 * SessionEndCallback. Starting clears stopped before the new FrameRecorder is queued, and that
	 * recorder drains the same frameQueue the packet listener fills.
	 */
	@Override
	public void toggleRecording() {
		if (MainActivity.state.isRecording()) {
			FrameRecorder.Companion.setStopped(true);
		} else {
			MainActivity.state.setRecording(true);
			EventBus.getDefault().post(new EmptyHolder());
			FrameRecorder.Companion.setStopped(false);
			executor.execute(new FrameRecorder(frameQueue, new SessionEndCallback()));
		}
	}

	/**
	 * The spinner stays up for 2500 ms while the posted teardown runs; then history is cleared and
	 * device selection shown.
	 */
	@Override
	public void disconnectDevice() {
		showProgress();
		disconnect(true);
		new Handler().postDelayed(new Runnable() {
			@Override
			public final void run() {
				hideProgress();
				resetNavigation();
			}
		}, 2500L);
	}

	/**
	 * Reloads the saved device and connects; unlike startConnection, there is no branch to the
	 * select screen.
	 */
	@Override
	public void reconnect() {
		setSelectedDevice(null);
		startReader();
	}

	/**
	 * Has no fields of its own, so every read and write goes straight to the activity's statics
	 * and is seen by all instances.
	 */
	public static final class SharedState {
		private SharedState() {
		}

		public final MainActivityFragments getCurrentFragment() {
			return MainActivity.getCurrentFragment();
		}

		public final void setCurrentDialog(MaterialDialog value) {
			MainActivity.setCurrentDialog(value);
		}

		public final void setCurrentFragment(MainActivityFragments value) {
			MainActivity.setCurrentFragment(value);
		}

		public final void setUiBlocked(boolean value) {
			MainActivity.setUiBlocked(value);
		}

		public final boolean isUiBlocked() {
			return MainActivity.getUiBlocked();
		}

		public final void setRecording(boolean value) {
			MainActivity.setRecording(value);
		}

		public final boolean isRecording() {
			return MainActivity.getRecording();
		}

		public final MaterialDialog getCurrentDialog() {
			return MainActivity.getCurrentDialog();
		}
	}
}
