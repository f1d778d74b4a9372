package com.ralrarix.motorfans.ui;

/**
 * Written as the data-binding compiler generates it: the variable ids of this module's layouts.
 */
public class BR {
  public static final int _all = 0;

  public static final int bp = 1;

  public static final int itemInteract = 2;

  public static final int vh = 3;

  public static final int vo = 4;
}
