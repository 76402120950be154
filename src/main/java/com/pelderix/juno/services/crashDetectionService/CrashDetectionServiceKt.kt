/*
 * Alias for the start and signIn callback signature, an Either of Unit or a CrashDetectionError.
 */
package com.pelderix.juno.services.crashDetectionService

import com.pelderix.juno.model.Either

typealias AuthenticationCallback = (Either<Unit, CrashDetectionError>) -> Unit
