/*
 * Serializable record for one gallery video, holding its date taken, duration, full path, name and
 * size, with a getter and setter for each field.
 */
package com.app.videomaker.photomusic;

import java.io.Serializable;

public class VideoDataGalleryvideo implements Serializable {
    /**
     * A fixed serial version keeps saved instances readable while the class shape stays the same.
     * getSerialVersionUID returns the same literal.
     */
    private static final long serialVersionUID = 1797860026700764929L;

    public long getDateTaken() {
        return dateTaken;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public String getVideoFullPath() {
        return videoFullPath;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public void setDateTaken(long dateTakenValue) {
        dateTaken = dateTakenValue;
    }

    public void setVideoDuration(long durationValue) {
        videoDuration = durationValue;
    }

    public void setVideoFullPath(String fullPathValue) {
        videoFullPath = fullPathValue;
    }

    public void setVideoName(String nameValue) {
        videoName = nameValue;
    }

    public void setVideoSize(String sizeValue) {
        videoSize = sizeValue;
    }

    public static long getSerialVersionUID() {
        return 1797860026700764929L;
    }

    /**
     * These fields are public, so direct access and the accessors read and write the same values.
     */
    public long dateTaken;
    public long videoDuration;
    public String videoFullPath;
    public String videoName;
    public String videoSize;

}
