/*
 * Plain Exception subclass that carries only a message string.
 */
package com.fenravan.able.utils

class UpgradeException(message: String) : Exception(message)
