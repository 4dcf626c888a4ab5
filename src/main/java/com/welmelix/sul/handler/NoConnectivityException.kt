/*
 * An IOException subtype carrying no message, cause or extra fields.
 */
package com.welmelix.sul.handler

import java.io.IOException

class NoConnectivityException: IOException()
