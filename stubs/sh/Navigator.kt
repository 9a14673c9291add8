package sh

/** The code's other name for cicerone's Router (served: com.github.terrakok:cicerone). */
typealias Navigator = com.github.terrakok.cicerone.Router
