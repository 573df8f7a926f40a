/*
 * Holds three server endpoint addresses (all categories, data per category, download counter) as
 * static strings. Each one joins the same base path with a script name.
 */
package app.slideshow.ui;

import app.util.AppUtils;

public class ServerConfig {
    public static String allCategoriesUrl = AppUtils.concat("http://content.example/AdminPanelV4/", "getallcategoryv2.php");
    public static String categoryDataUrl = AppUtils.concat("http://content.example/AdminPanelV4/", "getdatacategorywisev2.php");
    public static String downloadCountUrl = AppUtils.concat("http://content.example/AdminPanelV4/", "countterdownload.php");

}
