package com.bx.xmsdk.bean;

/** Stand-in for one XiaoMan creative (see com.bx.xmsdk.util.MaterialTm). */
public class MaterialBean {

    private final String placeMaterialId, materialId, title, buttonTitle, materialPath;

    public MaterialBean(String placeMaterialId, String materialId, String title, String buttonTitle, String materialPath) {
        this.placeMaterialId = placeMaterialId;
        this.materialId = materialId;
        this.title = title;
        this.buttonTitle = buttonTitle;
        this.materialPath = materialPath;
    }

    public String getPlaceMaterialId() {
        return placeMaterialId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getTitle() {
        return title;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    /** The creative's image; the stand-in's creatives have none. */
    public String getMaterialPath() {
        return materialPath;
    }
}
