/*
 * Lists which group data a membership sync notification reports as changed.
 */
package com.pelderix.juno.services.pushHandler

enum class MembershipSyncType {
  GROUPS,
  LIMITS,
  MEMBERS,
  MEMBER_PROFILE_NAMES,
  MEMBER_PROFILE_PHOTOS,
  SPOTS,
  SPOT_ACTION_TRIGGERS
}
