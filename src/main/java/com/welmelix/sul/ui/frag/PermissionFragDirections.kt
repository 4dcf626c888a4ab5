/*
 * Private constructor with an empty companion, so it offers no actions.
 */
package com.welmelix.sul.ui.frag

class PermissionFragDirections private constructor() {
  companion object
}
