/*
 * TemplateSelectListener fills one and stores it in SharedHelpers.currentTemplate.
 */
package app.slideshow.ui;

/**
 * The template being edited: the folder path of its preview video and its details.
 */
public class TemplateInfo {
    public String videoPath;
    public String details;
}
