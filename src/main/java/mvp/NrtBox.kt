package mvp

/** The period box screen's contract: the one the box presenters use. */
typealias NrtBoxPresenter = gb.NrtBoxPresenter

typealias NrtBoxView = gb.NrtBoxView
