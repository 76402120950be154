/*
 * Makes a function object whose call retries linking on the given view model.
 */
package com.pelderix.juno.features.remoteSOSDevice.viewModel

internal class LinkDeviceRetry(private val model: RemoteDeviceSetupViewModel): () -> Unit {
    override fun invoke() = model.tryLinkingAgain()
}
