/*
 * Declares CPUUtils as an empty class with no members.
 */
package com.norravo.throttlebench.utils

class CPUUtils
