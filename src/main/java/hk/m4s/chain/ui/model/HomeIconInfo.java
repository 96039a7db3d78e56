package hk.m4s.chain.ui.model;

import java.io.Serializable;

/**
 * Local value object for one cell of the home category grid; not filled by Gson.
 */
public class HomeIconInfo implements Serializable {

    private String iconName;
    private String icon;
    private String id;

    public HomeIconInfo(String iconName, String icon, String id) {
        this.iconName = iconName;
        this.icon = icon;
        this.id = id;
    }

    public String getIconName() {
        return iconName;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }
}
