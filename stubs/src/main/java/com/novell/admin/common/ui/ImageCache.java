/*
 * Stand-in for the console host's image cache (the console host library is not available): keeps the most recently used images.
 */
package com.novell.admin.common.ui;

import java.awt.Image;
import java.util.LinkedHashMap;
import java.util.Map;

public class ImageCache
{
    private Map<String, Image> m_images;

    public ImageCache(final int size)
    {
        m_images = new LinkedHashMap<String, Image>(size, 0.75f, true)
        {
            protected boolean removeEldestEntry(Map.Entry<String, Image> eldest)
            {
                return size() > size;
            }
        };
    }

    public void add(Image image, String name)
    {
        m_images.put(name, image);
    }

    public Image find(String name)
    {
        return m_images.get(name);
    }
}
