/*
 * Declares an empty class, ConstVal, with no members.
 */
package com.welmelix.sul.const_

class ConstVal
