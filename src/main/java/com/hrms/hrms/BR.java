/*
 * Constants that the bindings and mappers use as bindable ids. _all, with id 0, stands for every
 * property at once.
 */
package com.hrms.hrms;

/**
 * Ids of the bindable variables and properties, as the given bindings number them.
 */
public class BR {
  public static final int _all = 0;

  public static final int leaveObect = 2;

  public static final int presenter = 4;

  public static final int fromDateStr = 6;

  public static final int toDateStr = 11;

  public static final int leaveObject = 16;
}
