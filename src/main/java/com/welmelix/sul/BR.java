package com.welmelix.sul;

/**
 * Declares no members; the bindings use literal variable ids such as 30, 94 and 98 instead.
 */
public class BR {
}
