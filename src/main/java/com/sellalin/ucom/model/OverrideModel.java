/*
 * Holds the background, button, content and download URLs and a background colour for an override
 * screen, as a root document named "override". Call processUrls after the URLs are set to fill in
 * a width. isValid requires all five fields to be non-null.
 */
package com.sellalin.ucom.model;

import com.sellalin.common.dom.RootDocumentObject;

public class OverrideModel extends RootDocumentObject {
    private static final long serialVersionUID = -2649312334771912228L;
    private String bgUrl;
    private String bgColor;
    private String buttonUrl;
    private String contentUrl;
    private String downloadUrl;

    public OverrideModel() {
        super("override");
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }

    public void setButtonUrl(String buttonUrl) {
        this.buttonUrl = buttonUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    /**
     * Replaces only the first "--familyWidth--" in the background, button and content URLs; the
     * download URL is left as it is. For example, "bg_--familyWidth--.png" with "320" becomes
     * "bg_320.png". Once the placeholders are gone, later calls change nothing. familyWidth is
     * read as a regex replacement string, so "$" and "\" in it carry special meaning.
     */
    public void processUrls(String familyWidth) {
        if(bgUrl != null && bgUrl.contains("--familyWidth--")) {
            bgUrl = bgUrl.replaceFirst("--familyWidth--", familyWidth);
        }
        if(buttonUrl != null && buttonUrl.contains("--familyWidth--")) {
            buttonUrl = buttonUrl.replaceFirst("--familyWidth--", familyWidth);
        }
        if(contentUrl != null && contentUrl.contains("--familyWidth--")) {
            contentUrl = contentUrl.replaceFirst("--familyWidth--", familyWidth);
        }
    }

    public boolean isValid() {
        return (downloadUrl != null && bgUrl != null && buttonUrl != null && contentUrl != null && bgColor != null);
    }

}
