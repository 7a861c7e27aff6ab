/*
 * Data-binding variable ids for this package, mirroring the library's numbering; _all (0) denotes
 * every property.
 */
package com.nornelia.wytgold.gx;

public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int toolbarViewModel = 2;

  public static final int viewModel = 3;

  public static final int viewmodel = 4;
}
