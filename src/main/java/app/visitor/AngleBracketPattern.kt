/*
 * Holds a precompiled pattern that matches any single '<' or '>' character.
 */
package app.visitor

import java.util.regex.Pattern

object AngleBracketPattern {
    private val digitPattern = Pattern.compile("\\d+")
    val pattern = Pattern.compile("[<>]")
}
