/*
 * Runs the main screen's state machine through EffektViewModel, with Main supplying the initial
 * state, the update function and dependencies, and also serves as the GlobalErrorManager. Calls to
 * show publish an error dialog through errorDialog, which starts hidden.
 */
package com.privovik.squire.android.main

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.resources.Text
import com.privovik.squireui.globalerror.ErrorDialogData
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

class MainViewModel @Inject constructor(
	savedStateHandle: SavedStateHandle,
	deps: Main.Deps,
) : EffektViewModel<Main.State, Main.Msg, Main.Deps>(
	init = Main.init(),
	restore = { Main.init() },
	update = Main::update,
	dependencies = deps,
	savedStateHandle = savedStateHandle,
), GlobalErrorManager {

	private val _errorDialog = MutableStateFlow<ErrorDialogData>(ErrorDialogData.Hide)
	val errorDialog: MutableStateFlow<ErrorDialogData> = _errorDialog

	// Each call replaces whatever dialog was showing, so only the latest message and its onDismiss
	// callback remain.
	override fun show(message: Text, onDismiss: () -> Unit) {
		// Hides any current dialog before showing the new one
		_errorDialog.value = ErrorDialogData.Hide
		_errorDialog.value = ErrorDialogData.Show(errorMessageText = message, onDismiss = onDismiss)
	}
}
