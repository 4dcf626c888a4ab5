package com.welmelix.sul;

/**
 * Only _all (every property) is declared; the bindings use literal variable ids such as 30, 94 and
 * 98 for the others.
 */
public class BR {
  public static final int _all = 0;
}
