/*
 * Stand-in for the console host's image loader (the console host library is not available): images come from the class path.
 */
package com.novell.admin.common.ui;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.ImageIcon;

public class ImageLoader
{
    private String m_folder;

    public ImageLoader(String folder)
    {
        m_folder = folder;
    }

    /**
     * Waits until the image is loaded. Null when there is no such image.
     */
    public Image get(String name)
    {
        URL url = ImageLoader.class.getResource(m_folder + name);
        return (url == null) ? null : new ImageIcon(url).getImage();
    }

    /**
     * Returns at once; the image loads when it is first drawn.
     */
    public Image getAsync(String name)
    {
        URL url = ImageLoader.class.getResource(m_folder + name);
        return (url == null) ? null : Toolkit.getDefaultToolkit().getImage(url);
    }
}
