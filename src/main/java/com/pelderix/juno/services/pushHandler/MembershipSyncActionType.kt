/*
 * Lists the ways a membership sync notification says data changed.
 */
package com.pelderix.juno.services.pushHandler

enum class MembershipSyncActionType {
  CREATED,
  REPLACED,
  UPDATED,
  DELETED,
  TRANSFERRED
}
