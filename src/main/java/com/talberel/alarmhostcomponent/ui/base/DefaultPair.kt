/*
 * One shared Pair of two zeros, kept for reuse as a default.
 */
package com.talberel.alarmhostcomponent.ui.base

object DefaultPair { val defaultPair = Pair(0, 0) }
