package com.privovik.alerts

import com.privovik.alerts.data.AlertType
import com.privovik.mvu.v2.Effekt
import com.privovik.resources.Text

/**
 * Effects any feature uses to show an alert; onResultHandler picks the alert inputs (and, for
 * errors, the converter) from the feature's deps.
 */
object AlertEffects {

    class ShowAlert<Deps : Any, Msg : Any>(
        text: Text,
        type: AlertType,
        onResultHandler: (Deps) -> AlertShower.Inputs,
    ) : Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, deps ->
        onResultHandler(deps).emit(AlertShower.Input.ShowAlert(text, type))
        null
    })

    class ShowError<Deps : Any, Msg : Any>(
        error: Throwable,
        onResultHandler: (Deps) -> Pair<AlertShower.Inputs, ThrowableToTextConverter>,
    ) : Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, deps ->
        val (inputs, converter) = onResultHandler(deps)
        inputs.emit(AlertShower.Input.ShowAlert(converter.convert(error), AlertType.Error))
        null
    })
}
