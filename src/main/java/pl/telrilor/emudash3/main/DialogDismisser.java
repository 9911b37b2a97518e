package pl.telrilor.emudash3.main;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Only dismisses the dialog. prepareExitDialog uses it to close the exit dialog without leaving.
 */
final class DialogDismisser implements MaterialDialog.SingleButtonCallback {
	public static final DialogDismisser INSTANCE = new DialogDismisser();

	@Override
	public final void onClick(MaterialDialog dialog, DialogAction action) {
		dialog.dismiss();
	}

	DialogDismisser() {
	}
}
