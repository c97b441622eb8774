package contract

/** The real-time box screen's view: the same contract as the period screen's. */
typealias NrtBoxView = gb.NrtBoxView
