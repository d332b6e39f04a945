package ixvilia.complete.mod.minecraft;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "ixvilia.complete.mod.minecraft";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 19;

  public static final String VERSION_NAME = "1.19";
}
