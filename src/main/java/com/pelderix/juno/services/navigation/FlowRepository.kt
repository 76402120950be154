/*
 * Stores the current flow position along with temporary recovery account data, a temporary number
 * and a tutorial-shown flag.
 */
package com.pelderix.juno.services.navigation

import androidx.annotation.Keep

@Keep
interface FlowRepository {

    fun updateNavigationFlow(flowStep: FlowStep)

    /**
     * Null until a step is saved; the flows shown then open their default screen.
     */
    val navigationFlow: FlowStep?

    val tempAccount: TempRecoveryUserAccount?

    val tempAccountNumber: String?

    val wasTutorialPresented: Boolean

    fun saveTempAccount(tempAccount: TempRecoveryUserAccount)

    fun saveTempNumber(credentialsNumber: String?)

    fun saveTutorialPresented(wasPresented: Boolean)

    /**
     * Clears the stored flow state.
     */
    fun clearFlow()

}
