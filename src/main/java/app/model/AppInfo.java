/*
 * Plain data holder for one entry of the saved app list. MainActivity's loadSavedApps fills an
 * array of these with Gson from the "Apps" JSON array, which matches JSON keys to field names, so
 * each field name here must equal its key.
 */
package app.model;

public class AppInfo {
    public String app_acc;
    public String app_banner;
    /**
     * An int, so the JSON value must be numeric; when the key is absent Gson leaves it at 0.
     */
    public int app_id;
    public String app_link;
    public String app_logo;
    public String app_name;

    public String getApp_acc() {
        return this.app_acc;
    }

    public void setApp_acc(String app_acc) {
        this.app_acc = app_acc;
    }

    public String getApp_banner() {
        return this.app_banner;
    }

    public void setApp_banner(String app_banner) {
        this.app_banner = app_banner;
    }

    public int getApp_id() {
        return this.app_id;
    }

    public void setApp_id(int app_id) {
        this.app_id = app_id;
    }

    public String getApp_link() {
        return this.app_link;
    }

    public void setApp_link(String app_link) {
        this.app_link = app_link;
    }

    public String getApp_logo() {
        return this.app_logo;
    }

    public void setApp_logo(String app_logo) {
        this.app_logo = app_logo;
    }

    public String getApp_name() {
        return this.app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }
}
