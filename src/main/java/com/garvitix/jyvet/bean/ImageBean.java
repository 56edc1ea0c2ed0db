/*
 * Serializable holder for one image's id, paths, URL and selection flag.
 */
package com.garvitix.jyvet.bean;

import java.io.Serializable;

public class ImageBean implements Serializable {

    public String ImageId;
    public String PhotoPath;
    public String ThumbnailPath;
    public String Url;
    public boolean IsSelected = false;

}
