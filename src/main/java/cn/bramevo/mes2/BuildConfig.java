package cn.bramevo.mes2;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.bramevo.mes2";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "1.1.6";
  public static final String ApiHost = "http://mes-api.example";
}
