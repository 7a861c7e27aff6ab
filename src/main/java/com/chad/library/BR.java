/*
 * Data-binding variable ids as int constants; _all (0) denotes every property.
 */
package com.chad.library;

public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int toolbarViewModel = 2;

  public static final int viewModel = 3;

  public static final int viewmodel = 4;
}
