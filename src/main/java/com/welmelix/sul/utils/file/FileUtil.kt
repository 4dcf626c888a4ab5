/*
 * Declares an empty class that has no fields, methods or behaviour.
 */
package com.welmelix.sul.utils.file

class FileUtil {
}
