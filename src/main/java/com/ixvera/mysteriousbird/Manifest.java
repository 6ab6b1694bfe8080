/*
 * Declares one custom permission name as a string constant for use in code.
 */
package com.ixvera.mysteriousbird;

public final class Manifest {

  public static final class permission {
    public static final String bridge = "com.ixvera.mysteriousbird.andpermission.bridge";
  }
}
