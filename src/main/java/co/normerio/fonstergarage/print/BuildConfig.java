package co.normerio.fonstergarage.print;

public final class BuildConfig {
  // Fields from build type: release
  public static final String APPLICATION_ID = "co.normerio.fonstergarage.print";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = 11442500;
  public static final String VERSION_NAME = "1.1.4425.00";
}
