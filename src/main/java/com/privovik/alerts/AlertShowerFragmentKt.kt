package com.privovik.alerts

import com.privovik.alerts.data.Alert
import sm.b_2
import app.listen.k2_2

/**
 * Both casts throw ClassCastException unless the receiver is a b_2 whose v() is an AlertListItem.
 */
internal val k2_2.alert: Alert
    get() = ((this as b_2<*, *>).v() as AlertListItem).alert
