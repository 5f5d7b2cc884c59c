/*
 * Defines relative directory paths, each starting with the platform separator, for logs, log zips
 * and a big zip under one shared applog base.
 */
package unnamed;

import java.io.File;

public class LogDirectories extends com.huawei.hianalytics.global.do_ {

  public static class PathConstants {

    public static final String baseDir = File.separator + "hianalytics" + File.separator + "applog";

    public static final String logDir = baseDir + File.separator + "logs";

    public static final String zipDir = baseDir + File.separator + "logzips";

    public static final String bigZipDir = baseDir + File.separator + "bigzip";
  }

}
