/*
 * Data holder for one category in the "frm" array of the category reply, filled by Gson by field
 * name; CategoryActivity reads f_cat and f_type of the first entry to load its frames.
 */
package app.model;

public class CategoryInfo {
    private String f_cat;
    private String f_cat_icon;
    private String f_id;
    private String f_type;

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
}
