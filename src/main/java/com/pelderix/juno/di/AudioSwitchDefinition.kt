/*
 * Koin factory that builds an AudioSwitch from the scope's Android Context with a fixed device
 * ranking.
 */
package com.pelderix.juno.di

import android.content.Context
import com.twilio.audioswitch.AudioDevice
import com.twilio.audioswitch.AudioSwitch
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AudioSwitchDefinition : (Scope, ParametersHolder) -> AudioSwitch {
    /**
     * A new AudioSwitch is built on each call. Given Bluetooth and wired headsets, the Bluetooth
     * one ranks first; the earpiece ranks last.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AudioSwitch =
        AudioSwitch(
            context = scope.get<Context>(),
            // Audio devices in order of preference
            preferredDeviceList = listOf(
                AudioDevice.BluetoothHeadset::class.java,
                AudioDevice.WiredHeadset::class.java,
                AudioDevice.Speakerphone::class.java,
                AudioDevice.Earpiece::class.java
            )
        )
}
