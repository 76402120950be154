/*
 * Lists the five build flavors the code can tell apart, including mock and demo.
 */
package com.pelderix.juno.model

enum class AppFlavors{
    junoDevFlavor,junoDemoFlavor,junoProductionFlavor,junoStagingFlavor,junoMockFlavor
}
