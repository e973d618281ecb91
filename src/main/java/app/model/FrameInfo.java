/*
 * Data holder for one frame in the "frm" array of the frames reply, filled by Gson by field name.
 * CategoryActivity copies each frame of the requested type into a new FrameInfo and uses is_ads to
 * tell real frames from ad-slot entries in the same list.
 */
package app.model;

public class FrameInfo {
    private String f_cat;
    private String f_cat_icon;
    private String f_id;
    private String f_ori;
    private String f_prio;
    private String f_thum;
    private String f_type;
    private String f_type_icon;
    /**
     * Set to 1 on the extra ad-slot entries that CategoryActivity.loadFrames inserts and to 0 on
     * real frames; a reply without this key leaves it at 0.
     */
    public int is_ads;

    public String getF_id() {
        return this.f_id;
    }

    public void setF_id(String f_id) {
        this.f_id = f_id;
    }

    public String getF_type() {
        return this.f_type;
    }

    public void setF_type(String f_type) {
        this.f_type = f_type;
    }

    public String getF_type_icon() {
        return this.f_type_icon;
    }

    public void setF_type_icon(String f_type_icon) {
        this.f_type_icon = f_type_icon;
    }

    public String getF_cat() {
        return this.f_cat;
    }

    public void setF_cat(String f_cat) {
        this.f_cat = f_cat;
    }

    public String getF_cat_icon() {
        return this.f_cat_icon;
    }

    public void setF_cat_icon(String f_cat_icon) {
        this.f_cat_icon = f_cat_icon;
    }

    public String getF_thum() {
        return this.f_thum;
    }

    public void setF_thum(String f_thum) {
        this.f_thum = f_thum;
    }

    public String getF_ori() {
        return this.f_ori;
    }

    public void setF_ori(String f_ori) {
        this.f_ori = f_ori;
    }

    public String getF_prio() {
        return this.f_prio;
    }

    public void setF_prio(String f_prio) {
        this.f_prio = f_prio;
    }

    public int getIs_ads() {
        return this.is_ads;
    }

    public void setIs_ads(int is_ads) {
        this.is_ads = is_ads;
    }
}
