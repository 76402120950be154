/*
 * Enumerates error codes the server may return. Enum names are matched case-sensitively, so
 * Invalid and invalid are separate constants.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
enum class ServerErrorCodes {
    VerificationAttemptsExceeded,
    Invalid,
    RecoveryFailed,
    MaxRecoveryAttemptsReached,
    InvalidState,
    Required,
    RecoveryMustBeInitiatedBeforeVerification,
    RateLimitExceeded,
    DeviceAlreadyRegistered,
    NoActiveSession,
    Min,
    SessionAlreadyInProgress,
    Failed,
    SpecialCharactersNotAllowed,
    ExcludedWordsNotAllowed,
    NameNotAllowed,
    MultipleWordsRequired,
    /**
     * From here on, the lower-camel names must match the server text exactly.
     */
    limitExceeded,
    duplicateAccountPerGroup,
    inviteExpired,
    inviteReused,
    invalid,
    memberAccessRestricted,
    requiredAccountOwnerPerGroup,
    requiredOwnerAdminPerGroup,
    groupDoesNotExist,
}
