/*
 * A (Unit) -> Unit callback that ignores its argument and does nothing.
 */
package com.pelderix.juno.features.dashBoard.ui.viewModel

private object NoOpUnitHandler : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        // No action needed
    }
}
